package com.sankuai.ehwebview.view;

import android.view.View;

/**
 * One page of the web pager: its view with title bar and progress bar, and the steps of its life
 * as it comes into view, leaves it and is thrown away.
 */
public interface PageViewHolder {
    View getView();

    void activate();

    void beforeDeactivate();

    void deactivate();

    void pause();

    void resume();

    void destroy();

    void setTitle(String title);

    String getTitle();

    void showTitleBar(boolean show);

    void setProgress(int progress);

    void showProgressBar(boolean show);

    void setTitleBarBackgroundColor(int color);

    void setTitleBarTintColor(int color);
}
