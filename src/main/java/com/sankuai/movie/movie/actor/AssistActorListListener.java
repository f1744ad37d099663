package com.sankuai.movie.movie.actor;

/**
 * Told when the weekly list's "go to week" entry is clicked.
 */
public interface AssistActorListListener {
    void onGoToWeekClick();
}
