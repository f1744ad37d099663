package com.sankuai.movie.movie.search;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 搜索输入框编辑回调监听器
 * 将输入框的编辑动作转发给 BaseSearchFragment 统一处理
 */
public final class SearchEditorListener implements TextView.OnEditorActionListener {

    public final BaseSearchFragment fragment;

    public SearchEditorListener(final BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        // Holds the fragment strongly. The fragment's result, true unless redirected, marks every
        // editor action as consumed. A hardware Enter also sends its key up here, which is
        // consumed without a second search.
        return (event != null && event.getAction() != KeyEvent.ACTION_DOWN) || BaseSearchFragment.dispatchEditorAction(fragment, view, actionId, event);
    }
}
