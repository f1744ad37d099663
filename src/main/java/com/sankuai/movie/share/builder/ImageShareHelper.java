/*
 * Shares one image straight to a single channel picked by number. shareByChannel builds that
 * channel's share object through buildImageItem and calls doShare on the dialog's activity at
 * once. Any number other than 128, 256, 512 or 1 goes to a ShareSaveImage object instead.
 * saveAndShare loads that object's image as a bitmap before sharing it, and shows a progress
 * dialog while it waits.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.type.QzoneShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareSaveImage;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class ImageShareHelper extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageShareHelper(Activity activity) {
        super(activity);
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6731352)) {
            PatchProxy.accessDispatch(args, this, redirect, 6731352);
        }
    }

    /**
     * The channel is matched as an exact value, not as bit flags. 128 gives WxShareWithImg, 256
     * WxfShareWithImg, 512 QzoneShareType and 1 WeiboShare. Every other value, including 0 or a
     * sum such as 384, falls through to ShareSaveImage.
     */
    public final void shareByChannel(int channel, String imageUrl) {
        Object[] args = {channel, imageUrl};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support for this method id, accessDispatch runs in its place and
        // the body below is skipped. The same guard opens every method in these classes.
        if (PatchProxy.isSupport(args, this, redirect, 6007448)) {
            PatchProxy.accessDispatch(args, this, redirect, 6007448);
        } else if (channel == 128) {
            buildImageItem(new WxShareWithImg(), imageUrl).doShare(this.activity);
        } else if (channel == 256) {
            buildImageItem(new WxfShareWithImg(), imageUrl).doShare(this.activity);
        } else if (channel == 512) {
            buildImageItem(new QzoneShareType(), imageUrl).doShare(this.activity);
        } else if (channel == 1) {
            buildImageItem(new WeiboShare(), imageUrl).doShare(this.activity);
        } else {
            saveAndShare((ShareSaveImage) buildImageItem(new ShareSaveImage(), imageUrl));
        }
    }

    /**
     * Fills only the image fields: the given URL becomes the local image path, the image path is
     * set to the literal "KNB" and the payload id to 0. It returns the same object so the caller
     * can chain straight into doShare.
     */
    private ShareBase buildImageItem(ShareBase shareBase, String imageUrl) {
        Object[] args = {shareBase, imageUrl};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5917940)) {
            return (ShareBase) PatchProxy.accessDispatch(args, this, redirect, 5917940);
        }
        shareBase.setLocalImagePath(imageUrl);
        shareBase.setImagePath("KNB");
        shareBase.setPayloadId(0L);
        return shareBase;
    }

    private void saveAndShare(final ShareSaveImage shareSaveImage) {
        Object[] args = {shareSaveImage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7170649)) {
            PatchProxy.accessDispatch(args, this, redirect, 7170649);
        } else if (this.activity != null && !this.activity.isFinishing()) {
            shareSaveImage.showProgressDialog((Context) this.activity);
            // Load the bitmap off the main thread, then share it (or share without it on failure)
            Observable.just(shareSaveImage.getLocalImagePath()).map(new Func1<String, Bitmap>() {
                @Override
                public final Bitmap call(String url) {
                    try {
                        // Any loading failure is caught and turned into a null bitmap. The stream
                        // therefore still emits, and onNext shares without an image instead of
                        // this reaching onError.
                        return ServiceLoaderFacade.load(ImageShareHelper.this.activity, ImageLoader.class).loadBitmap(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }).compose(RxUtils.applySchedulers()).subscribe(new Subscriber<Bitmap>() {
                @Override
                public final void onCompleted() {
                    shareSaveImage.dismissProgressDialog();
                }

                @Override
                public final void onError(Throwable th) {
                    // Reached only when the stream fails outside the map step. The share still
                    // goes ahead with no bitmap, and then the dialog is closed.
                    shareSaveImage.setBitmap(null);
                    shareSaveImage.doShare(ImageShareHelper.this.activity);
                    shareSaveImage.dismissProgressDialog();
                }

                @Override
                public final void onNext(Bitmap bitmap) {
                    // The bitmap, which may be null, has to be set before doShare so the share
                    // object can read it. The progress dialog stays open until onCompleted, which
                    // follows this single emission from Observable.just.
                    shareSaveImage.setBitmap(bitmap);
                    shareSaveImage.doShare(ImageShareHelper.this.activity);
                }
            });
        }
    }
}
