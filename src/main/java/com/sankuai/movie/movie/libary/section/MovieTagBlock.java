package com.sankuai.movie.movie.libary.section;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.rest.model.LibTagVo;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.block.CachedRequestBlock;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.movie.libary.MovieTagActivity;
import com.sankuai.movie.movie.libary.view.widget.IMovieLibraryTagClick;
import com.sankuai.movie.movie.libary.view.widget.MovieTagListView;
import com.sankuai.movie.movie.search.SearchGridAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public final class MovieTagBlock extends CachedRequestBlock implements IMovieLibraryTagClick, MovieTagListView.IMovieLibraryTagScroll {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieTagBean> areaTags;
    public LibTagVo tagVo;
    public MovieTagListView tagView;
    public List<MovieTagBean> typeTags;
    public MovieDataRepository repository;

    @Override
    public final int getRequestCacheTime() {
        return 1800;
    }

    public MovieTagBlock(Context context) {
        this(context, (AttributeSet) null);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2797297)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2797297);
    }

    private MovieTagBlock(Context context, AttributeSet attributeSet) {
        this(context, (AttributeSet) null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 1490700)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 1490700);
        }
    }

    private MovieTagBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        if (!PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(0)}, this, changeQuickRedirect, 13049967)) {
            this.repository = new MovieDataRepository(getContext());
            this.typeTags = new ArrayList<>();
            this.areaTags = new ArrayList<>();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attributeSet, 0}, this, changeQuickRedirect, 13049967);
    }

    @Override
    public final Observable<? extends LibTagVo> fetchSource(String str) {
        return !PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 11888810) ? this.repository.loadMovieLibTags(str) : (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 11888810);
    }

    @Override
    public final View getContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2593956)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2593956);
        } else if (this.tagView == null) {
            this.tagView = new MovieTagListView(getContext());
            this.tagView.setIMovieLibraryTagClick(this);
            this.tagView.setIMovieLibraryTagScroll(this);
            return this.tagView;
        } else {
            return this.tagView;
        }
    }

    @Override
    public final void onDataLoaded(Object o) {
        onTagsLoaded((LibTagVo) o);
    }

    private void onTagsLoaded(LibTagVo libTagVo) {
        if (!PatchProxy.isSupport(new Object[]{libTagVo}, this, changeQuickRedirect, 13514959)) {
            applyTagData(libTagVo);
        } else {
            PatchProxy.accessDispatch(new Object[]{libTagVo}, this, changeQuickRedirect, 13514959);
        }
    }

    private void applyTagData(LibTagVo libTagVo) {
        if (!PatchProxy.isSupport(new Object[]{libTagVo}, this, changeQuickRedirect, 2495466)) {
            if (libTagVo.getData() == null) {
                this.tagView.setVisibility(View.GONE);
                return;
            }
            this.tagVo = libTagVo;
            // Each list's first entry is replaced by a localized heading tag
            if (!CollectionUtils2.isEmpty(libTagVo.getData().getTypeList())) {
                libTagVo.getData().getTypeList().remove(0);
                libTagVo.getData().getTypeList().add(0, new MovieTagBean("-1", getResources().getString(R.string.movie_library_tag_classify), 1));
                List<MovieTagBean> arrayList = new ArrayList<>();
                for (MovieTagBean bean : libTagVo.getData().getTypeList()) {
                    arrayList.add(bean);
                }
                this.typeTags = arrayList;
            }
            if (!CollectionUtils2.isEmpty(libTagVo.getData().getAreaList())) {
                libTagVo.getData().getAreaList().remove(0);
                libTagVo.getData().getAreaList().add(0, new MovieTagBean("-1", getResources().getString(R.string.movie_library_tag_area), 2));
                List<MovieTagBean> areaList = new ArrayList<>();
                for (MovieTagBean bean : libTagVo.getData().getAreaList()) {
                    areaList.add(bean);
                }
                this.areaTags = areaList;
            }
            if (!CollectionUtils2.isEmpty(libTagVo.getData().getTimeList())) {
                libTagVo.getData().getTimeList().remove(0);
                libTagVo.getData().getTimeList().add(0, new MovieTagBean("-1", getResources().getString(R.string.movie_library_tag_time), 3));
            }
            this.tagView.setData(libTagVo.getData());
            return;
        }
        PatchProxy.accessDispatch(new Object[]{libTagVo}, this, changeQuickRedirect, 2495466);
    }

    @Override
    public final void onInit() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 196003)) {
            super.onInit();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 196003);
        }
    }

    @Override
    public final void onTypeSelected(int i) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 8188750)) {
            openTagResult(1, i);
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 8188750);
        }
    }

    @Override
    public final void onAreaSelected(int i) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 4999605)) {
            openTagResult(2, i);
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 4999605);
        }
    }

    @Override
    public final void onTimeSelected(int i) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 7912290)) {
            openTagResult(3, i);
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 7912290);
        }
    }

    // Opens the tag result page for a type (1), area (2) or time (3) tag
    private void openTagResult(int i, int i2) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, 10436644)) {
            String tagId = "";
            String tagName = null;
            String tagType;
            Intent intent = new Intent(getContext(), MovieTagActivity.class);
            switch (i) {
                case 1:
                    tagName = this.typeTags.get(i2).getTagName();
                    if (this.tagVo.getData() != null) {
                        tagId = this.tagVo.getData().getTypeList().get(i2).getTagId() + "";
                    } else {
                        tagId = SearchGridAdapter.TYPE_CODES.get(this.typeTags.get(i2).getTagName()) + "";
                    }
                    intent.putExtra("extra_cat", tagId + "");
                    tagType = "category";
                    break;
                case 2:
                    tagName = this.areaTags.get(i2).getTagName();
                    if (this.tagVo.getData() != null) {
                        tagId = this.tagVo.getData().getAreaList().get(i2).getTagId() + "";
                    } else {
                        tagId = SearchGridAdapter.ORDER_CODES.get(this.areaTags.get(i2).getTagName()) + "";
                    }
                    intent.putExtra("extra_source", tagId + "");
                    tagType = "area";
                    break;
                case 3:
                    if (this.tagVo.getData() != null) {
                        tagName = this.tagVo.getData().getTimeList().get(i2).getTagName();
                        tagId = this.tagVo.getData().getTimeList().get(i2).getTagId();
                    }
                    intent.putExtra("extra_time", tagId + "");
                    tagType = "year";
                    break;
                default:
                    tagType = null;
                    break;
            }
            Analyse.sendEvent("", new Object[0]);
            getContext().startActivity(intent);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, 10436644);
    }
}
