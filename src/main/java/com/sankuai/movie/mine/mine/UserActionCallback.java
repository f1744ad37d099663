/*
 * Receives two loaded counts with their id lists, and selected tab positions.
 */
package com.sankuai.movie.mine.mine;

import java.util.List;

public interface UserActionCallback {
    void onActionsLoaded(int first, int second, List<Long> firstIds, List<Long> secondIds);

    void onTabSelected(int position);
}
