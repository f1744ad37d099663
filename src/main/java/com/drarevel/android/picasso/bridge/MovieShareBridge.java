/*
 * Exposes a "may_share" call to Picasso scripts that opens the host app's share flow. The call
 * posts to the main looper, where the JSON is mapped onto ShareArguments. Each requested channel,
 * or every channel for "all", becomes a numeric share type with its own ShareData. That ShareData
 * is built from the channel's entry in extra, or from the base object when there is none. All
 * entries go in one SparseArray to IShareBridge.share, with the Activity found by unwrapping the
 * host context. The share service is loaded lazily into a field, and justConvert reads it for the
 * mini-program id.
 */
package com.drarevel.android.picasso.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dianping.picassocontroller.annotation.ModuleArgument;
import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.vc.VCHost;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@ModuleName(name = "drarevelShare", jsonArgs = true)
public class MovieShareBridge {
    /**
     * Static, so every instance shares it; runnables posted here run on the main thread.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cached share service, loaded on the first share; if the loader returns null it stays null
     * and loading is retried on the next call.
     */
    public IShareBridge shareBridge;

    /**
     * Channel names as they appear in the script's channel list and as keys of extra.
     */
    public static final String WX = "wx";
    public static final String WXF = "wxf";
    public static final String Q_Q = "qq";
    public static final String QZONE = "qzone";
    public static final String WB = "wb";
    public static final String ALL = "all";
    public static final String SMS = "sms";
    public static final String COPY_LINK = "copyLink";
    public static final String MORE = "more";

    @ModuleMethod(name = "may_share")
    public void shareTo(final VCHost vcHost, final JSONObject json) {
        // The calling thread returns at once; json is converted only when the runnable runs on the
        // main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Gson fills fields by matching key names, so absent keys leave fields null, which
                // shareInMain checks before use.
                ShareArguments arguments = MovieAssetBridge.GSON.fromJson(json.toString(), ShareArguments.class);
                shareInMain(vcHost, arguments);
            }
        });
    }

    private void shareInMain(final VCHost vcHost, final ShareArguments arguments) {
        if (arguments == null || arguments.shareObject == null) {
            return;
        }
        // The field must be set before any getRealShareObject call, because justConvert reads it
        // for the mini-program id.
        if (shareBridge == null) {
            shareBridge = ServiceLoaderFacade.load(vcHost.getContext(), IShareBridge.class);
        }

        if (shareBridge == null) {
            return;
        }

        final MAYShareObject shareObject = arguments.shareObject;
        final List<String> channel = arguments.shareObject.channel;
        final SparseArray<ShareData> configItems = new SparseArray<>();
        // May be null when no Activity is found in the wrapper chain; it is passed to share
        // unchanged.
        Activity activity = findActivity(vcHost.getContext());
        IShareBridge shareBridge = ServiceLoaderFacade.load(vcHost.getContext(), IShareBridge.class);

        // Without a channel list nothing is shared, even when the share object is complete.
        if (channel == null) {
            return;
        }

        // The numeric keys are the share bridge's share types for each channel
        if (channel.contains(WX) || channel.contains(ALL)) {
            // For example, channel ["wx","sms"] yields keys 5 and 6, while ["all"] yields all
            // eight keys; each key is put at most once.
            configItems.put(5, getRealShareObject(5, shareObject));
        }
        if (channel.contains(WXF) || channel.contains(ALL)) {
            configItems.put(4, getRealShareObject(4, shareObject));
        }
        if (channel.contains(Q_Q) || channel.contains(ALL)) {
            configItems.put(1, getRealShareObject(1, shareObject));
        }
        if (channel.contains(QZONE) || channel.contains(ALL)) {
            configItems.put(2, getRealShareObject(2, shareObject));
        }
        if (channel.contains(WB) || channel.contains(ALL)) {
            configItems.put(3, getRealShareObject(3, shareObject));
        }
        if (channel.contains(SMS) || channel.contains(ALL)) {
            configItems.put(6, getRealShareObject(6, shareObject));
        }
        if (channel.contains(COPY_LINK) || channel.contains(ALL)) {
            configItems.put(8, getRealShareObject(8, shareObject));
        }
        if (channel.contains(MORE) || channel.contains(ALL)) {
            configItems.put(7, getRealShareObject(7, shareObject));
        }

        // One call hands every selected channel to the service.
        shareBridge.share(activity, configItems);
    }

    /**
     * Walks getBaseContext links and returns the first Activity found, or null once a non-wrapper
     * context or a null base is reached.
     */
    private Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context realContext = ((ContextWrapper) context).getBaseContext();
            if (realContext == null) {
                break;
            }
            context = realContext;
        }
        return null;
    }

    /**
     * For example, option 5 with extra {"wx": {...}} converts the "wx" object on its own, so its
     * null fields stay null and are not filled from the base object. With no match, or no extra at
     * all, the base object is converted.
     */
    public ShareData getRealShareObject(final int option, MAYShareObject orObject) {
        MAYShareObject realShareObject = null;
        if (orObject.extra != null) {
            switch (option) {
                case 5:
                    realShareObject = orObject.extra.get(WX);
                    break;
                case 4:
                    realShareObject = orObject.extra.get(WXF);
                    break;
                case 1:
                    realShareObject = orObject.extra.get(Q_Q);
                    break;
                case 2:
                    realShareObject = orObject.extra.get(QZONE);
                    break;

                case 3:
                    realShareObject = orObject.extra.get(WB);
                    break;
                case 6:
                    realShareObject = orObject.extra.get(SMS);
                    break;
                case 7:
                    realShareObject = orObject.extra.get(MORE);
                    break;
                case 8:
                    realShareObject = orObject.extra.get(COPY_LINK);
                    break;
                // Unknown options find no override and fall through to the base object.
                default:break;
            }
        }
        if (realShareObject == null) {
            realShareObject = orObject;
        }

        return justConvert(realShareObject);
    }

    /**
     * Copies the five share fields one to one. A non-empty miniProgramPagePath also pulls the id
     * from shareBridge, which must already be loaded for that case.
     */
    public ShareData justConvert(MovieShareBridge.MAYShareObject shareObject) {
        ShareData shareItem = new ShareData();
        shareItem.title = shareObject.title;
        shareItem.content = shareObject.content;
        shareItem.imageUrl = shareObject.imageUrl;
        shareItem.url = shareObject.url;
        shareItem.miniProgramPath = shareObject.miniProgramPagePath;
        if (!TextUtils.isEmpty(shareObject.miniProgramPagePath)) {
            shareItem.miniProgramId = shareBridge.getMiniProgramId();
        }

        return shareItem;
    }


    @ModuleArgument
    public static class ShareArguments {
        public MAYShareObject shareObject;

        public String method;
    }

    @ModuleArgument
    public static class MAYShareObject {
        public String title;
        public String content;
        public String imageUrl;
        public String miniProgramPagePath;
        public String url;
        /**
         * Read only from the top-level object; channel and extra on override objects are ignored.
         */
        public List<String> channel;
        /**
         * Keyed by the channel names above; values replace the base object for that channel.
         */
        public Map<String, MAYShareObject> extra;
    }
}
