/*
 * A page of the web pager. The constructor stacks a hidden horizontal progress bar above a content
 * frame in a vertical root. The given content view moves into that frame on activate or resume,
 * and out of it on deactivate or destroy. The title is stored and pushed to a title bar that this
 * page holds but never adds to its root, and every title bar call has a null check.
 */
package com.sankuai.ehwebview.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dianping.titans.widget.DefaultTitleBar;

/**
 * A page made of the title bar, a thin progress bar and the web content under them. Only the
 * active page holds the content; a page that leaves gives it up.
 */
public class PageViewImpl implements PageViewHolder {
    private final View content;
    private final DefaultTitleBar titleBar;
    private final LinearLayout root;
    private final ProgressBar progressBar;
    private final LinearLayout contentFrame;
    private String title;

    public PageViewImpl(Activity activity, View content, DefaultTitleBar titleBar) {
        this.content = content;
        this.titleBar = titleBar;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // Progress runs from 0 to 100, so setProgress takes a percentage.
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentFrame = new LinearLayout(activity);
        contentFrame.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the content all the height the progress bar leaves.
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void activate() {
        // Skipped when the content already sits here, so a repeat activate or resume only restores
        // the title.
        if (content != null && content.getParent() != contentFrame) {
            // A view can have only one parent, so the content is taken from wherever it is now
            // before it is added.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            contentFrame.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Re-applies the stored title, so the title bar shows this page's title again when the
        // page comes back.
        if (titleBar != null && title != null) {
            titleBar.setTitleText(title);
        }
    }

    @Override
    public void beforeDeactivate() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void deactivate() {
        // Removes the content only if this page holds it, so content already moved to another page
        // stays there.
        if (content != null && content.getParent() == contentFrame) {
            contentFrame.removeView(content);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        activate();
    }

    @Override
    public void destroy() {
        deactivate();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        if (titleBar != null) {
            titleBar.setTitleText(title);
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void showTitleBar(boolean show) {
        if (titleBar != null) {
            titleBar.setVisible(show);
        }
    }

    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void showProgressBar(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleBarBackgroundColor(int color) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    @Override
    public void setTitleBarTintColor(int color) {
        // Colors the title only when its view is a TextView; otherwise nothing changes.
        if (titleBar != null && titleBar.titleContent instanceof android.widget.TextView) {
            ((android.widget.TextView) titleBar.titleContent).setTextColor(color);
        }
    }
}
