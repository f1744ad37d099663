/*
 * Handles taps on the tag bar of ActorRelatedActivity by showing a TopicDetailDialogFragment of
 * the activity's titles. The dialog is created once and kept on the activity. Picking a different
 * entry updates the activity's index, tag and tag text, then swaps in a fresh list fragment. This
 * relies on the activity's titles and exaArrayList lining up by position.
 */
package com.sankuai.movie.movie.actor.actorrelated;

import android.os.Bundle;
import android.view.View;

import com.sankuai.movie.community.TopicDetailDialogFragment;

/**
 * Opens the tag list under the action bar of an actor's related page; picking another tag shows
 * that tag's list.
 */
final class TagClickListener implements View.OnClickListener {
    private final ActorRelatedActivity activity;

    TagClickListener(ActorRelatedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final ActorRelatedActivity a = this.activity;
        if (a.topicFragment == null) {
            a.topicFragment = new TopicDetailDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("StringArrayList", a.titles);
            a.topicFragment.setArguments(bundle);
        }
        // The listener is set again on every tap, replacing the one before.
        a.topicFragment.setListener(new TopicDetailDialogFragment.OnActionSelectedListener() {
            @Override
            public final void onActionSelected(int position, String actionName) {
                // Picking the tag already shown does nothing, so the list is not rebuilt.
                if (position == a.index) {
                    return;
                }
                a.index = position;
                a.tag = a.exaArrayList.get(position);
                a.tagView.setText(actionName);
                // commitAllowingStateLoss lets the swap go through even after the activity's state
                // has been saved, though the change can then be lost on restore.
                a.getSupportFragmentManager().beginTransaction().replace(com.sankuai.movie.R.id.list_container, a.createFragment()).commitAllowingStateLoss();
            }
        });
        // Keeps repeated taps from showing the same dialog twice.
        if (!a.topicFragment.isAdded()) {
            a.topicFragment.show(a.getSupportFragmentManager(), "tag");
        }
    }
}
