/*
 * Checks the card camera flow without a real camera. The camera page shows its preview, a result
 * page for a read card number lets the user correct it, and the corrected number goes back to the
 * camera, which returns it to its caller and finishes. The result page is built directly, and its
 * result is passed to the camera by hand.
 */
package com.meituan.android.paybase.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.meituan.android.pay.widget.view.CameraPreviewView;
import com.meituan.android.paybase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PayBaseCameraActivityTest {

    @Test
    public void cameraShowsItsPreviewAndACorrectedNumberGoesBackToTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the page is built, so the page holds the camera permission when it sets
        // up its preview.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // As the manifest registers it; the page reads the trade from its link's query.
        Intent open = new Intent(app, PayBaseCameraActivity.class)
                .setData(Uri.parse("meituanpayment://paybase/camera?pay_token=pt-1&trans_id=9001"));
        ActivityController<PayBaseCameraActivity> controller = Robolectric.buildActivity(PayBaseCameraActivity.class, open).setup();
        PayBaseCameraActivity camera = controller.get();
        // The preview view must be the first child of the surface container.
        assertTrue(((FrameLayout) camera.findViewById(R.id.surface)).getChildAt(0) instanceof CameraPreviewView);

        // The result page as the camera opens it once a number is read; the user corrects it.
        Intent read = new Intent(camera, DisplayCardNumActivity.class)
                .putExtra("numPhoto", Bitmap.createBitmap(428, 40, Bitmap.Config.ARGB_8888))
                .putExtra("cardNum", "6225 8812 3456 7890");
        // The photo extra is a blank 428 by 40 bitmap; the test checks only the number it was
        // given.
        DisplayCardNumActivity result = Robolectric.buildActivity(DisplayCardNumActivity.class, read).setup().get();
        assertEquals("6225 8812 3456 7890", ((EditText) result.findViewById(R.id.card_num)).getText().toString());
        ((EditText) result.findViewById(R.id.card_num)).setText("6225 8812 3456 7891");
        result.findViewById(R.id.confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        // The number was edited, so the result must mark it as fixed.
        assertTrue(shadowOf(result).getResultIntent().getBooleanExtra("fixed", false));

        // Hands the result page's intent to the camera directly under request code 1111, as a
        // returning result would arrive.
        camera.onActivityResult(1111, Activity.RESULT_OK, shadowOf(result).getResultIntent());
        assertTrue(camera.isFinishing());
        // The camera must pass on the corrected number, not the one first read.
        assertEquals("6225 8812 3456 7891", shadowOf(camera).getResultIntent().getStringExtra("cardNum"));
        // releases the camera and stops its focus timer
        controller.pause().stop().destroy();
    }
}
