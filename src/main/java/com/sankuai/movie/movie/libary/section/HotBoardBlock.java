package com.sankuai.movie.movie.libary.section;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryHotBoard;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibraryHotBoardService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.block.CachedRequestBlock;
import com.sankuai.movie.movie.libary.view.MovieLibaryHotBoardView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public final class HotBoardBlock extends CachedRequestBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout container;

    public HotBoardBlock(Context context) {
        this(context, null);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15449013)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15449013);
    }

    private HotBoardBlock(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 14099154)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 14099154);
        }
    }

    private HotBoardBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        if (!PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(0)}, this, changeQuickRedirect, 3702498)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attributeSet, 0}, this, changeQuickRedirect, 3702498);
    }

    @Override
    public final View getContentView() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14126765) ? this.layoutInflater.inflate(R.layout.block_movie_libary_header, this, false) : (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14126765);
    }

    @Override
    public final void onDataLoaded(Object o) {
        showHotBoards((List<MovieLibaryHotBoard>) o);
    }

    private void showHotBoards(List<MovieLibaryHotBoard> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 5348601)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 5348601);
        } else if (list.isEmpty()) {
            this.container.setVisibility(View.GONE);
        } else {
            this.container.removeAllViews();
            if (CollectionUtils2.isEmpty(list)) {
                this.container.setVisibility(View.GONE);
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                MovieLibaryHotBoard movieLibaryHotBoard = list.get(i);
                if (i == 0) {
                    movieLibaryHotBoard.setTitleColor(R.color.hex_21a9ef);
                } else if (i == 1) {
                    movieLibaryHotBoard.setTitleColor(R.color.hex_f35846);
                } else if (i == 2) {
                    movieLibaryHotBoard.setTitleColor(R.color.hex_f67b29);
                } else if (i == 3) {
                    movieLibaryHotBoard.setTitleColor(R.color.hex_76c231);
                }
            }
            // Two boards per row, rows separated by a one-pixel divider
            int ceil = (int) Math.ceil(((double) list.size()) / 2.0d);
            for (int i2 = 0; i2 < ceil; i2++) {
                ArrayList<MovieLibaryHotBoard> arrayList = new ArrayList<>();
                arrayList.addAll(list.subList(i2 * 2, Math.min((i2 * 2) + 2, list.size())));
                MovieLibaryHotBoardView detailWidthTask = new MovieLibaryHotBoardView(getContext(), null);
                detailWidthTask.setData(arrayList);
                detailWidthTask.setPosition(i2);
                this.container.addView(detailWidthTask);
                if (i2 + 1 < ceil) {
                    View view = new View(getContext());
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    view.setBackgroundColor(getContext().getResources().getColor(R.color.hex_e5e5e5));
                    this.container.addView(view);
                }
            }
        }
    }

    @Override
    public final void onInit() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14593310)) {
            super.onInit();
            this.container = (LinearLayout) findViewById(R.id.lv_hot);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14593310);
    }

    @Override
    public final Observable<List<MovieLibaryHotBoard>> fetchSource(String str) {
        return !PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 14476714) ? new MovieLibraryHotBoardService(getContext()).queryMovieLibraryHotBoard(str.equals("force_network")).onErrorResumeNext(Observable.just(null)) : (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 14476714);
    }
}
