/*
 * Resolves layout tags and binding ids for data binding. As built, both lookup tables are empty,
 * so tag lookups return zero and both getDataBinder overloads return null. The view tag is checked
 * only for layout ids that have an entry in the internal table. Binding id zero maps back to
 * "_all", matching BR. One dependency mapper is reported so that its layouts are resolved through
 * it.
 */
package com.valritra.nailsalon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import AdCallbacks.internal.net.rules.BaseAdaptersBinderMapper;
import AdCallbacks.internal.ViewDataBinding;
import AdCallbacks.internal.DataBindingComponent;
import AdCallbacks.internal.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() { ArrayList<DataBinderMapper> e = new ArrayList(1); e.add(new BaseAdaptersBinderMapper()); return e; }

    @Override
    public int getLayoutId(String tag) { if (tag == null) { return 0; } Integer c = InnerLayoutIdLookup.sKeys.get(tag); return c != null ? c : 0; }

    @Override
    public String convertBrIdToString(int localId) { return InnerBrLookup.sKeys.get(localId); }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent f, View root, int layoutResId) { if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutResId) > 0) { if (root.getTag() == null) { throw new RuntimeException("view must have a tag"); } } return null; }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent f, View[] roots, int layoutResId) { if (roots == null || roots.length == 0) { return null; } if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutResId) > 0) { if (roots[0].getTag() == null) { throw new RuntimeException("view must have a tag"); } } return null; }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray(1);
        static { sKeys.put(0, "_all"); }
        private InnerBrLookup() {}
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap(0);
        private InnerLayoutIdLookup() {}
    }
}
