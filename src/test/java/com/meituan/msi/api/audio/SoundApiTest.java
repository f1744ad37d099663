/*
 * Drives the sound API that MSI loads through the service loader, from loading a file into its
 * sound pool through to the release on destroy. A custom sound is answered only after the shadow
 * pool reports the path loaded, so the page code stays -2 until notifyPathLoaded runs. A missing
 * file is refused with 400, a system tone answers 0, and onDestroy nulls both the pool and the
 * tone generator.
 */
package com.meituan.msi.api.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.ToneGenerator;

import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.lifecycle.ContainerLifecycle;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundApiTest {

    @Test
    public void playsASoundFileOnceLoadedAndTheContainersDestroyReleasesThePool() throws Exception {
        // MSI finds the API through the service loader under its registered key
        List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "sound");
        // Exactly one implementation must be registered under the key, and the cast on the next
        // line ties that implementation to SoundApi.
        assertEquals(1, apis.size());
        SoundApi api = (SoundApi) apis.get(0);
        MsiPage page = new MsiPage();
        File sound = new File(page.files.getTempDir(), "ding.ogg");
        sound.getParentFile().mkdirs();
        // The file must exist, as the missing-file case below shows; the test finishes the pool's
        // load by hand below.
        try (FileOutputStream out = new FileOutputStream(sound)) { out.write(new byte[]{'O', 'g', 'g', 'S'}); }

        SoundEffectParam param = new SoundEffectParam();
        param.filePath = "msifile://temp/ding.ogg";
        api.playCustomSoundEffect(param, page);
        assertEquals(-2, page.code); // answered once the pool has loaded it
        // The reported path must be the resolved file path; reporting it loaded answers the page
        // and plays the sound.
        shadowOf(api.soundPool).notifyPathLoaded(sound.getPath(), true);
        assertEquals(0, page.code);
        // The page data becomes a SoundEffectResponse whose id is positive once the sound is
        // loaded.
        assertTrue(((SoundEffectResponse) page.data).soundId > 0);
        assertTrue(shadowOf(api.soundPool).wasPathPlayed(sound.getPath()));

        MsiPage missing = new MsiPage();
        param.filePath = "msifile://temp/gone.ogg";
        // The page object is fresh, so the 400 and its message come from this call alone.
        api.playCustomSoundEffect(param, missing);
        assertEquals(400, missing.code);
        assertEquals("filePath is not exists", missing.data);

        SystemSoundEffectParam tone = new SystemSoundEffectParam();
        tone.soundId = ToneGenerator.TONE_PROP_BEEP;
        MsiPage beep = new MsiPage();
        api.playSystemSoundEffect(tone, beep);
        assertEquals(0, beep.code);

        ((ContainerLifecycle) api).onDestroy();
        // onDestroy releases both players and drops both references.
        assertNull(api.soundPool);
        assertNull(api.toneGenerator);
    }
}
