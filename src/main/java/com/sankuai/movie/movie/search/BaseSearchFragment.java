/*
 * Builds the shared search screen: it inflates the search layout, wires the input box, the search
 * and back buttons and the history keyword list, and sends every submission to the overridable
 * onSearchSubmit with a source code, 100 for typed text and 101 for a tapped history keyword.
 * Subclasses supply getHistoryType, which selects the history that is bound. Views are looked up
 * in onCreateView and their listeners attached there and in onViewCreated, so the helpers that
 * touch searchInput, historyView or resultScrollView need the view to exist first. A login event
 * observed from onCreate rebinds the history list.
 */
package com.sankuai.movie.movie.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.ClearButtonEditText;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.movie.search.view.SearchHistoryView;
import com.sankuai.movie.movie.search.view.rain.MovieSearchRainDropsLayout;
import com.sankuai.movie.utils.BrandChecker;

/**
 * 电影搜索页面基础片段
 * 封装搜索输入、历史记录、红包视图以及生命周期绑定等通用逻辑
 */
public abstract class BaseSearchFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read by PatchProxy.isSupport at the start of most methods here; when it reports support, the
     * call is handed to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 搜索页滚动视图
     */
    public ScrollView resultScrollView;

    /**
     * 搜索输入布局容器
     */
    public LinearLayout searchLayout;

    /**
     * 红包雨视图
     */
    public MovieSearchRainDropsLayout rainDropsLayout;

    /**
     * 搜索输入框
     */
    public ClearButtonEditText searchInput;

    /**
     * 搜索历史视图
     */
    public SearchHistoryView historyView;

    /**
     * 搜索按钮
     */
    public View searchButton;

    /**
     * Loaded once in onCreate through the service loader; nothing else in this class reads it.
     */
    public ILoginSession loginSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 319983)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 319983);
            return;
        }
        super.onCreate(savedInstanceState);
        // Loaded before observeLoginEvents so the session exists before any login event can
        // arrive.
        loginSession = ServiceLoaderFacade.load(MovieApplication.getInstance(), ILoginSession.class);
        observeLoginEvents();
    }

    /**
     * 登录状态变化时刷新搜索历史
     */
    private void observeLoginEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1659900)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1659900);
            return;
        }
        // The observer is bound to this fragment as lifecycle owner, so it stops receiving events
        // when the fragment's lifecycle ends.
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this, new Observer<LoginEventModel>() {
            @Override
            public void onChanged(final LoginEventModel event) {
                // Events that arrive while the fragment is not attached are dropped instead of
                // touching the history view.
                if (isAdded()) {
                    refreshSearchHistory();
                }
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 9157624)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 9157624);
        }
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        resultScrollView = root.findViewById(R.id.search_scroll_layout);
        searchLayout = root.findViewById(R.id.search_layout);
        rainDropsLayout = root.findViewById(R.id.red_package_view);
        searchInput = root.findViewById(R.id.et_search);
        historyView = root.findViewById(R.id.search_history_content);
        // Each history keyword view carries its keyword as a tag; a null or empty tag is ignored,
        // otherwise the keyword is submitted with source 101.
        historyView.setOnKeywordClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String keyword = (String) view.getTag();
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                onSearchSubmit(keyword, 101);
            }
        });
        // Hands the fragment lifecycle to the history view so it can follow it.
        historyView.observeLifecycle(getLifecycle());

        searchButton = root.findViewById(R.id.search);
        View backView = root.findViewById(R.id.iv_back);
        // The back view shares this fragment's onClick, which tells it apart from the search
        // button by view id.
        backView.setOnClickListener(this);
        return root;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 10387260)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 10387260);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The search button is found in onCreateView but only gets its listener here, once the
        // view is fully created.
        searchButton.setOnClickListener(this);
        // Editor actions reach handleEditorAction through SearchEditorListener and the static
        // dispatchEditorAction bridge.
        searchInput.setOnEditorActionListener(new SearchEditorListener(this));
        // Keywords are bound first so the exposure reported next covers the list just shown.
        refreshSearchHistory();
        historyView.reportKeywordExposure();
    }

    /**
     * 子类可重写的空钩子
     */
    public void createAdapter() {
    }

    /**
     * Trims the field text and submits it with source 100, the same path as the search button; an
     * empty result such as "   " becomes "" and is still passed on, so onSearchSubmit must handle
     * it. Always returns true so the action counts as consumed.
     */
    private boolean handleEditorAction(final TextView tview, final int actionId, final KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{tview, actionId, event}, this, changeQuickRedirect, 9015323)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{tview, actionId, event}, this, changeQuickRedirect, 9015323);
        }
        String keyword = tview.getText().toString().trim();
        onSearchSubmit(keyword, 100);
        return true;
    }

    public void goBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14033253)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14033253);
            return;
        }
        // getActivity is null once the fragment is detached, in which case nothing happens.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11508762)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11508762);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        // Only AppCompatActivity hosts are changed; other hosts keep their action bar and status
        // bar.
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            // setSystemUiVisibility replaces the whole flag set rather than adding to it, so any
            // earlier visibility flags on the decor view are cleared and only the light status bar
            // flag remains, giving dark icons on the white bar set next.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    public final void setScrollVisibility(final int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 2476126)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 2476126);
            return;
        }
        // Visibility is written only when it changes, but the history reset and exposure report
        // below run on every VISIBLE call, even if the view was already visible.
        if (resultScrollView.getVisibility() != visibility) {
            resultScrollView.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE) {
            historyView.resetState();
            historyView.reportKeywordExposure();
        }
    }

    public final void refreshSearchHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3950798)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3950798);
            return;
        }
        // The width handed to the history view is the screen width less 24dp; for example a 1080px
        // screen at density 3 gives 1080 − 72 = 1008px.
        historyView.bindKeywords(getHistoryType(), DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(24.0F));
    }

    public final void hideSoftKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16224634)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16224634);
            return;
        }
        KeyboardUtils.hideKeyboard(searchInput);
    }

    public final void showSoftKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14466732)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14466732);
            return;
        }
        KeyboardUtils.showKeyboard(searchInput);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 2987449)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 2987449);
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            exitSearch();
        } else if (id == R.id.search) {
            // Same trimmed text and source code as the keyboard action, so both ways of submitting
            // behave alike.
            String keyword = searchInput.getText().toString().trim();
            onSearchSubmit(keyword, 100);
        }
    }

    /**
     * 执行搜索提交，子类需要实现具体的搜索逻辑
     *
     * @param keyword    搜索关键字
     * @param sourceType 来源类型
     */
    public void onSearchSubmit(final String keyword, final int sourceType) {
    }

    public final void setKeyword(final String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, 4589746)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, 4589746);
            return;
        }
        // A null keyword is treated as empty; the cursor is then placed after the last character,
        // e.g. "abc" puts it at 3.
        String value = keyword == null ? "" : keyword;
        searchInput.setText(value);
        searchInput.setSelection(value.length());
    }

    public final void setHistoryKeyword(final String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, 9013426)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, 9013426);
            return;
        }
        historyView.addKeyword(keyword);
    }

    /**
     * 清空输入、收起键盘并关闭页面
     */
    public final void exitSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9089941)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9089941);
            return;
        }
        // Text and hint are cleared before the activity closes.
        searchInput.setText("");
        searchInput.setHint("");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the input's window token, which needs the view still
            // attached, so this runs before finish.
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.finish();
            if (!BrandChecker.isSamsung()) {
                // The exit animation is set right after finish so it applies to this close; it is
                // skipped on devices where BrandChecker.isSamsung returns true.
                activity.overridePendingTransition(0, R.anim.anim_x_out_right);
            }
        }
    }

    /**
     * 传给搜索历史视图的类型标识
     */
    public abstract String getHistoryType();

    /**
     * 编辑框回车回调桥接方法
     */
    public static boolean dispatchEditorAction(final BaseSearchFragment fragment, final TextView tview, final int actionId, final KeyEvent event) {
        // Static bridge so SearchEditorListener can reach the private handleEditorAction; it
        // passes through that method's result.
        return fragment.handleEditorAction(tview, actionId, event);
    }
}
