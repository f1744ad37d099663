/*
 * Shows a cartoon shop screen: a paged list headed by an ad banner, then category, topic and deal
 * rows, under an action bar whose title and background alpha follow how far the banner has
 * scrolled. createPager builds a loader that fetches the deal list together with a combined
 * category and topic request. handleLoadFinished stores the combined results in comboResults, and
 * buildItems merges them with the deal page into typed list items for CartoonShopDataSource.
 * onScroll and resetOffset turn list scrolling into a progress pair, which onScrolled hands to the
 * listener built in onActivityCreated. onViewCreated and refresh create, reuse or rebuild the
 * banner header, setCoverVisible decides whether the list sits under or below the action bar, and
 * onClick routes row taps by view id.
 */
package com.sankuai.movie.movie.cartoon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.inject.Inject;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.adview.AdView;
import com.meituan.adview.Adverter;
import com.meituan.movie.model.datarequest.cartoon.CartoonCategoryListRequest;
import com.meituan.movie.model.datarequest.cartoon.CartoonDealListRequest;
import com.meituan.movie.model.datarequest.cartoon.CartoonTopicListRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCategoryBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCategoryListBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonDealBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonDealListBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonTopicBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonTopicListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.sankuai.common.utils.AdUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.ComboRequest;
import com.sankuai.model.Request;
import com.sankuai.movie.AdvertAdapter;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.base.holder.ListItem;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.movie.cartoon.adapter.CartoonShopDataSource;
import com.sankuai.movie.movie.cartoon.activity.CartoonDetailActivity;
import com.sankuai.movie.movie.cartoon.activity.CartoonQueryListActivity;
import com.sankuai.movie.movie.cartoon.activity.CartoonSearchActivity;
import com.sankuai.movie.movie.cartoon.loader.CartoonCategoryLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartoonShopFragment extends PagedItemListFragment implements View.OnClickListener, CustomActionBarEvent, CartoonDetailCallbacks {
    /**
     * Shared by the methods that open with a PatchProxy.isSupport check: when that check reports a
     * replacement, accessDispatch runs it with the same arguments and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    @Inject
    private Adverter adverter;
    private AdView adView;
    /**
     * Banner height in dp, applied by setCoverVisible when the cover layout is active.
     */
    private final int adHeight = 210;
    @Inject
    private CityController cityController;
    private CustomActionBar actionBarHelper;
    /**
     * Per-request results of the combined category and topic request from the latest load, keyed
     * by request object; a value may be an Exception for a failed sub-request.
     */
    private Map<Request, Object> comboResults;
    /**
     * Stays null until onActivityCreated, so the scroll forwarding methods check it before use.
     */
    private CartoonScrollListener scrollListener;
    /**
     * Action bar height in pixels, used both as the list's top margin without the cover and as the
     * scroll distance the banner must pass before progress starts.
     */
    private int actionBarHeight;
    /**
     * Kept so that refresh can attach the same listener to a replacement banner.
     */
    private ViewGroup.OnHierarchyChangeListener adHierarchyListener;

    public CartoonShopFragment() {
    }

    @Override
    public final List convertData(Object data) {
        // The loader delivers CartoonDealListBean, so the raw data is cast before the rows are
        // built.
        return buildItems((CartoonDealListBean) data);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        // Routes through handleLoadFinished so the combined results are captured before the
        // superclass handles the page.
        handleLoadFinished(loader, (CartoonDealListBean) data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 22985, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 22985, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The custom bar shows the shop title, a back arrow and a search button whose taps arrive
        // in onHomeClick and onActionButtonClick.
        actionBarHelper = MovieUtils.showCustomActionbar(getActivity(), this, ((AppCompatActivity) getActivity()).getSupportActionBar(), getString(R.string.cartoon_shop_title), null);
        actionBarHelper.setDisplayHomeAsUpEnabled(true);
        actionBarHelper.setActionButtonIcon(R.drawable.ic_search_white);
        actionBarHelper.setDividerVisibity(View.GONE);
        actionBarHelper.setTitleCentered(17);
        // Read once here because resetOffset and setCoverVisible both depend on it.
        actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        scrollListener = new CartoonScrollListener() {
            public static ChangeQuickRedirect patchRedirect;
            // One drawable is kept and reused; only its alpha changes as the user scrolls.
            ColorDrawable headerBackground = new ColorDrawable(getResources().getColor(R.color.hex_d43e37));

            // Fades the action bar title and background in with the scroll progress.
            @Override
            public final void onSlide(float offset) {
                if (PatchProxy.isSupport(new Object[]{new Float(offset)}, this, patchRedirect, false, 22951, new Class[]{Float.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Float(offset)}, this, patchRedirect, false, 22951, new Class[]{Float.TYPE}, Void.TYPE);
                    return;
                }
                actionBarHelper.setTitleAlpha(offset);
                // Maps progress 0..1 to alpha 0..255 with truncation, so offset 0.5 gives alpha
                // 127.
                headerBackground.setAlpha((int) (offset * 255));
                ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(headerBackground);
            }
        };
        // Starts the listener at zero progress so the bar begins in its top-of-list state before
        // any scroll event arrives.
        scrollListener.onScrollOffset(0f);
    }

    @Override
    public final void onScrolled(int offset, int maxOffset, boolean isIdle) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset), new Integer(maxOffset), new Byte(isIdle ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 22986, new Class[]{int.class, int.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(offset), new Integer(maxOffset), new Byte(isIdle ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 22986, new Class[]{int.class, int.class, boolean.class}, Void.TYPE);
            return;
        }
        if (scrollListener != null) {
            // Calls made before onActivityCreated are dropped because the listener does not yet
            // exist.
            scrollListener.onScrolled(offset, maxOffset, isIdle);
        }
    }

    @Override
    public final void onScrollOffset(float offset) {
        if (PatchProxy.isSupport(new Object[]{offset}, this, patchRedirect, false, 22987, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{offset}, this, patchRedirect, false, 22987, new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        if (scrollListener != null) {
            scrollListener.onScrollOffset(offset);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this, patchRedirect, false, 22989, new Class[]{AbsListView.class, int.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this, patchRedirect, false, 22989, new Class[]{AbsListView.class, int.class, int.class, int.class}, Void.TYPE);
            return;
        }
        // The superclass still gets every scroll event for its own paging work before the action
        // bar state is updated.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Once the header is scrolled out, the action bar is fully opaque.
        if (firstVisibleItem - getListView().getHeaderViewsCount() >= 0) {
            onScrolled(1, 1, false);
        } else {
            // While the banner header is at least partly visible, the progress is recomputed from
            // its position.
            resetOffset();
        }
    }

    // Derives the scroll progress from how far the ad header has moved past the action bar.
    private void resetOffset() {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) 0)}, this, patchRedirect, false, 22990, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) 0)}, this, patchRedirect, false, 22990, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // Without a live banner that has been laid out there is nothing to measure, so the bar is
        // shown at full progress.
        if (adView != null && adView.alive && adView.getHeight() != 0) {
            // getTop is zero or negative once the header starts scrolling off, so negating it
            // gives the distance scrolled.
            int offset = -adView.getTop();
            // Clamping means progress stays at zero until the banner has scrolled past the action
            // bar height.
            if (offset < actionBarHeight) {
                offset = actionBarHeight;
            }
            // For example, with a banner 400 px high, an action bar 100 px high and a top of -250,
            // this passes progress 150 of a range of 300; with a top of -50 the offset is clamped
            // to 100 and progress is 0.
            onScrolled(offset - actionBarHeight, adView.getHeight() - actionBarHeight, false);
        } else {
            onScrolled(1, 1, false);
            return;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 22991, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 22991, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ListView listView = getListView();
        listView.setDividerHeight(0);
        // Row clicks are handled per child view through onClick instead of through the list's item
        // listener.
        listView.setOnItemClickListener(null);
        // A banner still alive from an earlier view is reused and only rebound to the new list;
        // otherwise a new one is built.
        if (adView == null || !adView.alive) {
            adView = createAdView(listView);
        } else {
            adverter.refreshAbsListView(listView);
        }
        // The cover layout must be applied before the header is added so the first layout already
        // has the banner height.
        setCoverVisible(true);
        // Added as a non-selectable header, so getHeaderViewsCount in onScroll counts it.
        listView.addHeaderView(adView, null, false);
        if (adverter instanceof AdvertAdapter) {
            ((AdvertAdapter) adverter).setRefreshListener(new AdvertAdapter.AdvertRefreshListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onRefresh() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23012, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23012, new Class[0], Void.TYPE);
                    } else {
                        // After an ad refresh the list drops below the action bar by leaving cover
                        // mode.
                        setCoverVisible(false);
                    }
                }
            });
        }
        adView.setOnHierarchyChangeListener(adHierarchyListener = new ViewGroup.OnHierarchyChangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChildViewAdded(View parent, View child) {
                if (PatchProxy.isSupport(new Object[]{parent, child}, this, patchRedirect, false, 22984, new Class[]{View.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{parent, child}, this, patchRedirect, false, 22984, new Class[]{View.class, View.class}, Void.TYPE);
                } else if (child instanceof ViewPager) {
                    setCoverVisible(true);
                }
            }

            @Override
            public final void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    // With the cover, the list starts under the transparent action bar; without it, below the action bar.
    private void setCoverVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 22992, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 22992, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (getActivity() == null || refreshView == null || adView == null) {
            return;
        } else {
            if (visible) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refreshView.getLayoutParams();
                // A zero top margin lets the list, and the banner at its head, run under the
                // action bar.
                layoutParams.topMargin = 0;
                refreshView.setLayoutParams(layoutParams);
                // Fixes the banner to adHeight dp so its height matches the distance resetOffset
                // measures against.
                adView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(adHeight)));
                // The cover image is added only while the banner has no view with the cover id, so
                // repeated calls do not stack it.
                if (adView.findViewById(R.id.cover) == null) {
                    ImageView coverView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.cartoon_image_cover, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    adView.addView(coverView, params);
                }
                getResources().getDrawable(R.drawable.cartoon_detail_cover);
            } else {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) refreshView.getLayoutParams();
                // Without the cover the list starts below the action bar, leaving no part hidden
                // beneath it.
                layoutParams2.topMargin = actionBarHeight;
                refreshView.setLayoutParams(layoutParams2);
            }
        }
    }

    private AdView createAdView(ListView listView) {
        // Builds a banner bound to this list with no page indicator, for the current city, with
        // the user id when logged in or an empty string when not, at a fixed height of 210 dp.
        return PatchProxy.isSupport(new Object[]{listView}, this, patchRedirect, false, 22993, new Class[]{ListView.class}, AdView.class) ? (AdView) PatchProxy.accessDispatch(new Object[]{listView}, this, patchRedirect, false, 22993, new Class[]{ListView.class}, AdView.class) : adverter.setNeedIndicator(false).setCity(String.valueOf(cityController.getCity().getId())).setAppName("movie").setAdviewOnClickListener(AdUtils.createClickListener("")).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(210.0f))).setAbsListView(listView).setUserId(accountService.isLoggedIn() ? String.valueOf(accountService.getUserId()) : "").setCategory("15").build();
    }

    @Override
    public final PageCursor<CartoonDealListBean> createPager(boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{new Byte(useCache ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 22994, new Class[]{Boolean.TYPE}, PageCursor.class)) {
            return (PageCursor) PatchProxy.accessDispatch(new Object[]{new Byte(useCache ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 22994, new Class[]{Boolean.TYPE}, PageCursor.class);
        }
        // Categories and topics are loaded together with the deal list.
        List<Request> comboRequest = new ArrayList<>(2);
        // Both requests go into one ComboRequest; their results come back as a map keyed by these
        // request objects, which buildItems tells apart with instanceof.
        comboRequest.add(new CartoonCategoryListRequest());
        comboRequest.add(new CartoonTopicListRequest());
        ComboRequest request = new ComboRequest(comboRequest);
        // The pager runs the combo request with the first page of the deal list. Its results are
        // read back in handleLoadFinished.
        return new CartoonCategoryLoader<>(new CartoonDealListRequest(), useCache ? Request.Origin.NET : Request.Origin.UNSPECIFIED, 10, request);
    }

    @Override
    public final ItemListAdapter<ListItem> createAdapter() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22996, new Class[0], ItemListAdapter.class) ? (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22996, new Class[0], ItemListAdapter.class) : new CartoonShopDataSource(getActivity(), this);
    }

    // Item types: 0 categories, 1 topic, 2 big topic, 3 deal row, 4 deal header, 5 divider.
    private List<ListItem> buildItems(CartoonDealListBean cartoonDealListBean) {
        if (PatchProxy.isSupport(new Object[]{cartoonDealListBean}, this, patchRedirect, false, 22997, new Class[]{CartoonDealListBean.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{cartoonDealListBean}, this, patchRedirect, false, 22997, new Class[]{CartoonDealListBean.class}, List.class);
        }
        // Order of the result: the category row first, then a divider and row for each topic, then
        // a divider, a deal header and the deal rows.
        final List<ListItem> items = new ArrayList<>();
        if (comboResults != null) {
            for (Map.Entry<Request, Object> result : comboResults.entrySet()) {
                // A failed sub-request shows up as an Exception value and is skipped, so the page
                // still shows whatever did load.
                if (result != null && result.getKey() != null && result.getValue() != null && !(result.getValue() instanceof Exception)) {
                    if (result.getKey() instanceof CartoonCategoryListRequest) {
                        // The value's type is assumed from the request type; each cast relies on
                        // that pairing.
                        CartoonCategoryListBean categoryListBean = (CartoonCategoryListBean) result.getValue();
                        if (!CollectionUtils.isEmpty(categoryListBean.getList())) {
                            List<ListItem> categoryItems = new ArrayList<>();
                            int count = 0;
                            List<CartoonCategoryBean> beans = new ArrayList<>(10);
                            // At most 10 categories, skipping those with status 1.
                            for (CartoonCategoryBean beanItem : categoryListBean.getList()) {
                                // For example, with twelve categories where only the first has
                                // status 1, the first is skipped, the next ten are kept and the
                                // loop stops at the twelfth.
                                if (beanItem.getStatus() == 1) {
                                    continue;
                                } else if (count < 10) {
                                    count++;
                                    beans.add(beanItem);
                                } else {
                                    break;
                                }
                            }
                            categoryItems.add(new ListItem(0, beans));
                            // Inserted at index 0 so the category row leads the list whatever
                            // order the map yields its entries in.
                            items.addAll(0, categoryItems);
                        }
                    } else if (result.getKey() instanceof CartoonTopicListRequest) {
                        CartoonTopicListBean topicListBean = (CartoonTopicListBean) result.getValue();
                        if (!CollectionUtils.isEmpty(topicListBean.getList())) {
                            for (CartoonTopicBean bean : ((CartoonTopicListBean) result.getValue()).getList()) {
                                int type = 1;
                                // Topics typed bigPicEntry use the big topic layout; any other
                                // type, including null, uses the plain one.
                                if ("bigPicEntry".equals(bean.getType())) {
                                    type = 2;
                                }
                                // Each topic row is preceded by its own divider.
                                items.add(new ListItem(5, null));
                                items.add(new ListItem(type, bean));
                            }
                        }
                    }
                }
            }
        }
        // With no deals the deal section, its divider and header included, is left out entirely.
        if (!CollectionUtils.isEmpty(cartoonDealListBean.getDeals())) {
            items.add(new ListItem(5, null));
            items.add(new ListItem(4, 1));
            // convertToList groups the deals into lists, and each group becomes one deal row.
            List<List<CartoonDealBean>> dealsList = CartoonDealListBean.convertToList(cartoonDealListBean);
            for (List<CartoonDealBean> dealBeans : dealsList) {
                items.add(new ListItem(3, dealBeans));
            }
        }
        return items;
    }

    private void handleLoadFinished(Loader<CartoonDealListBean> loader, CartoonDealListBean result) {
        if (PatchProxy.isSupport(new Object[]{loader, result}, this, patchRedirect, false, 22998, new Class[]{Loader.class, CartoonDealListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader, result}, this, patchRedirect, false, 22998, new Class[]{Loader.class, CartoonDealListBean.class}, Void.TYPE);
            return;
        }
        // Relies on createPager having returned a CartoonCategoryLoader; the results are stored
        // before delegating so that rows built for this page through convertData see this load's
        // categories and topics rather than the previous load's.
        comboResults = (Map<Request, Object>) ((CartoonCategoryLoader) this.pager).getComboResult();
        super.onLoadFinished(loader, result);
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22999, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22999, new Class[0], Void.TYPE);
            return;
        }
        // The superclass reload runs first; the banner is then either rebuilt or reloaded. adView
        // must already exist, which onViewCreated ensures.
        super.refresh();
        // A banner that is no longer alive is replaced as a header in the same steps as
        // onViewCreated, and the saved hierarchy listener is attached to the new one.
        if (!adView.alive) {
            getListView().removeHeaderView(adView);
            adView = createAdView(getListView());
            setCoverVisible(true);
            getListView().addHeaderView(adView, null, false);
            adView.setOnHierarchyChangeListener(adHierarchyListener);
            return;
        }
        // A live banner only needs its ads fetched again in place.
        adverter.reloadAdvert(adView);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23000, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23000, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Releases the banner's ad resources after the superclass teardown.
        AdUtils.release(adverter, adView);
    }

    @Override
    public final void onHomeClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23001, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23001, new Class[0], Void.TYPE);
            return;
        }
        // The instanceof check is false when getActivity returns null, so a detached fragment
        // ignores the tap.
        if (getActivity() instanceof Activity) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public final void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23002, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23002, new Class[0], Void.TYPE);
        } else if (isAdded()) {
            startActivity(new Intent(getActivity(), CartoonSearchActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 23003, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 23003, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Each case reads the bean the adapter stored in the tapped view's tag and opens a screen
        // from it.
        switch (view.getId()) {
            case R.id.more:
                CartoonTopicBean bean = (CartoonTopicBean) view.getTag();
                // A topic's more button only acts when the topic carries a redirect URL.
                if (!TextUtils.isEmpty(bean.getRedirectUrl())) {
                    Intent intent = MovieIntents.resolveIntent(bean.getRedirectUrl());
                    MovieIntents.startIntent(getActivity(), intent);
                    return;
                }
                return;
            case R.id.cartoon_category:
                CartoonCategoryBean cartoonCategoryBean = (CartoonCategoryBean) view.getTag();
                Intent intent2 = new Intent(getActivity(), CartoonQueryListActivity.class);
                // The title goes under the extra key category when the category type is 0 and
                // under theme for any other type.
                intent2.putExtra(cartoonCategoryBean.getCategoryType() == 0 ? "category" : "theme", cartoonCategoryBean.getTitle());
                startActivity(intent2);
                return;
            case R.id.contain_left:
            case R.id.contain_right:
                // These views always open the detail screen, passing the deal id and picture URL.
                CartoonDealBean cartoonDealBean = (CartoonDealBean) view.getTag();
                Intent intent3 = new Intent(getActivity(), CartoonDetailActivity.class);
                intent3.putExtra("id", cartoonDealBean.getDealid());
                intent3.putExtra("imgUrl", cartoonDealBean.getPic());
                startActivity(intent3);
                return;
            case R.id.left:
            case R.id.right_up:
            case R.id.right_down:
                CartoonDealBean cartoonDealBean2 = (CartoonDealBean) view.getTag();
                // A redirect URL takes precedence; otherwise a positive deal id opens the detail
                // screen; with neither, the tap does nothing.
                if (!TextUtils.isEmpty(cartoonDealBean2.getRedirectUrl())) {
                    Intent intent4 = MovieIntents.resolveIntent(cartoonDealBean2.getRedirectUrl());
                    MovieIntents.startIntent(getActivity(), intent4);
                    return;
                } else if (cartoonDealBean2.getDealid() > 0) {
                    Intent intent5 = new Intent(getActivity(), CartoonDetailActivity.class);
                    intent5.putExtra("id", cartoonDealBean2.getDealid());
                    intent5.putExtra("imgUrl", cartoonDealBean2.getPic());
                    startActivity(intent5);
                    return;
                } else {
                    return;
                }
            case R.id.cartoon_topic_big:
                // This tag is stored under the view id as its key, not in the default tag slot
                // read by the other cases.
                CartoonTopicBean cartoonTopicBean = (CartoonTopicBean) view.getTag(R.id.cartoon_topic_big);
                if (!TextUtils.isEmpty(cartoonTopicBean.getRedirectUrl())) {
                    Intent intent6 = MovieIntents.resolveIntent(cartoonTopicBean.getRedirectUrl());
                    MovieIntents.startIntent(getActivity(), intent6);
                    return;
                } else if (cartoonTopicBean.getDealid() > 0) {
                    Intent intent7 = new Intent(getActivity(), CartoonDetailActivity.class);
                    intent7.putExtra("id", cartoonTopicBean.getDealid());
                    startActivity(intent7);
                    return;
                } else {
                    return;
                }
            default:
        }
    }
}
