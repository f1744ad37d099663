/*
 * Shows the first page of an actor's works as a block fed by an Rx request. getContentView builds
 * the list, createObservable fetches up to ten works from offset 0, and bindData puts the result
 * into a new ActorWorkAdapter. bindData writes into worksList, so getContentView must have run
 * before it.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.rest.model.ActorWorkVo;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.serviceimpl.ActorWorkService;

import rx.Observable;

/**
 * The first page of the actor's works on the actor's page.
 */
public class ActorWorksBlock extends RxBlock<ActorWorkVo> {
    private static final int WORKS_LIMIT = 10;
    private long actorId;
    private ActorWorkAdapter adapter;
    private RecyclerView worksList;

    public ActorWorksBlock(Context context, long actorId) {
        super(context);
        this.actorId = actorId;
    }

    @Override
    public View getContentView() {
        this.worksList = new RecyclerView(getContext());
        this.worksList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list moves with the enclosing page instead of scrolling
        // on its own.
        this.worksList.setNestedScrollingEnabled(false);
        return this.worksList;
    }

    @Override
    public Observable<? extends ActorWorkVo> createObservable(String nettype) {
        return new ActorWorkService(getContext()).getActorWorks(getContext(), this.actorId, 0, WORKS_LIMIT, nettype);
    }

    @Override
    public void bindData(ActorWorkVo actorWorkVo) {
        // A new adapter is made on each bind, so earlier data is replaced rather than merged.
        this.adapter = new ActorWorkAdapter(this.actorId, getContext());
        this.adapter.setData(actorWorkVo.getData());
        this.worksList.setAdapter(this.adapter);
    }
}
