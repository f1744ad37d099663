/*
 * Shows the cast section of a movie share card: a title, a head count and a horizontal
 * RecyclerView of actor cells. The other two constructors chain to the three-argument one, which
 * inflates movie_celebrity_share_view and caches the three views. setData then wires a fresh
 * ActorAdapter to the list and picks the title and count text by the actor type.
 */
package com.sankuai.movie.share.moviedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.rest.model.ListActor;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ScreeningTypeChecker;

/**
 * 电影详情页分享 - 影人信息
 */
public class MovieOnlyDetailCelebrityShareView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView titleView;

    public TextView countView;

    public RecyclerView recyclerView;

    public ActorAdapter adapter;

    public MovieOnlyDetailCelebrityShareView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8943858)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8943858);
        }
    }

    public MovieOnlyDetailCelebrityShareView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 3236482)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 3236482);
        }
    }

    public MovieOnlyDetailCelebrityShareView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, 4789778)) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.movie_celebrity_share_view, this);
            this.titleView = (TextView) inflate.findViewById(R.id.tv_title);
            this.countView = (TextView) inflate.findViewById(R.id.tv_count);
            this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, 4789778);
    }

    /**
     * A null list hides the view and keeps any previous adapter. Otherwise visibility depends on a
     * positive total and a non-empty actor list, yet the adapter and texts are bound either way.
     */
    public void setData(ListActor listActor) {
        if (PatchProxy.isSupport(new Object[]{listActor}, this, changeQuickRedirect, 3465828)) {
            PatchProxy.accessDispatch(new Object[]{listActor}, this, changeQuickRedirect, 3465828);
        } else if (listActor != null) {
            if (listActor.total <= 0 || CollectionUtils2.isEmpty(listActor.actors)) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
            // Each call replaces the layout manager and the adapter. ActorAdapter copies the list
            // when it is constructed, so calling setData again is the way to refresh it.
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            ActorAdapter actorAdapter = new ActorAdapter(listActor, getContext());
            this.adapter = actorAdapter;
            this.recyclerView.setAdapter(actorAdapter);
            // Special screening types get one fixed title and the variety count string; all other
            // types get another title and the movie count string.
            if (ScreeningTypeChecker.INSTANCE.isSpecialType(listActor.actorType)) {
                this.titleView.setText("参演嘉宾");
                // The count comes from total, not from the number of cells shown, which
                // ActorAdapter caps at five; e.g. a total of 40 prints 40 while five cells appear.
                this.countView.setText(getResources().getString(R.string.movie_celebrity_variety_people_count, Integer.valueOf(listActor.total)));
                return;
            }
            this.titleView.setText("演职人员");
            this.countView.setText(getResources().getString(R.string.movie_celebrity_movie_people_count, Integer.valueOf(listActor.total)));
        } else {
            setVisibility(View.GONE);
        }
    }
}
