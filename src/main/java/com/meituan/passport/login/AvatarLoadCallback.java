package com.meituan.passport.login;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meituan.passport.R;
import com.meituan.passport.image.BitmapLoader;

/** Puts the loaded avatar, or the default avatar when it fails to load, into the view. */
public final class AvatarLoadCallback extends BitmapLoader {
    public final ImageView imageView;

    public AvatarLoadCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadFailed() {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.pic_avatar);
        }
    }
}
