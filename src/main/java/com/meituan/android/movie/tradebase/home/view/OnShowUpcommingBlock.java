package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 上映即将映Block
 */

public class OnShowUpcommingBlock extends MainMovieListBlock<Movie, Movie> {

    public BlockData data2;

    public OnShowUpcommingBlock(Context context) {
        this(context, null);
    }

    public OnShowUpcommingBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnShowUpcommingBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public final BaseRecyclerAdapter createFirstAdapter() {
        if(tabInfo != null && tabInfo.floorId == 5) {
            return new UpcommingMovieAdapter(context);
        }
        return new OnshowMovieAdapter(context);
    }

    @Override
    public final BaseRecyclerAdapter createSecondAdapter() {
        return new UpcommingMovieAdapter(context) ;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void setData(BlockData data) {
        super.setData(data);
        this.data2 = data;
        if (data2 != null) {
            setCurrentTabType(this.currentTabType);
            if(tabInfo != null && tabInfo.floorId == 1) {
                if (data.hasFirstData()) {
                    trackClick(false, "hot", "");
                }
                if (data.hasSecondData()) {
                    trackClick(false, "coming", "");
                }
            }
            if(tabInfo != null && tabInfo.floorId == 4) {
                trackClick(false, "hot", "");
            }
            if(tabInfo != null && tabInfo.floorId == 5) {
                trackClick(false, "coming", "");
            }
        } else {
            setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_title) {
            HashMap<String, Object> hashMap = new HashMap<>();
            if(tabInfo != null && tabInfo.floorId == 5){
                hashMap.put("click_type", "coming");
            }else {
                hashMap.put("click_type", "hot");
            }

            MovieStatistics.logClick(context, "", hashMap, null);
        }
        if (v.getId() == R.id.tv_second_title) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("click_type", "coming");
            MovieStatistics.logClick(context, "", hashMap, null);
        }
        if (v.getId() == R.id.ll_more_view) {
            if (tabInfo == null) {
                openDefaultMore();
            } else {
                onMoreClicked();
            }
        }
    }

    private void onMoreClicked() {
        if(tabInfo.floorId == 4) {
            openHotList();
        }else if(tabInfo.floorId == 5) {
            openComingList();
        }else {
            if(currentTabType == 1) {
                if(tabInfo.getTabId(0) == 1) {
                    // first tab is hot
                    openHotList();
                }else{
                    openComingList();
                }
            } else {
                if(tabInfo.getTabId(1) == 1) {
                    openHotList();
                }else{
                    openComingList();
                }
            }
        }
    }

    private void openDefaultMore() {
        if (currentTabType == 1) {
            openHotList();
        } else {
            openComingList();
        }
    }

    private void openHotList() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("click_type", "hot");
        MovieStatistics.logClick(getContext(), "", hashMap, "");
        context.startActivity(MovieRouter.passThroughIntent(getContext(), ""));
    }

    private void openComingList() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("click_type", "coming");
        MovieStatistics.logClick(getContext(), "", hashMap, "");
        context.startActivity(MovieRouter.passThroughIntent(getContext(), ""));
    }

}
