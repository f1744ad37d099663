/*
 * Subscribes the audio-volume event module, found through the service loader, to the application
 * and sends it volume-changed broadcasts by hand. A ring-stream broadcast must produce no event. A
 * music-stream broadcast must produce one event named onAudioVolumeStatusChange, whose volume is
 * the music level as a whole percent of the stream's maximum. The dispatcher counts down a latch,
 * so the test can wait for an event even if it arrives later. The receiver the module keeps in a
 * static field is unregistered after the test.
 */
package com.meituan.msi.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.meituan.msi.api.audio.AudioVolumeStatusChangeEvent;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.dispather.EventDispatcher;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OnAudioVolumeStatusChangeEventTest {

    @After
    public void dropReceiver() {
        // The module keeps its receiver in a static field. It is unregistered and cleared so that
        // a later subscribe in the same process starts with none.
        if (OnAudioVolumeStatusChangeEvent.audioStatusListener != null) {
            RuntimeEnvironment.getApplication().unregisterReceiver(OnAudioVolumeStatusChangeEvent.audioStatusListener);
            OnAudioVolumeStatusChangeEvent.audioStatusListener = null;
        }
    }

    @Test
    public void aMusicVolumeChangeReachesThePageAsAPercentOfTheRange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MSI finds the event module through the service loader under its registered key
        List<ApiModule> modules = ServiceMetaLoader.loadServices(ApiModule.class, "onAudioVolumeStatusChangeEvent");
        assertEquals(1, modules.size());
        // A one-slot array lets the anonymous dispatcher hand the event back to the test method.
        final BroadcastEvent[] got = new BroadcastEvent[1];
        final CountDownLatch done = new CountDownLatch(1);
        modules.get(0).subscribe(app, new EventDispatcher() {
            @Override
            public void dispatchInner(String name, String data) {
            }

            @Override
            public void dispatch(EventType eventType, String scope, String name, BroadcastEvent event) {
                got[0] = event;
                done.countDown();
            }
        });
        AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
        // The maximum is checked first because the expected percent below depends on it.
        assertEquals(15, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // Flag 0 sets the music level to 7 with no extra behaviour such as showing UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);

        // a ring volume change is not the page's
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_RING));
        // Idling the main looper delivers the pending broadcast to the registered receiver.
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting 200 ms with no event is taken as proof that the ring change was dropped.
        assertFalse(done.await(200, TimeUnit.MILLISECONDS));

        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idle();
        // The longer wait leaves room for an event that is raised after the looper idles.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertEquals("onAudioVolumeStatusChange", got[0].getName());
        // 7 of 0..15 is 46.7%, reported cut to 46
        assertEquals(46, ((AudioVolumeStatusChangeEvent) got[0].getData()).currentVolume);
    }
}
