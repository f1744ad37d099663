/*
 * Adapts CompatPullToRefreshGridview's private applyRefreshing into an RxJava Action1, casting
 * each raw item to Boolean, so a non-Boolean item throws ClassCastException.
 */
package com.drarevel.android.component.compat;

import rx.functions.Action1;

public final class GridViewRefreshAction implements Action1 {

        public final CompatPullToRefreshGridview gridView;

        public GridViewRefreshAction(CompatPullToRefreshGridview gridView) {
            this.gridView = gridView;
        }

        @Override
        public final void call(Object refreshing) {
            CompatPullToRefreshGridview.onRefreshStateChanged(gridView, (Boolean) refreshing);
        }
    }
