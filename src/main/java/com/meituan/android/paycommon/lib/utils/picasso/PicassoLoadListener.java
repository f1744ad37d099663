package com.meituan.android.paycommon.lib.utils.picasso;

/**
 * Told whether a Picasso script was loaded: the loader then holds its content; else why not.
 */
public interface PicassoLoadListener {
    void onLoadSuccess(PicassoLoader loader);

    void onLoadFailed(String error);
}
