package com.sankuai.meituan.android.knb.listener;

/**
 * Asked when a web page's container is about to close; true keeps it open (the close is handled there).
 */
public interface OnFinishHandler {

    boolean onFinish();
}
