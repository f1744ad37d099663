/*
 * Shows a list of coupon rows for an order and reports the user's choice as a new list of selected
 * coupons. bindData stores the item beans, the already selected coupons and a display mode,
 * rebuilds the selected-code set and the rows, and in mode 3 can hold back rows whose showUseful
 * flag is false behind an expand control. Tapping a row runs onItemChecked, which either hands an
 * unusable coupon's reason to the callback or emits a recomputed selection on couponSubject, the
 * stream fetchOrder returns. The rows, the code set and the expand row's visibility are shared
 * state that each bindData call resets or reads.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.source.OrderSource;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class MovieCouponPackageLayout2 extends LinearLayout implements OrderSource<List<MovieDrarevelCoupon>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public LinearLayout couponListLayout;
    /**
     * A PublishSubject delivers only to subscribers present when it emits, so selections made
     * before anyone subscribes to fetchOrder are not replayed.
     */
    public PublishSubject<List<MovieDrarevelCoupon>> couponSubject;
    public List<MovieDrarevelCoupon> coupons;
    public CompositeSubscription subscriptions;
    /**
     * Set by bindData: 3 lets unusable rows be collapsed, and 1, 2 or any other value choose the
     * couponBiz written in onItemChecked.
     */
    public int displayMode;
    /**
     * Number of usable rows added in collapsed mode; bindData resets it to 0 before rows are
     * rebuilt.
     */
    public int expandedCount;
    public LinearLayout expandLayout;
    public TextView expandNumText;
    public List<MovieCouponItemBean> itemBeans;
    /**
     * Codes of the currently selected coupons, rebuilt from coupons by refreshCodeSet;
     * createItemView reads it to mark each row as checked or not.
     */
    public Set<String> selectedCodes;
    public Map<String, String> tagColors;
    public Action1<String> unusefulReasonCallback;

    /**
     * Delegates to the two-argument constructor, which does all the setup.
     */
    public MovieCouponPackageLayout2(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11964725)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11964725);
        }
    }

    public MovieCouponPackageLayout2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13772452)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13772452);
            return;
        }
        // These fields must exist before initViews and bindData use them.
        this.selectedCodes = new TreeSet<>();
        this.couponSubject = PublishSubject.create();
        this.subscriptions = new CompositeSubscription();
        this.tagColors = new HashMap();
        this.context = context;
        initViews();
    }

    /**
     * With showAll every bean gets a row in list order; otherwise only beans with showUseful true
     * are added and counted in expandedCount, leaving the rest for addUnusefulViews. Rows are
     * appended, so bindData clears the list first.
     */
    private void addCouponViews(boolean showAll) {
        Object[] objArr = {new Byte(showAll ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8701627)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8701627);
        } else if (this.itemBeans != null && this.couponListLayout != null) {
            for (int i = 0; i < this.itemBeans.size(); i++) {
                if (showAll) {
                    this.couponListLayout.addView(createItemView(this.itemBeans.get(i)));
                } else if (this.itemBeans.get(i).showUseful) {
                    this.expandedCount++;
                    this.couponListLayout.addView(createItemView(this.itemBeans.get(i)));
                }
            }
        }
    }

    /**
     * Runs from a tap on the expand text: logs the click, hides the expand row and appends the
     * beans with showUseful false after the usable rows already shown. Hiding that row also makes
     * every later mode-3 bindData call show all rows at once.
     */
    void addUnusefulViews(List list, View view) {
        Object[] objArr = {list, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15070775)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15070775);
            return;
        }
        Context ctx = this.context;
        MovieStatistics.logClick(ctx, "b_movie_hn6iex0t_mc", ctx.getString(R.string.confirmOrder));
        this.expandLayout.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            if (!((MovieCouponItemBean) list.get(i)).showUseful) {
                this.couponListLayout.addView(createItemView((MovieCouponItemBean) list.get(i)));
            }
        }
    }

    /**
     * Maps four tag names to hex colors handed to each row; bindData calls this every time, and
     * put just overwrites the same keys.
     */
    private void initTagColors() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8229409)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8229409);
            return;
        }
        this.tagColors.put("代金券", "#FF6B46");
        this.tagColors.put("一口价", "#4696FF");
        this.tagColors.put("折扣券", "#A454DE");
        this.tagColors.put("兑换券", "#F03D37");
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6026290)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6026290);
            return;
        }
        // With this as the root, the layout's children are attached directly to this view.
        inflate(this.context, R.layout.movie_coupon_package_layout, this);
        this.couponListLayout = (LinearLayout) findViewById(R.id.pre_coupon_list);
        this.expandNumText = (TextView) findViewById(R.id.expand_num_tv);
        this.expandLayout = (LinearLayout) findViewById(R.id.package_expand_ll);
        setOrientation(LinearLayout.VERTICAL);
        // Stays hidden until bindData receives a non-empty bean list.
        setVisibility(View.GONE);
    }

    private void refreshCodeSet() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6904423)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6904423);
            return;
        }
        // A null coupon list becomes empty so this loop and the one in onItemChecked can iterate
        // it.
        if (this.coupons == null) {
            this.coupons = new ArrayList();
        }
        this.selectedCodes.clear();
        for (MovieDrarevelCoupon movieDrarevelCoupon : this.coupons) {
            this.selectedCodes.add(movieDrarevelCoupon.code);
        }
    }

    /**
     * When ListUtils reports the bean list empty, the view is only hidden and every field keeps
     * its value from the previous call.
     */
    public final void bindData(List<MovieCouponItemBean> itemBeans, List<MovieDrarevelCoupon> coupons, Action1<String> unusefulReasonCallback, int displayMode) {
        Object[] objArr = {itemBeans, coupons, unusefulReasonCallback, new Integer(displayMode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4675080)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4675080);
        } else if (ListUtils.isListEmpty(itemBeans)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            this.unusefulReasonCallback = unusefulReasonCallback;
            this.displayMode = displayMode;
            this.itemBeans = itemBeans;
            this.coupons = coupons;
            // Must run after coupons is assigned, since it reads that field.
            refreshCodeSet();
            initTagColors();
            this.couponListLayout.setVisibility(View.VISIBLE);
            // Old rows are removed and the count reset before rows are added, so repeated calls
            // don't stack rows.
            this.couponListLayout.removeAllViews();
            this.expandedCount = 0;
            if (3 == displayMode) {
                // The expand row's current visibility decides: once it is hidden, by a tap or by
                // an earlier non-3 mode, every row is shown. Otherwise only usable rows are added.
                // For example, 5 beans with 2 usable give expandedCount 2, so the row stays
                // visible and its text carries 3; with all 5 usable the row is hidden.
                if (this.expandLayout.getVisibility() == View.GONE) {
                    addCouponViews(true);
                } else {
                    addCouponViews(false);
                    this.expandLayout.setVisibility(itemBeans.size() - this.expandedCount > 0 ? View.VISIBLE : View.GONE);
                    this.expandNumText.setText("展开其余" + (itemBeans.size() - this.expandedCount) + "张");
                }
            } else {
                addCouponViews(true);
                this.expandLayout.setVisibility(View.GONE);
            }
            // The listener captures this call's bean list, so a tap appends the unusable beans
            // from the latest bind.
            this.expandNumText.setOnClickListener(view -> addUnusefulViews(itemBeans, view));
            // The exposure event depends on the text view's own visibility, not on expandLayout's.
            if (this.expandNumText.getVisibility() == View.VISIBLE) {
                Context ctx = this.context;
                MovieStatistics.logView(ctx, "b_movie_hn6iex0t_mv", ctx.getString(R.string.confirmOrder));
            }
            // Logs the number of beans as buy_count on each non-empty bind.
            HashMap hashMap = new HashMap();
            hashMap.put("buy_count", Integer.valueOf(itemBeans.size()));
            Context ctx = this.context;
            MovieStatistics.logView(ctx, "b_movie_cjdo8gol_mv", hashMap, ctx.getString(R.string.confirmOrder));
        }
    }

    /**
     * The checked state is computed once and captured in the callback, so onItemChecked gets the
     * state the row had when it was built, until bindData rebuilds the rows.
     */
    private View createItemView(MovieCouponItemBean movieCouponItemBean) {
        Object[] objArr = {movieCouponItemBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9683164)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9683164);
        }
        boolean contains = this.selectedCodes.contains(movieCouponItemBean.code);
        MovieCouponItemView movieCouponItemView = new MovieCouponItemView(this.context);
        movieCouponItemView.bind(movieCouponItemBean, contains, this.tagColors, this.displayMode, null, itemBean -> onItemChecked(contains, itemBean));
        return movieCouponItemView;
    }

    // Toggles the coupon: a selected one is dropped from the list, an unselected one is added.
    void onItemChecked(boolean selected, MovieCouponItemBean movieCouponItemBean) {
        Object[] objArr = {new Byte(selected ? (byte) 1 : 0), movieCouponItemBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9206841)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9206841);
            return;
        }
        // An unusable coupon never changes the selection; only its reason string goes to the
        // callback, which bindData stored before any row existed.
        if (!movieCouponItemBean.showUseful) {
            this.unusefulReasonCallback.call(movieCouponItemBean.unUsefulReason);
        } else {
            // The tapped coupon is rebuilt from the bean's code, source and preCodeFlag.
            MovieDrarevelCoupon movieDrarevelCoupon = new MovieDrarevelCoupon(movieCouponItemBean.code, movieCouponItemBean.source, movieCouponItemBean.preCodeFlag);
            ArrayList arrayList = new ArrayList();
            // Keeps every other selected coupon, matched by code, and writes couponBiz onto those
            // existing objects in place; the tapped coupon is always left out here. Example: with
            // A and B selected, tapping the checked B yields [A], and tapping an unchecked C
            // yields [A, B, C].
            for (MovieDrarevelCoupon existingCoupon : this.coupons) {
                if (!TextUtils.equals(existingCoupon.code, movieDrarevelCoupon.code)) {
                    // Mode 1 gives couponBiz 3, mode 2 gives 2, and any other mode, including 3,
                    // gives 1.
                    int mode = this.displayMode;
                    if (mode == 1) {
                        existingCoupon.couponBiz = 3;
                    } else if (mode == 2) {
                        existingCoupon.couponBiz = 2;
                    } else {
                        existingCoupon.couponBiz = 1;
                    }
                    arrayList.add(existingCoupon);
                }
            }
            // Only an unchecked row adds its coupon back, at the end, so tapping a checked row
            // removes it.
            if (!selected) {
                int mode = this.displayMode;
                if (mode == 1) {
                    movieDrarevelCoupon.couponBiz = 3;
                } else if (mode == 2) {
                    movieDrarevelCoupon.couponBiz = 2;
                } else {
                    movieDrarevelCoupon.couponBiz = 1;
                }
                arrayList.add(movieDrarevelCoupon);
            }
            // The new list only goes to subscribers; coupons and selectedCodes stay the same until
            // bindData is called again.
            this.couponSubject.onNext(arrayList);
        }
    }

    /**
     * Returns the subject itself, so each subscriber receives the selections emitted after it
     * subscribes.
     */
    @Override
    public final Observable<List<MovieDrarevelCoupon>> fetchOrder() {
        return this.couponSubject;
    }
}
