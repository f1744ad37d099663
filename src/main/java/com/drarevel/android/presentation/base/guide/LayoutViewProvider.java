package com.drarevel.android.presentation.base.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.resinject.ICompatPullToRefreshView;

/**
 * Inflates a layout as a page's normal view and keeps it, so the page can reach its content view
 * afterwards: the refreshable view of a pull-to-refresh root, else the root itself.
 */
public class LayoutViewProvider<V extends View> implements ViewFactory {
    public final int layoutRes;
    public View root;

    public LayoutViewProvider(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        root = inflater.inflate(layoutRes, container, false);
        return root;
    }

    @SuppressWarnings("unchecked")
    public V getView() {
        if (root instanceof ICompatPullToRefreshView) {
            return (V) ((ICompatPullToRefreshView) root).getRefreshableView();
        }
        return (V) root;
    }
}
