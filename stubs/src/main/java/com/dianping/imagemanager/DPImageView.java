// Stand-in for the maker's image-manager view (not in the tree): an ImageView whose bitmap is the one its drawable shows.
package com.dianping.imagemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DPImageView extends ImageView {

    public DPImageView(Context context) {
        super(context);
    }

    public DPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The loaded bitmap: that of a bitmap drawable shown by the view, null while nothing is loaded.
     */
    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }
}
