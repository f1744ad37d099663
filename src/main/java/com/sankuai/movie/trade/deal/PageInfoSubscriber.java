/*
 * Renders a loaded deal order page into the fragment's pull-to-refresh scroll view, or marks the
 * page as failed. onNext ends the refresh and the progress, then clears the scroll view's first
 * child. It adds one text line for the deal title, one for each prompt and one for each cinema,
 * then sets state 1 for loaded info or 3 for null info. onError ends the refresh and the progress
 * and sets state 3. Neither touches the page once the fragment is detached.
 */
package com.sankuai.movie.trade.deal;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.Subscriber;

/**
 * Shows a loaded deal order in the page's list: the deal's title, the order's prompts, and the
 * cinemas where it can be used; a failed load shows the error state.
 */
final class PageInfoSubscriber extends Subscriber<MovieDealOrderPageInfo> {
    final MovieDealOrderDetailFragment fragment;

    PageInfoSubscriber(MovieDealOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(MovieDealOrderPageInfo info) {
        // A detached fragment or a missing scroll view returns here before any view is touched,
        // leaving refresh, progress and state as they were.
        if (!fragment.isAdded() || fragment.pullToRefreshScrollView == null) {
            return;
        }
        fragment.pullToRefreshScrollView.onRefreshComplete();
        fragment.dismissProgress();
        // Expects the refreshable view to be a ViewGroup whose first child is the LinearLayout
        // that holds the lines.
        LinearLayout content = (LinearLayout) ((ViewGroup) fragment.pullToRefreshScrollView.getRefreshableView()).getChildAt(0);
        // Cleared first so that a reload replaces the earlier lines instead of adding below them.
        content.removeAllViews();
        if (info != null) {
            if (info.deal != null) {
                addLine(content, info.deal.title);
            }
            if (info.promptInfo != null) {
                for (String prompt : info.promptInfo) {
                    addLine(content, prompt);
                }
            }
            if (info.cinemas != null) {
                for (MovieCinema cinema : info.cinemas) {
                    // Example: name "A" with address "B" shows "A", a line break, then "B"; a null
                    // address shows just "A".
                    addLine(content, cinema.addr == null ? cinema.name : cinema.name + "\n" + cinema.addr);
                }
            }
        }
        // Null info counts as a failure: the list stays empty and the state becomes 3, as in
        // onError.
        fragment.setState(info != null ? 1 : 3);
    }

    private void addLine(LinearLayout content, String text) {
        TextView line = new TextView(content.getContext());
        // 16dp in pixels: at density 2.0 this gives 32px on each side, and the cast drops any
        // fraction.
        int padding = (int) (16 * content.getResources().getDisplayMetrics().density);
        line.setPadding(padding, padding, padding, padding);
        line.setText(text);
        content.addView(line);
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.isAdded()) {
            if (fragment.pullToRefreshScrollView != null) {
                fragment.pullToRefreshScrollView.onRefreshComplete();
            }
            fragment.dismissProgress();
            fragment.setState(3);
        }
    }

    @Override
    public void onCompleted() {
    }
}
