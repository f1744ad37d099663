package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;

public class RemoteImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public boolean useTarget;
    public com.bumptech.glide.f.b.c_2 target;

    private static com.bumptech.glide.e_2 wrapRequest(com.bumptech.glide.e_2 request) {
        return request;
    }

    public RemoteImageView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16451891)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16451891);
        }
    }

    public RemoteImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11820206)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11820206);
        }
    }

    public RemoteImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13222895)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13222895);
            return;
        }
        this.useTarget = true;
        this.target = new com.bumptech.glide.f.b.c_2(this) {

            @Override
            public final void a(Object obj, com.bumptech.glide.f.a.e_2 animation) {
                setBitmap((Bitmap) obj, animation);
            }

            private void setBitmap(Bitmap bitmap, com.bumptech.glide.f.a.e_2<? super Bitmap> animation) {
                ((ImageView) this.a).setImageBitmap(bitmap);
            }

            @Override
            public final void a(Exception exc, Drawable drawable) {
                super.a(exc, drawable);
                if (MovieUtils.isUnPublishedVersion()) {
                    exc.printStackTrace();
                }
            }
        };
    }

    private void loadUrl(String str, boolean z, Object extra) {
        Object[] objArr = {str, (byte) 1, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5959533)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5959533);
        } else if (!TextUtils.isEmpty(str)) {
            boolean isImageValid = PickImageUtils.isImageValid(this);
            if (!isImageValid || !TextUtils.equals(str, this.url)) {
                this.url = str;
                this.useTarget = true;
                loadImage();
            }
        }
    }

    public void setUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6979853)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6979853);
        } else {
            loadUrl(str, true, null);
        }
    }

    private com.bumptech.glide.e_2 buildRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10917388) ? (com.bumptech.glide.e_2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10917388) : com.bumptech.glide.i_2.c(getContext()).a(this.url).e().b(R.drawable.bg_default_load_fail).a((int) R.drawable.bg_default_cat_gray);
    }

    private void loadImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10483924)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10483924);
            return;
        }
        com.bumptech.glide.e_2 wrapRequest = wrapRequest(buildRequest());
        if (this.useTarget) {
            wrapRequest.a(this.target);
        } else {
            wrapRequest.a(this);
        }
    }
}
