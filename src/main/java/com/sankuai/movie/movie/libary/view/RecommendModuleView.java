/*
 * Builds a vertical recommendation section from the view_recommend_module layout and exposes its
 * title, movie container and "more" view so callers can fill them. The three-argument constructor
 * does all the setup; the other two chain into it with a null AttributeSet and a zero default
 * style.
 */
package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.MoreView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class RecommendModuleView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MoreView moreView;
    public RecommendMoviesView movieContainer;
    public TextView txtTitle;

    public RecommendModuleView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5552f81b8e3c4352d8bb4266fdfa58d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f5552f81b8e3c4352d8bb4266fdfa58d");
        }
    }

    public RecommendModuleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7827552e484bbc02d9ccb6db60e6b06c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7827552e484bbc02d9ccb6db60e6b06c");
        }
    }

    public RecommendModuleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b45818e1d7a18207694b55e62a34d1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b45818e1d7a18207694b55e62a34d1b");
            return;
        }
        // attachToRoot true places the layout's views directly under this LinearLayout. That must
        // happen before the findViewById lookups below, or they would find nothing.
        LayoutInflater.from(context).inflate(R.layout.view_recommend_module, this, true);
        setOrientation(LinearLayout.VERTICAL);
        // Each lookup casts to the expected type, so the layout must use these ids on views of
        // these classes. A missing id leaves its field null.
        this.movieContainer = (RecommendMoviesView) findViewById(R.id.movie_container);
        this.txtTitle = (TextView) findViewById(R.id.txt_title);
        this.moreView = (MoreView) findViewById(R.id.more_view);
    }

    /**
     * All three getters return the same child instances found at construction, so changes made
     * through them show in this view.
     */
    public MoreView getMoreView() {
        return this.moreView;
    }

    public RecommendMoviesView getMovieContainer() {
        return this.movieContainer;
    }

    public TextView getTxtTitle() {
        return this.txtTitle;
    }
}
