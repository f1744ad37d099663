/*
 * Shows transaction lists in a ViewPager with one page per category, switched by a row of radio
 * buttons inside a horizontal scroll view. initTabs builds one button per entry of categoryNames,
 * using the index as its view id. initPager builds one MovieTransCategoryFragment per entry, with
 * that index as filterType. Checking a button moves the pager to the page whose index equals the
 * checked id. Selecting a page checks the matching button and scrolls it toward the screen center,
 * so the index is the shared key between tabs, pages and filters.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.enjoycard.adapter.MovieTransCategoryPagerAdapter;
import com.meituan.android.movie.tradebase.enjoycard.fragment.MovieTransCategoryFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MovieEnjoyCardTransListActivity extends MovieTradeBaseActivity implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewPager viewPager;
    private HorizontalScrollView categoryScrollView;
    private MovieTransCategoryPagerAdapter categoryAdapter;
    private RadioGroup categoryGroup;
    /**
     * Filled by initPager in category order, so fragments.get(i) holds the page whose filterType
     * is i.
     */
    private List<Fragment> fragments;
    /**
     * A fixed-size list from Arrays.asList holding three labels; its size sets how many tabs and
     * pages are created, and its order sets each one's index.
     */
    private List<String> categoryNames;

    public MovieEnjoyCardTransListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e73438032fc32de611d47d882320f55", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e73438032fc32de611d47d882320f55", new Class[0], Void.TYPE);
            return;
        }
        categoryGroup = null;
        fragments = new ArrayList<>();
        categoryNames = Arrays.asList("全部", "收入", "支出");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "55c799091cb52563e79a4cfbdbc5045f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "55c799091cb52563e79a4cfbdbc5045f", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("猫享卡明细");
        }

        setContentView(R.layout.movie_enjoy_card_trans_detail);
        initViews();
    }

    private void initViews() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d14be09f5a1cc324d9d363077f650b59", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d14be09f5a1cc324d9d363077f650b59", new Class[0], Void.TYPE);
            return;
        }

        categoryGroup = (RadioGroup) findViewById(R.id.rgCategory);
        viewPager = (ViewPager) findViewById(R.id.vpTransCategoryList);
        categoryScrollView = (HorizontalScrollView) findViewById(R.id.hvCategory);
        // The lambda forwards to the static setCurrentCategory; because initTabs sets each
        // button's id to its index, checkedId doubles as the page index.
        categoryGroup.setOnCheckedChangeListener((group, checkedId) -> setCurrentCategory(this, group, checkedId));
        viewPager.setOnPageChangeListener(this);
        // initTabs has to run before check(0) below, because id 0 only matches the first button
        // once initTabs has assigned the ids.
        initTabs();
        initPager();
        // Checking id 0 marks the first button, and the listener set above then moves the pager to
        // page 0.
        categoryGroup.check(0);
    }

    /**
     * Takes the activity as an argument instead of using this, and passes checkedId unchanged as
     * the pager position; checking the button with id 2 shows page 2.
     */
    public static void setCurrentCategory(MovieEnjoyCardTransListActivity activity, RadioGroup group, int checkedId) {

        if (PatchProxy.isSupport(new Object[]{activity, group, new Integer(checkedId)}, null, changeQuickRedirect, true, "874e6e2d1e9d914bf362715994aac8cf", 4611686018427387904L, new Class[]{MovieEnjoyCardTransListActivity.class, RadioGroup.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, group, new Integer(checkedId)}, null, changeQuickRedirect, true, "874e6e2d1e9d914bf362715994aac8cf", new Class[]{MovieEnjoyCardTransListActivity.class, RadioGroup.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        activity.viewPager.setCurrentItem(checkedId);
    }

    private void initTabs() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c801fa9a65ff9b6134337064869dc20a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c801fa9a65ff9b6134337064869dc20a", new Class[0], Void.TYPE);
            return;
        }

        for (int i = 0; i < categoryNames.size(); i++) {
            // Inflated with a null parent, so the button's size comes from the layout params built
            // below rather than from the inflated root.
            RadioButton radioButton = (RadioButton) (LayoutInflater.from(this).inflate(R.layout.movie_enjoy_card_categroy_tab, null));
            // The id equals the loop index, and because buttons are added in order the child
            // position equals it too; setCurrentCategory depends on the id and scrollTabIntoView
            // on the position.
            radioButton.setId(i);
            radioButton.setText(categoryNames.get(i));
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels;
            // Each button gets a third of the screen width whatever the label count: on a
            // 1080-pixel-wide screen that is 360 pixels, so the three buttons fill the width
            // exactly.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width / 3, RadioGroup.LayoutParams.WRAP_CONTENT);
            categoryGroup.addView(radioButton, layoutParams);
        }
    }

    private void initPager() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2803c7b9792f347f209257653b29fe33", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2803c7b9792f347f209257653b29fe33", new Class[0], Void.TYPE);
            return;
        }

        for (int i = 0; i < categoryNames.size(); i++) {
            MovieTransCategoryFragment transListFragment = new MovieTransCategoryFragment();
            Bundle bundle = new Bundle();
            // filterType carries the category index into the fragment's arguments, matching the
            // page position the fragment will occupy.
            bundle.putInt("filterType", i);
            transListFragment.setArguments(bundle);
            fragments.add(transListFragment);
        }
        categoryAdapter = new MovieTransCategoryPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(categoryAdapter);
        // A limit of 2 keeps both neighbours of any selected page alive, so with three categories
        // all fragments stay created once the pager has laid them out.
        viewPager.setOffscreenPageLimit(2);
    }

    private void scrollTabIntoView(int position) {

        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "09f92724248fda2b0b08864ffaf40692", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "09f92724248fda2b0b08864ffaf40692", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // getChildAt(position) finds the right tab because initTabs added the buttons in index
        // order.
        RadioButton childView = (RadioButton) categoryGroup.getChildAt(position);
        // Checking here keeps the tab row in step when the page is changed by swiping; when the
        // change came from a tab tap, that button is already checked.
        childView.setChecked(true);
        int x = childView.getLeft();
        int centerInScroller = x + childView.getMeasuredWidth() / 2;
        //获取屏幕的宽度
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        // This offset puts the button's center at the screen's center. Example: a 360-pixel button
        // with left 360 has its center at 540, and on a 1080-pixel screen dx is 540 - 540 = 0.
        int dx = centerInScroller - width / 2;
        categoryScrollView.smoothScrollTo(dx, 0);
    }

    /**
     * Left empty because tab syncing happens in onPageSelected, which fires once per page change
     * rather than on every drag frame.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Runs both for swipes and for setCurrentItem calls made by setCurrentCategory, so every page
     * change passes through scrollTabIntoView.
     */
    @Override
    public final void onPageSelected(int position) {

        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "dd99922996e45e4865e67636e1de8791", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "dd99922996e45e4865e67636e1de8791", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        this.scrollTabIntoView(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
