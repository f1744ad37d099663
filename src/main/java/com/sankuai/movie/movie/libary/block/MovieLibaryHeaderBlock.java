package com.sankuai.movie.movie.libary.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryHotBoard;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibraryHotBoardService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.movie.libary.view.MovieLibaryHotBoardView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MovieLibaryHeaderBlock extends RxBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout hotBoardContainer;

    @Override
    public final void bindData(Object obj) {
        bindHotBoards((List) obj);
    }

    public MovieLibaryHeaderBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieLibaryHeaderBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieLibaryHeaderBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public View getContentView() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "") : this.inflater.inflate(R.layout.block_movie_libary_header, this, false);
    }

    private void bindHotBoards(List<MovieLibaryHotBoard> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
        } else if (list.isEmpty()) {
            this.hotBoardContainer.setVisibility(View.GONE);
        } else {
            this.hotBoardContainer.removeAllViews();
            if (CollectionUtils.isEmpty(list)) {
                this.hotBoardContainer.setVisibility(View.GONE);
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
            // Two boards per row, with a divider between rows
            int ceil = (int) Math.ceil(((double) list.size()) / 2.0d);
            int i2 = 0;
            while (i2 < ceil) {
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(list.subList(i2 * 2, Math.min((i2 * 2) + 2, list.size())));
                MovieLibaryHotBoardView movieLibaryHotBoardView = new MovieLibaryHotBoardView(getContext(), null);
                movieLibaryHotBoardView.setData(arrayList);
                movieLibaryHotBoardView.setPosition(i2);
                this.hotBoardContainer.addView(movieLibaryHotBoardView);
                int i3 = i2 + 1;
                if (i3 < ceil) {
                    View view = new View(getContext());
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    view.setBackgroundColor(getContext().getResources().getColor(R.color.hex_e5e5e5));
                    this.hotBoardContainer.addView(view);
                }
                i2 = i3;
            }
        }
    }

    @Override
    public final void onViewReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewReady();
        this.hotBoardContainer = (LinearLayout) findViewById(R.id.lv_hot);
    }

    @Override
    public final Observable<List<MovieLibaryHotBoard>> createObservable(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        }
        boolean z = true;
        if (!str.equals("force_network")) {
            z = false;
        }
        return new MovieLibraryHotBoardService(getContext()).queryMovieLibraryHotBoard(z).onErrorResumeNext(Observable.just(null));
    }
}
