package com.valritra.nailsalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import AdCallbacks.internal.BaseAdView;
import AdCallbacks.internal.net.rules.HostRuleParser;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    @Test
    public void theModuleMapperHasNoLayoutsAndDependsOnTheBaseAdapters() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<BaseAdView> dependencies = mapper.collectDependencies();
        assertEquals(1, dependencies.size());
        assertTrue(dependencies.get(0) instanceof HostRuleParser);
        assertEquals("_all", mapper.convertBrIdToString(BR._all));
        assertEquals(0, mapper.getLayoutId("layout/any_0"));
        assertEquals(0, mapper.getLayoutId(null));
        View root = new View(RuntimeEnvironment.getApplication());
        assertNull(mapper.getDataBinder(null, root, 0x7f0b0001));
        assertNull(mapper.getDataBinder(null, new View[] {root}, 0x7f0b0001));
    }
}
