package com.sankuai.movie.movie.libary.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.common.view.ViewPagerFixed;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryRecommend;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibraryRecommendListService;
import com.meituan.movie.model.datarequest.movie.libary.RecommendLatestListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.movie.libary.adapter.MovieLibaryHeaderAdapter;

import java.util.ArrayList;

import rx.Observable;

public class MovieLibaryActorLinesBlock extends RxBlock {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieLibaryHeaderAdapter adapter;
    public View divider;
    public ViewPagerFixed viewPager;

    public MovieLibaryActorLinesBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieLibaryActorLinesBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieLibaryActorLinesBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, false, "");
            return;
        }
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageSelected(int i) {
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
            }
        };
    }

    public ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public View getContentView() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "") : this.inflater.inflate(R.layout.block_movie_libary_actor_lines, this, false);
    }

    @Override
    public final void onViewReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewReady();
        this.viewPager = (ViewPagerFixed) findViewById(R.id.view_pager);
        this.divider = findViewById(R.id.line);
    }

    @Override
    public final void bindData(Object obj) {
        bindData((RecommendLatestListBean) obj);
    }

    private void bindData(RecommendLatestListBean recommendLatestListBean) {
        if (PatchProxy.isSupport(new Object[]{recommendLatestListBean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recommendLatestListBean}, this, changeQuickRedirect, false, "");
        } else if (recommendLatestListBean == null) {
            this.viewPager.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
        } else {
            // Only the first recommendation is shown
            if (recommendLatestListBean.getData().size() > 1) {
                MovieLibaryRecommend movieLibaryRecommend = recommendLatestListBean.getData().get(0);
                recommendLatestListBean.getData().clear();
                recommendLatestListBean.getData().add(movieLibaryRecommend);
            }
            this.divider.setVisibility(View.VISIBLE);
            this.viewPager.setVisibility(View.VISIBLE);
            if (this.adapter == null) {
                this.adapter = new MovieLibaryHeaderAdapter(getContext(), (ArrayList) recommendLatestListBean.getData());
                this.viewPager.setOnPageChangeListener(this.pageChangeListener);
                this.viewPager.setAdapter(this.adapter);
                return;
            }
            this.adapter.updateData((ArrayList) recommendLatestListBean.getData());
        }
    }

    @Override
    public final Observable<? extends RecommendLatestListBean> createObservable(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        }
        return new MovieLibraryRecommendListService(getContext()).queryRecommendList(str.equals("force_network")).onErrorResumeNext(Observable.just(null));
    }
}
