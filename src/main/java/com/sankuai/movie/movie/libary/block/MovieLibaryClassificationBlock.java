package com.sankuai.movie.movie.libary.block;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.rest.model.LibTagVo;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.movie.libary.MovieTagActivity;
import com.sankuai.movie.movie.libary.view.listener.MovieLibrayClassifyView;
import com.sankuai.movie.movie.libary.view.widget.IMovieLibraryTagClick;
import com.sankuai.movie.movie.search.SearchGridAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MovieLibaryClassificationBlock extends RxBlock implements MovieLibrayClassifyView.IMovieLibraryTagScroll, IMovieLibraryTagClick {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieTagBean> areaTags;
    public MovieLibrayClassifyView classifyView;
    public MovieDataRepository tagDataService;
    public LibTagVo tagVo;
    public List<MovieTagBean> timeTags;
    public List<MovieTagBean> typeTags;

    @Override
    public final void bindData(Object obj) {
        bindData((LibTagVo) obj);
    }

    public MovieLibaryClassificationBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieLibaryClassificationBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieLibaryClassificationBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, false, "");
            return;
        }
        this.tagDataService = new MovieDataRepository(getContext());
        this.typeTags = new ArrayList();
        this.areaTags = new ArrayList();
        this.timeTags = new ArrayList();
    }

    @Override
    public View getContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        if (this.classifyView == null) {
            this.classifyView = new MovieLibrayClassifyView(getContext());
            this.classifyView.setIMovieLibraryTagClick(this);
            this.classifyView.setIMovieLibraryTagScroll(this);
        }
        return this.classifyView;
    }

    private void bindData(LibTagVo libTagVo) {
        if (PatchProxy.isSupport(new Object[]{libTagVo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{libTagVo}, this, changeQuickRedirect, false, "");
        } else {
            bindTags(libTagVo);
        }
    }

    @Override
    public final Observable<? extends LibTagVo> createObservable(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        }
        return this.tagDataService.loadMovieLibTags(str);
    }

    private void bindTags(LibTagVo libTagVo) {
        if (PatchProxy.isSupport(new Object[]{libTagVo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{libTagVo}, this, changeQuickRedirect, false, "");
            return;
        }
        if (libTagVo.getData() == null) {
            this.classifyView.setVisibility(View.GONE);
            return;
        }
        this.tagVo = libTagVo;
        // Replace the first entry of each list with a header tag
        if (!CollectionUtils.isEmpty(libTagVo.getData().getTypeList())) {
            libTagVo.getData().getTypeList().remove(0);
            libTagVo.getData().getTypeList().add(0, new MovieTagBean("-1", getResources().getString(R.string.movie_library_tag_classify), 1));
            List<MovieTagBean> arrayList = new ArrayList<>();
            for (MovieTagBean add : libTagVo.getData().getTypeList()) {
                arrayList.add(add);
            }
            this.typeTags = arrayList;
        }
        if (!CollectionUtils.isEmpty(libTagVo.getData().getAreaList())) {
            libTagVo.getData().getAreaList().remove(0);
            libTagVo.getData().getAreaList().add(0, new MovieTagBean("-1", getResources().getString(R.string.movie_library_tag_area), 2));
            List<MovieTagBean> arrayList2 = new ArrayList<>();
            for (MovieTagBean add2 : libTagVo.getData().getAreaList()) {
                arrayList2.add(add2);
            }
            this.areaTags = arrayList2;
        }
        if (!CollectionUtils.isEmpty(libTagVo.getData().getTimeList())) {
            libTagVo.getData().getTimeList().remove(0);
            libTagVo.getData().getTimeList().add(0, new MovieTagBean("-1", getResources().getString(R.string.movie_library_tag_time), 3));
            List<MovieTagBean> arrayList3 = new ArrayList<>();
            for (MovieTagBean add3 : libTagVo.getData().getTimeList()) {
                arrayList3.add(add3);
            }
            this.timeTags = arrayList3;
        }
        this.classifyView.setData(libTagVo.getData());
    }

    @Override
    public final void onViewReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            super.onViewReady();
        }
    }

    @Override
    public int getRequestCacheTime() {
        return 1800;
    }

    @Override
    public final void onTypeSelected(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, "");
            return;
        }
        openTagList(1, i);
    }

    @Override
    public final void onAreaSelected(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, "");
            return;
        }
        openTagList(2, i);
    }

    @Override
    public final void onTimeSelected(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, "");
            return;
        }
        openTagList(3, i);
    }

    private void openTagList(int i, int i2) {
        String str = "";
        if (PatchProxy.isSupport(new Object[]{i, i2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i, i2}, this, changeQuickRedirect, false, "");
            return;
        }
        Intent intent = new Intent(getContext(), MovieTagActivity.class);
        String str2 = null;
        String str3;
        if (i == 1) {
            str2 = this.typeTags.get(i2).getTagName();
            if (this.tagVo.getData() != null) {
                str = this.tagVo.getData().getTypeList().get(i2).getTagId();
            } else {
                str = String.valueOf(SearchGridAdapter.TYPE_CODES.get(this.typeTags.get(i2).getTagName()));
            }
            intent.putExtra("extra_cat", String.valueOf(str));
            str3 = "";
        } else if (i == 2) {
            str2 = this.areaTags.get(i2).getTagName();
            if (this.tagVo.getData() != null) {
                str = this.tagVo.getData().getAreaList().get(i2).getTagId();
            } else {
                str = String.valueOf(SearchGridAdapter.ORDER_CODES.get(this.areaTags.get(i2).getTagName()));
            }
            intent.putExtra("extra_source", String.valueOf(str));
            str3 = "";
        } else if (i == 3) {
            if (this.tagVo.getData() != null) {
                str2 = this.tagVo.getData().getTimeList().get(i2).getTagName();
                str = this.tagVo.getData().getTimeList().get(i2).getTagId();
            }
            intent.putExtra("extra_time", String.valueOf(str));
            str3 = "";
        } else {
            str3 = null;
        }
        Analyse.sendEvent("", new Object[0]);
        getContext().startActivity(intent);
    }
}
