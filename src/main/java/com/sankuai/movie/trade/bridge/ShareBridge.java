/*
 * Turns ShareData objects, keyed by integer channel ids, into ShareBase objects and either shows
 * them in a ShareDialog or shares one of them at once. The multi-channel path goes through
 * shareWithParams: it builds one share per channel in SORTED_CHANNEL order and shows them in a
 * dialog. The single-channel path goes through shareToChannel: it first appends utm query
 * parameters to the url, then calls doShare directly. The static growthType and growthParams are
 * set by setGrowthParams and read and cleared by the dialog's item listener, so they must be set
 * before the share call they should affect. Methods that begin with PatchProxy.isSupport hand the
 * call to PatchProxy.accessDispatch when it reports true, and then skip their own body.
 */
package com.sankuai.movie.trade.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.meituan.android.movie.tradebase.activity.SelectSeatActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.builder.ShareSender;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QQShareBase;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.QzoneShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareSaveImage;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShare;
import com.sankuai.movie.share.type.WxShareMiniProgram;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxShareWithVideo;
import com.sankuai.movie.share.type.WxfShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithVideo;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShareBridge implements IShareBridge {
    /**
     * Query key holding the page-specific value that appendUtmParams picks by activity type.
     */
    public static final String UTM_CONTENT = "utm_content";
    public static final String UTM_SOURCE = "utm_source";
    /**
     * Returned unchanged by getMiniProgramId.
     */
    public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Channel ids 1 through 8 in an ArraySet. getHostAppChannelSet returns this same instance.
     */
    public static final Set<Integer> SUPPORT_CHANNEL_SET = new androidx.collection.ArraySet<>(Arrays.asList(
            5, 4, 1, 2, 3, 8, 7, 6));
    /**
     * Channel ids 1, 2, 3, 4, 5, 7 and 9. getHostAppImageChannelSet returns this same instance.
     */
    public static final Set<Integer> SUPPORT_IMAGE_CHANNEL_SET = new androidx.collection.ArraySet<>(
            Arrays.asList(1, 5, 4, 3, 2, 7, 9));
    /**
     * Gives the order of items in the dialog, because shareWithParams adds shares in this order.
     * Ids missing here, such as 6, never reach the dialog even when present in the input.
     */
    public static final int[] SORTED_CHANNEL = new int[]{
            5,
            4,
            1,
            2,
            3,
            9,
            8,
            7
    };

    /**
     * Builds per-channel ShareBase objects from ShareData, either into a dialog of choices or as a
     * direct share to a single channel.
     */
    static final class ShareDispatcher extends ShareDialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Shared by every dispatcher because it is static. onItemClick resets it to 0 after each
         * report.
         */
        public static int growthType;
        /**
         * A non-null value makes shareWithParams attach the reporting listener. onItemClick sets
         * it back to null, so one setGrowthParams call covers only one click.
         */
        public static Map<String,Object> growthParams;

        /**
         * When no patch redirect applies, shareItems is filled with the shares already built, in
         * the caller's order.
         */
        private ShareDispatcher(Activity activity, List<ShareBase> shares) {
            super(activity);
            if (PatchProxy.isSupport(new Object[]{activity, shares}, this, changeQuickRedirect, 9392474)) {
                PatchProxy.accessDispatch(new Object[]{activity, shares}, this, changeQuickRedirect, 9392474);
            } else {
                shareItems.addAll(shares);
            }
        }

        /**
         * Same as shareWithParams with no extra params.
         */
        public static void shareToChannels(Activity activity, SparseArray<ShareData> channelShareData) {
            if (PatchProxy.isSupport(new Object[]{activity, channelShareData}, null, changeQuickRedirect, 12154096)) {
                PatchProxy.accessDispatch(new Object[]{activity, channelShareData}, null, changeQuickRedirect, 12154096);
            } else {
                shareWithParams(activity, channelShareData, null);
            }
        }

        public static void shareWithParams(Activity activity, SparseArray<ShareData> channelShareData, Map<String, Object> extraParams) {
            if (PatchProxy.isSupport(new Object[]{activity, channelShareData, extraParams}, null, changeQuickRedirect, 5369560)) {
                PatchProxy.accessDispatch(new Object[]{activity, channelShareData, extraParams}, null, changeQuickRedirect, 5369560);
                return;
            }
            // A missing or finishing activity makes this a no-op, so no dialog is attached to a
            // dying window.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Sized to the input count. Ids not in SORTED_CHANNEL are ignored, so the list can be
            // shorter.
            List<ShareBase> shares = new ArrayList<>(channelShareData.size());
            for (int channel : SORTED_CHANNEL) {
                // Absent channels come back as null and are skipped.
                ShareData channelData = channelShareData.get(channel, null);
                // channel 6 is left out of the dialog list
                if (channelData != null && channel != 6) {
                    // Builders can return null, for example a text share without a url or an image
                    // file that fails to decode. Such channels simply don't appear in the dialog.
                    ShareBase share = buildShareForChannel(channel, channelData);
                    if (share != null) {
                        shares.add(share);
                    }
                }
            }
            ShareDispatcher dispatcher = new ShareDispatcher(activity, shares);
            if (extraParams != null) {
                dispatcher.setExtraParams(extraParams);
            }
            // The listener is needed only when there are growth params to report or when the first
            // share's url contains "/qanda/question". The empty check keeps get(0) from running on
            // an empty list.
            if (growthParams != null || (!shares.isEmpty() && shares.get(0).getShareUrl().contains("/qanda/question"))) {
                dispatcher.setShareListener(new ShareItemListener() {
                    @Override
                    public final void onItemClick(ShareBase shareBase) {
                        // Reports with the first share's url whichever item was clicked.
                        ShareSender sender = new ShareSender(activity);
                        // Q&A question shares report with growth type 9
                        if (shares.get(0).getShareUrl().contains("/qanda/question")) {
                            growthType = 9;
                        }
                        sender.sendGrowth(shares.get(0).getShareUrl(), growthType, ShareDispatcher.growthParams);
                        // Clearing here means a later dialog without a fresh setGrowthParams call
                        // reports nothing unless it is a Q&A share.
                        growthType = 0;
                        growthParams = null;
                    }
                });
            }
            dispatcher.show();
        }

        /**
         * Shows no dialog and attaches no listener, so growthType and growthParams are neither
         * used nor cleared here.
         */
        public static void shareToChannel(Activity activity, int channel, ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{activity, channel, channelData}, null, changeQuickRedirect, 7949955)) {
                PatchProxy.accessDispatch(new Object[]{activity, channel, channelData}, null, changeQuickRedirect, 7949955);
                return;
            }
            if (activity != null && !activity.isFinishing()) {
                // Only the single-channel path adds tracking parameters; the dialog path sends
                // URLs unchanged. The caller's ShareData is modified in place, so passing the same
                // object twice appends the parameters twice.
                channelData = appendUtmParams(activity, channelData);
                ShareBase share = buildShareForChannel(channel, channelData);
                // Null when the channel id is unknown or the builder refused the data, and then
                // nothing is shared.
                if (share != null) {
                    share.doShare(activity);
                }
            }
        }

        /**
         * Maps each id from 1 to 9 to its builder. Any other id yields null, and callers treat
         * that as nothing to share.
         */
        private static ShareBase buildShareForChannel(int channel, ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{channel, channelData}, null, changeQuickRedirect, 10812158)) {
                return (ShareBase) PatchProxy.accessDispatch(new Object[]{channel, channelData}, null, changeQuickRedirect, 10812158);
            }
            switch (channel) {
                case 1:
                    return buildWxTypedShare(channelData);
                case 2:
                    return buildQzoneShare(channelData);
                case 3:
                    return buildUrlShare(channelData);
                case 4:
                    return buildWxfShare(channelData);
                case 5:
                    return buildWxShare(channelData);
                case 6:
                    return buildSmsShare(channelData);
                case 7:
                    return buildTextShare(channelData);
                case 8:
                    return buildCopyLinkShare(channelData);
                case 9:
                    return buildImageFileShare(channelData);
                default:
                    return null;
            }
        }

        /**
         * Returns the same ShareData it was given, or null when given null.
         */
        private static ShareData appendUtmParams(Activity activity, ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{activity, channelData}, null, changeQuickRedirect, 4203143)) {
                return (ShareData) PatchProxy.accessDispatch(new Object[]{activity, channelData}, null, changeQuickRedirect, 4203143);
            }
            // Keeps the null contract of shareToChannel, whose builders would otherwise get a null
            // ShareData.
            if (channelData == null) {
                return null;
            }
            if (TextUtils.isEmpty(channelData.url)) {
                // A null url is normalised to "", so buildTextShare still returns null for it
                // afterwards.
                channelData.url = "";
            } else {
                // Parameters are appended after any existing query, not merged, so an existing
                // utm_source key ends up twice.
                Uri.Builder builder = Uri.parse(channelData.url).buildUpon();
                builder.appendQueryParameter(UTM_SOURCE, "example_appShare");
                // The first matching branch wins, so the fixed values for these two activities
                // take precedence over the activity's cid. An activity matching none of the four gets
                // utm_source only. For example, "/movie?id=1" from MovieMainActivity becomes
                // "/movie?id=1&utm_source=example_appShare&utm_content=c_75bo96wf".
                if (activity instanceof MovieMainActivity) {
                    builder.appendQueryParameter(UTM_CONTENT, "c_75bo96wf");
                } else if (activity instanceof SelectSeatActivity) {
                    builder.appendQueryParameter(UTM_CONTENT, "c_fhemlyo");
                } else if (activity instanceof MovieCompatActivity) {
                    builder.appendQueryParameter(UTM_CONTENT, ((MovieCompatActivity) activity).getPageCid());
                } else if (activity instanceof DrareVelBaseActivity) {
                    builder.appendQueryParameter(UTM_CONTENT, ((DrareVelBaseActivity) activity).getCid());
                }
                // Writes the new url back into the caller's object instead of a copy.
                channelData.url = builder.toString();
            }
            return channelData;
        }

        /**
         * A non-empty miniProgramPath takes precedence over type. Otherwise type 1 gives
         * WxShareWithImg, type 2 gives WxShareWithVideo and any other value gives WxShareWithUrl.
         * The six setters below copy the same fields as applyShareFields.
         */
        private static ShareBase buildWxShare(ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{channelData}, null, changeQuickRedirect, 2378573)) {
                return (ShareBase) PatchProxy.accessDispatch(new Object[]{channelData}, null, changeQuickRedirect, 2378573);
            }
            WxShare share;
            if (!TextUtils.isEmpty(channelData.miniProgramPath)) {
                WxShareMiniProgram miniProgram = new WxShareMiniProgram();
                share = miniProgram;
                miniProgram.path = channelData.miniProgramPath;
            } else if (channelData.type == 1) {
                share = new WxShareWithImg();
            } else if (channelData.type == 2) {
                share = new WxShareWithVideo();
            } else {
                share = new WxShareWithUrl();
            }
            share.setShareTitle(channelData.title);
            share.setShareDesc(channelData.desc);
            share.setShareUrl(channelData.url);
            share.setLocalImagePath(channelData.imagePath);
            share.setPageCid(channelData.pageCid);
            share.setExtras(channelData.extras);
            return share;
        }

        /**
         * Same type split as buildWxShare (1 gives image, 2 gives video, anything else gives url),
         * but without the mini-program branch.
         */
        private static ShareBase buildWxfShare(ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{channelData}, null, changeQuickRedirect, 7460006)) {
                return (ShareBase) PatchProxy.accessDispatch(new Object[]{channelData}, null, changeQuickRedirect, 7460006);
            }
            WxShare share;
            if (channelData.type == 1) {
                share = new WxfShareWithImg();
            } else if (channelData.type == 2) {
                share = new WxfShareWithVideo();
            } else {
                share = new WxfShareWithUrl();
            }
            applyShareFields(share, channelData);
            return share;
        }

        /**
         * Builds a QQShareBase: type 1 gives QqFriendImageShareType and any other type gives
         * QqFriendShareType.
         */
        private static ShareBase buildWxTypedShare(ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{channelData}, null, changeQuickRedirect, 13419581)) {
                return (ShareBase) PatchProxy.accessDispatch(new Object[]{channelData}, null, changeQuickRedirect, 13419581);
            }
            QQShareBase share;
            if (channelData.type == 1) {
                share = new QqFriendImageShareType();
            } else {
                share = new QqFriendShareType();
            }
            applyShareFields(share, channelData);
            return share;
        }

        /**
         * Always builds a WeiboShare, whatever the type.
         */
        private static ShareBase buildUrlShare(ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{channelData}, null, changeQuickRedirect, 8607513)) {
                return (ShareBase) PatchProxy.accessDispatch(new Object[]{channelData}, null, changeQuickRedirect, 8607513);
            }
            WeiboShare share = new WeiboShare();
            applyShareFields(share, channelData);
            return share;
        }

        /**
         * Always builds a ShareCopyLink, whatever the type.
         */
        private static ShareBase buildCopyLinkShare(ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{channelData}, null, changeQuickRedirect, 2963120)) {
                return (ShareBase) PatchProxy.accessDispatch(new Object[]{channelData}, null, changeQuickRedirect, 2963120);
            }
            ShareCopyLink share = new ShareCopyLink();
            applyShareFields(share, channelData);
            return share;
        }

        private static ShareBase buildTextShare(ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{channelData}, null, changeQuickRedirect, 3325589)) {
                return (ShareBase) PatchProxy.accessDispatch(new Object[]{channelData}, null, changeQuickRedirect, 3325589);
            }
            ShareText share = new ShareText();
            applyShareFields(share, channelData);
            // The url is checked after copying, so a text share with no url is dropped.
            if (TextUtils.isEmpty(share.getShareUrl())) {
                return null;
            }
            return share;
        }

        /**
         * Type 1 gives QzoneShareType, and any other type gives QzoneShareBuilder.
         */
        private static ShareBase buildQzoneShare(ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{channelData}, null, changeQuickRedirect, 10795498)) {
                return (ShareBase) PatchProxy.accessDispatch(new Object[]{channelData}, null, changeQuickRedirect, 10795498);
            }
            QQShareBase share;
            if (channelData.type == 1) {
                share = new QzoneShareType();
            } else {
                share = new QzoneShareBuilder();
            }
            applyShareFields(share, channelData);
            return share;
        }

        /**
         * Only reachable through shareToChannel, because SORTED_CHANNEL has no id 6.
         */
        private static ShareBase buildSmsShare(ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{channelData}, null, changeQuickRedirect, 11138264)) {
                return (ShareBase) PatchProxy.accessDispatch(new Object[]{channelData}, null, changeQuickRedirect, 11138264);
            }
            SmsShare share = new SmsShare();
            applyShareFields(share, channelData);
            return share;
        }

        /**
         * Decodes the file at imagePath into a bitmap that the share carries. The fields are
         * copied first, but the object is discarded if decoding fails.
         */
        private static ShareBase buildImageFileShare(ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{channelData}, null, changeQuickRedirect, 13869223)) {
                return (ShareBase) PatchProxy.accessDispatch(new Object[]{channelData}, null, changeQuickRedirect, 13869223);
            }
            ShareSaveImage image = new ShareSaveImage();
            applyShareFields(image, channelData);
            Bitmap bitmap = null;
            // try-with-resources closes the stream even when decoding throws.
            try (FileInputStream inputStream = new FileInputStream(channelData.imagePath)) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // BitmapFactory.decodeStream also returns null for data it cannot decode. Both cases
            // drop the channel.
            if (bitmap == null) {
                return null;
            }
            image.setBitmap(bitmap);
            return image;
        }

        /**
         * Copies every ShareData field used by the builders. Builders that add more, like
         * buildImageFileShare, do so after this call.
         */
        private static void applyShareFields(ShareBase shareBase, ShareData channelData) {
            if (PatchProxy.isSupport(new Object[]{shareBase, channelData}, null, changeQuickRedirect, 12258422)) {
                PatchProxy.accessDispatch(new Object[]{shareBase, channelData}, null, changeQuickRedirect, 12258422);
                return;
            }
            shareBase.setShareTitle(channelData.title);
            shareBase.setShareDesc(channelData.desc);
            shareBase.setShareUrl(channelData.url);
            shareBase.setLocalImagePath(channelData.imagePath);
            shareBase.setPageCid(channelData.pageCid);
            shareBase.setExtras(channelData.extras);
        }
    }

    /**
     * Does nothing, so no setup is needed before sharing.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void share(Activity activity, SparseArray<ShareData> channelShareData) {
        if (PatchProxy.isSupport(new Object[]{activity, channelShareData}, this, changeQuickRedirect, 14525304)) {
            PatchProxy.accessDispatch(new Object[]{activity, channelShareData}, this, changeQuickRedirect, 14525304);
        } else {
            ShareDispatcher.shareToChannels(activity, channelShareData);
        }
    }

    @Override
    public void share(Activity activity, SparseArray<ShareData> channelShareData, boolean async) {
        if (PatchProxy.isSupport(new Object[]{activity, channelShareData, new Byte(async ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 546616)) {
            PatchProxy.accessDispatch(new Object[]{activity, channelShareData, new Byte(async ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 546616);
        } else {
            share(activity, channelShareData);
        }
    }

    @Override
    public void share(Activity activity, SparseArray<ShareData> channelShareData, Map<String, Object> extraParams) {
        if (PatchProxy.isSupport(new Object[]{activity, channelShareData, extraParams}, this, changeQuickRedirect, 4908504)) {
            PatchProxy.accessDispatch(new Object[]{activity, channelShareData, extraParams}, this, changeQuickRedirect, 4908504);
        } else {
            ShareDispatcher.shareWithParams(activity, channelShareData, extraParams);
        }
    }

    @Override
    public void share(Activity activity, int channel, ShareData channelData) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(channel), channelData}, this, changeQuickRedirect, 2758330)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(channel), channelData}, this, changeQuickRedirect, 2758330);
        } else {
            ShareDispatcher.shareToChannel(activity, channel, channelData);
        }
    }

    @Override
    public Set<Integer> getHostAppChannelSet() {
        return SUPPORT_CHANNEL_SET;
    }

    @Override
    public Set<Integer> getHostAppImageChannelSet() {
        return SUPPORT_IMAGE_CHANNEL_SET;
    }

    /**
     * Has no patch check. It only stores its arguments in the static fields, which the next dialog
     * click reports with and then clears, and only when the listener was attached.
     */
    public void setGrowthParams(int type, Map<String,Object> growthParams) {
        ShareDispatcher.growthType = type;
        ShareDispatcher.growthParams = growthParams;
    }

    @Override
    public String getMiniProgramId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11786622)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11786622);
        }
        return MINI_PROGRAM_ID;
    }
}
