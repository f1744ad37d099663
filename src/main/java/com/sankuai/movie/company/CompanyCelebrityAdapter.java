/*
 * Fills the shared company_relative_item row for a person: the avatar image with a gray
 * placeholder, the name from cnm, and the position as the relation line. A tap starts the
 * celebrity page built from the actor's id and cnm, with no callback.
 */
package com.sankuai.movie.company;

import android.app.Activity;
import android.view.View;

import com.drarevel.android.common.model.Actor;
import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.CompanyRelativeItemBinding;

import java.util.List;

/**
 * People of a company: avatar, name and position; a tap opens the celebrity's page.
 */
public class CompanyCelebrityAdapter extends CompanyRelatedAdapter<Actor> {

    public CompanyCelebrityAdapter(List<Actor> list, Activity activity, long companyId) {
        super(list, activity, companyId);
    }

    @Override
    public void bindItem(CompanyRelativeItemBinding binding, final Actor actor) {
        this.imageLoader.loadWithPlaceHolder(binding.avatar, actor.avatar, R.drawable.bg_default_cat_gray);
        binding.name.setText(actor.cnm);
        binding.relation.setText(actor.position);
        // The listener is set on every bind, replacing the one left on a recycled row by its
        // previous actor.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MovieIntents.startIntentWithCallback(activity, MovieIntents.openCelebrityMrn(actor.id, actor.cnm), null);
            }
        });
    }
}
