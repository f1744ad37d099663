/*
 * Serves a JavaScript bridge call whose integer "action" argument selects one of four operations
 * on a page preloaded through KnbPageManager: preload a URL, open the preloaded page, close it, or
 * check whether it is alive. Each handled action reports back through callResult. callResult sends
 * a JSON object holding "actionResult" and, when known, "preLoadPageID" to the JS callback. The
 * open action also launches PreloadWebActivity with a VIEW intent on the preload scheme URI. An
 * action value outside 0–3 matches no case, so no callback is sent.
 */
package com.drarevel.android.mysshow.bridge;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.drarevel.android.mysshow.knb.PreloadWebActivity;
import com.drarevel.android.mysshow.webcache.AliveCallback;
import com.drarevel.android.mysshow.webcache.KnbPageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * web 预加载接口
 */

public class PreloadWebJsHandler extends BaseJsHandler {
    public static final String NAME = "movieshow.preloadWeb";

    /**
     * Base URI for the intent built in openPage. The target URL and the optional backup URL are
     * added as query parameters.
     */
    public static final String PATH_PRELOAD_SCHEME = "showapp://app.example/preload";

    public static final String ARGUMENT_ACTION = "action";

    /**
     * 预开页
     * @see KnbPageManager#openPage(Activity, String)
     */
    public static final int ACTION_PRELOAD =  0;
    /**
     * 开启预加载的 web 页面
     * @see KnbPageManager#getProcessedUrl(String)
     */
    public static final int ACTION_OPEN = 1;
    /**
     * 关闭预加载的 web 页面
     * @see KnbPageManager#closePageIfMatch(String)
     */
    public static final int ACTION_CLOSE = 2;
    /**
     * 检查是否有预加载的页面
     */
    public static final int ACTION_CHECK = 3;
    /** 准备预开的网页地址 */
    public static final String ARGUMENT_URL = "url";

    /**
     * 预加载页面对应的 page_id
     */
    public static final String ARGUMENT_PAGE_ID = "preLoadPageID";

    /**
     * 降级的 url
     */
    public static final String ARGUMENT_BACKUP_URL = "backupUrl";

    @Override
    public void exec() {
        final JSONObject args = this.jsBean().argsJson;
        // With no arguments, or with no host or context below, the handler returns without calling
        // back.
        if (args == null) {
            return;
        }
        if (jsHost() == null || jsHost().getContext() == null) {
            return;
        }
        try {
            // getInt throws JSONException when "action" is absent or not numeric, which sends
            // control to the catch block and reports failure.
            final int action = args.getInt(ARGUMENT_ACTION);
            switch (action) {
                case ACTION_PRELOAD:{
                    final String url = args.optString(ARGUMENT_URL);
                    // openPage hands back the page id. Success is judged only by that id being
                    // non-empty.
                    final String pageId = KnbPageManager.getInstance().openPage(jsHost().getActivity(), url);
                    final boolean isSuccess = !TextUtils.isEmpty(pageId);
                    callResult(pageId, isSuccess);
                    break;
                }
                case ACTION_OPEN:{
                    final String pageId = args.optString(ARGUMENT_PAGE_ID);
                    // An empty processed URL means no usable preloaded page exists for this id.
                    // Failure is reported and no activity is started.
                    String url = KnbPageManager.getInstance().getProcessedUrl(pageId);
                    if (TextUtils.isEmpty(url)) {
                        callResult(pageId , false);
                        break;
                    }
                    // The success result is sent before the activity launch.
                    callResult(pageId, true);
                    openPage(url, args.optString(ARGUMENT_BACKUP_URL));
                    break;
                }
                case ACTION_CLOSE: {
                    final String pageId = args.optString(ARGUMENT_PAGE_ID);
                    KnbPageManager.getInstance().closePageIfMatch(pageId);
                    // Reports true whatever closePageIfMatch did, including when the id matched no
                    // page.
                    callResult(pageId, true);
                    break;
                }
                case ACTION_CHECK: {
                    // The result is sent from inside the callback. The page id is read there from
                    // the captured final args.
                    KnbPageManager.getInstance().checkAlive(new AliveCallback() {
                        @Override
                        public void onResult(boolean isAlive) {
                            final String pageId = args.optString(ARGUMENT_PAGE_ID);
                            callResult(pageId, isAlive);
                        }
                    });
                    break;
                }
            }
        } catch (JSONException e) {
            // The null default leaves pageId null when the key is absent, so callResult omits
            // "preLoadPageID".
            final String pageId = args.optString(ARGUMENT_PAGE_ID, null);
            callResult(pageId, false);
        }
    }

    private void openPage(String url, String backupUrl) {
        if (jsHost().getContext() == null || TextUtils.isEmpty(url)) {
            return;
        }
        final Uri.Builder builder = Uri.parse(PATH_PRELOAD_SCHEME).buildUpon()
                .appendQueryParameter(PreloadWebActivity.PARAM_URL, url);
        if (!TextUtils.isEmpty(backupUrl)) {
            builder.appendQueryParameter(PreloadWebActivity.PARAM_BACKUP_URL, backupUrl);
        }
        // FLAG_ACTIVITY_NEW_TASK is added because the host context may not be an Activity, and
        // Android requires this flag to start an activity from such a context.
        final Intent intent = new Intent(Intent.ACTION_VIEW)
                .setData(builder.build())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        jsHost().getContext().startActivity(intent);
    }

    private void callResult(String pageId, boolean isSuccess) {
        final JSONObject object = new JSONObject();

        try {
            object.put("actionResult", isSuccess);
            // A null or empty id leaves the key out entirely instead of sending an empty value.
            if (!TextUtils.isEmpty(pageId)) {
                object.put("preLoadPageID", pageId);
            }
        } catch (JSONException ignore) {}

        jsCallback(object);
    }
}
