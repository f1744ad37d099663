/*
 * Shifts every position by two when an activity is set and by zero otherwise. Position 0 maps to
 * the title, 1 to the activity row and the rest to the wrapped adapter. Changes in the wrapped
 * adapter are forwarded through an observer, and setting the activity or its chosen flag also
 * notifies, so the list redraws in each case. The title and activity rows are built by
 * VoucherListAdapter's row helpers from the given view classes.
 */
package com.meituan.android.movie.tradebase.voucher;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;

/**
 * The activity section (a title row and the activity row) above the rows of a wrapped voucher
 * adapter. The section is left out while no activity is set.
 */
public class ActivityVoucherAdapter extends BaseAdapter implements WrapperListAdapter {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ACTIVITY = 1;
    private static final int TYPE_VOUCHER = 2;
    private final Class<? extends View> titleViewClass;
    private final Class<? extends View> activityViewClass;
    private final ListAdapter wrapped;
    private MoviePriceActivityAndCoupon.MovieActivity activity;
    /**
     * This flag sets the activity row's checked state when that row view is Checkable.
     */
    private boolean activityChosen;

    public ActivityVoucherAdapter(Class<? extends View> titleViewClass, Class<? extends View> activityViewClass, ListAdapter wrapped) {
        this.titleViewClass = titleViewClass;
        this.activityViewClass = activityViewClass;
        this.wrapped = wrapped;
        // Without this forwarding, a change in the wrapped data would not reach the list showing
        // this adapter.
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setActivity(MoviePriceActivityAndCoupon.MovieActivity activity) {
        this.activity = activity;
        notifyDataSetChanged();
    }

    public void setActivityChosen(boolean chosen) {
        this.activityChosen = chosen;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return activity != null ? 2 : 0;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public int getCount() {
        // For example, an activity and 3 wrapped vouchers give 5 rows, and position 4 maps to
        // wrapped position 2.
        return headerCount() + wrapped.getCount();
    }

    @Override
    public Object getItem(int position) {
        if (position < headerCount()) {
            // The title row has no item; the activity row returns the activity.
            return position == 0 ? null : activity;
        }
        return wrapped.getItem(position - headerCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With three types the list recycles a row only into a row of the same type, so
        // convertView in getView always matches its branch.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return position == 0 ? TYPE_TITLE : TYPE_ACTIVITY;
        }
        return TYPE_VOUCHER;
    }

    @Override
    public boolean isEnabled(int position) {
        // The title row cannot be clicked; activity rows and voucher rows can.
        return getItemViewType(position) != TYPE_TITLE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_VOUCHER) {
            return wrapped.getView(position - headerCount(), convertView, parent);
        }
        if (type == TYPE_TITLE) {
            View view = convertView != null ? convertView : VoucherListAdapter.newRowView(titleViewClass, parent.getContext());
            VoucherListAdapter.bindRow(view, parent.getContext().getString(R.string.movie_voucher_activity_title));
            return view;
        }
        View view = convertView != null ? convertView : VoucherListAdapter.newRowView(activityViewClass, parent.getContext());
        VoucherListAdapter.bindRow(view, activity);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(activityChosen);
        }
        return view;
    }
}
