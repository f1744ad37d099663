// Stand-in for the maker's passport SDK provider hooks (com.meituan.passport.j): loads the images that sign-in pages show.
package com.meituan.passport.j;

import android.graphics.Bitmap;

public abstract class ImageProvider {
    public abstract void loadImage(String url, Callback callback);

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onError();
    }
}
