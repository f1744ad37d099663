/*
 * Shares a bitmap by first writing it to a file inside an Rx map step and then handing the path to
 * a share channel. shareBitmap shows the channel's progress dialog and saves the bitmap: as a JPEG
 * in a share cache directory for the two channel types checked below, otherwise as a WEBP in the
 * app cache. The subscriber then logs a success event, attaches the path and starts the share.
 * Each outcome dismisses the progress dialog; a failure logs a separate error event instead of
 * sharing. trackShareChannel logs one more event, tagged with the page name, when the host
 * activity provides one.
 */
package com.sankuai.movie.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CacheDirs;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.share.type.IWXShareImg;
import com.sankuai.movie.share.type.QQShareBase;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareTypeNames;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class ShareHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void shareBitmap(Fragment fragment, Bitmap bitmap, ShareBase share) {
        if (PatchProxy.isSupport(new Object[]{fragment, bitmap, share}, null, changeQuickRedirect, 14903877)) {
            PatchProxy.accessDispatch(new Object[]{fragment, bitmap, share}, null, changeQuickRedirect, 14903877);
            return;
        }
        // The activity is read once at the start; the subscriber uses this same reference even if
        // the fragment detaches in the meantime.
        FragmentActivity fragmentActivity = fragment.getActivity();
        share.showProgressDialog((Context) fragmentActivity);
        Observable.just(bitmap).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                return toImagePath((Bitmap) obj);
            }

            private String toImagePath(Bitmap bitmap) {
                // Channels of these two types get a JPEG named after share.currentTimestamp() in
                // share_cache. If that directory is missing, the path is empty, and
                // handleImagePath treats an empty path as nothing to share.
                if ((share instanceof IWXShareImg) || (share instanceof QQShareBase)) {
                    File cacheDir = CacheDirs.getCacheDir2("share_cache");
                    return cacheDir != null ? PickImageUtils.saveBitmapToFile(bitmap, Bitmap.CompressFormat.JPEG, new File(cacheDir, share.currentTimestamp() + ".jpg")) : "";
                } else {
                    // All other channels are saved as WEBP through the app-context cache helper.
                    return PickImageUtils.saveBitmapToCache(MovieApplication.getAppContext(), Bitmap.CompressFormat.WEBP, bitmap);
                }
            }
        }).compose(RxUtils.applySchedulers()).subscribe(new Subscriber() {
            @Override
            public final void onNext(Object obj) {
                handleImagePath((String) obj);
            }

            @Override
            public final void onCompleted() {
                share.dismissProgressDialog();
            }

            @Override
            public final void onError(Throwable th) {
                // The error event copies the channel's extras and adds the channel name; nothing
                // is shared.
                Mge obtainMge = Analyse.obtainMge();
                obtainMge.setLabel(share.getPageCid());
                obtainMge.setEventId("b_fdgcdypj");
                HashMap hashMap = new HashMap();
                if (share.getExtras() != null) {
                    hashMap.putAll(share.getExtras());
                }
                hashMap.put("channel", ShareTypeNames.getShareTypeName(share.channelId));
                obtainMge.setExtras(hashMap);
                Analyse.sendMge(obtainMge);
                share.dismissProgressDialog();
            }

            private void handleImagePath(String str) {
                // An empty path, or a fragment that is no longer added, skips the events and the
                // share, but the dialog is still dismissed below.
                if (!TextUtils.isEmpty(str) && fragment.isAdded()) {
                    Mge obtainMge = Analyse.obtainMge();
                    obtainMge.setLabel(share.getPageCid());
                    obtainMge.setEventId("b_euvlbte9");
                    HashMap hashMap = new HashMap();
                    if (share.getExtras() != null) {
                        hashMap.putAll(share.getExtras());
                    }
                    hashMap.put("channel", ShareTypeNames.getShareTypeName(share.channelId));
                    obtainMge.setExtras(hashMap);
                    Analyse.sendMge(obtainMge);
                    if (fragmentActivity instanceof PageInfoProvider) {
                        // The same map, which already holds the extras and channel, is passed on
                        // and gains a page_cid entry there.
                        ShareHelper.trackShareChannel(((PageInfoProvider) fragmentActivity).getPageName(), hashMap);
                    }
                    share.setLocalImagePath(str);
                    share.doShare(fragmentActivity);
                }
                share.dismissProgressDialog();
            }
        });
    }

    /**
     * Puts page_cid into the caller's map before sending, so the caller's map contains that entry
     * afterwards.
     */
    public static void trackShareChannel(String str, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{str, map}, null, changeQuickRedirect, 6476234)) {
            PatchProxy.accessDispatch(new Object[]{str, map}, null, changeQuickRedirect, 6476234);
            return;
        }
        Mge obtainMge = Analyse.obtainMge();
        obtainMge.setLabel("c_movie_d7apn93d");
        obtainMge.setEventId("b_euvlbte9");
        map.put("page_cid", str);
        obtainMge.setExtras(map);
        Analyse.sendMge(obtainMge);
    }
}
