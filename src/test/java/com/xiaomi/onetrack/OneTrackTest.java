/*
 * Covers two parts of the tracking SDK's data path under Robolectric. A record built from a
 * configuration must be accepted as a valid event of normal priority, and an ad event's URL list
 * must turn into a batch of records. The upload key manager's config fetch is checked once without
 * a stored cloud config and once with one.
 */
package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.xiaomi.onetrack.core.EventRecord;
import com.xiaomi.onetrack.crypto.UploadKeyManager;
import com.xiaomi.onetrack.event.OneTrackEvent;
import com.xiaomi.onetrack.model.EventRecordBatch;
import com.xiaomi.onetrack.util.ClientInfo;
import com.xiaomi.onetrack.util.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class OneTrackTest {

    @Test
    public void eventsHandedInBecomeValidRecords() throws Exception {
        Configuration configuration = new Configuration.Builder().setAppId("app").build();
        JSONObject json = EventRecord.buildRecordJson("level_up", configuration, null, new ClientInfo(), false, false);
        OneTrackEvent event = new OneTrackEvent("app", "pkg", "level_up", json.toString());
        assertTrue(event.isValid());
        assertEquals(json.toString(), event.getData().toString());
        assertEquals(EventRecord.PRIORITY_NORMAL, event.getType());

        // an ad event's tracking URLs become ping records carrying the event's tag and data
        JSONObject data = new JSONObject().put("", new JSONObject().put("events", new JSONArray().put("http://127.0.0.1/a")));
        // The data holds an object with a one-URL events array; the batch's first record must
        // carry the label "show" and that URL in its extra.
        EventRecordBatch batch = new EventRecordBatch("app", "show", "ad_show", data.toString());
        com.xiaomi.onetrack.model.EventRecord record = batch.getRecords().get(0);
        assertEquals("show", record.getLabel());
        assertTrue(record.getExtra().contains("127.0.0.1"));
        assertTrue(record.isValid());
    }

    @Test
    public void keyExchangeStopsBeforeItsRequestAndSwitchedOffGivesTheEmptyConfig() {
        // the key generator's algorithm is a hidden name: no key is made, nothing is sent, no config comes back
        assertNull(UploadKeyManager.getInstance().fetchConfig());
        // Once a cloud config with a disabled list is stored, fetchConfig returns the shared
        // EMPTY_CONFIG instance, compared by identity rather than by content.
        PreferenceStore.saveCloudConfig("{\"disabled\":[\"\"]}");
        assertSame(UploadKeyManager.EMPTY_CONFIG, UploadKeyManager.getInstance().fetchConfig());
    }
}
