/*
 * Keeps the chosen state as a set of voucher codes and checks each Checkable row against it while
 * binding. The set is filled all at once from a coupon list or one voucher at a time. None of the
 * setters notifies the list, so the redraw is left to the caller. The static row helpers are
 * shared with ActivityVoucherAdapter.
 */
package com.meituan.android.movie.tradebase.voucher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;

import com.drarevel.android.cinema.common.view.DataView;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One row per voucher, made from the given row view class; a row is checked when its voucher's
 * code is among the chosen coupons.
 */
public class VoucherListAdapter extends BaseAdapter {
    private final Class<? extends View> itemViewClass;
    private List<SeatVoucher> vouchers = new ArrayList<>();
    /**
     * The set holds codes, not voucher objects, so two vouchers with the same code are checked
     * together.
     */
    private final Set<String> chosenCodes = new HashSet<>();

    public VoucherListAdapter(Class<? extends View> itemViewClass) {
        this.itemViewClass = itemViewClass;
    }

    public void setVouchers(List<SeatVoucher> vouchers) {
        // Keeps the list passed in rather than a copy; null becomes an empty list.
        this.vouchers = vouchers != null ? vouchers : new ArrayList<>();
    }

    public void setCoupons(List<MovieDrarevelCoupon> coupons) {
        // Replaces the whole chosen set; a null list leaves nothing chosen.
        chosenCodes.clear();
        if (coupons != null) {
            for (MovieDrarevelCoupon coupon : coupons) {
                chosenCodes.add(coupon.code);
            }
        }
    }

    public void setVoucherChosen(SeatVoucher voucher, boolean chosen) {
        if (chosen) {
            chosenCodes.add(voucher.getCode());
        } else {
            chosenCodes.remove(voucher.getCode());
        }
    }

    public boolean isChosen(SeatVoucher voucher) {
        return chosenCodes.contains(voucher.getCode());
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public SeatVoucher getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newRowView(itemViewClass, parent.getContext());
        SeatVoucher voucher = getItem(position);
        bindRow(view, voucher);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(isChosen(voucher));
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    static void bindRow(View view, Object data) {
        // Rows that are not DataViews are left unbound.
        if (view instanceof DataView) {
            ((DataView<Object>) view).setData(data);
        }
    }

    /** Row views are made through their one-argument Context constructor. */
    static View newRowView(Class<? extends View> viewClass, Context context) {
        try {
            // getConstructor finds only public constructors, so the row class needs a public
            // (Context) constructor; a reflective failure becomes an IllegalStateException naming
            // the class.
            return viewClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No row view from " + viewClass.getName(), e);
        }
    }
}
