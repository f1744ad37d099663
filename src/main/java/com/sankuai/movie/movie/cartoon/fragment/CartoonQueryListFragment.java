/*
 * Shows cartoon deals in a paged list, two deals per row, under a filter bar for theme, category
 * and sort. onCreate reads the filter values from the arguments, onCreateView puts the filter bar
 * above the base list, and createPager builds a loader that pairs the deal query with a category
 * request. When a page arrives, onDataLoaded builds the option lists from the categories on the
 * first load and syncs the bar with the current values before the base class shows the rows. A tap
 * on a bar item toggles one shared popup, a tap on an option in it stores the choice and calls
 * refresh, and a tap on a deal cell opens the detail activity.
 */
package com.sankuai.movie.movie.cartoon.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.movie.model.datarequest.cartoon.CartoonCategoryListRequest;
import com.meituan.movie.model.datarequest.cartoon.CartoonQueryListRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCategoryBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCategoryListBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonDealBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonQueryListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.CartoonSelectorBar;
import com.sankuai.common.views.CartoonSelectorPopupWindow;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.movie.cartoon.activity.CartoonDetailActivity;
import com.sankuai.movie.movie.cartoon.adapter.CartoonTopicDealLoader;
import com.sankuai.movie.movie.cartoon.adapter.FilterOptionAdapter;
import com.sankuai.movie.movie.cartoon.loader.CartoonCategoryLoader;

import java.util.ArrayList;
import java.util.List;

public class CartoonQueryListFragment extends PagedItemListFragment implements View.OnClickListener, CartoonSelectorBar.CartoonSelectorItemClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private CartoonSelectorBar filterBar;
    /**
     * Category result taken from the loader on each load; its entries feed the theme and category
     * option lists.
     */
    private CartoonCategoryListBean categoryList;
    /**
     * Read from the "movieId" argument; 0, also the value when the argument or key is missing,
     * selects the filtered query in createPager.
     */
    private long movieId;
    private String themeValue;
    private String categoryValue;
    /**
     * Display text for the sort choice, kept apart from sortValue, which is what the request
     * sends. It stays null until a sort option is picked, because onCreate does not set it.
     */
    private String sortLabel;
    private String queryText;
    /**
     * Built on the first load only. The category and theme lists start with an "uncategorized"
     * entry at index 0, so their index 0 means no filter.
     */
    private ArrayList<String> categoryOptions;
    private ArrayList<String> themeOptions;
    private ArrayList<String> sortOptions;
    /**
     * Matches sortOptions by index: both come from string arrays, and the value at position p is
     * sent when the option at p is chosen.
     */
    private ArrayList<String> sortValues;
    private String sortValue;
    /**
     * Selected positions in the matching option lists; 0 is the default choice and leaves the bar
     * label unchanged in initFilterOptions.
     */
    private int categoryIndex;
    private int themeIndex;
    private int sortIndex;
    /**
     * One popup and one adapter serve all three filters; the popup's type records which filter it
     * is showing.
     */
    private CartoonSelectorPopupWindow dropDownWindow;
    private FilterOptionAdapter dropDownAdapter;
    /**
     * Number of deals per page, passed to the loader in createPager.
     */
    private final int pageSize;
    /**
     * Set by refresh and cleared after the next load has moved the list back to its first row.
     */
    private boolean scrollToTopOnLoad;

    public CartoonQueryListFragment() {
        this.pageSize = 10;
        this.scrollToTopOnLoad = false;
    }

    @Override
    public final List convertData(Object obj) {
        // The loaded bean becomes rows of up to two deals each, which is the item type the adapter
        // takes.
        return groupDealsInPairs((CartoonQueryListBean) obj);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        // Forwards to onDataLoaded, which reads the categories first and then calls
        // super.onLoadFinished itself.
        onDataLoaded(loader, (CartoonQueryListBean) obj);
    }

    @Override
    public final PageCursor<CartoonQueryListBean> createPager(boolean forceNetwork) {
        if (PatchProxy.isSupport(new Object[]{new Byte(forceNetwork ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 23032, new Class[]{Boolean.TYPE}, PageCursor.class)) {
            return (PageCursor) PatchProxy.accessDispatch(new Object[]{new Byte(forceNetwork ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 23032, new Class[]{Boolean.TYPE}, PageCursor.class);
        }
        // A movieId of 0 sends a free query built from sort, theme, category and query text. Any
        // other movieId asks only by that id and ignores the filters. The categories load with the
        // first page.
        if (this.movieId == 0) {
            // This request carries the id (0 here) together with the sort value, theme, category
            // and query text. forceNetwork picks the NET origin; otherwise the origin is left
            // UNSPECIFIED.
            return new CartoonCategoryLoader<>(new CartoonQueryListRequest(Long.valueOf(this.movieId), this.sortValue, this.themeValue, this.categoryValue, this.queryText), forceNetwork ? Request.Origin.NET : Request.Origin.UNSPECIFIED, this.pageSize, new CartoonCategoryListRequest());
        }
        return new CartoonCategoryLoader<>(new CartoonQueryListRequest(Long.valueOf(this.movieId)), forceNetwork ? Request.Origin.NET : Request.Origin.UNSPECIFIED, this.pageSize, new CartoonCategoryListRequest());
    }

    @Override
    public final ItemListAdapter<List<CartoonDealBean>> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23034, new Class[0], ItemListAdapter.class)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23034, new Class[0], ItemListAdapter.class);
        }
        // The adapter gets this fragment, which is a View.OnClickListener whose onClick handles
        // deal cells and option rows.
        return new CartoonTopicDealLoader(getActivity(), this);
    }

    // Groups the deals into rows of two; an odd last deal gets a row of its own.
    private List<List<CartoonDealBean>> groupDealsInPairs(CartoonQueryListBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, 23035, new Class[]{CartoonQueryListBean.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, 23035, new Class[]{CartoonQueryListBean.class}, List.class);
        }
        // The result stays empty when the bean has no deals.
        List<List<CartoonDealBean>> arrayList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(data.getDeals())) {
            List<CartoonDealBean> deals = data.getDeals();
            int size = deals.size();
            List<CartoonDealBean> list = null;
            // The counter starts at 1, so odd values open a row and even values close it. With 5
            // deals: 1 opens [d1], 2 adds d2 and stores the row, 3 opens [d3], 4 stores [d3,d4],
            // and 5 opens [d5] and stores it because 5 equals the size, giving 3 rows.
            int i = 1;
            for (CartoonDealBean item : deals) {
                if (i % 2 == 1) {
                    list = new ArrayList<>();
                    list.add(item);
                    if (i == size) {
                        arrayList.add(list);
                    }
                } else {
                    list.add(item);
                    arrayList.add(list);
                }
                i++;
            }
        }
        return arrayList;
    }

    private void onDataLoaded(Loader<CartoonQueryListBean> loader, CartoonQueryListBean data) {
        if (PatchProxy.isSupport(new Object[]{loader, data}, this, patchRedirect, false, 23036, new Class[]{Loader.class, CartoonQueryListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader, data}, this, patchRedirect, false, 23036, new Class[]{Loader.class, CartoonQueryListBean.class}, Void.TYPE);
            return;
        }
        // The pager is the CartoonCategoryLoader from createPager. Its category result feeds the
        // filter options before the base class takes the list data.
        this.categoryList = (CartoonCategoryListBean) ((CartoonCategoryLoader) this.pager).getComboResult();
        initFilterOptions(this.categoryList);
        super.onLoadFinished(loader, data);
        // Runs after super.onLoadFinished so the selection is applied to the freshly loaded rows.
        if (this.scrollToTopOnLoad) {
            getListView().setSelection(0);
            this.scrollToTopOnLoad = false;
        }
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23037, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23037, new Class[0], Void.TYPE);
            return;
        }
        // The flag is set before the reload starts, so the load that refresh triggers sees it in
        // onDataLoaded.
        this.scrollToTopOnLoad = true;
        super.refresh();
    }

    private void initFilterOptions(CartoonCategoryListBean catagroyList) {
        if (PatchProxy.isSupport(new Object[]{catagroyList}, this, patchRedirect, false, 23038, new Class[]{CartoonCategoryListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{catagroyList}, this, patchRedirect, false, 23038, new Class[]{CartoonCategoryListBean.class}, Void.TYPE);
            return;
        }
        // The lists are built on the first load only; later loads skip this block and only
        // recompute the selected indexes and bar labels.
        if (this.categoryOptions == null || this.themeOptions == null || this.sortOptions == null) {
            List<CartoonCategoryBean> categories = catagroyList.getList();
            this.categoryOptions = new ArrayList<>();
            this.categoryOptions.add(getString(R.string.cartoon_unCategory));
            this.themeOptions = new ArrayList<>();
            this.themeOptions.add(getString(R.string.cartoon_unCategory));
            this.sortOptions = new ArrayList<>();
            for (CartoonCategoryBean category : categories) {
                // Type 0 entries become categories and type 1 entries become themes; entries of
                // any other type are dropped.
                if (category.getCategoryType() == 0) {
                    this.categoryOptions.add(category.getTitle());
                } else if (category.getCategoryType() == 1) {
                    this.themeOptions.add(category.getTitle());
                }
            }
            // The sort list has no "uncategorized" entry, so sort index 0 is the first entry of
            // the sort array.
            for (String sort : getResources().getStringArray(R.array.cartoon_deals_sort)) {
                this.sortOptions.add(sort);
            }
            String[] sortQuery = getResources().getStringArray(R.array.cartoon_deals_sort_query);
            this.sortValues = new ArrayList<>();
            for (String sortQueryValue : sortQuery) {
                this.sortValues.add(sortQueryValue);
            }
        }
        // Each index is found from the current value first, then from the query text, else 0.
        // Before any sort choice sortLabel is null, which no option equals, so the sort index
        // comes from the query text or falls back to 0.
        this.categoryIndex = indexOfOption(this.categoryValue, this.queryText, this.categoryOptions);
        this.themeIndex = indexOfOption(this.themeValue, this.queryText, this.themeOptions);
        this.sortIndex = indexOfOption(this.sortLabel, this.queryText, this.sortOptions);
        // Bar positions 0, 1 and 2 are theme, category and sort, in the order initFilterBar adds
        // their labels; a label is changed only when the index is not 0.
        if (this.themeIndex != 0) {
            this.filterBar.updateItem(getActivity(), 0, this.themeValue, this.themeIndex);
        }
        if (this.categoryIndex != 0) {
            this.filterBar.updateItem(getActivity(), 1, this.categoryValue, this.categoryIndex);
        }
        if (this.sortIndex != 0) {
            this.filterBar.updateItem(getActivity(), 2, this.sortLabel, this.sortIndex);
        }
    }

    /**
     * Returns the position of the first entry equal to option; if none, the first equal to
     * option2; if neither matches, 0. For example, with options [all, A, B], option "X" and
     * option2 "B", the result is 2.
     */
    private int indexOfOption(String option, String option2, ArrayList<String> options) {
        if (PatchProxy.isSupport(new Object[]{option, option2, options}, this, patchRedirect, false, 23039, new Class[]{String.class, String.class, ArrayList.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{option, option2, options}, this, patchRedirect, false, 23039, new Class[]{String.class, String.class, ArrayList.class}, Integer.TYPE)).intValue();
        } else if (options.contains(option)) {
            return options.indexOf(option);
        } else {
            if (options.contains(option2)) {
                return options.indexOf(option2);
            }
            return 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 23040, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 23040, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // With no arguments the id stays 0 and all filter values stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.movieId = bundle.getLong("movieId", 0);
            // Filter values are read only in filtered-query mode; missing keys fall back to
            // default parameter strings, and the query text falls back to "".
            if (this.movieId == 0) {
                this.themeValue = bundle.getString("theme", getString(R.string.cartoon_theme_parameter_default));
                this.categoryValue = bundle.getString("category", getString(R.string.cartoon_category_parameter_default));
                this.sortValue = bundle.getString("sort", getString(R.string.cartoon_sort_parameter_default));
                this.queryText = bundle.getString("query", "");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 23041, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 23041, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // The base list view is wrapped in a vertical layout with the filter bar above it, both
        // filling the width.
        LinearLayout resultContainer = new LinearLayout(getActivity());
        resultContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        resultContainer.setOrientation(LinearLayout.VERTICAL);
        // The bar is created here, before any data can load, because initFilterOptions writes to
        // it when the first page arrives.
        initFilterBar();
        LinearLayout.LayoutParams filterBarLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        resultContainer.addView(this.filterBar, filterBarLayout);
        resultContainer.addView(result);
        return resultContainer;
    }

    private void initFilterBar() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23042, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23042, new Class[0], Void.TYPE);
            return;
        }
        List<String> values = new ArrayList<>();
        // The order of these labels fixes the bar positions used elsewhere: 0 theme, 1 category, 2
        // sort.
        values.add(getString(R.string.cartoon_deal_theme));
        values.add(getString(R.string.cartoon_deal_category));
        values.add(getString(R.string.cartoon_deal_sort));
        this.filterBar = new CartoonSelectorBar(getActivity(), values);
        this.filterBar.setCartoonSelectorItemClickListener(this);
    }

    @Override
    public final void onCartoonSelectorItemClick(View v, int currentItem) {
        if (PatchProxy.isSupport(new Object[]{v, new Integer(currentItem)}, this, patchRedirect, false, 23043, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, new Integer(currentItem)}, this, patchRedirect, false, 23043, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
        } else {
            toggleDropDown(v, currentItem);
        }
    }

    private void toggleDropDown(View anchor, int type) {
        int currentValue;
        ArrayList<String> options;
        if (PatchProxy.isSupport(new Object[]{anchor, new Integer(type)}, this, patchRedirect, false, 23044, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{anchor, new Integer(type)}, this, patchRedirect, false, 23044, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The type picks the option list and current index to show; types other than 0, 1 and 2 do
        // nothing.
        if (type == 0) {
            currentValue = this.themeIndex;
            options = this.themeOptions;
        } else if (type == 1) {
            currentValue = this.categoryIndex;
            options = this.categoryOptions;
        } else if (type != 2) {
            return;
        } else {
            currentValue = this.sortIndex;
            options = this.sortOptions;
        }
        // On the first tap the popup and its adapter are created once and reused for every later
        // tap.
        if (this.dropDownWindow == null) {
            this.filterBar.selectItem(getActivity(), type);
            this.dropDownAdapter = new FilterOptionAdapter(getActivity(), currentValue, options, this);
            this.dropDownWindow = new CartoonSelectorPopupWindow(getActivity());
            this.dropDownWindow.setAdapter(this.dropDownAdapter);
        }
        // A second tap on the filter whose popup is showing closes the popup and unselects the
        // item. A tap on another filter refills the same popup with that filter's options instead.
        if (this.dropDownWindow.isShowing() && this.dropDownWindow.getType() == type) {
            this.dropDownWindow.dismiss();
            this.filterBar.unselectItem(getActivity(), type);
            return;
        }
        this.filterBar.selectItem(getActivity(), type);
        // The adapter is refilled with the chosen list and the current index on every show, since
        // one adapter serves all three filters.
        this.dropDownAdapter.setData(options, currentValue);
        this.dropDownWindow.setAdapter(this.dropDownAdapter);
        this.dropDownWindow.setType(type);
        // The popup is anchored under the whole filter bar, not under the tapped item.
        this.dropDownWindow.showAsDropDown(this.filterBar);
    }

    private void onDropDownItemSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 23045, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 23045, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The popup type says which filter the tapped position belongs to.
        switch (this.dropDownWindow.getType()) {
            case 0:
                this.themeIndex = position;
                // Position 0 is the "uncategorized" entry, so the default parameter string is sent
                // instead of its text.
                if (this.themeIndex == 0) {
                    this.themeValue = getString(R.string.cartoon_theme_parameter_default);
                } else {
                    this.themeValue = this.themeOptions.get(position);
                }
                this.filterBar.updateItem(getActivity(), 0, this.themeValue, position);
                this.dropDownWindow.dismiss();
                // refresh sets the scroll flag and starts a reload, so the list returns to the top
                // when the filtered data arrives.
                refresh();
                return;
            case 1:
                this.categoryIndex = position;
                if (this.categoryIndex == 0) {
                    this.categoryValue = getString(R.string.cartoon_category_parameter_default);
                } else {
                    this.categoryValue = this.categoryOptions.get(position);
                }
                this.filterBar.updateItem(getActivity(), 1, this.categoryValue, position);
                this.dropDownWindow.dismiss();
                refresh();
                return;
            case 2:
                this.sortIndex = position;
                if (this.sortIndex == 0) {
                    // For sort, position 0 is a real option, but its label is still replaced by
                    // the default parameter string.
                    this.sortLabel = getString(R.string.cartoon_sort_parameter_default);
                } else {
                    this.sortLabel = this.sortOptions.get(position);
                }
                // The sent value always comes from sortValues at the same position, including
                // position 0.
                this.sortValue = this.sortValues.get(position);
                this.filterBar.updateItem(getActivity(), 2, this.sortLabel, position);
                this.dropDownWindow.dismiss();
                refresh();
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 23046, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 23046, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {
            case R.id.contain_left:
            case R.id.contain_right:
                // Deal cells carry their deal bean as the view tag; its id and picture URL go to
                // the detail activity as the "id" and "imgUrl" extras.
                CartoonDealBean bean = (CartoonDealBean) v.getTag();
                Intent intent = new Intent(getActivity(), CartoonDetailActivity.class);
                intent.putExtra("id", bean.getDealid());
                intent.putExtra("imgUrl", bean.getPic());
                startActivity(intent);
                return;
            case R.id.cartoon_type_category:
                // Option rows carry their position as an Integer tag, which selects the entry in
                // the filter the popup is showing.
                onDropDownItemSelected(((Integer) v.getTag()).intValue());
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23047, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23047, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Closes a popup that is still open when the fragment is destroyed.
        if (this.dropDownWindow != null && this.dropDownWindow.isShowing()) {
            this.dropDownWindow.dismiss();
        }
    }

    /**
     * Returns true only when a showing popup was closed, so the caller can tell whether anything
     * was dismissed.
     */
    public final boolean dismissDropDown() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23048, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23048, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.dropDownWindow == null || !this.dropDownWindow.isShowing()) {
            return false;
        }
        this.dropDownWindow.dismiss();
        return true;
    }
}
