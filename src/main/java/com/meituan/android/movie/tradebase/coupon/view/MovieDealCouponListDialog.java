/*
 * Shows the coupon list in a bottom sheet, with either the list or an empty-state view. The
 * constructor creates the adapter, routing its unusable-coupon messages to showMessage, and sets
 * the content layout. setData records in mState whether there is anything to list, hands the model
 * to the adapter and sets the peek height, while onCreate looks up the views, attaches the adapter
 * and applies mState through updateDisplayState. setData may therefore be called before or after
 * onCreate.
 */
package com.meituan.android.movie.tradebase.coupon.view;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.view.MovieSpacesItemDecoration;
import com.meituan.android.movie.tradebase.common.view.OnItemSelectListener;
import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieDealCouponListDialog extends BottomSheetDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    public View closeBtn;
    public RecyclerView recyclerView;
    public View emptyView;
    public MovieDealCouponAdapter adapter;
    public static final int EMPTY_STATE = 0;
    public static final int NORMAL_STATE = 1;
    /**
     * Starts as EMPTY_STATE, so a dialog shown without a setData call shows the empty view.
     */
    public int mState = EMPTY_STATE;

    public MovieDealCouponListDialog(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d0f7acc1ec2ef8c5fe90f77ae5f4a552", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d0f7acc1ec2ef8c5fe90f77ae5f4a552");
        } else {
            // The adapter exists before onCreate so setData and setChooseCouponListener can be
            // called right after construction.
            adapter = new MovieDealCouponAdapter(this::showMessage);
            setContentView(R.layout.movie_layout_deal_coupon_list_dialog1);
        }
    }

    public void setData(MovieDealPriceCellItemModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "ceb09f63d10b5443320f9d693a51417f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "ceb09f63d10b5443320f9d693a51417f");
        } else {
            // Only a non-null model with a non-empty availableList switches to the list; otherwise
            // the adapter is left alone and keeps any earlier data behind the empty view.
            if (model != null && !CollectionUtils2.isEmpty(model.availableList)) {
                mState = NORMAL_STATE;
                this.adapter.setData(model);
            } else {
                mState = EMPTY_STATE;
            }
            // The peek height of 400dp, converted to pixels, goes on the behavior of my_content's
            // parent; BottomSheetBehavior.from throws IllegalArgumentException if that parent has
            // none.
            View specialView = findViewById(R.id.my_content);
            if (specialView != null && specialView.getParent() != null) {
                View parent = (View) specialView.getParent();
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setPeekHeight(TradeViewUtils.dpToPx(getContext(), 400));
            }
            // recyclerView and emptyView stay null until onCreate, which calls updateDisplayState
            // itself. So the state is only refreshed here once both views exist.
            if (recyclerView != null && emptyView != null) {
                updateDisplayState();
            }
        }
    }

    public void showMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "e6a96b0c638c96a5044b87e7e41053e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "e6a96b0c638c96a5044b87e7e41053e3");
        } else {
            View mainContentView = findViewById(R.id.my_content);
            // Empty messages are dropped, and nothing is shown when my_content cannot be found.
            if (!TextUtils.isEmpty(message) && mainContentView != null) {
                MovieSnackbarUtils.showViewSnackbar(mainContentView, message);
            }
        }
    }

    public void setChooseCouponListener(OnItemSelectListener<List<MovieDrarevelCoupon>> listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "6db73d4991ec76ad0acbece3df1cfa0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "6db73d4991ec76ad0acbece3df1cfa0a");
        } else {
            // Stored on the adapter, which calls it with the toggled list on each tap of a usable
            // coupon.
            adapter.setChooseCouponListener(listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9f67843cd722574eeea9ef08dd9a7327", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9f67843cd722574eeea9ef08dd9a7327");
        } else {
            // super.onCreate runs before the lookups, which read the content layout set in the
            // constructor.
            super.onCreate(savedInstanceState);
            closeBtn = findViewById(R.id.close);
            recyclerView = (RecyclerView) findViewById(R.id.coupon_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Rows are spaced by 16dp converted to pixels.
            recyclerView.addItemDecoration(new MovieSpacesItemDecoration(TradeViewUtils.dpToPx(getContext(), 16)));
            recyclerView.setAdapter(adapter);
            emptyView = findViewById(R.id.empty_text);
            // The close button cancels the dialog, as do back and an outside touch once
            // setCancelable and setCanceledOnTouchOutside below apply.
            closeBtn.setOnClickListener(v -> {
                if (PatchProxy.isSupport(new Object[]{this, v}, null, changeQuickRedirect, true, "e3ccde6da5aff8bb72db0905f104cf86", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{this, v}, null, changeQuickRedirect, true, "e3ccde6da5aff8bb72db0905f104cf86");
                } else {
                    cancel();
                }
            });
            recyclerView.setAdapter(adapter);
            // Applies any state stored by a setData call made before onCreate.
            updateDisplayState();
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Needs recyclerView and emptyView to be non-null, so it can only run once onCreate has run;
     * exactly one of the two is left visible.
     */
    public void updateDisplayState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a9e167fede0e8c1a1d018ca0148def7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a9e167fede0e8c1a1d018ca0148def7d");
        } else {
            boolean emptyFlag = mState == EMPTY_STATE;
            recyclerView.setVisibility(emptyFlag ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(emptyFlag ? View.VISIBLE : View.GONE);
        }
    }
}
