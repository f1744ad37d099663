/*
 * Both constructors delegate to AppCompatImageView, for creation from code and from XML. Only
 * setAlpha is overridden, so alpha set through it keeps the view's current opacity.
 */
package com.drarevel.android.presentation.gallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * PhotoBrowserImageView
 * 自定义ImageView, 忽略 setAlpha() 调用
 *
 */
public class PhotoBrowserImageView extends AppCompatImageView {
    public PhotoBrowserImageView(Context context) {
        super(context);
    }

    public PhotoBrowserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAlpha(float alpha) {
        //nothing
    }
}
