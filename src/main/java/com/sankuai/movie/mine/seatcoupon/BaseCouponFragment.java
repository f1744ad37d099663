/*
 * Abstract base for coupon screens that holds a list of coupons of type T. onCreateView inflates a
 * shared layout and binds its views to public fields. onViewCreated runs the subclass's
 * initialize, wires the confirm and add buttons to the abstract click handlers, then decides what
 * to show from the coupons field. A null list means nothing has been loaded yet and triggers
 * loadData, a non-empty list is shown again through showCoupons and refreshList, and an empty one
 * shows the empty state. showLoading, showEmptyState and showCoupons each leave exactly one of the
 * coupon layout, the error layout and the progress bar visible.
 */
package com.sankuai.movie.mine.seatcoupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * @description: 优惠券
 */
public abstract class BaseCouponFragment<T> extends DrareVelBaseFragment {
    public static ChangeQuickRedirect quickRedirect;
    public Button addCouponButton;
    /**
     * Stays null until a subclass stores a loaded result. onViewCreated treats null as not yet
     * loaded and an empty list as loaded with no coupons.
     */
    public List<T> coupons;
    public ListView couponList;
    public LinearLayout couponHeadView;
    public EditText editCoupon;
    /**
     * Used for network errors and, through showEmptyState, for the no-coupon message.
     */
    public LinearLayout netErrorLayout;
    public TextView noInfoText;
    public ImageView noInfoImage;
    public TextView payTip;
    public View progressBar;
    public View seatcouponLayout;
    public Button sureButton;

    public BaseCouponFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "043f640a09a27bc5d6d7262d603da7a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "043f640a09a27bc5d6d7262d603da7a8");
        } else {
            // Starts unloaded, so the first onViewCreated calls loadData.
            this.coupons = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a63b3fe7338d4ac76258b0450a3cf63", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a63b3fe7338d4ac76258b0450a3cf63");
        }
        View view = inflater.inflate(R.layout.fragment_seatcoupon_effective, container, false);
        // Binding here sets every view field before onViewCreated or any subclass hook runs.
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d44250f8445627b11f8a1c4f4fa1e676", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d44250f8445627b11f8a1c4f4fa1e676");
            return;
        }
        this.progressBar = view.findViewById(R.id.progress_bar);
        this.couponList = (ListView) view.findViewById(R.id.coupon);
        this.editCoupon = (EditText) view.findViewById(R.id.edit_coupon);
        this.payTip = (TextView) view.findViewById(R.id.pay_tip);
        this.noInfoText = (TextView) view.findViewById(R.id.no_info_text);
        this.noInfoImage = (ImageView) view.findViewById(R.id.no_info_img);
        this.sureButton = (Button) view.findViewById(R.id.sure);
        this.seatcouponLayout = view.findViewById(R.id.seatcoupon_layout);
        this.netErrorLayout = (LinearLayout) view.findViewById(R.id.net_error);
        this.addCouponButton = (Button) view.findViewById(R.id.add_coupon);
        this.couponHeadView = (LinearLayout) view.findViewById(R.id.coupon_headview);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ef6958de6afbe96aee21d9856bf3643", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ef6958de6afbe96aee21d9856bf3643");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initialize runs before the data branch, so whatever a subclass sets up there already
        // exists when loadData or refreshList runs.
        initialize();
        bindClickListeners();
        // When the view is rebuilt for the same fragment instance, coupons keeps its earlier
        // value, so a loaded list is shown again without reloading.
        if (this.coupons == null) {
            loadData();
        } else if (!CollectionUtils.isEmpty(this.coupons)) {
            showCoupons();
            refreshList();
        } else {
            showEmptyState();
        }
    }

    private void bindClickListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29643ee75f76ea694d88e63ed0129354", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29643ee75f76ea694d88e63ed0129354");
            return;
        }
        // Each button forwards to its abstract handler, and the click is tracked on both the
        // patched and the normal branch.
        this.sureButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "04815b808563c33f0528e3e4d37a0fd4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "04815b808563c33f0528e3e4d37a0fd4");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                BaseCouponFragment.this.onSureClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.addCouponButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "9cdb7138f9b87005e6152c289ca50a39", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "9cdb7138f9b87005e6152c289ca50a39");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                BaseCouponFragment.this.onAddCouponClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public abstract void onAddCouponClick(View view);

    public abstract void onSureClick(View view);

    /**
     * Called once each time the view is created, before the click wiring and before any data
     * method.
     */
    public abstract void initialize();

    /**
     * Called from onViewCreated only while coupons is null.
     */
    public abstract void loadData();

    /**
     * Called from onViewCreated only when coupons is non-empty, right after showCoupons.
     */
    public abstract void refreshList();

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onCouponsChanged() {
    }

    /**
     * Hides both content layouts so only the progress bar shows. This class never calls it itself,
     * so showing the loading state is left to subclasses.
     */
    public final void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5446a86ccefa1939587a2b6cbf9f82a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5446a86ccefa1939587a2b6cbf9f82a3");
            return;
        }
        this.seatcouponLayout.setVisibility(View.GONE);
        this.netErrorLayout.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Not final, so a subclass can replace it. It writes the no-coupon text and image into the
     * error layout, which then becomes the only visible part.
     */
    public void showEmptyState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2eb5c532b5fad617ecbf51d5b4475702", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2eb5c532b5fad617ecbf51d5b4475702");
            return;
        }
        this.noInfoText.setText(R.string.no_coupon);
        this.noInfoImage.setImageDrawable(getResources().getDrawable(R.drawable.seatcoupon_empty));
        this.seatcouponLayout.setVisibility(View.GONE);
        this.netErrorLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows only the coupon layout; the list contents come from refreshList, not from here.
     */
    public final void showCoupons() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4666868d70e2b504767f4a9788ab7888", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4666868d70e2b504767f4a9788ab7888");
            return;
        }
        this.seatcouponLayout.setVisibility(View.VISIBLE);
        this.netErrorLayout.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
    }
}
