package com.sankuai.common.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Position checks on lists.
 */
public final class RecyclerViewUtils {

    /**
     * True when the list shows its start and cannot scroll further up; a missing list counts as at
     * the top. With fully set, a linear list also needs its first item wholly in view.
     */
    public static boolean isAtTop(RecyclerView recyclerView, boolean fully) {
        if (recyclerView == null) {
            return true;
        }
        if (recyclerView.canScrollVertically(-1)) {
            return false;
        }
        if (fully && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() <= 0;
        }
        return true;
    }
}
