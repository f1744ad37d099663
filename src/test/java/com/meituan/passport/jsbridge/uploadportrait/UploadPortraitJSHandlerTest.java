package com.meituan.passport.jsbridge.uploadportrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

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

import java.util.ArrayList;
import java.util.List;

// The web bridge's "meituan.uploadPortrait", made as the service table names it for a page's call:
// "selectPhoto" opens the gallery for a result (with the storage permission granted) and a cancelled
// pick tells the page so; an action the bridge does not know is refused.
@RunWith(RobolectricTestRunner.class)
public class UploadPortraitJSHandlerTest {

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
        handler.setJsBean(new JsBean("uploadPortrait", new JSONObject().put("action", action), "cb1"));
        handler.exec();
        return handler;
    }

    private static JSONObject last(List<String> scripts) throws Exception {
        String js = scripts.get(scripts.size() - 1);
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    @Test
    public void aPickedThenCancelledPhotoTellsThePageAndAnUnknownActionIsRefused() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        int savedRequestCode = UploadPortraitJSHandler.mRequestCode;
        List<String> scripts = new ArrayList<>();
        BaseJsHandler handler = open(activity, "selectPhoto", scripts);
        try {
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull(pick);
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
            assertEquals(0, scripts.size());

            handler.onActivityResult(pick.requestCode, Activity.RESULT_CANCELED, null);
            JSONObject cancelled = last(scripts);
            assertEquals("fail", cancelled.getString("status"));
            assertEquals(-5, cancelled.getInt("errorCode"));
            assertEquals(activity.getString(R.string.passport_cancel_select_photo), cancelled.getString("errorMsg"));

            BaseJsHandler unknown = open(activity, "recordVideo", scripts);
            assertEquals(-2, last(scripts).getInt("errorCode"));
            unknown.onDestroy();
        } finally {
            handler.onDestroy();
            UploadPortraitJSHandler.mRequestCode = savedRequestCode;
            shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            controller.pause().stop().destroy();
        }
    }
}
