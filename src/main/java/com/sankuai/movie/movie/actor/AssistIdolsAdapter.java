package com.sankuai.movie.movie.actor;

import android.content.Context;

import com.drarevel.rest.model.actor.AssistCelebrity;
import com.sankuai.movie.movie.search.adapter.AssistCelebrityAdapter;

/**
 * The stars the user assists, on the assist home page; a tap hands the star's id to the page.
 */
public class AssistIdolsAdapter extends AssistCelebrityAdapter {

    public interface AssistPageCallback {
        void onItemClick(long celebrityId);
    }

    public AssistIdolsAdapter(Context context, AssistPageCallback callback) {
        super(context, null);
        setOnItemClickListener((view, position) -> {
            AssistCelebrity celebrity = getItemFromViewIndex(position);
            if (celebrity != null && callback != null) {
                callback.onItemClick(celebrity.id);
            }
        });
    }
}
