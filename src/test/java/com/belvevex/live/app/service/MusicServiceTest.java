/*
 * Drives MusicService through Robolectric's service controller against the shadowed audio manager,
 * checking how audio focus depends on whether other music is playing when the service starts. Each
 * test sets the shadow's music-active flag first, then creates and starts the service. It then
 * reads the last focus request and the last abandoned listener that the shadow recorded. Destroy
 * is what gives focus back, so those checks come before and after controller.destroy().
 */
package com.belvevex.live.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    @Test
    public void pausesOtherMusicWhileRunningAndGivesFocusBackOnDestroy() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        audio.setIsMusicActive(true);

        ServiceController<MusicService> controller =
                Robolectric.buildService(MusicService.class, new Intent(app, MusicService.class)).create().startCommand(0, 1);
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
        // Transient gain pauses the other music for the service's life rather than taking focus
        // for good.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, request.durationHint);
        assertNull(audio.getLastAbandonedAudioFocusListener());

        controller.destroy();
        // assertSame, not assertEquals: the listener abandoned must be the very one registered
        // with the request.
        assertSame(request.listener, audio.getLastAbandonedAudioFocusListener());
    }

    // A room entered from another starts the service again while the other music stays paused by
    // the focus held: that focus is kept, and given back when the service ends.
    @Test
    public void aSecondStartKeepsTheFocusHeldAndDestroyGivesItBack() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        audio.setIsMusicActive(true);

        ServiceController<MusicService> controller =
                Robolectric.buildService(MusicService.class, new Intent(app, MusicService.class)).create().startCommand(0, 1);
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
        // Music now reads as inactive, so the second start must not take this as a cue to drop the
        // focus the service already holds.
        audio.setIsMusicActive(false);
        controller.startCommand(0, 2);
        assertNull(audio.getLastAbandonedAudioFocusListener());

        controller.destroy();
        assertSame(request.listener, audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void withNoMusicPlayingItAsksNoFocusAndGivesNoneBack() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        audio.setIsMusicActive(false);

        ServiceController<MusicService> controller =
                Robolectric.buildService(MusicService.class, new Intent(app, MusicService.class)).create().startCommand(0, 1);
        // With nothing to pause, no request is recorded at all, and destroy has nothing to give
        // back.
        assertNull(audio.getLastAudioFocusRequest());
        controller.destroy();
        assertNull(audio.getLastAbandonedAudioFocusListener());
    }
}
