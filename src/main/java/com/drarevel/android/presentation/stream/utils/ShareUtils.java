/*
 * Builds one ShareData per channel that the host app offers, each filled with the same four fields
 * from the room's baseInfoVO, and hands the whole map to the share bridge. A missing activity,
 * room info, base info or bridge, or an empty channel set, ends the call without showing anything.
 */
package com.drarevel.android.presentation.stream.utils;

import android.app.Activity;
import android.util.SparseArray;

import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.Set;

/**
 * Shares a live room through the host app's channels, with the title, text, link and image that
 * the room's base info carries.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    public static void share(Activity activity, LiveRoomInfoBean roomInfo) {
        if (activity == null || roomInfo == null || roomInfo.baseInfoVO == null) {
            return;
        }
        IShareBridge shareBridge = ServiceLoaderFacade.load(activity, IShareBridge.class);
        if (shareBridge == null) {
            return;
        }
        Set<Integer> channels = shareBridge.getHostAppChannelSet();
        if (channels == null || channels.isEmpty()) {
            return;
        }
        // Keyed by channel id; for channels {1, 3} this ends with two entries that hold identical
        // content.
        SparseArray<ShareData> shareDataArray = new SparseArray<>(channels.size());
        for (int channel : channels) {
            ShareData shareData = new ShareData();
            shareData.title = roomInfo.baseInfoVO.shareTitle;
            shareData.content = roomInfo.baseInfoVO.shareContent;
            shareData.url = roomInfo.baseInfoVO.shareUrl;
            shareData.imageUrl = roomInfo.baseInfoVO.shareImgUrl;
            shareDataArray.append(channel, shareData);
        }
        shareBridge.share(activity, shareDataArray);
    }
}
