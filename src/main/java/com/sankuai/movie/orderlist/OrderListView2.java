package com.sankuai.movie.orderlist;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.view.ViewCallback;

/**
 * Order list view contract. Both tip methods return a ViewCallback.
 */
public interface OrderListView2 extends MovieBaseView {
    ViewCallback showActionTip(String str, Runnable runnable);

    ViewCallback showTipView(String str);

    /**
     * The empty-list text. An activity host answers with its own title.
     */
    CharSequence getTitle();
}
