package com.sankuai.movie.community.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.component.MovieItem3;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.SingleProduction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ProductionListAdapter extends RecyclerAdapter<SingleProduction> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static MovieItem3.ShowStatusPredicate statusRule = new MovieItem3.ShowStatusPredicate() {
        @Override
        public final boolean isPresale(SingleProduction singleProduction) {
            return singleProduction.getShowSt() == 3 || singleProduction.getShowSt() == 4;
        }

        @Override
        public final boolean isOnShow(SingleProduction singleProduction) {
            return singleProduction.getShowSt() == 4;
        }
    };
    public static MovieItem3.ShowInfoBinder infoTextBinder = new MovieItem3.ShowInfoBinder() {
        @Override
        public final void bind(TextView textView, SingleProduction singleProduction) {
            textView.setText(singleProduction.getShowInfo());
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setTextColor(-10066330);
            textView.setOnClickListener(null);
            textView.setClickable(false);
        }
    };
    public SparseArray<Drawable> drawableCache;
    public Fragment fragment;

    public ProductionListAdapter(Context context, Fragment fragment) {
        super(context);
        Object[] objArr = {context, fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10899862)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10899862);
        } else {
            this.drawableCache = new SparseArray<>();
            this.fragment = fragment;
        }
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6431281) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6431281) : mInflater.inflate(R.layout.production_movie_list_item_with_headline_new, null);
    }

    @Override
    public final void onBindViewHolder(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12032654)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12032654);
            return;
        }
        ((MovieItem3) chainViewHolder.findView(R.id.movie_cell)).hideDivider(true).setShowStatusPredicate(statusRule).setShowInfoBinder(infoTextBinder).setTypeIcons(this.drawableCache).bind(new MovieItem3.MovieItemModel(getItem(i), i));
        final SingleProduction item = getItem(i);
        chainViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = null;
                if (item.getObjType() == 0 || item.getObjType() == 1 || item.getObjType() == 2) {
                    intent = MovieIntents.openMovieWithName(String.valueOf(item.getObjId()), item.getName());
                }
                ProductionListAdapter.this.fragment.startActivityForResult(intent, 100);
            }
        });
    }
}
