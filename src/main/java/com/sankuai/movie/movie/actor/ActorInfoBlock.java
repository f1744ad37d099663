/*
 * Shows an actor's introduction in one padded TextView. The block fetches the actor's info through
 * ActorDataApi with refer type 0 and binds its description. bindData writes into the view that
 * getContentView creates, so that order is needed.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.dao.ActorInfo;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.request.ActorDataApi;

import rx.Observable;

/**
 * The actor's introduction on the actor's page.
 */
public class ActorInfoBlock extends RxBlock<ActorInfo> {
    private long actorId;
    private TextView descView;

    public ActorInfoBlock(Context context, long actorId) {
        super(context);
        this.actorId = actorId;
    }

    @Override
    public View getContentView() {
        this.descView = new TextView(getContext());
        // Converts 15dp to pixels for the screen's density and applies it to all four sides.
        int padding = DimensionUtils.dpToPx(15.0f);
        this.descView.setPadding(padding, padding, padding, padding);
        return this.descView;
    }

    @Override
    public Observable<? extends ActorInfo> createObservable(String nettype) {
        return new ActorDataApi(getContext()).getActorInfo(this.actorId, 0, nettype);
    }

    @Override
    public void bindData(ActorInfo actorInfo) {
        this.descView.setText(actorInfo.getDesc());
        // Hides the view when the description is empty or null, so no blank padded box remains.
        this.descView.setVisibility(TextUtils.isEmpty(actorInfo.getDesc()) ? View.GONE : View.VISIBLE);
    }
}
