package com.dianping.picasso;

import android.content.Context;

/**
 * One Picasso block to draw: the script's name and content, the data it is drawn with and the
 * width (dp) it is drawn in.
 */
public class PicassoInput {
    public String name;
    public String layoutString;
    public String jsonData;
    public float width;

    /**
     * Draws the script. The script engine is not carried by the app, so the task fails.
     */
    public PicassoComputeTask<PicassoInput> compute(Context context) {
        return new PicassoComputeTask<>(this, new UnsupportedOperationException("no Picasso script engine for " + name));
    }
}
