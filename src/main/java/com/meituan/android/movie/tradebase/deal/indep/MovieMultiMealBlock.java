/*
 * Renders a deal's menus as one titled block. setData sizes one selection slot per item of the
 * first menu, then builds a section per menu: a header plus rows, where items with upgrade options
 * become selectable package views. Picking an option runs resolveDealId, which writes the option
 * id into selectedIds, joins all slots into a key and looks up a deal id in that menu's dealIdMap.
 * bindUpgradeItem then remembers the view and passes the id to the presenter stored by
 * setCinemaCallback. The presenter's answer returns through setIsDealUpgradeRefreshSuccess, which
 * either commits selectedIds into savedSelectedIds or restores them from it.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseBlock;
import com.meituan.android.movie.tradebase.deal.model.MovieMenu;
import com.meituan.android.movie.tradebase.deal.view.MovieDealPackagesView;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.EventTracker;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method here opens with the same guard. When PatchProxy.isSupport returns true for the
 * static changeQuickRedirect, the arguments go to PatchProxy.accessDispatch and the normal body is
 * skipped. For methods that return a value, the dispatched result is returned instead.
 */
public class MovieMultiMealBlock extends MovieBaseBlock<MovieDealPreOrder.DealBriefBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the resolved deal id in bindUpgradeItem. It stays null until setCinemaCallback
     * runs, so that call has to come before any upgrade option can be picked.
     */
    public IndepDealPresenter selectCallback;
    /**
     * Sent as the "cinemaid" value on both the view event and the click event.
     */
    public long cinemaId;
    public MovieDealPreOrder.DealBriefBean dealBrief;
    /**
     * The package view last passed to bindUpgradeItem. setIsDealUpgradeRefreshSuccess forwards the
     * refresh result to it, so that method needs at least one prior selection.
     */
    public MovieDealPackagesView upgradeView;
    /**
     * One slot per item of the first menu, indexed by the item's sequence. Each slot holds the
     * chosen upgrade option id, or "0" when none has been chosen. Joined in order, the slots form
     * the dealIdMap key.
     */
    public String[] selectedIds;
    /**
     * Last committed copy of selectedIds, always allocated with the same length, used to roll back
     * a selection whose refresh failed.
     */
    public String[] savedSelectedIds;
    /**
     * False until setData has allocated and zero-filled both arrays. It is cleared again whenever
     * the first menu's item count changes.
     */
    public boolean initialized;
    /**
     * Lets the upgrade view event fire once per block instance, even though setData may rebuild
     * the rows many times.
     */
    public boolean needsReport;

    /**
     * Must be called before the user picks an upgrade option. Otherwise bindUpgradeItem has no
     * presenter to call, and the tracking events carry a cinema id of 0.
     */
    public final void setCinemaCallback(IndepDealPresenter dealPresenter, long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{dealPresenter, new Long(cinemaId)}, this, changeQuickRedirect, false, "7ef09b1889571905c845164f42e34991", 4611686018427387904L, new Class[]{IndepDealPresenter.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPresenter, new Long(cinemaId)}, this, changeQuickRedirect, false, "7ef09b1889571905c845164f42e34991", new Class[]{IndepDealPresenter.class, Long.TYPE}, Void.TYPE);
            return;
        }
        this.selectCallback = dealPresenter;
        this.cinemaId = cinemaId;
    }

    public MovieMultiMealBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1129b9c092c2ec4a06004d0184dd0dd0", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1129b9c092c2ec4a06004d0184dd0dd0", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Each constructor starts with unsized arrays and the view event still pending. The
        // two-argument and three-argument forms do the same.
        this.initialized = false;
        this.needsReport = true;
    }

    public MovieMultiMealBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "c43a758dee7fe421c990feb294ddbd64", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "c43a758dee7fe421c990feb294ddbd64", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.initialized = false;
        this.needsReport = true;
    }

    public MovieMultiMealBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "24f3c56315c4deb78026406d3440b889", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "24f3c56315c4deb78026406d3440b889", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.initialized = false;
        this.needsReport = true;
    }

    @Override
    public void setData(MovieDealPreOrder.DealBriefBean dealBriefBean) {
        // Null data, an empty menu list or a null first menu returns without touching the views,
        // so the block keeps whatever it showed before.
        if (PatchProxy.isSupport(new Object[]{dealBriefBean}, this, changeQuickRedirect, false, "9a2bd32ca6479e3d72bade1c063fb529", 4611686018427387904L, new Class[]{MovieDealPreOrder.DealBriefBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealBriefBean}, this, changeQuickRedirect, false, "9a2bd32ca6479e3d72bade1c063fb529", new Class[]{MovieDealPreOrder.DealBriefBean.class}, Void.TYPE);
        } else if (dealBriefBean == null || CollectionUtils2.isEmpty(dealBriefBean.menus) || dealBriefBean.menus.get(0) == null) {
        } else {
            // The slot arrays are sized from the first menu's item count on the first call, and
            // again whenever that count changes. Later calls with the same count keep their length
            // and contents, so selections survive a rebuild with new data.
            int itemCount = dealBriefBean.menus.get(0).items == null ? 0 : dealBriefBean.menus.get(0).items.size();
            // Example: the arrays hold 3 slots and new data brings 4 items. initialized is reset,
            // both arrays are recreated, and all four slots become "0", so earlier choices are
            // dropped.
            if (this.initialized && this.selectedIds.length != itemCount) {
                this.initialized = false;
            }
            if (!this.initialized) {
                this.selectedIds = new String[itemCount];
                this.savedSelectedIds = new String[itemCount];
            }
            // sequence is rewritten on every call, so each first-menu item carries its position,
            // which resolveDealId uses to index selectedIds. Items of later menus keep whatever
            // sequence they arrived with.
            if (dealBriefBean.menus.size() > 0 && dealBriefBean.menus.get(0).items != null && dealBriefBean.menus.get(0).items.size() > 0) {
                for (int i = 0; i < dealBriefBean.menus.get(0).items.size(); i++) {
                    dealBriefBean.menus.get(0).items.get(i).sequence = i;
                    if (!this.initialized) {
                        this.selectedIds[i] = "0";
                        this.savedSelectedIds[i] = "0";
                    }
                }
            }
            this.initialized = true;
            // dealBrief is assigned before the title is set, so setTitle below can read the
            // upgrade info of this same data.
            this.dealBrief = dealBriefBean;
            setContentPadding(0, 0, 0, 0);
            View buildMenus = buildMenus(dealBriefBean.menus);
            String title = CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_multi_meal_title);
            // An upgrade title from the data replaces the localized default title.
            if (dealBriefBean != null && dealBriefBean.packageUpgrade != null && !TextUtils.isEmpty(dealBriefBean.packageUpgrade.title)) {
                title = dealBriefBean.packageUpgrade.title;
            }
            super.setTitleAndContent(title, buildMenus);
        }
    }

    @Override
    public void setTitle(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "4cd6061be121a31bbce4dab1adde5dc3", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "4cd6061be121a31bbce4dab1adde5dc3", new Class[]{String.class}, Void.TYPE);
            return;
        }
        ViewUtils.setText(this.titleView, str);
        // The upgrade icon, with a 5dp gap, is added only when the upgrade title is non-empty.
        // Otherwise the title is plain text.
        if (this.dealBrief.packageUpgrade == null || TextUtils.isEmpty(this.dealBrief.packageUpgrade.title)) {
            return;
        }
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.movie_deal_icon_upgrade);
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        this.titleView.setCompoundDrawablePadding(ViewUtils.dpToPx(getContext(), 5.0f));
    }

    private View buildMenus(List<MovieMenu> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "31dfd14f0b80f0c2604ccf6c1177ce6d", 4611686018427387904L, new Class[]{List.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "31dfd14f0b80f0c2604ccf6c1177ce6d", new Class[]{List.class}, View.class);
        }
        // Each menu adds its header and then its rows, and either is left out when its builder
        // returns null. The stack ends with 8dp of bottom padding.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setPadding(0, 0, 0, ViewUtils.dpToPx(getContext(), 8.0f));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < list.size(); i++) {
            MovieMenu movieMenu = list.get(i);
            View buildMenuTitle = buildMenuTitle(movieMenu);
            if (buildMenuTitle != null) {
                linearLayout.addView(buildMenuTitle);
            }
            View buildMenuItems = buildMenuItems(movieMenu);
            if (buildMenuItems != null) {
                linearLayout.addView(buildMenuItems);
            }
        }
        return linearLayout;
    }

    private View buildMenuTitle(MovieMenu movieMenu) {
        if (PatchProxy.isSupport(new Object[]{movieMenu}, this, changeQuickRedirect, false, "f8ac4197a0f9cb491809d9b72e89159c", 4611686018427387904L, new Class[]{MovieMenu.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{movieMenu}, this, changeQuickRedirect, false, "f8ac4197a0f9cb491809d9b72e89159c", new Class[]{MovieMenu.class}, View.class);
        } else if (movieMenu == null || TextUtils.isEmpty(movieMenu.title)) {
            return null;
        } else {
            int sidePadding = ViewUtils.dpToPx(getContext(), 7.0f);
            int bottomPadding = ViewUtils.dpToPx(getContext(), 8.0f);
            TextView textView = new TextView(getContext());
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(movieMenu.title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_999999));
            // The one-line grey title text takes the place of the stub inside the inflated header
            // layout. Side padding is 7dp and bottom padding is 8dp.
            View inflate = View.inflate(getContext(), R.layout.movie_bg_orange_rectangle_four_deal_title_layout, null);
            ((TextView) inflate.findViewById(R.id.text_image)).setPadding(ViewUtils.dpToPx(getContext(), 6.0f), 0, 0, 0);
            ViewStubs.replaceViewStub(inflate.findViewById(R.id.view_content), textView);
            inflate.setPadding(sidePadding, 0, sidePadding, bottomPadding);
            return inflate;
        }
    }

    private View buildMenuItems(MovieMenu movieMenu) {
        if (PatchProxy.isSupport(new Object[]{movieMenu}, this, changeQuickRedirect, false, "aa9a2d451653d667bc96cd2ffe47f137", 4611686018427387904L, new Class[]{MovieMenu.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{movieMenu}, this, changeQuickRedirect, false, "aa9a2d451653d667bc96cd2ffe47f137", new Class[]{MovieMenu.class}, View.class);
        } else if (movieMenu == null || CollectionUtils2.isEmpty(movieMenu.items)) {
            return null;
        } else {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(ViewUtils.dpToPx(getContext(), 15.0f), 0, 0, 0);
            // Collects only the plain rows of this menu for the width pass below. Package views
            // are not collected, so their columns are never aligned.
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < movieMenu.items.size(); i++) {
                MovieMenu.MovieMenuItem movieMenuItem = movieMenu.items.get(i);
                if (movieMenuItem != null) {
                    // Items with upgrade options get a selectable MovieDealPackagesView; all others get
                    // a plain MealItemView row.
                    if (movieMenuItem.upgradeInfo == null || movieMenuItem.upgradeInfo.size() <= 0) {
                        MealItemView mealItemView = new MealItemView(getContext());
                        mealItemView.setData(movieMenu.items.get(i));
                        arrayList.add(mealItemView);
                        linearLayout.addView(mealItemView);
                    } else {
                        MovieDealPackagesView upgradeItemView = new MovieDealPackagesView(getContext());
                        upgradeItemView.setData(movieMenuItem);
                        upgradeItemView.setPadding(0, 0, 0, ViewUtils.dpToPx(getContext(), 15.0f));
                        linearLayout.addView(upgradeItemView);
                        // Only the first package view built during this block's lifetime sends the
                        // view event.
                        if (this.needsReport) {
                            EventTracker.track(getContext(), "view", "c_ze3ifqnf", "b_zi5h0i7k", "cinemaid", String.valueOf(this.cinemaId));
                            this.needsReport = false;
                        }
                        // Each emission from the package view's selection subject is first mapped
                        // by resolveDealId, which updates selectedIds and looks up a deal id. The
                        // result then goes to bindUpgradeItem. A new subscription is made every
                        // time the rows are rebuilt.
                        upgradeItemView.getSelectSubject().map(item -> resolveDealId(this, movieMenu, item)).subscribe(dealId -> bindUpgradeItem(this, upgradeItemView, dealId));
                    }
                }
            }
            // Once laid out, give all count columns the width of the widest one.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean onPreDraw() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "131b86846b3c950f6f6b8f722aa6254a", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "131b86846b3c950f6f6b8f722aa6254a", new Class[0], Boolean.TYPE)).booleanValue();
                    }
                    // Runs before the next draw, when the count views already have measured
                    // widths. The listener removes itself so the alignment happens once. Returning
                    // false cancels this draw pass, so the following pass draws with the new
                    // widths.
                    int measureMealWidth = MovieMultiMealBlock.measureMealWidth(MovieMultiMealBlock.this, arrayList, R.id.meal_count);
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        MealItemView mealItemView2 = (MealItemView) arrayList.get(i2);
                        mealItemView2.countView.setWidth(measureMealWidth);
                    }
                    MovieMultiMealBlock.this.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
            return linearLayout;
        }
    }

    public static Long resolveDealId(MovieMultiMealBlock movieMultiMealBlock, MovieMenu movieMenu, MovieMenu.MovieMenuItem movieMenuItem) {
        if (PatchProxy.isSupport(new Object[]{movieMultiMealBlock, movieMenu, movieMenuItem}, null, changeQuickRedirect, true, "270d01cc98c89625e6b24b89dac6c5d4", 4611686018427387904L, new Class[]{MovieMultiMealBlock.class, MovieMenu.class, MovieMenu.MovieMenuItem.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{movieMultiMealBlock, movieMenu, movieMenuItem}, null, changeQuickRedirect, true, "270d01cc98c89625e6b24b89dac6c5d4", new Class[]{MovieMultiMealBlock.class, MovieMenu.class, MovieMenu.MovieMenuItem.class}, Long.class);
        }
        // The click is logged before any lookup, so it is sent even when no deal id is found.
        EventTracker.track(movieMultiMealBlock.getContext(), "click", "c_ze3ifqnf", "b_580ikiyx", "cinemaid", String.valueOf(movieMultiMealBlock.cinemaId));
        // Copies the id of each selected option into the item's slot. If several options report
        // selected, the last one wins; if none does, the slot keeps its earlier value.
        if (!(movieMenuItem == null || movieMenuItem.upgradeInfo == null || movieMenuItem.upgradeInfo.size() <= 0)) {
            for (int i = 0; i < movieMenuItem.upgradeInfo.size(); i++) {
                MovieMenu.UpgradeInfo upgradeInfo = movieMenuItem.upgradeInfo.get(i);
                if (upgradeInfo.selected) {
                    movieMultiMealBlock.selectedIds[movieMenuItem.sequence] = "" + upgradeInfo.id;
                }
            }
        }
        // The selected ids of all items, concatenated, form the key of dealIdMap.
        StringBuffer stringBuffer = new StringBuffer();
        for (String str2 : movieMultiMealBlock.selectedIds) {
            stringBuffer.append(str2);
        }
        String stringBuffer2 = stringBuffer.toString();
        // Example: slots "0", "12", "0" give the key "0120". If dealIdMap is null or has no entry
        // for that key, the result is 0.
        return movieMenu.dealIdMap != null && movieMenu.dealIdMap.get(stringBuffer2) != null ? movieMenu.dealIdMap.get(stringBuffer2).dealId : 0L;
    }

    public static void bindUpgradeItem(MovieMultiMealBlock movieMultiMealBlock, MovieDealPackagesView upgradeItemView, Long l) {
        if (PatchProxy.isSupport(new Object[]{movieMultiMealBlock, upgradeItemView, l}, null, changeQuickRedirect, true, "27393532f88ca88477dbcab42bfe2841", 4611686018427387904L, new Class[]{MovieMultiMealBlock.class, MovieDealPackagesView.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieMultiMealBlock, upgradeItemView, l}, null, changeQuickRedirect, true, "27393532f88ca88477dbcab42bfe2841", new Class[]{MovieMultiMealBlock.class, MovieDealPackagesView.class, Long.class}, Void.TYPE);
            return;
        }
        // Remembers the view whose selection triggered the lookup, so the later refresh result is
        // delivered to it. The deal id reaches the presenter as an int.
        movieMultiMealBlock.upgradeView = upgradeItemView;
        movieMultiMealBlock.selectCallback.onUpgradeDealSelected(l.intValue());
    }

    public void setIsDealUpgradeRefreshSuccess(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "29a4b768b19330beda8b345e9cd4fad2", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "29a4b768b19330beda8b345e9cd4fad2", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // On success, the working slots are copied into savedSelectedIds. On failure, the saved
        // slots are copied back, which undoes the selection that triggered the refresh. Both
        // copies rely on the two arrays having equal length, which setData ensures by always
        // allocating them together.
        this.upgradeView.setIsRefreshSuccess(z);
        if (z) {
            System.arraycopy(this.selectedIds, 0, this.savedSelectedIds, 0, this.selectedIds.length);
            return;
        }
        System.arraycopy(this.savedSelectedIds, 0, this.selectedIds, 0, this.savedSelectedIds.length);
    }

    private int maxChildWidth(List<MealItemView> list, int i) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(i)}, this, changeQuickRedirect, false, "d7783aa9d50816ec44a024c22a02916e", 4611686018427387904L, new Class[]{List.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{list, new Integer(i)}, this, changeQuickRedirect, false, "d7783aa9d50816ec44a024c22a02916e", new Class[]{List.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Returns the largest current width of the child with the given id across the rows, or 0
        // for an empty list. Widths are only known after layout, which is why the caller runs in a
        // pre-draw listener.
        int i2 = 0;
        for (int i3 = 0; i3 < list.size(); i3++) {
            i2 = Math.max(i2, list.get(i3).findViewById(i).getWidth());
        }
        return i2;
    }

    /**
     * A plain row built from a layout with title, count and spec texts. countView is public so the
     * block's width pass can set its width.
     */
    private static final class MealItemView extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView titleView;
        public TextView countView;
        public TextView specView;

        public MealItemView(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f78a8c6d66e55580c8a40da7afc4f331", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f78a8c6d66e55580c8a40da7afc4f331", new Class[]{Context.class}, Void.TYPE);
                return;
            }
            inflate(context, R.layout.movie_block_muti_meal, this);
            this.titleView = (TextView) findViewById(R.id.meal_title);
            this.countView = (TextView) findViewById(R.id.meal_count);
            this.specView = (TextView) findViewById(R.id.meal_spec);
        }

        public final void setData(MovieMenu.MovieMenuItem movieMenuItem) {
            if (PatchProxy.isSupport(new Object[]{movieMenuItem}, this, changeQuickRedirect, false, "69bec304ff0faaf9c799392cfa683dee", 4611686018427387904L, new Class[]{MovieMenu.MovieMenuItem.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{movieMenuItem}, this, changeQuickRedirect, false, "69bec304ff0faaf9c799392cfa683dee", new Class[]{MovieMenu.MovieMenuItem.class}, Void.TYPE);
                return;
            }
            ViewUtils.setText(this.titleView, movieMenuItem.name);
            // An empty amount or capacity hides its text as INVISIBLE rather than GONE. The row
            // therefore keeps the space, and a hidden count view still contributes its width to
            // the alignment measure.
            if (TextUtils.isEmpty(movieMenuItem.amount)) {
                this.countView.setVisibility(View.INVISIBLE);
            } else {
                this.countView.setVisibility(View.VISIBLE);
                this.countView.setText(movieMenuItem.amount);
            }
            if (TextUtils.isEmpty(movieMenuItem.capacity)) {
                this.specView.setVisibility(View.INVISIBLE);
                return;
            }
            this.specView.setVisibility(View.VISIBLE);
            this.specView.setText(movieMenuItem.capacity);
        }
    }

    /**
     * Delegates to maxChildWidth, and the anonymous pre-draw listener above calls this entry point
     * to get the aligned count width.
     */
    public static int measureMealWidth(MovieMultiMealBlock movieMultiMealBlock, List list, int i) {
        return movieMultiMealBlock.maxChildWidth(list, i);
    }
}
