/*
 * Loads the upload-portrait bridge handler through the service loader under
 * "meituan.uploadPortrait". Each test gives it a LoginActivity, a JsHost stub that keeps each
 * script, and a chosen action, then runs it. One test checks that an unknown action fails with
 * code -2 and the IO-error tip. The other walks the select-photo flow by feeding the picked file
 * and then the cropped bitmap back through onActivityResult, and checks that the last answer is a
 * failure. In both tests the handler's onDestroy runs before the activity is torn down.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

// The web bridge's "meituan.uploadPortrait", made as the service table names it for a page's call:
// an action the bridge does not know (neither "takePhoto" nor "selectPhoto") is refused with -2.
@RunWith(RobolectricTestRunner.class)
public class UploadPortraitJSHandlerTest {

    /**
     * Requires exactly one service under the key, runs it, and returns the handler so the test can
     * pass it activity results and destroy it later.
     */
    private static BaseJsHandler open(final Activity activity, String action, final List<String> scripts) throws Exception {
        List<BaseJsHandler> handlers = ServiceMetaLoader.loadServices(BaseJsHandler.class, "meituan.uploadPortrait");
        assertEquals(1, handlers.size());
        BaseJsHandler handler = handlers.get(0);
        handler.setJsHost(new JsHost() {
            public Activity getActivity() { return activity; }
            public Context getContext() { return activity; }
            public void loadJs(String js) { scripts.add(js); }
            public String getUrl() { return "https://page.example/profile"; }
        });
        // The action travels in the bean's arguments as {"action": action}; the bean's own method
        // name differs from the service key used to load the handler.
        handler.setJsBean(new JsBean("uploadPortrait", new JSONObject().put("action", action), "cb1"));
        handler.exec();
        return handler;
    }

    /**
     * Reads only the newest script, the latest answer the page got, and cuts its JSON from the
     * first '{' to the last '}'.
     */
    private static JSONObject last(List<String> scripts) throws Exception {
        String js = scripts.get(scripts.size() - 1);
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    @Test
    public void anActionTheBridgeDoesNotKnowIsRefused() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        List<String> scripts = new ArrayList<>();
        // "recordVideo" is an action the handler does not know, so exec() answers at once without
        // starting any activity.
        BaseJsHandler handler = open(activity, "recordVideo", scripts);
        try {
            JSONObject refused = last(scripts);
            assertEquals("fail", refused.getString("status"));
            assertEquals(-2, refused.getInt("errorCode"));
            // The refusal carries the passport IO-error tip as its message.
            assertEquals(activity.getString(R.string.passport_tips_io_error), refused.getString("errorMsg"));
        } finally {
            // onDestroy is called on the handler before the activity is destroyed, and both run
            // even if an assertion fails.
            handler.onDestroy();
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aCroppedPictureThatIsNotUploadedFailsThePage() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        // Storage read permission and a mounted external storage are set up before exec(), so that
        // selecting a photo goes on to start an activity for result, which the test reads next.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<String> scripts = new ArrayList<>();
        BaseJsHandler handler = open(activity, "selectPhoto", scripts);
        try {
            // The first activity started for result is the picker; its request code is echoed back
            // with a file URI standing as the picked image.
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            handler.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/face.jpg")));
            // Answering the pick starts a second activity for result, the crop, whose result
            // carries a 120 by 120 bitmap under the "data" extra.
            ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
            handler.onActivityResult(crop.requestCode, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
            // Runs work posted to the main looper so the upload's answer reaches the script list
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();

            // The account service refuses the upload; the page hears the refusal.
            assertEquals("fail", last(scripts).getString("status"));
        } finally {
            handler.onDestroy();
            controller.pause().stop().destroy();
        }
    }
}
