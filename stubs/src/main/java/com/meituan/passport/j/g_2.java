// Stand-in for the maker's passport SDK provider hooks (com.meituan.passport.j): loads the images that sign-in pages show.
package com.meituan.passport.j;

import android.graphics.Bitmap;

public abstract class g_2 {
    public abstract void a(String url, a_2 callback);

    public interface a_2 {
        void a(Bitmap bitmap);

        void a();
    }
}
