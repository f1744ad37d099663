/*
 * Robolectric test that ServiceLoaderFacade.load returns the Glide-backed ImageLoader for the
 * application and hands back the same instance on a second call.
 */
package com.drarevel.android.serviceloader;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.imageloader.glide.GlideImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceLoaderFacadeTest {

    @Test
    public void loadsTheConfiguredImplementationOnceAndCachesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ImageLoader loader = ServiceLoaderFacade.load(app, ImageLoader.class);
        assertTrue(loader instanceof GlideImageLoader);
        // assertSame checks identity, so a fresh but equal loader on the second call would fail.
        assertSame(loader, ServiceLoaderFacade.load(app, ImageLoader.class));
    }
}
