/*
 * Shows a card with a title, a horizontal row of subject tabs and a horizontal list of items for
 * the chosen subject. loadData requests the subject list on an IO thread and hands it, on the main
 * thread, to setData. setData caches each subject's items with a trailing MoreItem in
 * subjectItemsMap, fills the tab row and shows the first subject. A tab tap swaps the item list to
 * that subject's cached entry, and selectedItem holds the current subject for the view-all link.
 * Each load's outcome goes to loadSubject as true or false, and an empty or failed load hides the
 * card.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.monitor.sniffer.Sniffer2;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.home.bean.HotSurroundingVO;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 爆款周边
 */
public final class HotSurroundingView extends CardView implements PositionCallback {
    
    private TextView titleView;
    private TextView moreView;
    private NestFloorRecyclerView tabList;
    private HotTabAdapter tabAdapter;
    private NestFloorRecyclerView surroundingList;
    private HotSurroundingAdapter surroundingAdapter;
    private MovieMainFloorBean.FloorBean floorBean;
    /**
     * Emits true when setData receives a non-empty list and false when the list is empty or
     * showError runs.
     */
    private PublishSubject<Boolean> loadSubject = PublishSubject.create();
    /**
     * The subject currently shown. setData sets it to the first subject, a tab tap replaces it,
     * and the view-all click reads its jump url and title.
     */
    private HotSurroundingVO selectedItem;
    /**
     * Keyed by subjectId. Each value is that subject's items followed by one MoreItem. It is
     * filled only when a load returns more than one subject.
     */
    private HashMap<Integer, List<Object>> subjectItemsMap = new HashMap<>();
    /**
     * Holds every loadData subscription so that unsubscribe can drop them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Context context;
    
    public HotSurroundingView(@NonNull Context context) {
        this(context, null);
    }
    
    /**
     * Every construction path ends in the three-argument constructor, which stores the context and
     * builds the layout.
     */
    private HotSurroundingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
        
    }
    
    private HotSurroundingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        this.context = context;
        initView(context);
    }
    
    private void initView(Context context) {
        // These params are set on the card itself: full width, wrap height, 12dp side margins and
        // an 8dp top margin.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(DimensionUtils.dpToPx(12.0F), DimensionUtils.dpToPx(8.0F), DimensionUtils.dpToPx(12.0F), 0);
        setLayoutParams(params);
        setRadius(DimensionUtils.dpToPx(10.0F));
        setElevation(0);
        setCardElevation(0);
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.movie_color_ffffff));
        // Inflates into this card, so the findViewById calls below resolve children of the
        // inflated layout.
        inflate(context, R.layout.movie_hot_surrounding_view, this);
        titleView = findViewById(R.id.tv_title);
        LinearLayout moreContainer = findViewById(R.id.referenced_ll_more_view);
        moreView = findViewById(R.id.tv_more);
        tabList = findViewById(R.id.rc_tab_list);
        tabList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new HotTabAdapter(context);
        tabList.setAdapter(tabAdapter);
        // tab点击
        tabAdapter.setOnTabSelectListener(new HotTabAdapter.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position, HotSurroundingVO vo) {
                // Compares by subjectId, so a tap on the subject already shown does nothing. Tabs
                // appear only after setData has set selectedItem.
                if (selectedItem.subjectId == vo.subjectId) {
                    return;
                }
                // selectedItem changes before the empty check, so the view-all link follows the
                // tapped subject even when no cached list exists for it.
                selectedItem = vo;
                List<Object> items = subjectItemsMap.get(vo.subjectId);
                if (CollectionUtils2.isEmpty(items)) {
                    return;
                }
                // The copy keeps the cached list in subjectItemsMap separate from the list the
                // adapter holds and later clears.
                List<Object> copy = new ArrayList<>(items);
                // The old items are removed and the change is notified before the new subject's
                // statistics params and data are set.
                surroundingAdapter.getItems().clear();
                surroundingAdapter.notifyDataSetChanged();
                surroundingAdapter.setStatisticsParams(vo.subjectId, vo.subjectTitle);
                surroundingAdapter.setData(copy);
                // stopScroll comes first so that a running fling does not carry the new list away
                // from position 0.
                if (surroundingList != null && surroundingList.getLayoutManager() instanceof LinearLayoutManager) {
                    surroundingList.stopScroll();
                    ((LinearLayoutManager) surroundingList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
                // Brings the tapped tab into view in the tab row.
                tabList.scrollToPosition(position);
                if (surroundingList != null) {
                    surroundingList.notifyResumeMge();
                }
            }
        });
        // Forwards each tab's new-item-shown callback to the adapter's scrollToCenter, which logs
        // an exposure for that tab.
        tabList.setOnNewItemShowListener(new PositionCallback() {
            @Override
            public boolean canSelect(int i) {
                return true;
            }
            
            @Override
            public void scrollToCenter(int i) {
                if (tabAdapter != null) {
                    tabAdapter.scrollToCenter(i);
                }
            }
        });
        surroundingList = findViewById(R.id.rc_surrounding_list);
        surroundingList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        surroundingAdapter = new HotSurroundingAdapter(context);
        surroundingList.setAdapter(surroundingAdapter);
        // The same forwarding applies to the item list and its adapter.
        surroundingList.setOnNewItemShowListener(new PositionCallback() {
            @Override
            public boolean canSelect(int i) {
                return true;
            }
            
            @Override
            public void scrollToCenter(int i) {
                if (surroundingAdapter != null) {
                    surroundingAdapter.scrollToCenter(i);
                }
            }
        });
        // 查看全部
        moreContainer.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Acts only when a subject is selected and has a jump url. It opens that url as a
                // web page and logs a click tagged with the subject title.
                if (context != null && selectedItem != null && !TextUtils.isEmpty(selectedItem.subjectJumpUrl)) {
                    context.startActivity(MovieRouter.webPageIntent2(context, selectedItem.subjectJumpUrl));
                    Map<String, Object> map = new HashMap<>();
                    map.put("tag_name", selectedItem.subjectTitle);
                    MovieStatistics.logClick(getContext(), "b_movie_dqeraz48_mc", map,
                            context.getResources().getString(R.string.show_list_cid));
                }
            }
        });
    }
    
    /**
     * Each call adds a new subscription. SetDataAction delivers the result to setData and
     * ErrorAction routes errors to showError, both on the main thread.
     */
    public void loadData(boolean needRefresh) {
        subscriptions.add(requestData(false)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new SetDataAction(this), new ErrorAction(this)));
    }
    
    /**
     * Logs and reports the failure, then does the same as the empty-data branch of setData: it
     * emits false and hides the card.
     */
    private void showError(Throwable throwable) {
        DrarevelCodeLog.e(context, CodeLogScene.Movie.MAIN,
                "首页爆款周边模块加载失败", throwable);
        Sniffer2.getInstance(context).report("MovieMainActivity",
                "update_error", "首页爆款周边模块渲染失败",
                throwable.getMessage());
        loadSubject.onNext(false);
        setVisibility(View.GONE);
    }
    
    /**
     * onErrorResumeNext turns a failed request into an empty list, so that failure hides the card
     * through setData's empty branch rather than through showError.
     */
    private Observable<ArrayList<HotSurroundingVO>> requestData(boolean needRefresh) {
        return MovieService.getInstance(context)
                .getHotSurroundingList2(needRefresh)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ArrayList<HotSurroundingVO>>>() {
                    @Override
                    public Observable<? extends ArrayList<HotSurroundingVO>> call(Throwable throwable) {
                        return Observable.just(new ArrayList<>());
                    }
                });
    }
    
    /**
     * Static nested actions that hold the view in an explicit field and forward the result or
     * error to it.
     */
    private static final class SetDataAction implements Action1<List<HotSurroundingVO>> {
        
        private final HotSurroundingView view;
        
        SetDataAction(HotSurroundingView view) {
            this.view = view;
        }
        
        @Override
        public void call(List<HotSurroundingVO> value) {
            view.setData(value);
        }
    }
    
    private static final class ErrorAction implements Action1<Throwable> {
        
        private final HotSurroundingView view;
        
        ErrorAction(HotSurroundingView view) {
            this.view = view;
        }
        
        @Override
        public void call(Throwable value) {
            view.showError(value);
        }
    }
    
    /**
     * Needs a non-null floor bean with at least one tab. The title falls back to the default text
     * when tab 0 has no name, and the more label always comes from tab 0.
     */
    public void setTab(MovieMainFloorBean.FloorBean floorBean) {
        
        if (floorBean == null || CollectionUtils2.isEmpty(floorBean.tabVOList)) {
            return;
        }
        
        if (CollectionUtils2.isEmpty(floorBean.tabVOList)) {
            titleView.setText("爆款周边");
            moreView.setText("全部");
            return;
        }
    
        String titleName = "爆款周边";
        if (!TextUtils.isEmpty(floorBean.getTabName(0))) {
            titleName = floorBean.getTabName(0);
        }
    
        titleView.setText(titleName);
        moreView.setText(floorBean.getTabMoreAllInfo(0));
    }
    
    /**
     * An empty or null list hides the card. Otherwise it rebuilds the tab cache, shows the tabs
     * only when there are several subjects, and displays the first subject.
     */
    public void setData(List<HotSurroundingVO> data) {
        if (CollectionUtils2.isEmpty(data)) {
            loadSubject.onNext(false);
            setVisibility(View.GONE);
            return;
        }
        // Clearing first stops subjects from an earlier load from surviving into this one.
        subjectItemsMap.clear();
        setVisibility(View.VISIBLE);
        loadSubject.onNext(true);
        // Example: three subjects with four items each give three map entries of five elements.
        // Each entry ends with a MoreItem that carries that subject's jump url and title. The tabs
        // are then shown and scrolled back to the start.
        if (data.size() > 1) {
            for (HotSurroundingVO vo : data) {
                // Null subjects and subjects with null items get no map entry, so tapping such a
                // tab leaves the item list unchanged.
                if (vo != null && vo.items != null) {
                    List<Object> allItems = new ArrayList<>(vo.items);
                    MovieShowListBlock.MoreItem moreItem = new MovieShowListBlock.MoreItem();
                    moreItem.moreInfo = vo.subjectJumpUrl;
                    moreItem.subtitle = vo.subjectTitle;
                    allItems.add(moreItem);
                    subjectItemsMap.put(vo.subjectId, allItems);
                }
            }
            tabList.setVisibility(View.VISIBLE);
            tabAdapter.setData(data);
            if (tabList.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) tabList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        } else {
            // With a single subject there is no tab row and the map stays empty. Only the list
            // built below is shown.
            tabList.setVisibility(View.GONE);
        }
        // The first subject's list is built here again rather than taken from the map, so the
        // single-subject case, which fills no map entry, also gets its MoreItem.
        selectedItem = data.get(0);
        if (!CollectionUtils2.isEmpty(selectedItem.items)) {
            List<Object> copyItems = new ArrayList<>(selectedItem.items);
            MovieShowListBlock.MoreItem moreItem = new MovieShowListBlock.MoreItem();
            moreItem.moreInfo = selectedItem.subjectJumpUrl;
            moreItem.subtitle = selectedItem.subjectTitle;
            copyItems.add(moreItem);
            surroundingAdapter.setStatisticsParams(selectedItem.subjectId, selectedItem.subjectTitle);
            surroundingAdapter.setData(copyItems);
        }
        // The item list is reset to its start on every non-empty load.
        if (surroundingList.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) surroundingList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }
    
    @Override
    public boolean canSelect(int position) {
        return true;
    }
    
    /**
     * Called when the card itself comes into view. It logs the module exposure and calls
     * notifyResumeMge on both lists.
     */
    @Override
    public void scrollToCenter(int position) {
        MovieStatistics.logView(context, "b_movie_m579uizl_mv", null,
                context.getResources().getString(R.string.show_list_cid));
        if (tabList != null) {
            tabList.notifyResumeMge();
        }
        if (surroundingList != null) {
            surroundingList.notifyResumeMge();
        }
    }
    
    /**
     * A PublishSubject delivers only later emissions, so callers must subscribe before loadData to
     * see the result.
     */
    public PublishSubject<Boolean> getLoadSubject() {
        return loadSubject;
    }
    
    /**
     * clear unsubscribes the held subscriptions but keeps the composite usable, so loadData can
     * still add new subscriptions afterwards.
     */
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }
    
    public MovieMainFloorBean.FloorBean getFloorBean() {
        return floorBean;
    }
}
