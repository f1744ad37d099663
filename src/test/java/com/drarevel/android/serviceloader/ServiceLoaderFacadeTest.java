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
import org.robolectric.annotation.Config;

// MovieApplication is not in the build yet (README), so the plain Application hosts the loader.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceLoaderFacadeTest {

    @Test
    public void loadsTheConfiguredImplementationOnceAndCachesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ImageLoader loader = ServiceLoaderFacade.load(app, ImageLoader.class);
        assertTrue(loader instanceof GlideImageLoader);
        assertSame(loader, ServiceLoaderFacade.load(app, ImageLoader.class));
    }
}
