/*
 * Shows a list of merchant seat vouchers and coupons as the view side of a merchant-voucher
 * presenter contract. onCreateView inflates the list and registers this fragment as its click
 * listener; showVouchers then creates one VoucherListAdapter if none is set and loads both lists
 * into it. Clicks on SeatVoucher rows go to the presenter's onVoucherClicked, and the presenter
 * reports the result through updateVoucherSelection, which changes the row's chosen state.
 * onCreateView must run before showVouchers or updateVoucherSelection, since both use the list.
 */
package com.meituan.android.movie.tradebase.voucher;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class MovieMerchantVoucherFragment extends Fragment implements AdapterView.OnItemClickListener, MerchantVoucherContract.MerchantVoucherView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row view class handed to the VoucherListAdapter when showVouchers first builds it.
     */
    private Class<? extends View> itemViewClass;
    private ListView listView;
    private MerchantVoucherContract.MerchantVoucherPresenter presenter;

    public MovieMerchantVoucherFragment(Class<? extends View> itemViewClass) {
        this.itemViewClass = itemViewClass;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 4778, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 4778, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.movie_fragment_merchant_voucher, viewGroup, false);
        this.listView = (ListView) inflate.findViewById(R.id.list);
        this.listView.setOnItemClickListener(this);
        return inflate;
    }

    // Returns the list's adapter, unwrapping a header wrapper if present
    private VoucherListAdapter findVoucherAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4781, new Class[0], VoucherListAdapter.class)) {
            return (VoucherListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4781, new Class[0], VoucherListAdapter.class);
        }
        // Null until showVouchers first installs an adapter. A HeaderViewListAdapter appears when
        // header or footer views were added to the list, e.g. through getListView(); any other
        // adapter type throws AssertionError.
        ListAdapter adapter = this.listView.getAdapter();
        if (adapter == null) {
            return null;
        }
        if (adapter instanceof HeaderViewListAdapter) {
            return (VoucherListAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof VoucherListAdapter) {
            return (VoucherListAdapter) adapter;
        }
        throw new AssertionError("Unexpected adapter type: " + adapter.getClass().getName());
    }

    public final ListView getListView() {
        return this.listView;
    }

    public final MerchantVoucherContract.MerchantVoucherPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 4782, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 4782, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, void.class);
            return;
        }
        // Reads from the AdapterView's own adapter, which includes any header rows, so the
        // position matches the clicked row.
        Object item = adapterView.getAdapter().getItem(position);
        // Clicks on rows whose item is not a SeatVoucher are ignored.
        if (item instanceof SeatVoucher) {
            // The row is not marked here; the presenter decides and can call
            // updateVoucherSelection.
            this.presenter.onVoucherClicked((SeatVoucher) item);
        }
    }

    @Override
    public final void setPresenter(MerchantVoucherContract.MerchantVoucherPresenter merchantVoucherPresenter) {
        this.presenter = merchantVoucherPresenter;
    }

    @Override
    public void showVouchers(List<MovieDrarevelCoupon> coupons, List<SeatVoucher> vouchers) {
        if (PatchProxy.isSupport(new Object[]{coupons, vouchers}, this, changeQuickRedirect, false, 4779, new Class[]{List.class, List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{coupons, vouchers}, this, changeQuickRedirect, false, 4779, new Class[]{List.class, List.class}, void.class);
            return;
        }
        VoucherListAdapter findVoucherAdapter = findVoucherAdapter();
        // The first call creates and installs the adapter; later calls reuse it and replace its
        // data.
        if (findVoucherAdapter == null) {
            findVoucherAdapter = new VoucherListAdapter(this.itemViewClass);
            this.listView.setAdapter(findVoucherAdapter);
        }
        // Both lists are set before one notify, so the list redraws once with the new vouchers and
        // coupons.
        findVoucherAdapter.setVouchers(vouchers);
        findVoucherAdapter.setCoupons(coupons);
        findVoucherAdapter.notifyDataSetChanged();
    }

    @Override
    public final void updateVoucherSelection(SeatVoucher seatVoucher, boolean chosen) {
        if (PatchProxy.isSupport(new Object[]{seatVoucher, Byte.valueOf(chosen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4780, new Class[]{SeatVoucher.class, Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{seatVoucher, Byte.valueOf(chosen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4780, new Class[]{SeatVoucher.class, Boolean.TYPE}, void.class);
            return;
        }
        VoucherListAdapter findVoucherAdapter = findVoucherAdapter();
        // With no adapter yet (showVouchers not called), the selection change is dropped.
        if (findVoucherAdapter != null) {
            findVoucherAdapter.setVoucherChosen(seatVoucher, chosen);
            findVoucherAdapter.notifyDataSetChanged();
        }
    }
}
