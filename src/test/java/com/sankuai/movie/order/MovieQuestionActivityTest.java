/*
 * Exercises MovieQuestionActivity, a WebView page, through the JS bridge's image request. Each
 * test records every activity start with an MTInstrumentation added to ArbiterHook, builds the
 * page from buildIntent, wires a JsBridge to its activity and WebView, and feeds
 * ImageResponseHandler a JsNativeCommandResult whose data names the picture source. The gallery
 * test answers the pick with a cached file, then polls the WebView's last loaded URL until the
 * bridge's javascript callback appears and parses its JSON. The camera test grants the requested
 * permissions and checks that a capture intent follows. find searches a view tree for a text.
 */
package com.sankuai.movie.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.android.mtnb.media.ImageResponseHandler;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieQuestionActivityTest {

    @Test
    public void aPicturePickedFromTheGalleryIsAnsweredToThePageAsALocalId() throws Exception {
        // started and requestCodes are filled in step, so index 0 of each list describes the same
        // start.
        final List<Intent> started = new ArrayList<>();
        final List<Integer> requestCodes = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                requestCodes.add(requestCode);
                // Only records the start, then passes the call on to super so the start still goes
                // ahead.
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Intent intent = MovieQuestionActivity.buildIntent(RuntimeEnvironment.getApplication(), "https://help.example/question");
        MovieQuestionActivity activity = Robolectric.buildActivity(MovieQuestionActivity.class, intent).setup().get();
        // This lookup works only while the WebView is the first child of the content frame.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://help.example/question", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith("/MTNB"));
        assertFalse(activity.getSupportActionBar().isShowing());

        // the page asks for a picture through the bridge's media handler
        JsBridge bridge = new JsBridge();
        bridge.setActivity(activity);
        bridge.setWebView(web);
        JsNativeCommandResult ask = new JsNativeCommandResult();
        ask.setStatus(10);
        ask.setHandlerId("pick-1");
        // type album asks for a gallery pick; quality 80 comes back later as the quality parameter
        // of the returned localId.
        ask.setData("{\"type\":\"album\",\"quality\":80}");
        new ImageResponseHandler(bridge).handerResult(ask);

        // The handler shows a chooser dialog; clicking the entry with this exact text leads to the
        // pick, as the ACTION_PICK check below confirms.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择本地图片").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the hook recorded nothing, the start is read from the activity's shadow instead, so a
        // request code is available below either way.
        if (started.isEmpty()) {
            ShadowActivity.IntentForResult recorded = shadowOf(activity).getNextStartedActivityForResult();
            started.add(recorded.intent);
            requestCodes.add(recorded.requestCode);
        }
        assertEquals(Intent.ACTION_PICK, started.get(0).getAction());

        // Three bytes are enough to give the result URI a real file to point to; this test never
        // checks the file's content.
        File picture = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Feeds back the request code the page itself used, so the page can match this result to
        // its own pick request.
        activity.onActivityResult(requestCodes.get(0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        String answer = null;
        // Up to 3000 rounds of 10 ms, about 30 s, until the bridge has loaded its javascript
        // callback URL into the WebView.
        for (int i = 0; i < 3000 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(web).getLastLoadedUrl();
            if (url.startsWith("javascript:MTNB._handleMessageFromApp(")) {
                answer = url;
            } else {
                Thread.sleep(10);
            }
        }
        assertNotNull(answer);
        // Takes the text between the first '(' and the last ')' as the JSON argument, so
        // handleMessageFromApp({"handlerId":...}) yields {"handlerId":...}; lastIndexOf keeps any
        // parentheses inside the JSON.
        JSONObject result = new JSONObject(answer.substring(answer.indexOf('(') + 1, answer.lastIndexOf(')')));
        assertEquals("pick-1", result.getString("handlerId"));
        // The photo sits two data levels deep: result.data.data.photoInfos[0].
        JSONObject photo = result.getJSONObject("data").getJSONObject("data").getJSONArray("photoInfos").getJSONObject(0);
        // The expected localId is the picked file's URI with quality=80 appended, the quality the
        // request asked for.
        assertEquals(Uri.fromFile(picture).buildUpon().appendQueryParameter("quality", "80").build().toString(), photo.getString("localId"));
    }

    @Test
    public void aPhotoAskedForBeforeTheCameraIsAllowedIsTakenOnceTheUserAllowsIt() {
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Intent intent = MovieQuestionActivity.buildIntent(RuntimeEnvironment.getApplication(), "https://help.example/question");
        MovieQuestionActivity activity = Robolectric.buildActivity(MovieQuestionActivity.class, intent).setup().get();
        JsBridge bridge = new JsBridge();
        bridge.setActivity(activity);
        bridge.setWebView((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        JsNativeCommandResult ask = new JsNativeCommandResult();
        ask.setStatus(10);
        ask.setHandlerId("photo-1");
        // No quality is given here; the camera type alone leads to the permission request read
        // below.
        ask.setData("{\"type\":\"camera\"}");
        new ImageResponseHandler(bridge).handerResult(ask);

        // the device keeps its public pictures on its external storage
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // the system asks the user, who allows all three
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granting on the application's shadow as well lets later permission checks by the page
        // pass, not just the callback below.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);

        // Takes the latest hooked start, or the shadow's next start-for-result if the hook saw
        // none.
        Intent camera = started.isEmpty() ? shadowOf(activity).getNextStartedActivityForResult().intent : started.get(started.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    }

    /**
     * Depth-first search for the first TextView (Buttons included) whose text equals text.
     * contentEquals compares against the CharSequence itself, so styled text matches too. Returns
     * null when no view in the tree matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
