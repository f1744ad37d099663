/*
 * Builds a bottom-anchored coupon dialog for one movie: newInstance fills couponList from a
 * CouponInfo, and onViewCreated hands that list to a RecyclerView adapter with a pinned-header
 * decoration. The list holds up to three ads, then, for a logged-in user with codes, a divider
 * marker, the codes and a footer marker. onAttach and onCreate store the context and image loader
 * that onCreateDialog and the adapter later use, and onActivityCreated sizes the window and caps
 * the panel height after layout. Most methods first let PatchProxy dispatch to a registered
 * replacement and return its result instead of running their own body.
 */
package com.sankuai.movie.movie.moviedetail.mediaactivity.floatingcoupon;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.mediaactivity.CouponInfo;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;

import java.util.ArrayList;
import java.util.List;

public class MovieCouponDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by setData and passed unchanged to the adapter.
     */
    public long movieId;
    /**
     * Mixed list of ads, codes and the two marker objects; its order is the display order, and the
     * adapter is given this same list reference.
     */
    public List<Object> couponList;
    /**
     * Resolved in onCreate, before onViewCreated passes it to the adapter.
     */
    public ImageLoader imageLoader;
    /**
     * Captured in onAttach; onCreateDialog and the adapter both use it, so neither may run before
     * the fragment is attached.
     */
    public Context context;
    /**
     * Found in onViewCreated; onActivityCreated posts its height cap on this view, so
     * onViewCreated must already have run.
     */
    public RelativeLayout rlDialog;

    public MovieCouponDialogFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1a47957208dd25170a02aafafa440663", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1a47957208dd25170a02aafafa440663");
            return;
        }
        // The list must exist before setData appends to it, which is why newInstance constructs
        // the fragment first and fills it second.
        this.couponList = new ArrayList();
    }

    /**
     * The only path that fills the list; a fragment made with the bare constructor shows an empty
     * list and a movieId of zero.
     */
    public static MovieCouponDialogFragment newInstance(CouponInfo couponInfo, long j) {
        Object[] objArr = {couponInfo, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1a1fdf3454d94620ec31fdd02b55faad", 4611686018427387904L)) {
            return (MovieCouponDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1a1fdf3454d94620ec31fdd02b55faad");
        }
        MovieCouponDialogFragment movieCouponDialogFragment = new MovieCouponDialogFragment();
        movieCouponDialogFragment.setData(couponInfo, j);
        return movieCouponDialogFragment;
    }

    private void setData(CouponInfo couponInfo, long j) {
        Object[] objArr = {couponInfo, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "827b2c4d7cbe32b640999a49dffc0b00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "827b2c4d7cbe32b640999a49dffc0b00");
            return;
        }
        this.movieId = j;
        // Ads are capped at three: with five ads only indices 0, 1 and 2 are added, while with two
        // ads both are added; null or empty ads add nothing and also suppress the divider.
        if (couponInfo.ads != null && !couponInfo.ads.isEmpty()) {
            if (couponInfo.ads.size() > 3) {
                this.couponList.add(couponInfo.ads.get(0));
                this.couponList.add(couponInfo.ads.get(1));
                this.couponList.add(couponInfo.ads.get(2));
            } else {
                this.couponList.addAll(couponInfo.ads);
            }
            // The divider is added only when codes will follow it, using the same login and
            // non-empty test as below; with no ads there is no divider and the codes start the
            // list.
            if (AccountService.getInstance().isLoggedIn() && couponInfo.availableCodes != null && !couponInfo.availableCodes.isEmpty()) {
                this.couponList.add(new AdsDividerMarker());
            }
        }
        // Codes need a logged-in account and are closed by the footer marker, so 2 ads and 4 codes
        // give ad, ad, divider, four codes, footer: eight entries.
        if (AccountService.getInstance().isLoggedIn() && couponInfo.availableCodes != null && !couponInfo.availableCodes.isEmpty()) {
            this.couponList.addAll(couponInfo.availableCodes);
            this.couponList.add(new CodesFooterMarker());
        }
    }

    @Override
    public void onAttach(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d30555da9c87dbab2a47e62e4d2794ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d30555da9c87dbab2a47e62e4d2794ac");
            return;
        }
        // The context is kept for onCreateDialog, which runs before the fragment's view exists.
        super.onAttach(context2);
        this.context = context2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "68e7cec2a586f82fda366494872648a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "68e7cec2a586f82fda366494872648a3");
            return;
        }
        super.onCreate(bundle);
        // Resolved here so the loader is ready when onViewCreated builds the adapter.
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Creates a plain Dialog with the float-coupon style; its window is configured later, in
        // onActivityCreated.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "66283b58706ae5825a48f249ab7e7623", 4611686018427387904L) ? (Dialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "66283b58706ae5825a48f249ab7e7623") : new Dialog(this.context, R.style.MovieFloatCouponDialog);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // attachToRoot is false because the dialog attaches the returned view itself.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff2e6298ab7bb0ed4a10c329650f7183", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff2e6298ab7bb0ed4a10c329650f7183") : layoutInflater.inflate(R.layout.fragment_coupon_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ef75b9f09b7098a1559c0d5b1f40346", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ef75b9f09b7098a1559c0d5b1f40346");
            return;
        }
        super.onViewCreated(view, bundle);
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "8fbd38d1ae3bfbc9275acf200606162d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "8fbd38d1ae3bfbc9275acf200606162d");
                return;
            }
            dismiss();
        });
        view.findViewById(R.id.v_top_background).setOnClickListener(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "b11c22cf683e3b13e32dbb662abf0fcf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "b11c22cf683e3b13e32dbb662abf0fcf");
                return;
            }
            dismiss();
        });
        this.rlDialog = (RelativeLayout) view.findViewById(R.id.rl_dialog);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_coupon_list);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter reads couponList as filled by setData, together with the image loader,
        // context and movieId.
        recyclerView.setAdapter(new CouponListAdapter(this.couponList, this.imageLoader, this.context, this.movieId));
        recyclerView.addItemDecoration(new CouponDialogPinnedHeaderDecoration());
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d8e1f140527b6b6d482f609287ff79c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d8e1f140527b6b6d482f609287ff79c9");
            return;
        }
        super.onActivityCreated(bundle);
        // Caps the dialog height at two thirds of the screen once it has been measured.
        this.rlDialog.post(() -> {
            Object[] lambdaArgs = new Object[0];
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "857bf9af63567934385326517ecf9db6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "857bf9af63567934385326517ecf9db6");
                return;
            }
            // Runs after the layout pass, so getMeasuredHeight reflects the content; the panel is
            // made visible before its height is replaced.
            this.rlDialog.setVisibility(View.VISIBLE);
            int measuredHeight = this.rlDialog.getMeasuredHeight();
            // Example: a screen height of 1800 gives a cap of 1200; a measured height of 900 keeps
            // -2 (WRAP_CONTENT), while 1500 is clamped to 1200.
            int maxHeight = (int) (DimensionUtils.getScreenHeight() / 3.0F * 2.0F);
            // Width stays MATCH_PARENT; only the height is replaced on the next line.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.height = measuredHeight < maxHeight ? -2 : maxHeight;
            this.rlDialog.setLayoutParams(layoutParams);
        });
        Window window = getDialog().getWindow();
        if (window != null) {
            // Clearing the decor view padding lets the panel reach the screen edges; the window
            // then fills the width, wraps its height and sits at the bottom center with the dialog
            // animation.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.MoviePlatformDialogAnimation);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        Object[] objArr = {fragmentManager, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96f313aa78b60bc6e256a67009656a63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96f313aa78b60bc6e256a67009656a63");
            return;
        }
        try {
            // Queues a removal of this fragment before show adds it again, so calling show on an
            // instance that is already added does not add it a second time.
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries no data; only its type marks the divider slot between ads and codes in couponList.
     */
    static final class AdsDividerMarker {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AdsDividerMarker() {
        }
    }

    /**
     * Carries no data; only its type marks the slot after the last code in couponList.
     */
    static final class CodesFooterMarker {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CodesFooterMarker() {
        }
    }
}
