/*
 * Bridges a MovieIntents parse-error callback to a ShareAchievementActivity: when parsing fails,
 * onError calls showError on the activity given at construction.
 */
package com.sankuai.movie.share;

import com.drarevel.utils.MovieIntents;

public final class AchievementShareListener implements MovieIntents.ParseErrorCallback {
    public final ShareAchievementActivity activity;

    public AchievementShareListener(ShareAchievementActivity shareAchievementActivity) {
        this.activity = shareAchievementActivity;
    }

    @Override
    public final void onError() {
        this.activity.showError();
    }
}
