/*
 * Wraps a paging RecyclerView and a dot indicator in a FrameLayout so that the list, snapped one
 * item at a time, behaves like a ViewPager. A scroll listener turns raw scroll deltas into
 * ViewPager-style callbacks (page scrolled, page selected, scroll state). The inner view sends
 * these to listeners added through addPageChangeListener, while currentIndex and the dots are kept
 * in step. Adapter positions may exceed the page count, so page indexes are reduced modulo the
 * adapter's real count. Auto-play is a Handler message that re-posts itself and advances one
 * position per interval while the view is attached. setAdapter must come before enabling dots,
 * auto-play or circular scroll, since those paths read the adapter.
 */
package com.dianping.picassocommonmodules.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picasso.view.list.ListComponentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * LazyViewPager，用于支持懒加载
 */

public class LazyViewPager extends FrameLayout implements ListComponentView {

    /**
     * Passed to each PatchProxy guard below; when a guard reports support, the call goes to
     * accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    //当前idx
    public int currentIndex = -1;
    //上次回调的idx，用于避免重复回调
    public int lastNotifiedIndex = -1;
    //第一个显示的index
    public int firstVisiblePosition = -1;
    //最后一个显示的index
    public int lastVisiblePosition = -1;
    //lastFirstVisiblePosition为上次计算滑动的偏移量时第一个显示的view，如果firstVisiblePosition发生变化，代表偏移量为0
    public int lastFirstVisiblePosition = -1;
    /**
     * Stays -1 while no page is fully on screen, as in mid-swipe, and then currentIndex keeps its
     * previous value.
     */
    public int firstCompletelyVisiblePosition = -1;
    //翻页的方向，0水平1垂直
    public int direction;
    //指示器
    public PicassoNavigationDot naviDot;
    //recyclerview有多个view时会回收复用，为了支持精确加载，需要缓存初始化的model
    public SparseArray<PicassoModel> cachedItems = new SparseArray<>();
    //自动翻页
    public boolean autoPlay;
    //自动翻页时间
    public int autoPlayInterval;
    /**
     * Created in initViews; setDirection later flips its orientation in place instead of replacing
     * it.
     */
    public LinearLayoutManager layoutManager;
    //是否支持循环滚动，默认不支持
    public boolean circularScroll = false;
    //是否展示指示器
    public boolean showPageControl;
    /**
     * Hosts the pages and sends out the ViewPager-style callbacks; it is created once in initViews
     * and reused afterwards.
     */
    public ScrollPageRecyclerView recyclerView;
    //是否正在重新加载数据
    public boolean updating = false;
    //适配器
    public PageAdapter pageAdapter = null;
    //水平滚动的偏移量
    public int totalDx = 0;
    //垂直滚动的偏移量
    public int totalDy = 0;
    //上次自动翻页的时间
    public long lastAutoPlayTime;

    /**
     * Has no methods; a non-null instance only acts as a switch that enables page-selected
     * dispatch and dot refreshes in onScrolled.
     */
    public interface OnPageChangedListener{
    }

    public OnPageChangedListener onPageChangedListener;

    public View.OnClickListener clickListener;

    public SparseArray<PicassoModel> getCachedItems(){
        return cachedItems;
    }

    @Override
    public RecyclerView getInnerView() {
        return recyclerView;
    }

    /**
     * Listeners are held by the inner view, which receives the scrolled, selected and state
     * callbacks computed by the scroll listener set up in initViews.
     */
    public final void addPageChangeListener(ViewPager.OnPageChangeListener l){
        if(PatchProxy.isSupport(new Object[]{l}, this, patchRedirect, false, "904079ab91f9a9b56003d67fad634a4d", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{l}, this, patchRedirect, false, "904079ab91f9a9b56003d67fad634a4d");
            return;
        }
        recyclerView.addOnPageChangeListener(l);
    }

    public final void removePageChangeListener(ViewPager.OnPageChangeListener l){
        if(PatchProxy.isSupport(new Object[]{l}, this, patchRedirect, false, "863171a700223b9485535e7f7242dcae", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{l}, this, patchRedirect, false, "863171a700223b9485535e7f7242dcae");
            return;
        }
        recyclerView.removeOnPageChangeListener(l);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if(PatchProxy.isSupport(new Object[]{adapter}, this, patchRedirect, false, "1d1849eaf80f92eddcaf1e962e06c631", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{adapter}, this, patchRedirect, false, "1d1849eaf80f92eddcaf1e962e06c631");
            return;
        }
        // The cast makes any adapter that is not a PageAdapter throw ClassCastException. The field
        // is stored before the inner view gets the adapter, so scroll callbacks that read
        // pageAdapter see it.
        this.pageAdapter = (PageAdapter) adapter;

        if(this.recyclerView!=null){
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return pageAdapter;
    }

    /**
     * Delegates to the two-argument constructor, so initViews has already built the child views
     * when this body runs.
     */
    public LazyViewPager(Context context){
        this(context,null);
        if(PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0323a667ffc12f6cae559df80f33488d", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0323a667ffc12f6cae559df80f33488d");
        }
    }

    public LazyViewPager(Context context, AttributeSet attrs){
        super(context,attrs);
        if(PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "dc46f9854ee206cd901f0bc784ebfeb6", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "dc46f9854ee206cd901f0bc784ebfeb6");
            return;
        }
        initViews();
    }

    /**
     * Builds the child views once: the paging list filling the frame, then the dot indicator laid
     * over its bottom edge.
     */
    private void initViews(){
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "66f3633ba31598539ff7b2e3887657fb", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "66f3633ba31598539ff7b2e3887657fb");
            return;
        }
        if(recyclerView==null){
            recyclerView = new ScrollPageRecyclerView(getContext());
        }

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // At construction direction still holds its default 0, so the list always starts
        // horizontal; setDirection switches it later.
        this.layoutManager = new LinearLayoutManager(getContext());
        if(direction==0){
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }else{
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper settles each fling on a single item, which makes one item behave as one
        // page.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if(PatchProxy.isSupport(new Object[]{view, dx, dy}, this, patchRedirect, false, "a8864107144de4c5a0c3fbb2f08f28df", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{view, dx, dy}, this, patchRedirect, false, "a8864107144de4c5a0c3fbb2f08f28df");
                    return;
                }
                // Offsets accumulate across calls and are reset below whenever a different item
                // becomes first visible. They then measure how far the current first page has
                // moved.
                totalDx += dx;
                totalDy += dy;
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                if(firstCompletelyVisiblePosition!=-1){
                    // With a real count of 3 and circular positions, a fully visible position of 7
                    // gives page index 7 % 3 = 1.
                    currentIndex = firstCompletelyVisiblePosition%pageAdapter.getRealCount();
                }
                if(firstVisiblePosition!=-1){
                    // A new first visible item means a page boundary was crossed, so the
                    // accumulated offset restarts from 0 for that page.
                    if(lastFirstVisiblePosition!=firstVisiblePosition){
                        lastFirstVisiblePosition = firstVisiblePosition;
                        totalDx = 0;
                        totalDy = 0;
                    }
                }

                // lastNotifiedIndex keeps a page from being selected twice in a row; the dots are
                // refreshed only when the page really changes.
                if(onPageChangedListener!=null){
                    if(lastNotifiedIndex!=currentIndex){
                        lastNotifiedIndex = currentIndex;
                        recyclerView.dispatchPageSelected(currentIndex);
                        refreshDots();
                    }
                }

                // The offset is measured against the width or height of the first visible page's
                // content view; other holder types get no scrolled callback.
                RecyclerView.ViewHolder v = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
                if(v!=null&&v instanceof PageAdapter.PageHolder){
                    if(direction==0){
                        int measuredWidth = ((PageAdapter.PageHolder)v).contentView.getMeasuredWidth();
                        // A negative total means the list moved back, so the offset is counted
                        // from the page's far edge. With a width of 1080 and totalDx of -270,
                        // xOffset is 810 and the fraction is 0.75.
                        int xOffset = totalDx>=0?totalDx:(measuredWidth+totalDx);
                        // Skips the callback while the page is still unmeasured, which avoids
                        // dividing by zero.
                        if(measuredWidth!=0){
                            recyclerView.dispatchPageScrolled(firstVisiblePosition, (float)xOffset/measuredWidth,xOffset);
                        }

                    }else{
                        int measuredHeight = ((PageAdapter.PageHolder)v).contentView.getMeasuredHeight();
                        int yOffset = totalDy>=0?totalDy:(measuredHeight+totalDy);
                        if(measuredHeight!=0){
                            recyclerView.dispatchPageScrolled(firstVisiblePosition, (float)yOffset/measuredHeight,yOffset);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if(PatchProxy.isSupport(new Object[]{view, newState}, this, patchRedirect, false, "1c0313a2a622a48cd390658153c55eaa", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{view, newState}, this, patchRedirect, false, "1c0313a2a622a48cd390658153c55eaa");
                    return;
                }
                // Offsets are cleared only once scrolling stops with the first visible page fully
                // on screen, meaning it is aligned exactly.
                if(newState==RecyclerView.SCROLL_STATE_IDLE&&firstVisiblePosition==firstCompletelyVisiblePosition){
                    totalDx = totalDy = 0;
                }
                recyclerView.dispatchPageScrollStateChanged(newState);
            }
        });

        FrameLayout.LayoutParams rvLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //FrameLayout覆盖
        addView(recyclerView, rvLp);

        naviDot = new PicassoNavigationDot(getContext());
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        // Lifts the indicator 6dp above the bottom edge, converted to pixels for the current
        // screen density.
        llp.bottomMargin = PicassoUtils.dip2px(getContext(),6.0f);
        addView(naviDot, llp);

        // showPageControl is still false here, so this only hides the dots and never touches the
        // adapter that has not been set yet.
        refreshDots();
    }

    public void setCircularScrollEnable(boolean enabled){
        if(PatchProxy.isSupport(new Object[]{new Byte(enabled?(byte)1:(byte)0)}, this, patchRedirect, false, "962018c8ca16599398d9036a8c880b74", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled?(byte)1:(byte)0)}, this, patchRedirect, false, "962018c8ca16599398d9036a8c880b74");
            return;
        }
        // The adapter is only touched when the value changes, so enabling circular scroll before
        // setAdapter throws NullPointerException.
        if(circularScroll!=enabled){
            circularScroll = enabled;
            pageAdapter.setCircularScroll(circularScroll);
        }
    }

    public PicassoNavigationDot getNaviDot(){
        return naviDot;
    }

    public void setShowPageControl(boolean showPageControl){
        if(PatchProxy.isSupport(new Object[]{new Byte(showPageControl?(byte)1:(byte)0)}, this, patchRedirect, false, "b72ef12d837a8018a9ee5b3b95ffaa0f", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Byte(showPageControl?(byte)1:(byte)0)}, this, patchRedirect, false, "b72ef12d837a8018a9ee5b3b95ffaa0f");
            return;
        }
        // Unchanged values skip the refresh; a change shows or hides the dots at once using the
        // current adapter.
        if(showPageControl!=this.showPageControl){
            this.showPageControl = showPageControl;
            refreshDots();
        }
    }

    public void setDirection(int direction){
        if(PatchProxy.isSupport(new Object[]{new Integer(direction)}, this, patchRedirect, false, "da5b3337817b5ac50a6221f1ccef50c0", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Integer(direction)}, this, patchRedirect, false, "da5b3337817b5ac50a6221f1ccef50c0");
            return;
        }
        // The inner view, the layout orientation and the dots all follow the new direction. The
        // dots are hidden for any non-zero direction.
        if(direction!=this.direction){
            this.direction = direction;
            recyclerView.setDirection(this.direction);
            if(direction==0){
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            }else{
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            }
            refreshDots();
        }
    }

    public void setDisableScroll(boolean disableScroll){
        if(PatchProxy.isSupport(new Object[]{new Byte(disableScroll?(byte)1:(byte)0)}, this, patchRedirect, false, "516ea192f578ebc52046c6cef14dc91f", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Byte(disableScroll?(byte)1:(byte)0)}, this, patchRedirect, false, "516ea192f578ebc52046c6cef14dc91f");
            return;
        }
        // Forwarded unchanged; touch and scroll handling for the flag lives in the inner view.
        recyclerView.setDisableScroll(disableScroll);
    }

    public void setOnPageChangedListener(OnPageChangedListener l){
        onPageChangedListener = l;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l){
        if(PatchProxy.isSupport(new Object[]{l}, this, patchRedirect, false, "4dd903ec2278fb7755c3e75fe1a98671", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{l}, this, patchRedirect, false, "4dd903ec2278fb7755c3e75fe1a98671");
            return;
        }
        clickListener = l;
        // The listener is kept on this view and also handed to the inner view, which reports
        // clicks from its own touch handling.
        recyclerView.setOnTouchClickListener(l);
    }


    public final void refreshDots() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "27ed93d45ce6519d768d5e16005cfa68", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "27ed93d45ce6519d768d5e16005cfa68");
            return;
        }
        // Dots show only for horizontal paging with showPageControl set and more than one real
        // page. With a real count of 1, for example, they stay GONE.
        if(showPageControl&&direction==0){
            int count = pageAdapter.getRealCount();
            if(count>1){
                naviDot.setTotalDot(count);
                naviDot.setCurrentIndex(currentIndex);
                naviDot.setVisibility(View.VISIBLE);
                return;
            }
        }

        naviDot.setVisibility(View.GONE);
    }

    public void setAutoPlay(boolean autoPlay){
        if(PatchProxy.isSupport(new Object[]{new Byte(autoPlay?(byte)1:(byte)0)}, this, patchRedirect, false, "ff2aa2b127461a8b2555da2541b99595", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Byte(autoPlay?(byte)1:(byte)0)}, this, patchRedirect, false, "ff2aa2b127461a8b2555da2541b99595");
            return;
        }
        // Only a change starts or stops the tick loop, so repeated calls with the same value do
        // not reset the timer.
        if(autoPlay != this.autoPlay){
            this.autoPlay = autoPlay;
            if(autoPlay){
                startAutoPlay();
            }else{
                cancelAutoPlay();
            }
        }
        this.autoPlay = autoPlay;
    }

    public void setAutoPlayTimeInteval(int autoPlayInterval){
        if(PatchProxy.isSupport(new Object[]{new Integer(autoPlayInterval)}, this, patchRedirect, false, "c13cfa6a3d5de3e01a5244b1c9837dd2", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Integer(autoPlayInterval)}, this, patchRedirect, false, "c13cfa6a3d5de3e01a5244b1c9837dd2");
            return;
        }
        // The interval is given in seconds and stored in milliseconds, so 3 becomes 3000.
        this.autoPlayInterval = autoPlayInterval*1000;
    }

    public final void startAutoPlay(){
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7e37f8cdb4e8406cf16479352b902a70", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7e37f8cdb4e8406cf16479352b902a70");
            return;
        }
        // Removing any pending tick first keeps at most one tick in the queue, however often this
        // is called.
        cancelAutoPlay();
        // A tick is posted when the auto-play flag is set and there are two or more real pages.
        // This reads the adapter, so it must be set first.
        if(autoPlay && pageAdapter.getRealCount()>=2){
            autoPlayHandler.sendEmptyMessageDelayed(1001, autoPlayInterval);
        }
    }

    private void cancelAutoPlay(){
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2a65ccce249f881d5edd6d4cc80350b5", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2a65ccce249f881d5edd6d4cc80350b5");
            return;
        }
        // Message code 1001 is shared with startAutoPlay and the handler, so this drops exactly
        // the pending auto-play tick.
        autoPlayHandler.removeMessages(1001);
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        // Restarts the loop when the view returns to a window, as long as auto-play is on and an
        // adapter has been set.
        if(autoPlay&&pageAdapter!=null){
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow(){
        // Stops pending ticks so no auto-scroll fires while the view is off screen.
        cancelAutoPlay();
        super.onDetachedFromWindow();
    }

    public void setDotNormalColor(int color){
        if(PatchProxy.isSupport(new Object[]{new Integer(color)}, this, patchRedirect, false, "b5afcabaaaadb683d7c31c3b6ce5965c", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, patchRedirect, false, "b5afcabaaaadb683d7c31c3b6ce5965c");
            return;
        }
        naviDot.setDotNormalColor(color);
    }

    public void setDotPressedColor(int color){
        if(PatchProxy.isSupport(new Object[]{new Integer(color)}, this, patchRedirect, false, "bb7b1510b7e6a3f5230c6d6ef6884684", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, patchRedirect, false, "bb7b1510b7e6a3f5230c6d6ef6884684");
            return;
        }
        naviDot.setDotPressedColor(color);
    }

    public void setDotNormalDrawable(int id){
        if(PatchProxy.isSupport(new Object[]{new Integer(id)}, this, patchRedirect, false, "9cba143cbf553fcbe2ccdbe9d1965f58", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, patchRedirect, false, "9cba143cbf553fcbe2ccdbe9d1965f58");
            return;
        }
        naviDot.setDotNormalId(id);
    }

    public void setDotPressedDrawable(int id){
        if(PatchProxy.isSupport(new Object[]{new Integer(id)}, this, patchRedirect, false, "b2fe151dfedf8163b8546509adbc3f12", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, patchRedirect, false, "b2fe151dfedf8163b8546509adbc3f12");
            return;
        }
        naviDot.setDotPressedId(id);
    }

    public void setDotLayoutParams(FrameLayout.LayoutParams params){
        if(PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, "4a97bb231093317ed627e42ccbee08ec", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, "4a97bb231093317ed627e42ccbee08ec");
            return;
        }
        naviDot.setLayoutParams(params);
    }

    /**
     * Drives auto-play: each 1001 message advances one page and then queues the next tick, giving
     * a loop that runs until cancelAutoPlay or auto-play is turned off.
     */
    public Handler autoPlayHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if(PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "98bc1cf0c7e8d6c9dd42a29fbbbef132", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "98bc1cf0c7e8d6c9dd42a29fbbbef132");
                return;
            }
            if(msg.what==1001){
                scrollToNextPage();
                // Re-posting after the scroll keeps the ticks spaced by autoPlayInterval from the
                // moment this one ran.
                startAutoPlay();
            }
        }
    };

    public final void scrollToNextPage(){
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "18d73adc378e9107ad7c91c88f6330e4", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "18d73adc378e9107ad7c91c88f6330e4");
            return;
        }
        // Auto-scroll happens only when the view's context is an Activity; otherwise the tick does
        // nothing, but the loop keeps re-posting.
        if(getContext()!=null&&getContext() instanceof Activity){
            // Returns without scrolling while fewer than autoPlayInterval milliseconds have passed
            // since lastAutoPlayTime.
            if(SystemClock.elapsedRealtime()-lastAutoPlayTime<autoPlayInterval){
                return;
            }

            // The next position counts from the fully visible page. If none is fully visible, -1
            // plus 1 gives 0 and the list scrolls to the first position.
            int nextIdx = layoutManager.findFirstCompletelyVisibleItemPosition();
            nextIdx += 1;
            recyclerView.smoothScrollToPosition(nextIdx);
        }
    }

    public void setUpdating(boolean b){
        updating = b;
    }

}
