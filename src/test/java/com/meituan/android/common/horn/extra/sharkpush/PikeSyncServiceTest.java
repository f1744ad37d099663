package com.meituan.android.common.horn.extra.sharkpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dianping.sdk.pike.message.PushMessage;
import com.meituan.android.common.horn.extra.sync.ISyncServiceListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

// Horn's Pike sync service as Horn starts it (its listener registered, then Pike ready) and as the push client hands
// it a message: a clean-cache push names config keys with versions, and Horn is told once a key, of its highest
// version.
@RunWith(RobolectricTestRunner.class)
public class PikeSyncServiceTest {

    @Test
    public void aCleanCachePushTellsHornEachKeysHighestVersion() {
        final boolean[] ready = {false};
        final Map<String, Long> cleaned = new TreeMap<>();
        PikeSyncService service = new PikeSyncService();
        service.registerSyncListener(new ISyncServiceListener() {
            @Override
            public void onSyncServiceReady() {
                ready[0] = true;
            }

            @Override
            public void onConfigCleanOldVersion(String topic, long version) {
                cleaned.put(topic, version);
            }
        });
        service.onPikeReady(RuntimeEnvironment.getApplication());
        assertTrue(ready[0]);

        PushMessage message = new PushMessage();
        message.setDeviceId(PikeSyncService.CONFIG_CLEAN_TOPIC);
        message.setUserId("msg-1");
        message.setBody(("{\"cleanCache\":[{\"key\":\"a\",\"version\":3},{\"key\":\"a\",\"version\":5},"
                + "{\"key\":\"b\",\"version\":1}]}").getBytes(StandardCharsets.UTF_8));
        service.onMessageReceived(Collections.singletonList(message));

        assertEquals("{a=5, b=1}", cleaned.toString());
    }
}
