/*
 * Holds the child views of one search list row so a RecyclerView adapter can look them up once and
 * reuse them: a hot icon, a city name, a description, and a wish area made of an icon, a text and
 * a Lottie animation.
 */
package com.sankuai.movie.movie.search.adapter.hot.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SearchItemViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView hotIcon;
    public TextView cityName;
    public TextView descText;
    public LottieAnimationView wishAnimation;
    public TextView wishText;
    public ImageView wishIcon;

    public SearchItemViewHolder(View view) {
        super(view);
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = SearchItemViewHolder.changeQuickRedirect;
        // When PatchProxy reports a patch for this constructor, the lookups are skipped and the
        // call is dispatched instead, which leaves every field null; otherwise each field is found
        // by id in the row view.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 307417)) {
            this.hotIcon = (ImageView) view.findViewById(R.id.iv_hot);
            this.wishIcon = (ImageView) view.findViewById(R.id.iv_wish);
            this.cityName = (TextView) view.findViewById(R.id.tv_city_name);
            this.wishAnimation = (LottieAnimationView) view.findViewById(R.id.lottie_wish);
            this.descText = (TextView) view.findViewById(R.id.tv_desc);
            this.wishText = (TextView) view.findViewById(R.id.tv_wish);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 307417);
    }
}
