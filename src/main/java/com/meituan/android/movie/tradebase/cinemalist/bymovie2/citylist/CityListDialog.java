/*
 * Bottom sheet dialog for picking a city, either from a sectioned list (selected city, recent
 * cities, hot cities, then cities grouped by first pinyin letter) or by typing a search. The
 * constructor sets the layout and shared state; onCreate sizes the sheet, binds views and
 * listeners in initViews, then starts an asynchronous load whose result comes back through
 * CitiesAction to bindCities and buildItems. buildItems fills the adapter rows together with the
 * tabTitles, alphaList and headerPositions lists that the alphabet bar and its touch handler rely
 * on. Taps on list rows and search results arrive through CityListAction and SearchResultAction
 * and both end in selectCity, which logs the click, emits the city on selectSubject and dismisses.
 * All Rx subscriptions live in one CompositeSubscription that is cleared when the dialog leaves
 * the window.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.MovieCinemaFilterView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CitiesVO;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.sankuai.common.views.QuickAlphabeticBar;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 城市列表弹窗
 */
public final class CityListDialog extends BottomSheetDialog
        implements TextWatcher, View.OnKeyListener,
        QuickAlphabeticBar.OnTouchingLetterChangedListener {

    /**
     * Checked by the PatchProxy.isSupport guards at the top of the methods below; when a guard
     * reports support, PatchProxy.accessDispatch runs in place of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Section labels for the alphabet bar headers; buildItems adds one to tabTitles only for a
     * section that actually has rows.
     */
    private static final String SELECTED_TAB = "已选";
    private static final String RECENT_TAB = "最近";
    private static final String HOT_TAB = "热门";

    /**
     * Text of the section title rows; each is stored as both the row value and the row label, so
     * the pinned header shows the same text while that section is at the top.
     */
    private static final String TITLE_SELECTED = "已选城市";
    private static final String TITLE_RECENT = "最近访问";
    private static final String TITLE_HOT = "热门城市";

    /**
     * Row kinds kept in TripleHolder.index and read by the adapter; title rows are also found by
     * the literal 1 in onScrolled and in the headerPositions loop, which must stay equal to
     * TYPE_TITLE.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_SELECTED = 2;
    private static final int TYPE_RECENT = 3;
    private static final int TYPE_HOT = 4;
    private static final int TYPE_CITY = 5;

    /**
     * Fraction of screen height used for the sheet; for example a 2000 px screen gives a 1700 px
     * sheet.
     */
    private static final float MAX_HEIGHT_RATIO = 0.85f;

    /**
     * View and click statistics are logged only when this is non-null and greater than zero.
     */
    public Long movieId;

    public Context context;

    /**
     * Computed once in the constructor and applied in onCreate after the window exists.
     */
    public int maxSheetHeight;

    public QuickAlphabeticBar alphaBar;
    public FrameLayout cityListContainer;
    public MovieSearchView searchView;
    public ImageView clearButton;
    public TextView pinnedText;
    public RecyclerView cityList;
    public EditText searchInput;
    public View searchLayout;
    public ImageView closeButton;
    public MovieHideKeyBoardLinearLayout keyboardLayout;

    /**
     * Emits each chosen city; as a PublishSubject it does not replay, so a caller must subscribe
     * through getSelectSubject before the user taps a city.
     */
    public PublishSubject<CityItemBean> selectSubject;
    /**
     * Holds the search-click, list-click and city-load subscriptions so that onDetachedFromWindow
     * can end them together.
     */
    public CompositeSubscription subscriptions;

    /**
     * Height of the pinned header, sampled in onScrollStateChanged; it stays 0 until the first
     * scroll state change, so until then the push-up in onScrolled never moves the header.
     */
    public int headerHeight;
    /**
     * Adapter position of the first visible row, whose label the pinned header shows.
     */
    public int pinnedPosition;
    public CityListAdapter2 adapter;
    public LinearLayoutManager layoutManager;
    /**
     * First letters of the letter groups in list order, one entry per group; rebuilt by buildItems
     * and passed to the alphabet bar.
     */
    public List<String> alphaList;
    /**
     * Adapter positions of all title rows, rebuilt by buildItems and indexed by
     * onTouchingLetterChanged.
     */
    public List<Integer> headerPositions;
    /**
     * Labels of the sections present, in the order selected, recent, hot; passed to the alphabet
     * bar as headers.
     */
    public List<String> tabTitles;
    public IEnvironment environment;

    /**
     * The layout is set here so the views exist when onCreate looks them up in initViews.
     */
    public CityListDialog(Context context, Long movieId) {
        super(context);
        // Same guard pattern as in the other methods: a supported redirect replaces the whole
        // body, including the initialisation below.
        if (PatchProxy.isSupport(new Object[]{context, movieId}, this, changeQuickRedirect, 4425601)) {
            PatchProxy.accessDispatch(new Object[]{context, movieId}, this, changeQuickRedirect, 4425601);
            return;
        }
        maxSheetHeight = (int) (DimensionUtils.getScreenHeight() * MAX_HEIGHT_RATIO);
        selectSubject = PublishSubject.create();
        subscriptions = new CompositeSubscription();
        pinnedPosition = 0;
        alphaList = new ArrayList<String>();
        headerPositions = new ArrayList<>();
        tabTitles = new ArrayList<>();
        this.context = context;
        this.movieId = movieId;
        setContentView(R.layout.movie_layout_city_list_dialog);
        environment = ServiceLoaderFacade.load(context, IEnvironment.class);
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 116353)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 116353);
            return;
        }
        // super.show() runs onCreate on the first show, so the views are bound before their
        // visibility is set; each show then starts in list mode with the search results hidden.
        super.show();
        cityListContainer.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13172579)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13172579);
            return;
        }
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the window and the design_bottom_sheet view can be found.
        setSheetHeight(maxSheetHeight);
        initViews();
        // The load starts only after initViews, because its callback writes to the adapter and the
        // alphabet bar.
        loadCities();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (movieId != null && movieId > 0) {
            Map<String, Object> itemView = new HashMap<>();
            itemView.put("movie_id", movieId);
            MovieStatistics.logView(context, "b_movie_ygqyh9kb_mv", itemView,
                    context.getString(R.string.movie_cinema_cid_new));
        }
    }

    /**
     * Sizes the sheet to the given height and anchors it at the bottom at full width; it does
     * nothing when the height is not positive or when the window or bottom sheet view is missing.
     * Using the full height as the peek height makes the sheet open at that height.
     */
    private void setSheetHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{height}, this, changeQuickRedirect, 5143829)) {
            PatchProxy.accessDispatch(new Object[]{height}, this, changeQuickRedirect, 5143829);
            return;
        }
        if (height <= 0) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        // Clears the sheet container's background so only the dialog layout's own background
        // shows.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(height);
        // Removes the decor view padding so the sheet reaches both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5739883)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5739883);
            return;
        }
        keyboardLayout = (MovieHideKeyBoardLinearLayout) findViewById(R.id.my_content);
        closeButton = findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(new CloseClickListener(this));
        alphaBar = findViewById(R.id.citylist_alpha_bar);
        cityListContainer = findViewById(R.id.city_list_container);
        searchView = findViewById(R.id.movie_search_view);
        searchLayout = findViewById(R.id.city_search_layout);
        keyboardLayout.setIgnoreView(searchLayout);
        clearButton = findViewById(R.id.search_clear);
        clearButton.setOnClickListener(new ClearClickListener(this));
        // Hidden until the search field has text; onTextChanged shows and hides it.
        clearButton.setVisibility(View.GONE);
        // Errors on the click stream are ignored by Actions.empty(), as on the adapter click
        // stream below.
        subscriptions.add(searchView.getCityClicks().subscribe(new SearchResultAction(this), Actions.empty()));
        pinnedText = findViewById(R.id.pinned_text);
        pinnedText.setVisibility(View.GONE);
        searchInput = findViewById(R.id.city_search_input);
        searchInput.addTextChangedListener(this);
        searchInput.setOnKeyListener(this);

        cityList = findViewById(R.id.city_list);
        layoutManager = new LinearLayoutManager(getContext());
        cityList.setLayoutManager(layoutManager);
        adapter = new CityListAdapter2(getContext());
        subscriptions.add(adapter.getClicks().subscribe(new CityListAction(this), Actions.empty()));
        cityList.setAdapter(adapter);
        cityList.setItemAnimator(null);
        // Drives the pinned header that shows the label of the first visible row and is pushed up
        // by the next title row.
        cityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // The header appears only after real vertical movement, not on the initial layout
                // pass.
                if (dy != 0) {
                    pinnedText.setVisibility(View.VISIBLE);
                }
                // When a new row becomes first visible, the header's offset is reset so a header
                // that was pushed up snaps back into place.
                if (pinnedPosition != layoutManager.findFirstVisibleItemPosition()) {
                    pinnedPosition = layoutManager.findFirstVisibleItemPosition();
                    pinnedText.setY(0);
                }
                List<TripleHolder<?>> items = adapter.getItems();
                pinnedText.setText(" " + items.get(pinnedPosition).label);

                // 下一项是分组标题时，把悬停标题向上推
                if (items.get(pinnedPosition + 1).index == 1) {
                    // Runs only when the next row is a title. Example: headerHeight 60 and the
                    // next title's top at 40 gives setY(-20), so the header moves up as that title
                    // arrives; a top above 60 puts it back at 0.
                    View view = layoutManager.findViewByPosition(pinnedPosition + 1);
                    if (view == null) {
                        return;
                    }
                    if (view.getTop() <= headerHeight) {
                        pinnedText.setY(-(headerHeight - view.getTop()));
                    } else {
                        pinnedText.setY(0);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Samples the header height here, once it has been laid out, for use by
                // onScrolled.
                headerHeight = pinnedText.getHeight();
                List<TripleHolder<?>> items = adapter.getItems();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // When the first fully visible row is a title and is also the first visible row,
                // that title sits flush at the top and the pinned copy is hidden so it does not
                // cover it.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() >= 0 && layoutManager.findFirstCompletelyVisibleItemPosition() < items.size()
                        && items.get(layoutManager.findFirstCompletelyVisibleItemPosition()).index == TYPE_TITLE) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == layoutManager.findFirstVisibleItemPosition()) {
                        pinnedText.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 点击关闭按钮，关闭对话框
     *
     * @param view 关闭按钮
     */
    private void dismissDialog(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 15025473)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 15025473);
            return;
        }
        dismiss();
    }

    /**
     * 点击清除按钮，清除搜索框中文本
     *
     * @param view 清除按钮
     */
    private void clearSearchText(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 8892939)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 8892939);
            return;
        }
        searchInput.setText("");
    }

    /**
     * 处理搜索结果的点击
     *
     * @param cityItem 搜索结果城市
     */
    private void handleSearchResult(CityItemBean cityItem) {
        if (PatchProxy.isSupport(new Object[]{cityItem}, this, changeQuickRedirect, 10114338)) {
            PatchProxy.accessDispatch(new Object[]{cityItem}, this, changeQuickRedirect, 10114338);
            return;
        }
        selectCity(cityItem);
    }

    /**
     * 处理城市列表中城市的点击
     *
     * @param city 被点击的城市
     */
    private void handleCityListSelection(CityItemBean city) {
        if (PatchProxy.isSupport(new Object[]{city}, this, changeQuickRedirect, 965712)) {
            PatchProxy.accessDispatch(new Object[]{city}, this, changeQuickRedirect, 965712);
            return;
        }
        selectCity(city);
    }

    /**
     * Returns without action when there is no input method service or it is not accepting text.
     */
    private void hideKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3456214)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3456214);
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null || !inputMethodManager.isAcceptingText()) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Reads tabTitles and alphaList, so it must run after buildItems; the letters are copied into
     * a new list before being turned into an array.
     */
    private void setupAlphaBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7377182)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7377182);
            return;
        }
        List<String> letters = new ArrayList<>();
        letters.addAll(alphaList);
        alphaBar.setHeaders(tabTitles.toArray(new String[0]));
        alphaBar.setAlphas(letters.toArray(new String[0]));
        alphaBar.setTextAlign(QuickAlphabeticBar.TextAlign.CENTER);
        alphaBar.setOnTouchingLetterChangedListener(this);
        alphaBar.invalidate();
    }

    /**
     * The loaded data goes to CitiesAction, then onCitiesLoaded and bindCities; errors are dropped
     * by Actions.empty(), and keeping the subscription lets onDetachedFromWindow end it.
     */
    private void loadCities() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13691434)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13691434);
            return;
        }
        Subscription subscription = CityDbHelper.getInstance(context)
                .loadCities(new CitiesAction(this), Actions.empty());
        subscriptions.add(subscription);
    }

    /**
     * A null result or an empty city list leaves the adapter and alphabet bar unchanged.
     */
    private void bindCities(CitiesVO cities) {
        if (PatchProxy.isSupport(new Object[]{cities}, this, changeQuickRedirect, 4996102)) {
            PatchProxy.accessDispatch(new Object[]{cities}, this, changeQuickRedirect, 4996102);
            return;
        }
        if (cities != null && !ListUtils.isListEmpty(cities.cts)) {
            List<TripleHolder<?>> items = buildItems(cities.cts);
            adapter.setItems(items);
            setupAlphaBar();
        }
    }

    /**
     * Clears and rebuilds tabTitles, alphaList and headerPositions together with the rows.
     * Example: a selected city, recent and hot cities, then cities with py "aba", "anqing",
     * "beijing" give rows [title, selected, title, recent, title, hot, title A, city, city, title
     * B, city], headerPositions [0, 2, 4, 6, 9] and alphaList [A, B].
     */
    private List<TripleHolder<?>> buildItems(List<CityItemBean> cities) {
        if (PatchProxy.isSupport(new Object[]{cities}, this, changeQuickRedirect, 13329321)) {
            return (List<TripleHolder<?>>) PatchProxy.accessDispatch(new Object[]{cities},
                    this, changeQuickRedirect, 13329321);
        }
        tabTitles.clear();
        alphaList.clear();
        headerPositions.clear();
        List<TripleHolder<?>> items = new ArrayList<>();

        // 1. 已选
        CityItemBean selectedCity = CityDbHelper.getInstance(getContext())
                .getCityById(MovieCinemaFilterView.cityId);
        // The selected section is built from the city found for MovieCinemaFilterView.cityId and
        // is left out when none is found.
        if (selectedCity != null) {
            items.add(new TripleHolder<>(TYPE_TITLE, TITLE_SELECTED, TITLE_SELECTED));
            List<CityItemBean> selectedCities = new ArrayList<>();
            selectedCities.add(selectedCity);
            items.add(new TripleHolder<>(TYPE_SELECTED, selectedCities, TITLE_SELECTED));
            tabTitles.add(SELECTED_TAB);
        }

        // 2. 最近访问
        List<CityItemBean> recentCities = CityDbHelper.getInstance(context).getRecentCities(null, 2);
        // Recent cities are tagged type 0, which selectCity reports as click_type.
        if (!ListUtils.isListEmpty(recentCities)) {
            setCityType(recentCities, 0);
            items.add(new TripleHolder<>(TYPE_TITLE, TITLE_RECENT, TITLE_RECENT));
            items.add(new TripleHolder<>(TYPE_RECENT, recentCities, TITLE_RECENT));
            tabTitles.add(RECENT_TAB);
        }

        // 3. 热门城市
        List<CityItemBean> hotCities = CityDbHelper.getInstance(context).getHotCities();
        // Hot cities are tagged type 1.
        if (!ListUtils.isListEmpty(hotCities)) {
            setCityType(hotCities, 1);
            items.add(new TripleHolder<>(TYPE_TITLE, TITLE_HOT, TITLE_HOT));
            items.add(new TripleHolder<>(TYPE_HOT, hotCities, TITLE_HOT));
            tabTitles.add(HOT_TAB);
        }

        // 4. 按首字母分组
        for (int i = 0; i < cities.size(); i++) {
            // Letter-list cities are tagged type 2; the beans in the passed list are changed in
            // place.
            cities.get(i).type = 2;
            String letter = cities.get(i).py.substring(0, 1).toUpperCase();
            // The first city always opens a group; after that a new group starts whenever its
            // first pinyin character differs from the previous city's, so cities must arrive
            // grouped by that character or a letter will appear twice.
            if (i == 0) {
                items.add(new TripleHolder<>(TYPE_TITLE, letter, letter));
                items.add(new TripleHolder<>(TYPE_CITY, cities.get(i), letter));
                alphaList.add(letter);
            } else if (cities.get(i).py.substring(0, 1).equals(
                    cities.get(i - 1).py.substring(0, 1))) {
                items.add(new TripleHolder<>(TYPE_CITY, cities.get(i), letter));
            } else {
                items.add(new TripleHolder<>(TYPE_TITLE, letter, letter));
                items.add(new TripleHolder<>(TYPE_CITY, cities.get(i), letter));
                alphaList.add(letter);
            }
        }

        // Records every title row, including the selected, recent and hot titles. onTouchingLetterChanged
        // indexes this list, so its order must match the headers followed by the letters given to
        // the alpha bar.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).index == 1) {
                headerPositions.add(i);
            }
        }
        return items;
    }

    /**
     * 给城市列表项设置类型，点击上报时作为 click_type。最近访问：0、热门城市：1。
     *
     * @param cities   城市列表
     * @param cityType 城市类型
     */
    private void setCityType(List<CityItemBean> cities, int cityType) {
        // The tag is written into the shared CityItemBean objects, so the value reaches selectCity
        // through the same bean that is clicked. A null or empty list returns at once.
        if (PatchProxy.isSupport(new Object[]{cities, cityType}, this, changeQuickRedirect, 15646410)) {
            PatchProxy.accessDispatch(new Object[]{cities, cityType}, this, changeQuickRedirect, 15646410);
            return;
        }
        if (ListUtils.isListEmpty(cities)) {
            return;
        }
        for (CityItemBean cityItemBean : cities) {
            cityItemBean.type = cityType;
        }
    }

    /**
     * Maps a touch on the alphabet bar to a title row. Example: position 3 with headerPositions
     * [0, 2, 4, 6, 9] scrolls row 6 to the top with no offset, and the pinned header is hidden
     * because the real title is now at the top.
     */
    @Override
    public void onTouchingLetterChanged(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 1877665)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 1877665);
            return;
        }
        layoutManager.scrollToPositionWithOffset(headerPositions.get(position), 0);
        pinnedText.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int c, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (PatchProxy.isSupport(new Object[]{charSequence, start, before, count}, this, changeQuickRedirect, 16362647)) {
            PatchProxy.accessDispatch(new Object[]{charSequence, start, before, count}, this, changeQuickRedirect, 16362647);
            return;
        }
        // Empty text returns to list mode: search results are cleared and hidden, and so is the
        // clear button.
        if (charSequence == null || charSequence.length() == 0) {
            searchView.clearSearch();
            cityListContainer.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            return;
        }
        clearButton.setVisibility(View.VISIBLE);
        // Any other text searches immediately on each change and swaps the list for the results.
        List<CityItemBean> cities = CityDbHelper.getInstance(context)
                .searchCities(charSequence.toString());
        searchView.setVisibility(View.VISIBLE);
        cityListContainer.setVisibility(View.GONE);
        searchView.showCities(cities);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{view, keyCode, keyEvent}, this, changeQuickRedirect, 9997693)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, keyCode, keyEvent}, this, changeQuickRedirect, 9997693);
        }
        // Enter or search on key down hides the keyboard and consumes the event; all other keys
        // pass through.
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            hideKeyboard();
            return true;
        }
        return false;
    }

    /**
     * 选择城市，用于点击搜索列表、城市列表等回调。
     *
     * @param cityItem 选择的城市
     */
    private void selectCity(CityItemBean cityItem) {
        if (PatchProxy.isSupport(new Object[]{cityItem}, this, changeQuickRedirect, 9023003)) {
            PatchProxy.accessDispatch(new Object[]{cityItem}, this, changeQuickRedirect, 9023003);
            return;
        }
        // click_type is the tag set in buildItems: 0 recent, 1 hot, 2 letter list. The
        // selected-city bean gets no tag there and keeps whatever type it already had.
        if (movieId != null && movieId > 0) {
            Map<String, Object> itemClick = new HashMap<>();
            itemClick.put("movie_id", movieId);
            itemClick.put("click_type", cityItem.type);
            itemClick.put("city_id", cityItem.id);
            MovieStatistics.logClick(context, "b_movie_ygqyh9kb_mc", itemClick,
                    context.getString(R.string.movie_cinema_cid_new));
        }
        // Subscribers are notified first, then the selection is recorded through CityDbHelper,
        // then the dialog closes.
        selectSubject.onNext(cityItem);
        CityDbHelper.getInstance(getContext()).markCitySelected(cityItem.id);
        dismiss();
    }

    /**
     * 返回选择城市之后的回调Observable。
     *
     * @return 选择城市之后的回调Observable。
     */
    public Observable<CityItemBean> getSelectSubject() {
        return selectSubject;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4471257)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4471257);
            return;
        }
        // clear() ends every held subscription and keeps the CompositeSubscription usable for
        // later additions.
        super.onDetachedFromWindow();
        subscriptions.clear();
        adapter = null;
    }

    /**
     * Static entry points used by the listener and action classes in this package to reach the
     * dialog's private handlers.
     */
    public static void onCloseClicked(CityListDialog dialog, View view) {
        dialog.dismissDialog(view);
    }

    public static void onCitiesLoaded(CityListDialog dialog, CitiesVO cities) {
        dialog.bindCities(cities);
    }

    public static void onSearchResultClicked(CityListDialog dialog, CityItemBean cityItem) {
        dialog.handleSearchResult(cityItem);
    }

    public static void onClearClicked(CityListDialog dialog, View view) {
        dialog.clearSearchText(view);
    }

    public static void onCityListClicked(CityListDialog dialog, CityItemBean city) {
        dialog.handleCityListSelection(city);
    }
}
