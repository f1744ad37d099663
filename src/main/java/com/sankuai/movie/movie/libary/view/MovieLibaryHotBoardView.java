package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryHotBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MovieLibaryHotBoardView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<MovieLibaryHotBoard> boards;

    public List<MovieLibaryHotBoardItemView> itemViews;

    public LinearLayout containerLayout;

    // item size is computed once and shared by all instances
    public static int itemWidth;

    public static int itemHeight;

    public int position = 0;

    public OnClickListener itemClickListener;

    public void setData(Object object) {
        setData((List<MovieLibaryHotBoard>) object);
    }

    public MovieLibaryHotBoardView(Context context) {
        this(context, null);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "");
        }
    }

    public MovieLibaryHotBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "");
        }
    }

    public MovieLibaryHotBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, redirect, false, "");
            return;
        }
        itemClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "");
                    return;
                }
                try {
                    int boardCount = Math.min(2, boards.size());
                    for (int i = 0; i < boardCount; i++) {
                        if (view == itemViews.get(i)) {
                            Analyse.sendEvent("", new Object[]{});
                            MovieIntents.startIntentWithCallback(getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(boards
                                    .get(i).getUrl())), null);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        LayoutInflater.from(context).inflate(R.layout.view_movie_libary_hot_board, this);
        containerLayout = (LinearLayout) findViewById(R.id.container);
        if (itemWidth == 0) {
            itemHeight = DimensionUtils.dpToPx(80.0F);
            itemWidth = (int) (DimensionUtils.getScreenWidth() / 2d);
        }

        LayoutParams containerLayoutParams = new LayoutParams(LayoutParams
                .MATCH_PARENT, itemHeight);
        containerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        containerLayout.setLayoutParams(containerLayoutParams);
        itemViews = new ArrayList<>();
        for (int index = 0; index < 2; index++) {
            LayoutParams layoutParams = new LayoutParams(itemWidth, itemHeight);
            MovieLibaryHotBoardItemView view = new MovieLibaryHotBoardItemView(
                    getContext(), null);
            view.setLayoutParams(layoutParams);
            containerLayout.addView(view);

            view.setOnClickListener(itemClickListener);
            view.setVisibility(View.VISIBLE);
            itemViews.add(view);
            // divider between the two items
            if (index == 0) {
                View line = new View(getContext());
                line.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
                line.setBackgroundColor(getContext().getResources().getColor(R.color.hex_e5e5e5));
                containerLayout.addView(line);
            }
        }

    }

    public List<MovieLibaryHotBoard> getData() {
        return this.boards;
    }

    public void setData(List<MovieLibaryHotBoard> hotBoards) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{hotBoards}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hotBoards}, this, redirect, false, "");
            return;
        }
        this.boards = hotBoards;
        bindItems();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private void bindItems() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        try {
            if (itemViews.size() > 0 && boards != null) {
                int itemViewCount = itemViews.size();
                int dataCount = boards.size();

                for (int index = 0; index < itemViewCount; index++) {
                    MovieLibaryHotBoardItemView view = itemViews.get(index);

                    if (view != null) {
                        if (index < dataCount) {
                            view.setData(boards.get(index));
                        }
                        if (index < dataCount) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.INVISIBLE);
                        }
                        if (index < dataCount) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("index", (position * 2 + index));
                            map.put("", boards.get(index).getBoardId());
                            map.put("name", boards.get(index).getBoardName());
                            AnalyseManager.report(AnalyseManager.newEvent().setBid("").setEventType("view").setParams(map));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
