/*
 * Measures frame rate during list scrolling by reporting scroll start and stop to the shared
 * FpsStatisticsManager. setOnScrollerListener installs this listener on an AbsListView only when
 * reflection on AbsListView's private listener field finds no listener already set.
 */
package com.meituan.android.common.performance;

import android.widget.AbsListView;

import com.meituan.android.common.performance.statistics.fps.FpsStatisticsManager;

import java.lang.reflect.Field;

public class ListViewOnScrollerListener implements AbsListView.OnScrollListener{

    public ListViewOnScrollerListener(){
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fling and touch scroll both count as scrolling, so a drag that turns into a fling
        // reports start twice before idle reports end.
        switch (scrollState) {
            case SCROLL_STATE_FLING:
            case SCROLL_STATE_TOUCH_SCROLL:
                FpsStatisticsManager.getInstance().statisticsScrollStart();
                break;
            case SCROLL_STATE_IDLE:
                FpsStatisticsManager.getInstance().statisticsScrollEnd();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public void setOnScrollerListener(Object object){
        if (object instanceof AbsListView) {
            try{
                Class<?> listView = Class.forName("android.widget.AbsListView");
                Field observerField = listView.getDeclaredField("mOnScrollListener");
                observerField.setAccessible(true);
                Object value = observerField.get(object);
                // A list that already has a listener is left as it is, and any reflection failure
                // is swallowed.
                if(value == null){
                    ((AbsListView) object).setOnScrollListener(this);
                }
            }catch (Throwable e){
            }
        }
    }
}
