package com.meituan.android.movie.tradebase.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.Labeled;
import com.meituan.android.movie.tradebase.util.ImageSaveUtils;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

public final class ShareHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int[] emptyIds = new int[0];
    public static final int[] singleChannelIds = new int[0];
    public static final int[] rawChannelIds = new int[0];
    public static void shareToHostApp(Activity activity, String title, String content, String imageUrl, String url, String wechatText, String source, String qqText) {
        Object[] params = {activity, title, content, imageUrl, url, wechatText, null, qqText};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object) null, redirect, 14610440)) {
            PatchProxy.accessDispatch(params, (Object) null, redirect, 14610440);
            return;
        }
        IShareBridge iShareBridge = ServiceLoaderFacade.load(activity.getApplicationContext(), IShareBridge.class);
        Set<Integer> hostAppChannelSet = iShareBridge.getHostAppChannelSet();
        if (hostAppChannelSet != null && !hostAppChannelSet.isEmpty()) {
            int[] channels = new int[hostAppChannelSet.size()];
            ListUtils.copyIntegers(hostAppChannelSet, channels);
            iShareBridge.share(activity, buildShareModels(title, content, imageUrl, url, iShareBridge.getMiniProgramId(), wechatText, (String) null, qqText, channels));
        }
    }
    public static ShareData buildShareModel(String title, String content, String imageUrl, String url, String weiboText, String wechatText, String source, String qqText, int channel) {
        Object[] params = new Object[9];
        params[0] = title;
        params[1] = content;
        params[2] = imageUrl;
        params[3] = url;
        params[4] = weiboText;
        params[5] = wechatText;
        params[6] = source;
        params[7] = qqText;
        params[8] = Integer.valueOf(channel);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object) null, redirect, 11099410)) {
            return (ShareData) PatchProxy.accessDispatch(params, (Object) null, redirect, 11099410);
        }
        ShareData shareData = new ShareData();
        shareData.url = url;
        shareData.wechatText = wechatText;
        shareData.weiboText = weiboText;
        shareData.source = source;
        shareData.qqText = qqText;
        if (channel == 3) {
            shareData.title = "";
            if (title == null) {
                title = "";
            }
            shareData.content = title;
            shareData.imageUrl = buildQualityImageUrl(imageUrl, singleChannelIds);
        } else if (channel == 8) {
            shareData.title = "";
            shareData.content = "";
            shareData.imageUrl = "";
        } else {
            shareData.title = title;
            if (content == null) {
                content = "";
            }
            shareData.content = content;
            if (channel != 5 || TextUtils.isEmpty(wechatText)) {
                shareData.imageUrl = buildQualityImageUrl(imageUrl, emptyIds);
            } else {
                shareData.imageUrl = buildQualityImageUrl(imageUrl, rawChannelIds);
            }
        }
        return shareData;
    }
    private static SparseArray<ShareData> buildShareModels(String title, String content, String imageUrl, String url, String weiboText, String wechatText, String source, String qqText, int[] channels) {
        Object[] params = {title, content, imageUrl, url, weiboText, wechatText, source, qqText, channels};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object) null, redirect, 908863)) {
            return (SparseArray) PatchProxy.accessDispatch(params, (Object) null, redirect, 908863);
        }
        SparseArray<ShareData> sparseArray = new SparseArray<>(channels.length);
        for (int channel : channels) {
            sparseArray.append(channel, buildShareModel(title, content, imageUrl, url, weiboText, wechatText, source, qqText, channel));
        }
        return sparseArray;
    }
    public static ShareData buildShareModelByChannel(String title, String content, String alternateContent, String imageUrl, String url, String weiboText, String wechatText, String source, String qqText, int channel) {
        Object[] params = {title, content, alternateContent, imageUrl, url, weiboText, wechatText, null, qqText, Integer.valueOf(channel)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object) null, redirect, 14149134)) {
            return (ShareData) PatchProxy.accessDispatch(params, (Object) null, redirect, 14149134);
        } else if (channel == 1 || channel == 5) {
            return buildShareModel(title, content, imageUrl, url, weiboText, wechatText, (String) null, qqText, channel);
        } else {
            if (channel != 7) {
                return buildShareModel(title, (String) null, imageUrl, url, weiboText, wechatText, (String) null, qqText, channel);
            }
            return buildShareModel((String) null, alternateContent, imageUrl, url, weiboText, wechatText, (String) null, qqText, channel);
        }
    }
    public static void shareImageToHostApp(Activity activity, String title, Bitmap bitmap, int[] channels) {
        Object[] params = {activity, title, bitmap, channels};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object) null, redirect, 14736684)) {
            PatchProxy.accessDispatch(params, (Object) null, redirect, 14736684);
            return;
        }
        IShareBridge iShareBridge = ServiceLoaderFacade.load(activity.getApplicationContext(), IShareBridge.class);
        Set<Integer> hostAppImageChannelSet = iShareBridge.getHostAppImageChannelSet();
        if (hostAppImageChannelSet != null && !hostAppImageChannelSet.isEmpty()) {
            String imagePath = ImageSaveUtils.saveBitmapToCacheFile(activity, bitmap);
            SparseArray sparseArray = new SparseArray(hostAppImageChannelSet.size());
            HashSet hashSet = new HashSet(3);
            for (int i = 0; i < 3; i++) {
                hashSet.add(Integer.valueOf(channels[i]));
            }
            for (Integer channelValue : hostAppImageChannelSet) {
                int channel = channelValue.intValue();
                if (hashSet.contains(Integer.valueOf(channel))) {
                    ShareData shareData = new ShareData();
                    shareData.shareType = 1;
                    shareData.imageUrl = imagePath;
                    shareData.title = title;
                    shareData.qqText = resolveShareUrl(activity);
                    sparseArray.append(channel, shareData);
                }
            }
            iShareBridge.share(activity, sparseArray);
        }
    }
    private static String resolveShareUrl(Object target) {
        Object[] params = {target};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object) null, redirect, 5841587)) {
            return (String) PatchProxy.accessDispatch(params, (Object) null, redirect, 5841587);
        } else if (target instanceof Labeled) {
            return ((Labeled) target).getLabel();
        } else {
            return null;
        }
    }
    private static String buildQualityImageUrl(String url, int[] size) {
        Object[] params = {url, size};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object) null, redirect, 2546429)) {
            return (String) PatchProxy.accessDispatch(params, (Object) null, redirect, 2546429);
        } else if (size == null || size.length < 2) {
            return ImageUrlUtils.getResizedUrlWithFlag(url, true, 1080, 1920);
        } else {
            return ImageUrlUtils.getResizedUrlWithFlag(url, true, size[0], size[1]);
        }
    }
}
