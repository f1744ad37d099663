/*
 * A vertical block of deal packages that offers the first menu of a deal, with an optional icon,
 * title and tip taken from the deal's packageUpgrade data. setData hides the block when the deal
 * has no packageUpgrade or no menus. Otherwise it fills the header and rebuilds one
 * MovieDealPackagesView per menu item, subscribing to each item's selectSubject. Whenever an item
 * reports a selection, the block rebuilds a key from the selected upgrades of every item and looks
 * up the matching deal in the menu's dealIdMap. A found deal is pushed to dealSubject, which
 * callers reach through getDealSelectedObservable. setData must run first, because the key is
 * built from the menu it stores.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieMenu;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class MovieDealUnionPayPackagesBlock extends LinearLayout
        implements DataSetter<MovieDeal> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public TextView tipView;
    public ImageView iconView;
    /**
     * Holds the item views that setData adds, one per menu item, in the menu's order.
     */
    public LinearLayout containerView;
    /**
     * The first entry of the last non-empty menus list; the deal lookup reads its items and
     * dealIdMap.
     */
    public MovieMenu menu;

    /**
     * Emits the matched deal each time an item's selection resolves to an entry in dealIdMap;
     * combinations with no entry emit nothing.
     */
    public PublishSubject<MovieMenu.DealBeanSimple> dealSubject;
    /**
     * Kept in step with containerView's children so resetItemStates can reach every item view.
     */
    public List<MovieDealPackagesView> itemViews;

    public MovieDealUnionPayPackagesBlock(Context context) {
        super(context);
        Object[] args = {context};
        // When PatchProxy reports a registered dispatch for this constructor, the call is
        // forwarded and the rest of the body, including the field setup and initView, is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14310916)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14310916);
            return;
        }
        menu = null;
        dealSubject = PublishSubject.create();
        itemViews = new ArrayList<>();
        initView();
    }

    public MovieDealUnionPayPackagesBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3469362)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3469362);
            return;
        }
        menu = null;
        dealSubject = PublishSubject.create();
        itemViews = new ArrayList<>();
        initView();
    }

    private void initView() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3465710)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3465710);
            return;
        }
        // Inflating with this block as root attaches the layout's views to it, and the returned
        // view is this block, so the lookups below search its own children.
        View view = (LinearLayout) inflate(getContext(), R.layout.movie_deal_packages_block,
                this);
        titleView = (TextView) view.findViewById(R.id.package_title);
        tipView = (TextView) view.findViewById(R.id.package_tip);
        iconView = (ImageView) view.findViewById(R.id.package_icon);
        containerView = (LinearLayout) view.findViewById(R.id.package_container);
        // Forced vertical so that each package item stacks under the previous one.
        containerView.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setData(MovieDeal data) {
        Object[] args = {data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10034139)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10034139);
            return;
        }
        if (data == null
                || data.packageUpgrade == null
                || data.menus == null
                || data.menus.size() == 0) {
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        // Only the first menu is shown; any further menus in the list are ignored.
        this.menu = data.menus.get(0);

        if (!TextUtils.isEmpty(data.getPackageIconUrl())) {
            // The icon URL is resized to 20 by 20 before it is handed to the image loader.
            ServiceLoaderFacade.load(this.getContext(), ImageLoader.class)
                    .load(iconView, ImageUrlUtils.getResizedUrl(data.getPackageIconUrl(),
                            20, 20));
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }

        if (data.packageUpgrade != null && !TextUtils.isEmpty(data.packageUpgrade.title)) {
            titleView.setText(data.packageUpgrade.title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }

        if (data.packageUpgrade != null && !TextUtils.isEmpty(data.packageUpgrade.content)) {
            tipView.setText(data.packageUpgrade.content);
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(GONE);
        }

        // Old rows are cleared first so that calling setData again replaces the items instead of
        // appending a second set.
        containerView.removeAllViews();
        itemViews.clear();
        if (this.menu != null && this.menu.items != null && this.menu.items.size() > 0) {
            for (int i = 0; i < this.menu.items.size(); i++) {
                MovieDealPackagesView itemView = new MovieDealPackagesView(this.getContext());
                // The 15dp bottom padding spaces the stacked items apart.
                itemView.setPadding(0, 0, 0, ViewUtils.dpToPx(getContext(), 15.0F));
                itemView.setData(this.menu.items.get(i));
                // Selections are observed on the main thread, so dealSubject emits there as well.
                itemView.selectSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> onItemUpgradeChanged(item));
                containerView.addView(itemView);
                itemViews.add(itemView);
            }
        }
    }

    private void onItemUpgradeChanged(MovieMenu.MovieMenuItem item) {
        Object[] args = {item};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5260485)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5260485);
            return;
        }
        // The item passed in is not used; the deal is worked out again from the selection state of
        // every item.
        MovieMenu.DealBeanSimple beanSimple = getDealBeanSimpleBean();
        if (beanSimple != null) {
            dealSubject.onNext(beanSimple);
        }
    }

    private MovieMenu.DealBeanSimple getDealBeanSimpleBean() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12550585)) {
            return (MovieMenu.DealBeanSimple) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12550585);
        }
        // The map key joins the ids of all selected upgrades; items without upgrades add "0".
        StringBuilder key = new StringBuilder("");
        // Ids are joined without a separator in item order; an item with upgrades but none
        // selected adds nothing. Example: item A has upgrades 12 (selected) and 34, item B has no
        // upgrades, which gives the key "120".
        for (int i = 0; i < this.menu.items.size(); i++) {
            MovieMenu.MovieMenuItem menuItem = this.menu.items.get(i);
            if (menuItem.upgradeInfo != null && menuItem.upgradeInfo.size() != 0) {
                for (int j = 0; j < menuItem.upgradeInfo.size(); j++) {
                    if (menuItem.upgradeInfo.get(j).selected) {
                        key.append(menuItem.upgradeInfo.get(j).id);
                    }
                }
            } else {
                key.append("0");
            }
        }
        // Returns null when no entry matches the key, and onItemUpgradeChanged then emits nothing.
        return menu.dealIdMap.get(key.toString());
    }

    public final Observable<MovieMenu.DealBeanSimple> getDealSelectedObservable() {
        // As a PublishSubject, it only delivers deals emitted after the caller subscribes.
        return dealSubject;
    }

    public final void resetItemStates() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5956977)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5956977);
            return;
        }
        // Reaches only the item views built by the most recent setData.
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).selectPending();
        }
    }
}
