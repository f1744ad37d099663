package com.meituan.android.paycommon.lib.utils.picasso;

/**
 * Hands a Picasso block's click events to the page that shows it.
 */
public class PicassoObserver {
    private MgeListener mgeListener;

    public interface MgeListener {
        void onMge(PicassoMgeModel mgeModel);
    }

    public void setMgeListener(MgeListener mgeListener) {
        this.mgeListener = mgeListener;
    }

    public void onMge(PicassoMgeModel mgeModel) {
        if (mgeListener != null && mgeModel != null) {
            mgeListener.onMge(mgeModel);
        }
    }
}
