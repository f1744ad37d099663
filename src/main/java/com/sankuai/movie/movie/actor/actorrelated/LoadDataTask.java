/*
 * Runs ActorSingleLifeRequest off the main thread for the fragment's actorId and tag, then passes
 * the bean to the fragment's adapter on success. The fragment fields are read when the load runs,
 * so the request uses whatever tag is current at that moment.
 */
package com.sankuai.movie.movie.actor.actorrelated;

import com.meituan.movie.model.datarequest.movie.ActorSingleLifeRequest;
import com.meituan.movie.model.datarequest.movie.bean.ActorLifeBean;
import com.sankuai.model.Request;
import com.sankuai.movie.base.DrarevelAbstractModelAsyncTask;

/**
 * Loads the feature items of the fragment's actor and tag, and hands them to its list.
 */
final class LoadDataTask extends DrarevelAbstractModelAsyncTask<ActorLifeBean> {
    private final SingleWithSocialFragment fragment;

    LoadDataTask(SingleWithSocialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ActorLifeBean doLoadData() throws Exception {
        return new ActorSingleLifeRequest(this.fragment.actorId, this.fragment.tag).execute(Request.Origin.UNSPECIFIED);
    }

    @Override
    public final void onSuccess(ActorLifeBean data) {
        // The result is dropped if the fragment is no longer added or has no adapter, so a
        // detached fragment's list is never touched.
        if (this.fragment.isAdded() && this.fragment.adapter != null) {
            this.fragment.adapter.setData(data);
        }
    }
}
