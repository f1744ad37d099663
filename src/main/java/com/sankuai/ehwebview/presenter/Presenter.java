package com.sankuai.ehwebview.presenter;

import android.content.Context;
import android.view.View;

import com.sankuai.ehwebview.view.EHViewGroup;
import com.sankuai.ehwebview.view.PageContract;

/**
 * Runs the stack of web pages of one screen: it makes the pager, shows its current page, steps
 * back through the pages on close and tells the host when the last one is closed.
 */
public class Presenter {
    private final Context context;
    private final String url;
    private final int mode;
    private final PageContract pageContract;
    private final PresenterCallback callback;
    private EHViewGroup viewGroup;

    Presenter(Context context, String url, int mode, PageContract pageContract, PresenterCallback callback) {
        this.context = context;
        this.url = url;
        this.mode = mode;
        this.pageContract = pageContract;
        this.callback = callback;
    }

    public View createView() {
        if (viewGroup == null) {
            viewGroup = new EHViewGroup(context, pageContract);
        }
        return viewGroup;
    }

    public void load() {
        if (viewGroup != null) {
            viewGroup.resumeCurrentViewHolder();
        }
    }

    /**
     * Steps back one page while there is one behind; otherwise the host finishes.
     */
    public void close() {
        if (viewGroup != null && viewGroup.canGoBack()) {
            viewGroup.onWebContentChanging(-1);
            viewGroup.onWebContentChanged(-1, true);
            return;
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void release() {
        if (viewGroup != null) {
            viewGroup.pauseCurrentViewHolder();
        }
    }
}
