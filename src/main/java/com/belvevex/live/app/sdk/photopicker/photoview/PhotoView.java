package com.belvevex.live.app.sdk.photopicker.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A big picture page's picture: the whole picture fitted into the view.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
