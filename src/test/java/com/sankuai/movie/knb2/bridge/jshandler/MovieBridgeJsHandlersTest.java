/*
 * Loads each bridge handler by name through ServiceMetaLoader and runs it against one shared
 * activity, using a JsHost that collects every script the handler sends back instead of running
 * it. call binds the handler, names its callback "cb" plus the current script count, runs exec and
 * idles the main looper. last then parses the JSON object from the newest script, checking that it
 * names that callback. When a handler answers later, call returns null and the test triggers the
 * answer itself (a dialog button, a picked city, a broadcast) before reading it with last.
 * tearDown re-denies location permissions and clears the static screen-record observer, so no test
 * leaves them behind.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist.CityListDialog;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.community.holder.KeyValuePair;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;
import com.sankuai.movie.update.AppUpdater;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

// The app's own "movie.*" web bridge methods, made as the service table names them for a page's
// call: each answers the page's callback with what it did (the status bar, a download task, the
// screen-record watch, a scene's permission, a known update, a picked city, a bound account).
@RunWith(RobolectricTestRunner.class)
public class MovieBridgeJsHandlersTest {

    /**
     * Every script passed to loadJs, in order. Its size before a call gives that call's callback
     * id; size 0 gives "cb0".
     */
    private final List<String> scripts = new ArrayList<>();
    /**
     * Created lazily by activity(). A test may assign it first so handlers run on a plain Activity
     * instead.
     */
    private Activity activity;

    @After
    public void tearDown() {
        // Undoes the location grant made by the scene permission test and drops the static
        // observer the screen-record handler may keep, so neither leaks into the next test.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        RecordScreenStatusJsHandler.RecordScreenObserver.instance = null;
    }

    private Activity activity() {
        if (activity == null) {
            ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
            // The theme is set on the not-yet-created activity, so the AppCompat activity is set
            // up under an AppCompat theme.
            screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            activity = screen.setup().get();
        }
        return activity;
    }

    private JSONObject call(String name, JSONObject args) throws Exception {
        // The handler is found in the service table by its bridge name. Exactly one must be
        // registered, and the assertion message names the bridge if not.
        List<BaseJsHandler> handlers = ServiceMetaLoader.loadServices(BaseJsHandler.class, name);
        assertEquals(name, 1, handlers.size());
        BaseJsHandler handler = handlers.get(0);
        final Activity screen = activity();
        // The host returns the same activity as both activity and context, and appends each loadJs
        // script to scripts for later parsing.
        handler.setJsHost(new JsHost() {
            public Activity getActivity() { return screen; }
            public Context getContext() { return screen; }
            public void loadJs(String js) { scripts.add(js); }
            public String getUrl() { return "https://page.example/movie"; }
        });
        int before = scripts.size();
        // The callback id depends on how many scripts came before. For example, with two earlier
        // scripts it is "cb2", which lets last tell this call's answer apart.
        handler.setJsBean(new JsBean(name, args, "cb" + before));
        handler.exec();
        // Lets handlers that post their answer to the main thread finish before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return last(before);
    }

    private JSONObject last(int before) throws Exception {
        // No new script means the handler has not answered yet. The null return tells the caller
        // to trigger the answer and call last again.
        if (scripts.size() == before) {
            return null;
        }
        String js = scripts.get(scripts.size() - 1);
        assertTrue(js.contains("\"cb" + before + "\""));
        // The object spans from the first '{' to the last '}' of the script, so any wrapping is
        // dropped. A script f("cb0",{"a":1}) would yield {"a":1}.
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    @Test
    public void immersiveStatusBarMakesThePagesStatusBarTransparent() throws Exception {
        JSONObject answer = call("movie.immersiveStatusBarJsHandler", new JSONObject().put("lightStatusBarTextColor", false));
        assertEquals("success", answer.getString("status"));
        assertEquals(0, activity.getWindow().getStatusBarColor());
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Each flag is masked out of the visibility bits and must equal itself, so other bits set
        // on the decor view don't affect the check.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void aStartedDownloadIsCanceledByItsTaskId() throws Exception {
        // a loopback server that takes the request and never answers keeps the task running
        try (ServerSocket server = new ServerSocket(0)) {
            JSONObject started = call("movie.mediaDownloader", new JSONObject()
                    .put("url", "http://127.0.0.1:" + server.getLocalPort() + "/trailer.mp4").put("type", "video"));
            assertEquals(started.toString(), "success", started.getString("status"));
            String taskId = started.getString("taskId");
            JSONObject canceled = call("movie.mediaDownloaderCancel", new JSONObject().put("taskId", taskId));
            assertEquals(taskId, canceled.getString("taskId"));
            assertTrue(canceled.getBoolean("canceled"));
            // The first cancel must succeed while the task is RUNNING. The same id canceled again
            // must report canceled false and "not_found", so a canceled task can no longer be
            // found by its id.
            assertEquals("RUNNING", canceled.getString("state"));
            JSONObject again = call("movie.mediaDownloaderCancel", new JSONObject().put("taskId", taskId));
            assertFalse(again.getBoolean("canceled"));
            assertEquals("not_found", again.getString("state"));
        }
    }

    @Test
    public void recordScreenStatusWatchesNewVideosWhileSubscribed() throws Exception {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Subscribe must register at least one observer on the external video URI, and unsubscribe
        // must leave none.
        assertEquals("success", call("movie.recordScreenStatus", new JSONObject().put("action", "subscribe")).getString("status"));
        assertFalse(shadowOf(resolver).getContentObservers(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).isEmpty());
        assertEquals("success", call("movie.recordScreenStatus", new JSONObject().put("action", "unsubscribe")).getString("status"));
        assertTrue(shadowOf(resolver).getContentObservers(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).isEmpty());
    }

    @Test
    public void recordScreenStatusStopsWatchingWhenAPlainPageIsDestroyed() throws Exception {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A plain Activity, not an AppCompat one, is put into the field before call so activity()
        // reuses it. Destroying it must drop the observer without an unsubscribe call.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        activity = screen.get();
        assertEquals("success", call("movie.recordScreenStatus", new JSONObject().put("action", "subscribe")).getString("status"));
        assertFalse(shadowOf(resolver).getContentObservers(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).isEmpty());
        screen.destroy();
        assertTrue(shadowOf(resolver).getContentObservers(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).isEmpty());
    }

    @Test
    public void scenePermissionAsksThePersonAndAnswersTheirChoice() throws Exception {
        // Location is granted before the call. tearDown denies it again afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        JSONArray data = new JSONArray().put(new JSONObject().put("scene", "scene_movie_home").put("permission", "permission_location"));
        int before = scripts.size();
        // The handler answers only after the dialog, so call returns null. before holds the script
        // count, letting last find the later answer under "cb" plus that count.
        assertEquals(null, call("movie.scenePermission", new JSONObject().put("data", data)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the negative button must lead to an answer listing the scene with granted false.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject answer = last(before);
        JSONObject choice = answer.getJSONArray("data").getJSONObject(0);
        assertEquals("scene_movie_home", choice.getString("scene"));
        assertFalse(choice.getBoolean("granted"));
    }

    @Test
    public void updateVersionTellsThePageOfANewerVersion() throws Exception {
        AppUpdater updater = AppUpdater.getInstance(RuntimeEnvironment.getApplication());
        // With no stored last update version, isUpdate is false. Storing versionCode + 1, one
        // above the running app's version, must turn it true.
        assertFalse(call("movie.updateVersion", null).getBoolean("isUpdate"));
        updater.preferences.edit().putInt("app_last_update_version", DeviceInfo2.versionCode + 1).commit();
        try {
            assertTrue(call("movie.updateVersion", null).getBoolean("isUpdate"));
        } finally {
            // Removed in finally, so later tests again see no stored version.
            updater.preferences.edit().remove("app_last_update_version").commit();
        }
    }

    @Test
    public void certificateInfoNeedsAHost() throws Exception {
        // An argument object without host must give errorCode -101. With a host, the answer is
        // success but carries no certificate field.
        assertEquals(-101, call("movie.getCertificateInfo", new JSONObject()).getInt("errorCode"));
        JSONObject answer = call("movie.getCertificateInfo", new JSONObject().put("host", "m.movies.example"));
        assertEquals("success", answer.getString("status"));
        assertFalse(answer.has("certificate"));
    }

    @Test
    public void pickCityAnswersTheCityChosenInTheDialog() throws Exception {
        // The handler answers only after a city is picked in the dialog it opens, so call returns
        // null.
        assertEquals(null, call("pickCity", new JSONObject().put("type", -1)));
        CityListDialog dialog = (CityListDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CityItemBean city = new CityItemBean();
        city.id = 10;
        city.nm = "Shanghai";
        // Pushing a city into the dialog's selectSubject acts as the pick, so the answer must
        // carry id 10 and its name.
        dialog.selectSubject.onNext(city);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one script means the opening call sent nothing. last(0) then checks that this
        // script names "cb0", the callback of that call.
        assertEquals(1, scripts.size());
        JSONObject answer = last(0);
        assertEquals(10, answer.getLong("cityId"));
        assertEquals("Shanghai", answer.getString("cityName"));
    }

    @Test
    public void bindWeixinAnswersWhenTheBindEnds() throws Exception {
        assertEquals(null, call("movie.bindWeixin", new JSONObject()));
        // the account's bind (OauthLogin) tells its end: key 4 for a bound account
        BindWeixinJsHandler.sendBroadCast(new KeyValuePair(4, "u-1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, scripts.size());
        // The first broadcast with key 4 must produce exactly one script containing "success".
        assertTrue(scripts.get(0).contains("\"success\""));
        BindWeixinJsHandler.sendBroadCast(new KeyValuePair(4, "u-1"));
        // A second broadcast adds no script, so each bind call is answered at most once.
        assertEquals(1, scripts.size());
    }
}
