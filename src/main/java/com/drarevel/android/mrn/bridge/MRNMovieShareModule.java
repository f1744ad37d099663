/*
 * Exposes native sharing to JavaScript as MAYNativeShare. may_share and may_single_share both hop
 * to the UI thread, stop if no activity is attached, and parse the JS map through JSON into
 * ShareArguments with the shared Gson instance. may_share sends every requested channel, or all
 * nine when "all" is present, as one SparseArray keyed by channel code, while may_single_share
 * sends only the first channel found in a fixed order. For each channel, getRealShareObject picks
 * an override from extra and getRealShareModel merges it with the base object into a ShareData.
 * The IShareBridge is loaded lazily and cached in shareBridge, which the merge step reads.
 */
package com.drarevel.android.mrn.bridge;

import android.text.TextUtils;
import android.util.SparseArray;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.mrn.utils.JsonUtils2;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

@ReactModule(name = MRNMovieShareModule.TAG)
public class MRNMovieShareModule extends ReactContextBaseJavaModule {
    /**
     * Static hook handed to every PatchProxy check in this class; a supported dispatch replaces
     * the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static  final String TAG = "MAYNativeShare";

    /**
     * Public, mutable, shared Gson instance; MRNMovieNetworkModule also parses its request
     * arguments with it, so replacing it affects both modules.
     */
    public static Gson GSON = new Gson();

    /**
     * The JS map must carry the share fields under a shareObject key; without it shareObject stays
     * null and nothing is shared.
     */
    public static class ShareArguments {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MAYShareObject shareObject;
    }

    /**
     * Fields mirror the JSON keys sent from JavaScript. channel lists keys such as "wx" or "all",
     * extra maps those same keys to per-channel overrides of this same shape, and growthShare is
     * itself a JSON object string that becomes ShareData.extraStrings.
     */
    public static class MAYShareObject {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<String> channel;
        public boolean showAsDialog;
        public String title;
        public String content;
        public String url;
        public String image;
        public String imageUrl;
        public String cid;
        public String miniProgramPagePath;
        public String miniProgramImage;
        public Map<String, MAYShareObject> extra;
        public String growthShare;
    }

    public MRNMovieShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 4256975)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 4256975);
            return;
        }
    }


    /**
     * 微信朋友，微信朋友圈，QQ，QQ空间，微博，短信，复制链接，更多，图片保存，全部
     * wx,wxf,qq,qzone,wb,sms,copyLink,more,image_save,all
     */
    @ReactMethod
    public void may_share(final ReadableMap map, final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{map, callback}, this, changeQuickRedirect, 12428613)) {
            PatchProxy.accessDispatch(new Object[]{map, callback}, this, changeQuickRedirect, 12428613);
            return;
        }
        // Parsing and sharing run on the UI thread via UiThreadUtil, and the current activity is
        // checked inside the posted runnable because it is the one later handed to
        // IShareBridge.share.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null) {
                    return;
                }
                // A JSONException from converting the map is printed; any other exception,
                // including Gson syntax errors and anything thrown while building or sending the
                // share, is caught and dropped.
                try {
                    String jsonStr = JsonUtils2.convertToJson(map).toString();
                    ShareArguments arguments = GSON.fromJson(jsonStr, ShareArguments.class);
                    if (arguments.shareObject != null) {
                        shareInMain(arguments.shareObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * 微信朋友，微信朋友圈，QQ，QQ空间，微博，短信，复制链接，更多，图片保存
     * wx,wxf,qq,qzone,wb,sms,copyLink,more,image_save
     */
    @ReactMethod
    public void may_single_share(final ReadableMap map, final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{map, callback}, this, changeQuickRedirect, 10886366)) {
            PatchProxy.accessDispatch(new Object[]{map, callback}, this, changeQuickRedirect, 10886366);
            return;
        }
        // Same flow as may_share, except the parsed object goes to shareInSingle, so only one
        // channel is shared and "all" is not recognised.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null) {
                    return;
                }
                try {
                    String jsonStr = JsonUtils2.convertToJson(map).toString();
                    ShareArguments arguments = GSON.fromJson(jsonStr, ShareArguments.class);
                    if (arguments.shareObject != null) {
                        shareInSingle(arguments.shareObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Loaded on first use by shareInMain or shareInSingle and reused afterwards; getRealShareModel
     * reads it for the mini program id, and both callers return early when it is still null, so it
     * is set before that read.
     */
    public IShareBridge shareBridge;

    private void shareInMain(MAYShareObject shareObject) {
        if (PatchProxy.isSupport(new Object[]{shareObject}, this, changeQuickRedirect, 9685168)) {
            PatchProxy.accessDispatch(new Object[]{shareObject}, this, changeQuickRedirect, 9685168);
            return;
        }
        if (shareObject == null) {
            return;
        }

        // The cached bridge is loaded once; if the loader returns null the share stops here, and a
        // later call tries the load again.
        if (shareBridge == null) {
            shareBridge = ServiceLoaderFacade.load(getReactApplicationContext(), IShareBridge.class);
        }

        if (shareBridge == null) {
            return;
        }

        List<String> channels = shareObject.channel;
        boolean isShowDialog = shareObject.showAsDialog;

        // The share call itself goes through this separately loaded local reference, while
        // shareBridge serves only the mini program id lookup.
        IShareBridge bridge = ServiceLoaderFacade.load(getReactApplicationContext(), IShareBridge.class);
       SparseArray<ShareData> shareDatas = new SparseArray<>();
        // A request without a channel list shares nothing.
        if(channels == null){
            return;
        }
        //微信朋友
        if (channels.contains(WX) || channels.contains(ALL)) {
            //构造微信分享文案
            ShareData mayShareObject = getRealShareObject(5, shareObject);
            // Each channel test is independent, so "all" adds entries for codes 1 to 9, and
            // repeated keys collapse: ["wx","qq","wx"] yields entries 5 and 1 only. Codes: wx 5,
            // wxf 4, qq 1, qzone 2, wb 3, sms 6, copyLink 8, more 7, image_save 9.
            shareDatas.put(5, mayShareObject);
        }
        //微信朋友圈
        if (channels.contains(WXF) || channels.contains(ALL)) {
            ShareData mayShareObject=getRealShareObject(4, shareObject);
            shareDatas.put(4, mayShareObject);
        }
        //Q Q
        if (channels.contains(Q_Q) || channels.contains(ALL)) {
            ShareData mayShareObject=getRealShareObject(1, shareObject);
            shareDatas.put(1, mayShareObject);
        }
        //QQ空间
        if (channels.contains(QZONE) || channels.contains(ALL)) {
            ShareData mayShareObject=getRealShareObject(2, shareObject);
            shareDatas.put(2, mayShareObject);
        }
        //新浪微博
        if (channels.contains(WB) || channels.contains(ALL)) {
            ShareData mayShareObject=getRealShareObject(3, shareObject);
            shareDatas.put(3, mayShareObject);
        }
        //短信
        if (channels.contains(SMS) || channels.contains(ALL)) {
            ShareData mayShareObject=getRealShareObject(6, shareObject);
            shareDatas.put(6, mayShareObject);
        }
        //复制链接
        if (channels.contains(COPY_LINK) || channels.contains(ALL)) {
            ShareData mayShareObject=getRealShareObject(8, shareObject);
            shareDatas.put(8, mayShareObject);
        }
        //更多
        if (channels.contains(MORE) || channels.contains(ALL)) {
            ShareData mayShareObject=getRealShareObject(7, shareObject);
            shareDatas.put(7, mayShareObject);
        }
        //图片保存
        if (channels.contains(IMAGE_SAVE) || channels.contains(ALL)) {
            ShareData mayShareObject=getRealShareObject(9, shareObject);
            shareDatas.put(9, mayShareObject);
        }

        // The array goes to the bridge even when empty: channel ["foo"] matches no test, and an
        // empty array is passed along with the showAsDialog flag.
        bridge.share(getCurrentActivity(), shareDatas, isShowDialog);
    }

    private void shareInSingle(MAYShareObject shareObject) {
        if (PatchProxy.isSupport(new Object[]{shareObject}, this, changeQuickRedirect, 16341)) {
            PatchProxy.accessDispatch(new Object[]{shareObject}, this, changeQuickRedirect, 16341);
            return;
        }
        if (shareObject == null) {
            return;
        }

        if (shareBridge == null) {
            shareBridge = ServiceLoaderFacade.load(getReactApplicationContext(), IShareBridge.class);
        }

        if (shareBridge == null) {
            return;
        }

        List<String> channels = shareObject.channel;
        IShareBridge bridge = ServiceLoaderFacade.load(getReactApplicationContext(), IShareBridge.class);
        ShareData mayShareObject = null;
        if(channels == null){
            return;
        }
        //微信朋友
        int shareType = -1;
        // Only the first key found in this fixed order is used, wx then wxf, qq, qzone, wb, sms,
        // copyLink, more, image_save, regardless of list order, so ["qq","wx"] shares through code
        // 5; "all" matches none of these.
        if (channels.contains(WX)) {
            //构造微信分享文案
            mayShareObject = getRealShareObject(5, shareObject);
            shareType = 5;

        }
        //微信朋友圈
        else if (channels.contains(WXF)) {
            mayShareObject=getRealShareObject(4, shareObject);
            shareType = 4;
        }
        //Q Q
        else if (channels.contains(Q_Q)) {
            mayShareObject=getRealShareObject(1, shareObject);
            shareType = 1;
        }
        //QQ空间
        else if (channels.contains(QZONE)) {
            mayShareObject=getRealShareObject(2, shareObject);
            shareType = 2;
        }
        //新浪微博
        else if (channels.contains(WB)) {
            mayShareObject=getRealShareObject(3, shareObject);
            shareType = 3;
        }
        //短信
        else if (channels.contains(SMS)) {
            mayShareObject=getRealShareObject(6, shareObject);
            shareType = 6;
        }
        //复制链接
        else if (channels.contains(COPY_LINK)) {
            mayShareObject=getRealShareObject(8, shareObject);
            shareType = 8;
        }
        //更多
        else if (channels.contains(MORE)) {
            mayShareObject=getRealShareObject(7, shareObject);
            shareType = 7;
        }
        //图片保存
        else if (channels.contains(IMAGE_SAVE)) {
            mayShareObject=getRealShareObject(9, shareObject);
            shareType = 9;
        }
        // With no recognised key mayShareObject stays null and nothing is shared; otherwise
        // shareType carries the chosen code to the bridge alongside the data.
        if(mayShareObject == null) return;
        bridge.share(getCurrentActivity(),shareType, mayShareObject);
    }
    /**
     * Looks the override up in extra by the channel's key string, so code 3 reads extra["wb"],
     * then returns the merged ShareData for that code.
     */
    private ShareData getRealShareObject(int channel, MAYShareObject oldObject) {
        if (PatchProxy.isSupport(new Object[]{channel, oldObject}, this, changeQuickRedirect, 2015068)) {
            return (ShareData) PatchProxy.accessDispatch(new Object[]{channel, oldObject}, this, changeQuickRedirect, 2015068);
        }
        MAYShareObject newObject = null;
        if (oldObject.extra != null) {
            switch (channel) {
                case 1:
                    newObject = oldObject.extra.get(Q_Q);
                    break;
                case 2:
                    newObject = oldObject.extra.get(QZONE);
                    break;
                case 3:
                    newObject = oldObject.extra.get(WB);
                    break;
                case 4:
                    newObject = oldObject.extra.get(WXF);
                    break;
                case 5:
                    newObject = oldObject.extra.get(WX);
                    break;
                case 6:
                    newObject = oldObject.extra.get(SMS);
                    break;
                case 7:
                    newObject = oldObject.extra.get(MORE);
                    break;
                case 8:
                    newObject = oldObject.extra.get(COPY_LINK);
                    break;
                case 9:
                    newObject = oldObject.extra.get(IMAGE_SAVE);
                    break;
                // Codes outside 1 to 9 use the base object itself.
                default:
                    newObject = oldObject;
                    break;
            }
        }
        // With no extra map, or no entry for this channel, the base object serves as both inputs,
        // so the merge simply copies base values.
        if (newObject == null) {
            newObject = oldObject;
        }
        return getRealShareModel(oldObject, newObject, channel);
    }

    /**
     * Each target field takes the override's value when TextUtils.isEmpty says it is non-empty,
     * and the base value otherwise. The pairing is not name for name: content fills imageUrl,
     * imageUrl fills content, miniProgramPagePath fills wechatText and cid fills qqText.
     */
    private ShareData getRealShareModel(MAYShareObject oldObject, MAYShareObject newObject, int channel) {
        if (PatchProxy.isSupport(new Object[]{oldObject, newObject, new Integer(channel)}, this, changeQuickRedirect, 143101)) {
            return (ShareData) PatchProxy.accessDispatch(new Object[]{oldObject, newObject, new Integer(channel)}, this, changeQuickRedirect, 143101);
        }
        ShareData realShareModel = new ShareData();
        realShareModel.title = TextUtils.isEmpty(newObject.title) ? oldObject.title : newObject.title;
        realShareModel.imageUrl = TextUtils.isEmpty(newObject.content) ? oldObject.content : newObject.content;
        // For code 3 (wb), imageUrl becomes title followed by content, so title "A" and content
        // "B" give "AB". With an extra map the override's raw fields are joined, null counting as
        // empty, and a missing wb override falls back to base values; without extra the merged
        // values are joined.
        if (channel == 3) {
            if (oldObject.extra != null) {
                realShareModel.imageUrl = (newObject.title == null ? "" : newObject.title) + (newObject.content == null ? "" : newObject.content);
            } else {
                realShareModel.imageUrl = realShareModel.title + realShareModel.imageUrl;
            }
        }
        realShareModel.content = TextUtils.isEmpty(newObject.imageUrl) ? oldObject.imageUrl : newObject.imageUrl;
        realShareModel.url = TextUtils.isEmpty(newObject.url) ? oldObject.url : newObject.url;
        //微信小程序参数 pagePath
        realShareModel.wechatText = TextUtils.isEmpty(newObject.miniProgramPagePath) ? oldObject.miniProgramPagePath : newObject.miniProgramPagePath;
        realShareModel.qqText = TextUtils.isEmpty(newObject.cid) ? oldObject.cid : newObject.cid;

        // A non-empty merged page path also stores the bridge's mini program id in weiboText; this
        // needs shareBridge already loaded by the caller.
        if (!TextUtils.isEmpty(realShareModel.wechatText)) {
            //小程序分享 appid
            realShareModel.weiboText = shareBridge.getMiniProgramId();
        }
        // Code 5 (wx) prefers miniProgramImage for content and leaves shareType untouched; only
        // without one does image set shareType 1. Other codes use image directly. Example:
        // miniProgramImage "m" and image "i" give content "m" for wx, but content "i" and
        // shareType 1 for qq.
        if (channel == 5) {
            if (!TextUtils.isEmpty(newObject.miniProgramImage) || !TextUtils.isEmpty(oldObject.miniProgramImage)) {
                realShareModel.content = TextUtils.isEmpty(newObject.miniProgramImage) ? oldObject.miniProgramImage : newObject.miniProgramImage;
            } else if (!TextUtils.isEmpty(oldObject.image) || !TextUtils.isEmpty(newObject.image)) {
                realShareModel.shareType = 1;
                realShareModel.content = TextUtils.isEmpty(newObject.image) ? oldObject.image : newObject.image;
            }
        } else if (!TextUtils.isEmpty(oldObject.image) || !TextUtils.isEmpty(newObject.image)) {
            realShareModel.shareType = 1;
            realShareModel.content = TextUtils.isEmpty(newObject.image) ? oldObject.image : newObject.image;
        }

        // growthShare is taken from the base object only, never from the override, and parsed as a
        // JSON object of strings; malformed text makes Gson throw, which propagates up to the
        // runnable's catch-all.
        if (!TextUtils.isEmpty(oldObject.growthShare)) {
            realShareModel.extraStrings = GSON.fromJson(oldObject.growthShare, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        return realShareModel;
    }

    /**
     * 微信朋友
     */
    public static final String WX = "wx";
    /**
     * 微信朋友圈
     */
    public static final String WXF = "wxf";
    /**
     * QQ
     */
    public static final String Q_Q = "qq";
    /**
     * QQ空间
     */
    public static final String QZONE = "qzone";
    /**
     * 新浪微博
     */
    public static final String WB = "wb";
    /**
     * 短信
     */
    public static final String SMS="sms";
    /**
     * 复制链接
     */
    public static final String COPY_LINK="copyLink";
    /**
     * 更多
     */
    public static final String MORE="more";
    /**
     * 图片保存
     */
    public static final String IMAGE_SAVE="image_save";
    /**
     * 全部
     */
    public static final String ALL = "all";

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7233798)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7233798);
        }
        return TAG;
    }
}
