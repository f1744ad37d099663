/*
 * Shares to Weibo a text and an image. onActivityReady stores the activity, shows a progress
 * dialog, then prepares the image. A plain local path is compressed through compressImage. A
 * remote URL is resized and passed to saveImageToCache. onImageSaved builds the message from
 * shareDesc, a mention tag and the share URL, and sends it through wbApi. shareAchievement fills
 * shareDesc and the share URL before this flow starts.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class WeiboShare extends SinaShare {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by onActivityReady; until then onImageSaved does nothing.
     */
    public Activity activity;

    @Override
    public final void onImageSaved(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 4532371)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 4532371);
        } else if (this.activity != null) {
            // The image is compressed again with the 810000 limit, even when the path came from
            // compressImage.
            String imagePath = PickImageUtils.compressImageFile(str, 810000);
            WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
            TextObject textObject = new TextObject();
            // Null becomes "" so the length and contains calls below cannot throw.
            textObject.text = TextUtils.isEmpty(this.shareDesc) ? "" : this.shareDesc;
            // Longer texts are cut to their first 119 characters: a 150-character description
            // keeps 119, while one of exactly 120 is left whole.
            if (textObject.text.length() > 120) {
                textObject.text = textObject.text.substring(0, 119);
            }
            // The mention is added only when absent, so a description that already carries it is
            // not tagged twice.
            if (!textObject.text.contains("@示例影视")) {
                textObject.text += " @示例影视 ";
            }
            // The URL is joined with no separator; an empty URL leaves the text unchanged.
            textObject.text = TextUtils.isEmpty(getShareUrl()) ? textObject.text : textObject.text + getShareUrl();
            weiboMultiMessage.textObject = textObject;
            ImageObject imageObject = new ImageObject();
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, so the
            // message may carry an empty image object.
            imageObject.setImageData(BitmapFactory.decodeFile(imagePath));
            weiboMultiMessage.imageObject = imageObject;
            wbApi.shareMessage(this.activity, weiboMultiMessage, false);
        }
    }

    @Override
    public final void onActivityReady(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 3461278)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 3461278);
            return;
        }
        // The parent runs first; the activity is then stored for onImageSaved.
        super.onActivityReady(activity);
        this.activity = activity;
        String localImagePath = getLocalImagePath();
        // The dialog is shown only for a live activity, but image preparation continues either
        // way.
        if (activity != null && !activity.isFinishing()) {
            showProgressDialog(activity);
        }
        if (!TextUtils.isEmpty(localImagePath) && !localImagePath.contains("http")) {
            compressImage(localImagePath);
        } else {
            if (!TextUtils.isEmpty(localImagePath)) {
                // Asks for a 700 by 700 variant. Hosts recognised by isOwnImageHost then get a
                // quality suffix of 80, and all others a size limit of 1000.
                String resizedUrl = ImageUrlUtils.getResizedUrl(localImagePath, 700, 700, 2);
                if (com.sankuai.movie.share.type.ImageUrlUtils.isOwnImageHost(resizedUrl)) {
                    resizedUrl = com.sankuai.movie.share.type.ImageUrlUtils.appendQualitySuffix(resizedUrl, 80);
                } else {
                    resizedUrl = com.sankuai.movie.share.type.ImageUrlUtils.appendSizeLimit(resizedUrl, 1000);
                }
                localImagePath = resizedUrl;
            }
            saveImageToCache(localImagePath);
        }
    }

    @Override
    public final void compressImage(final String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 3829659)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 3829659);
        } else {
            // Compression runs inside the Observable's map step. The threads it runs on are
            // decided by RxUtils.applySchedulers.
            Observable.just(str).map(new Func1<String, String>() {
                private String compressPath(String path) {
                    return PickImageUtils.compressImageFile(path, 810000);
                }

                @Override // rx.functions.Func1
                public final String call(String path) {
                    return compressPath(path);
                }
            }).compose(RxUtils.applySchedulers()).subscribe(new Subscriber<String>() {
                // An empty result shares nothing, but the dialog is still dismissed.
                private void handleResult(String path) {
                    if (!TextUtils.isEmpty(path)) {
                        WeiboShare.this.onImageSaved(path);
                    }
                    WeiboShare.this.dismissProgressDialog();
                }

                @Override // rx.Observer
                public final void onCompleted() {
                    WeiboShare.this.dismissProgressDialog();
                }

                @Override // rx.Observer
                public final void onError(Throwable th) {
                    // A failed compression only dismisses the dialog; nothing is shared and no
                    // error is shown.
                    WeiboShare.this.dismissProgressDialog();
                }

                @Override // rx.Observer
                public final void onNext(String path) {
                    handleResult(path);
                }
            });
        }
    }

    /**
     * i == 1 selects the "达成了" wording; any other value, including 0, selects "看到了". The method
     * returns this so calls can be chained.
     */
    public final WeiboShare shareAchievement(String achievementId, int i, String achievementName, String shareUrl) {
        if (PatchProxy.isSupport(new Object[]{achievementId, Integer.valueOf(i), achievementName, shareUrl}, this, changeQuickRedirect, 12467321)) {
            return (WeiboShare) PatchProxy.accessDispatch(new Object[]{achievementId, Integer.valueOf(i), achievementName, shareUrl}, this, changeQuickRedirect, 12467321);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("我在示例影视").append(i == 1 ? "达成了\"" : "看到了\"").append(achievementName).append("\"成就，快来一起玩！");
        // Overwrites the description and URL that onImageSaved reads later.
        setShareDesc(sb.toString());
        setShareUrl(shareUrl);
        return this;
    }
}
