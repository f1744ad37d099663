/*
 * Starts a media download that a web page requests and gets storage permission first where the
 * platform needs it. exec accepts only an HTTP or HTTPS url with a host, and a type that is empty
 * or that MediaDownloadTask supports. It then checks that the page's activity is still alive and
 * asks the shared MediaDownloadManager for a new task. The page gets the task id, plus the media
 * type when the task has one, right away. The download itself starts later in startWithPermission:
 * directly on API 29 and above, or after a Storage.write permission request below that. Failures
 * after the reply go through the task's fail method.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.knb2.bridge.ExceptionFormatter;
import com.sankuai.movie.knb2.bridge.MediaDownloadManager;
import com.sankuai.movie.knb2.bridge.MediaDownloadTask;
import com.sankuai.titans.result.IRequestPermissionCallback;
import com.sankuai.titans.result.TitansPermissionUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaDownloaderJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String KEY_MEDIA_TYPE = "mediaType";
    public static final String KEY_TASK_ID = "taskId";
    public static final String KEY_TYPE = "type";
    public static final String KEY_URL = "url";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";

    @Override
    public String getSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9036871) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9036871) : "hI8QsWCJbktsIhsaW33Vm3y0+FhS/AtnumGmJouRYDPanAaSEPTfWFnelSq99CMg2Ji3nEgTamlOueaTkM96vg==";
    }

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect, the patched body runs instead and none of the checks
        // below happen.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3687834)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3687834);
            return;
        }
        JsBean jsBean = jsBean();
        String str = "";
        JSONObject jSONObject = null;
        if (jsBean == null) {
            jSONObject = null;
        } else {
            jSONObject = jsBean().argsJson;
        }
        // A missing argument map or url key leaves an empty url, which isDownloadable rejects.
        String str2 = jSONObject == null ? str : jSONObject.optString("url", str);
        // The type is lowercased with Locale.US, so "VIDEO" becomes "video" whatever the device
        // locale, before both the check and the task see it.
        String lowerCase = jSONObject == null ? str : jSONObject.optString("type", str).toLowerCase(Locale.US);
        if (!isDownloadable(str2, lowerCase)) {
            jsCallbackError(-700, "url must be HTTP(S) with a host, and type must be image, video or audio");
            return;
        }
        JsHost jsHost = jsHost();
        Activity activity = jsHost == null ? null : jsHost.getActivity();
        // A finishing activity is refused along with a missing host or context, because the
        // permission request below needs a live activity.
        if (jsHost == null || activity == null || activity.isFinishing() || jsHost.getContext() == null) {
            jsCallbackError(-701, "web container is unavailable");
            return;
        }
        // The task gets the application context rather than the activity; the host is passed to it
        // separately.
        Context applicationContext = jsHost.getContext().getApplicationContext();
        final MediaDownloadTask createTask = MediaDownloadManager.getInstance().createTask(str2, lowerCase, applicationContext, jsHost);
        // createTask returns null when it will not take another task, and this handler reports
        // that as error -718.
        if (createTask == null) {
            jsCallbackError(-718, "too many concurrent downloads");
            return;
        }
        try {
            JSONObject put = new JSONObject().put("taskId", createTask.getTaskId());
            if (!TextUtils.isEmpty(createTask.getMediaType())) {
                put.put(KEY_MEDIA_TYPE, createTask.getMediaType());
            }
            // The reply goes out before startWithPermission, so the page holds the task id even if
            // permission is later denied.
            jsCallback(put);
            startWithPermission(activity, createTask);
        } catch (JSONException e) {
            // If the reply cannot be built, the task is marked failed with -717 and is never
            // started.
            createTask.fail(-717, ExceptionFormatter.describe(e));
        }
    }

    private void startWithPermission(Activity activity, final MediaDownloadTask mediaDownloadTask) {
        Object[] objArr = {activity, mediaDownloadTask};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6569875)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6569875);
            return;
        }
        // The same scene token goes to both the permission request and start.
        final String sceneToken = getSceneToken();
        // Android 10+ saves to shared media without the storage permission
        if (Build.VERSION.SDK_INT >= 29) {
            mediaDownloadTask.start(sceneToken);
        } else {
            // Below API 29 the task starts only from this callback. A denial fails it with -703
            // and appends the result code to the message.
            TitansPermissionUtil.checkAndRequestPermission(activity, "Storage.write", sceneToken, false, new IRequestPermissionCallback() {
                @Override
                public void onResult(boolean z, int i) {
                    if (z) {
                        mediaDownloadTask.start(sceneToken);
                        return;
                    }
                    mediaDownloadTask.fail(-703, "storage permission denied: " + i);
                }
            });
        }
    }

    private static boolean isDownloadable(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4705326)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4705326)).booleanValue();
        }
        // An empty url fails before parsing.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Uri parse = Uri.parse(str);
        if (TextUtils.isEmpty(parse.getHost()) || !("http".equalsIgnoreCase(parse.getScheme()) || "https".equalsIgnoreCase(parse.getScheme()))) {
            return false;
        }
        // An empty type is accepted. Any other type is passed to MediaDownloadTask.isSupportedType
        // to decide.
        return TextUtils.isEmpty(str2) || MediaDownloadTask.isSupportedType(str2);
    }
}
