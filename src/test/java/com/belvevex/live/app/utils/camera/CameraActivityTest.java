package com.belvevex.live.app.utils.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.belvevex.live.support.util.MediaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

// The live pages' own photo taking, opened as the manifest registers it: it hands the capture to the
// camera with a file of the picture folder to write, and answers the photo's file URI once taken.
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void answersTheTakenPhotosFile() {
        // FileProvider keeps each authority's folders statically; each test has its own folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(MediaUtils.REQUESTCODE_CAPTURE, capture.requestCode);

        shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getData().getPath();
        assertTrue(path, path.startsWith(MediaUtils.getImageDir(activity)) && path.endsWith(".png"));
        assertTrue(activity.isFinishing());
        controller.destroy();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
