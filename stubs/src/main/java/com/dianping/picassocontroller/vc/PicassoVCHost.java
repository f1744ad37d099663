// Stand-in for the Picasso controller SDK: the host of a Picasso view controller on a page, which runs work on the page's main thread.
package com.dianping.picassocontroller.vc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class PicassoVCHost implements VCHost {
    private final Context context;
    private final View contentView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PicassoVCHost(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
