/*
 * Serves the JavaScript call may_share, which opens a native share for one or more channels.
 * may_share moves the work to the UI thread. There runShareTask parses the map with the shared
 * GSON and shareInMain builds one ShareData for each selected channel, keyed by channel number.
 * Each entry comes from getRealShareObject, which picks a channel's override from extra, and
 * getRealShareModel, which merges that override with the top-level values. The shareBridge field
 * must be loaded by shareInMain before any ShareData is built, because getRealShareModel reads the
 * mini program id from it. Each failure path returns without reporting back.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import androidx.annotation.Keep;
import android.text.TextUtils;
import android.util.SparseArray;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.google.gson.Gson;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

import com.drarevel.android.mrn.utils.JsonUtils2;

/**
 * Exposed to JavaScript as "MAYNativeShare". It turns one share request into a ShareData for each
 * selected channel and passes them all to IShareBridge.
 */
@Keep
public class MRNShareModule extends ReactContextBaseJavaModule {
    /**
     * Keys as they appear in the channel list and in the extra map; ALL selects every channel.
     */
    private static final String ALL = "all";
    private static final String COPY_LINK = "copyLink";
    private static final String MORE = "more";
    private static final String QZONE = "qzone";
    private static final String Q_Q = "qq";
    private static final String SMS = "sms";
    private static final String TAG = "MAYNativeShare";
    private static final String WB = "wb";
    private static final String WX = "wx";
    private static final String WXF = "wxf";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and static so that MRNNetworkModule parses its arguments with the same instance; it
     * is assigned in the static block below.
     */
    public static Gson GSON;
    /**
     * Loaded lazily by shareInMain and then kept for later calls on this module instance.
     */
    private IShareBridge shareBridge;

    @Keep
    public static class MAYShareObject {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> channel;
        public String content;
        public Map<String, MAYShareObject> extra;
        public String imageUrl;
        public String miniProgramPagePath;
        public String title;
        public String url;
    }

    @Keep
    public static class ShareArguments {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MAYShareObject shareObject;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "012fec36ce8b5849943a30bdeaca9ccb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "012fec36ce8b5849943a30bdeaca9ccb", new Class[0], Void.TYPE);
        } else {
            GSON = new Gson();
        }
    }

    public MRNShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "c45d0d2e9962c38d4005def4ae9972b7", 4611686018427387904L, new Class[]{ReactApplicationContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "c45d0d2e9962c38d4005def4ae9972b7", new Class[]{ReactApplicationContext.class}, Void.TYPE);
        }
    }

    @ReactMethod
    public void may_share(ReadableMap readableMap, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{readableMap, callback}, this, changeQuickRedirect, false, "d651453c2b5fdd0a4feb70cd68b07cc8", 4611686018427387904L, new Class[]{ReadableMap.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{readableMap, callback}, this, changeQuickRedirect, false, "d651453c2b5fdd0a4feb70cd68b07cc8", new Class[]{ReadableMap.class, Callback.class}, Void.TYPE);
        } else {
            // Sharing shows UI, so it runs on the main thread
            UiThreadUtil.runOnUiThread(() -> runShareTask(readableMap));
        }
    }

    /**
     * Returns silently when no activity is showing, when shareObject is missing, or when the map
     * cannot become JSON. Only the JSON failure is printed.
     */
    public final void runShareTask(ReadableMap readableMap) {
        if (PatchProxy.isSupport(new Object[]{readableMap}, this, changeQuickRedirect, false, "0725638b3dd9b69925893c835807ce4c", 4611686018427387904L, new Class[]{ReadableMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{readableMap}, this, changeQuickRedirect, false, "0725638b3dd9b69925893c835807ce4c", new Class[]{ReadableMap.class}, Void.TYPE);
        } else if (getCurrentActivity() == null) {
        } else {
            try {
                ShareArguments shareArguments = GSON.fromJson(JsonUtils2.toJSONObject(readableMap).toString(), ShareArguments.class);
                if (shareArguments.shareObject == null) {
                    return;
                }
                shareInMain(shareArguments.shareObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run on the UI thread, which may_share ensures.
     */
    private void shareInMain(MAYShareObject shareObject) {
        if (PatchProxy.isSupport(new Object[]{shareObject}, this, changeQuickRedirect, false, "16999dfef9d4cdaf7dfa872d6ce9faf4", 4611686018427387904L, new Class[]{MAYShareObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareObject}, this, changeQuickRedirect, false, "16999dfef9d4cdaf7dfa872d6ce9faf4", new Class[]{MAYShareObject.class}, Void.TYPE);
        } else if (shareObject == null) {
            return;
        } else {
            // The cached bridge serves to stop early when no IShareBridge is found and to supply
            // the mini program id. The share itself goes through the second load into bridge
            // below.
            if (this.shareBridge == null) {
                this.shareBridge = ServiceLoaderFacade.load(getReactApplicationContext(), IShareBridge.class);
            }
            if (this.shareBridge == null) {
                return;
            }
            List<String> channels = shareObject.channel;
            IShareBridge bridge = ServiceLoaderFacade.load(getReactApplicationContext(), IShareBridge.class);
            // Keys are channel numbers 1 to 8, so a channel appears once even when it is named and
            // "all" is also given.
            SparseArray<ShareData> shareModels = new SparseArray<>();
            // A request without a channel list shares nothing.
            if (channels == null) {
                return;
            }
            // For example, ["wx", "sms"] yields entries 5 and 6, while ["all"] yields all eight,
            // numbered 1 through 8.
            if (channels.contains("wx") || channels.contains("all")) {
                shareModels.put(5, getRealShareObject(5, shareObject));
            }
            if (channels.contains("wxf") || channels.contains("all")) {
                shareModels.put(4, getRealShareObject(4, shareObject));
            }
            if (channels.contains("qq") || channels.contains("all")) {
                shareModels.put(1, getRealShareObject(1, shareObject));
            }
            if (channels.contains("qzone") || channels.contains("all")) {
                shareModels.put(2, getRealShareObject(2, shareObject));
            }
            if (channels.contains("wb") || channels.contains("all")) {
                shareModels.put(3, getRealShareObject(3, shareObject));
            }
            if (channels.contains("sms") || channels.contains("all")) {
                shareModels.put(6, getRealShareObject(6, shareObject));
            }
            if (channels.contains(COPY_LINK) || channels.contains("all")) {
                shareModels.put(8, getRealShareObject(8, shareObject));
            }
            if (channels.contains(MORE) || channels.contains("all")) {
                shareModels.put(7, getRealShareObject(7, shareObject));
            }
            // When no listed key matches, as with ["fb"], an empty SparseArray is still passed on.
            bridge.share(getCurrentActivity(), shareModels);
        }
    }

    /**
     * Maps the channel number back to its extra key: 1 qq, 2 qzone, 3 wb, 4 wxf, 5 wx, 6 sms, 7
     * more, 8 copyLink. The default branch is not reached from shareInMain, which passes only 1 to
     * 8.
     */
    private ShareData getRealShareObject(int i, MAYShareObject shareObject) {
        MAYShareObject channelObject;
        Object[] params = {new Integer(i), shareObject};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6b6c5409818e87a39db00074f785e6cc", 4611686018427387904L, new Class[]{Integer.TYPE, MAYShareObject.class}, ShareData.class)) {
            return (ShareData) PatchProxy.accessDispatch(new Object[]{new Integer(i), shareObject}, this, redirect, false, "6b6c5409818e87a39db00074f785e6cc", new Class[]{Integer.TYPE, MAYShareObject.class}, ShareData.class);
        }
        // Per-channel overrides from "extra", falling back to the shared object
        if (shareObject.extra != null) {
            switch (i) {
                case 1:
                    channelObject = shareObject.extra.get(Q_Q);
                    break;
                case 2:
                    channelObject = shareObject.extra.get(QZONE);
                    break;
                case 3:
                    channelObject = shareObject.extra.get(WB);
                    break;
                case 4:
                    channelObject = shareObject.extra.get(WXF);
                    break;
                case 5:
                    channelObject = shareObject.extra.get(WX);
                    break;
                case 6:
                    channelObject = shareObject.extra.get(SMS);
                    break;
                case 7:
                    channelObject = shareObject.extra.get(MORE);
                    break;
                case 8:
                    channelObject = shareObject.extra.get(COPY_LINK);
                    break;
                default:
                    channelObject = shareObject;
                    break;
            }
        } else {
            channelObject = null;
        }
        // Covers both a missing extra map and a channel with no entry in it.
        if (channelObject == null) {
            channelObject = shareObject;
        }
        return getRealShareModel(shareObject, channelObject);
    }

    /**
     * Merges field by field: a non-empty override value wins, otherwise the top-level value is
     * used. For example, an override title "" with a top-level title "Hi" gives "Hi". When
     * channelObject is shareObject itself, every field is the top-level value.
     */
    private ShareData getRealShareModel(MAYShareObject shareObject, MAYShareObject channelObject) {
        Object[] params = {shareObject, channelObject};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "64d322f316ad4f373ddf45993acfe3de", 4611686018427387904L, new Class[]{MAYShareObject.class, MAYShareObject.class}, ShareData.class)) {
            return (ShareData) PatchProxy.accessDispatch(new Object[]{shareObject, channelObject}, this, redirect, false, "64d322f316ad4f373ddf45993acfe3de", new Class[]{MAYShareObject.class, MAYShareObject.class}, ShareData.class);
        }
        ShareData model = new ShareData();
        model.title = TextUtils.isEmpty(channelObject.title) ? shareObject.title : channelObject.title;
        model.content = TextUtils.isEmpty(channelObject.content) ? shareObject.content : channelObject.content;
        model.imageUrl = TextUtils.isEmpty(channelObject.imageUrl) ? shareObject.imageUrl : channelObject.imageUrl;
        model.url = TextUtils.isEmpty(channelObject.url) ? shareObject.url : channelObject.url;
        model.miniProgramPath = TextUtils.isEmpty(channelObject.miniProgramPagePath) ? shareObject.miniProgramPagePath : channelObject.miniProgramPagePath;
        // The same id goes to every channel, read from the bridge that shareInMain cached.
        model.miniProgramId = this.shareBridge.getMiniProgramId();
        return model;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
