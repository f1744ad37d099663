/*
 * A view that reports and switches among content, loading, empty and error states, building a view
 * for each state.
 */
package com.drarevel.ktx.scenes.stateview;

import android.view.View;

/**
 * 可在内容、加载、空、错误几种状态间切换的 View
 */
public interface StatefulView {

    enum ViewState {
        UNSPECIFIED, CONTENT, LOADING, EMPTY, ERROR
    }

    ViewState getState();

    void setState(ViewState state);

    /**
     * 非内容状态要显示的 View，没有时返回 null
     */
    View createStateView(ViewState state);
}
