package com.meituan.android.common.weaver.interfaces.virtual;

import android.graphics.drawable.Drawable;

/**
 * A virtual node that shows an image: null while no image is loaded.
 */
public abstract class ImageVirtualNode extends BaseVirtualNode {

    public abstract Drawable getDrawable();
}
