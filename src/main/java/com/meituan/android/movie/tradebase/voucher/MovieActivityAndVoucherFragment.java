/*
 * Shows a list where the user toggles one promotional activity and picks seat vouchers, acting as
 * the view side of a presenter contract. The presenter pushes data through showActivities and
 * showVouchers, which create one ActivityVoucherAdapter wrapping a VoucherListAdapter on the
 * ListView from onCreateView, so onCreateView must run before them. Clicks come back through
 * onItemClick: an activity row flips its chosen state in the adapter and emits the new value on
 * chosenSubject, and a voucher row goes to the presenter, which can answer with
 * updateVoucherSelection. SelectionSummary keeps the counts that getSelectionSummary turns into
 * tip text.
 */
package com.meituan.android.movie.tradebase.voucher;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class MovieActivityAndVoucherFragment extends Fragment implements AdapterView.OnItemClickListener, VoucherContract.VoucherView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View classes kept until the adapters are first built; they decide how activity, voucher and
     * item rows are rendered.
     */
    private final Class<? extends View> activityViewClass;
    /**
     * A PublishSubject, so a subscriber only sees toggles made after it subscribed; earlier values
     * are not replayed.
     */
    private final rx.subjects.PublishSubject<Boolean> chosenSubject = rx.subjects.PublishSubject.create();
    private ListView listView;
    private final Class<? extends View> itemViewClass;
    private VoucherContract.VoucherPresenter presenter;
    /**
     * Updated by showActivities and showVouchers, read only through getSelectionSummary.
     */
    private SelectionSummary selectionSummary = new SelectionSummary();
    private final Class<? extends View> voucherViewClass;

    /**
     * activityCount is set to 0 or 1 by showActivities; voucherCount is set to the size of the
     * coupon list passed to showVouchers.
     */
    final class SelectionSummary {
        public static ChangeQuickRedirect changeQuickRedirect;
        int activityCount;
        int voucherCount;

        public final void setActivityCount(int activityCount) {
            this.activityCount = activityCount;
        }

        public final void setVoucherCount(int voucherCount) {
            this.voucherCount = voucherCount;
        }

        // Tip text for the chosen activity and voucher counts, or null when nothing is chosen
        @Override
        public final String toString() {
            // Example: activityCount 1 and voucherCount 2 give the combined string filled with 1
            // and 2; 0 and 3 give the voucher-only string with 3; 1 and 0 give the activity-only
            // string; 0 and 0 give null.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4768, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4768, new Class[0], String.class);
            } else if (this.activityCount == 0) {
                return this.voucherCount == 0 ? null : MovieActivityAndVoucherFragment.this.getString(R.string.movie_tips_selected_only_voucher, new Object[]{Integer.valueOf(this.voucherCount)});
            } else if (this.voucherCount == 0) {
                return MovieActivityAndVoucherFragment.this.getString(R.string.movie_tips_selected_only_activity, new Object[]{Integer.valueOf(this.activityCount)});
            } else {
                return MovieActivityAndVoucherFragment.this.getString(R.string.movie_tips_selected_activity_and_voucher, new Object[]{Integer.valueOf(this.activityCount), Integer.valueOf(this.voucherCount)});
            }
        }
    }

    public MovieActivityAndVoucherFragment(Class<? extends View> activityViewClass, Class<? extends View> voucherViewClass, Class<? extends View> itemViewClass) {
        this.activityViewClass = activityViewClass;
        this.voucherViewClass = voucherViewClass;
        this.itemViewClass = itemViewClass;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 4757, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 4757, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.movie_fragment_merchant_voucher, viewGroup, false);
        this.listView = (ListView) inflate.findViewById(R.id.list);
        this.listView.setOnItemClickListener(this);
        return inflate;
    }

    // Returns the list's adapter, unwrapping a header wrapper if present
    private ActivityVoucherAdapter findVoucherAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4762, new Class[0], ActivityVoucherAdapter.class)) {
            return (ActivityVoucherAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4762, new Class[0], ActivityVoucherAdapter.class);
        }
        // Null until the first showActivities or showVouchers call sets an adapter, so callers
        // must handle null. The HeaderViewListAdapter case covers a list that has header or footer
        // views added, e.g. through getListView(); any other adapter type throws AssertionError.
        ListAdapter adapter = this.listView.getAdapter();
        if (adapter == null) {
            return null;
        }
        if (adapter instanceof HeaderViewListAdapter) {
            return (ActivityVoucherAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof ActivityVoucherAdapter) {
            return (ActivityVoucherAdapter) adapter;
        }
        throw new AssertionError("Unexpected adapter type: " + adapter.getClass().getName());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 4763, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 4763, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, void.class);
            return;
        }
        // Items are read from the AdapterView's own adapter, which includes any header rows, so
        // the position lines up with the clicked row.
        Adapter adapter = adapterView.getAdapter();
        if (adapter.getItem(position) instanceof MoviePriceActivityAndCoupon.MovieActivity) {
            boolean chosen;
            // The new state is the inverse of the presenter's current flag; the flag is not
            // written here, and the presenter learns the new value only if it subscribes to
            // observeSelectionChanges.
            if (!this.presenter.getMovieActivity().chosen) {
                chosen = true;
            } else {
                chosen = false;
            }
            // Not null here, since the clicked activity item came from this adapter.
            findVoucherAdapter().setActivityChosen(chosen);
            this.chosenSubject.onNext(Boolean.valueOf(chosen));
        } else if (adapter.getItem(position) instanceof SeatVoucher) {
            // The voucher row's chosen state is not changed here; the presenter decides and can
            // call updateVoucherSelection.
            this.presenter.onVoucherClicked((SeatVoucher) adapter.getItem(position));
        }
    }

    public final ListView getListView() {
        return this.listView;
    }

    public final VoucherContract.VoucherPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Can return null when neither an activity nor any coupon is selected.
     */
    public final String getSelectionSummary() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4764, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4764, new Class[0], String.class);
        }
        return this.selectionSummary.toString();
    }

    @Override
    public final void setPresenter(MerchantVoucherContract.MerchantVoucherPresenter merchantVoucherPresenter) {
        // The contract passes the merchant presenter type; anything that is not a VoucherPresenter
        // fails this cast with ClassCastException.
        this.presenter = (VoucherContract.VoucherPresenter) merchantVoucherPresenter;
    }

    @Override
    public void showActivities(MoviePriceActivityAndCoupon.MovieActivity movieActivity) {
        if (PatchProxy.isSupport(new Object[]{movieActivity}, this, changeQuickRedirect, false, 4758, new Class[]{MoviePriceActivityAndCoupon.MovieActivity.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{movieActivity}, this, changeQuickRedirect, false, 4758, new Class[]{MoviePriceActivityAndCoupon.MovieActivity.class}, void.class);
            return;
        }
        // The first of showActivities or showVouchers to run creates and installs the adapter;
        // later calls reuse it.
        ActivityVoucherAdapter findVoucherAdapter = findVoucherAdapter();
        if (findVoucherAdapter == null) {
            findVoucherAdapter = new ActivityVoucherAdapter(this.activityViewClass, this.voucherViewClass, new VoucherListAdapter(this.itemViewClass));
            this.listView.setAdapter(findVoucherAdapter);
        }
        findVoucherAdapter.setActivity(movieActivity);
        // The chosen state comes from the presenter's activity, not from the argument passed in.
        findVoucherAdapter.setActivityChosen(this.presenter.getMovieActivity().chosen);
        findVoucherAdapter.notifyDataSetChanged();
        // Keeps the summary's activity count at 1 or 0 to match the presenter's flag.
        if (this.presenter.getMovieActivity().chosen) {
            this.selectionSummary.setActivityCount(1);
        } else {
            this.selectionSummary.setActivityCount(0);
        }
    }

    @Override
    public void showVouchers(List<MovieDrarevelCoupon> coupons, List<SeatVoucher> vouchers) {
        if (PatchProxy.isSupport(new Object[]{coupons, vouchers}, this, changeQuickRedirect, false, 4760, new Class[]{List.class, List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{coupons, vouchers}, this, changeQuickRedirect, false, 4760, new Class[]{List.class, List.class}, void.class);
            return;
        }
        ActivityVoucherAdapter findVoucherAdapter = findVoucherAdapter();
        if (findVoucherAdapter == null) {
            findVoucherAdapter = new ActivityVoucherAdapter(this.activityViewClass, this.voucherViewClass, new VoucherListAdapter(this.itemViewClass));
            this.listView.setAdapter(findVoucherAdapter);
        }
        // The inner list adapter is reached through the outer adapter's wrapped adapter.
        VoucherListAdapter voucherListAdapter = (VoucherListAdapter) findVoucherAdapter.getWrappedAdapter();
        // Both lists are set before a single notify, so the list redraws once with the two updates
        // together.
        voucherListAdapter.setVouchers(vouchers);
        voucherListAdapter.setCoupons(coupons);
        findVoucherAdapter.notifyDataSetChanged();
        // The summary counts coupons, not vouchers: with 2 coupons and 5 vouchers it reports 2.
        this.selectionSummary.setVoucherCount(coupons.size());
    }

    @Override
    public final void updateVoucherSelection(SeatVoucher seatVoucher, boolean chosen) {
        if (PatchProxy.isSupport(new Object[]{seatVoucher, Byte.valueOf(chosen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4761, new Class[]{SeatVoucher.class, Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{seatVoucher, Byte.valueOf(chosen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4761, new Class[]{SeatVoucher.class, Boolean.TYPE}, void.class);
            return;
        }
        ActivityVoucherAdapter findVoucherAdapter = findVoucherAdapter();
        // Before any show call there is no adapter, and the update is dropped without effect.
        if (findVoucherAdapter != null) {
            VoucherListAdapter voucherListAdapter = (VoucherListAdapter) findVoucherAdapter.getWrappedAdapter();
            if (voucherListAdapter != null) {
                voucherListAdapter.setVoucherChosen(seatVoucher, chosen);
                findVoucherAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final rx.Observable<Boolean> observeSelectionChanges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4759, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4759, new Class[0], rx.Observable.class);
        }
        // asObservable hides the subject, so callers can subscribe but cannot push values of their
        // own.
        return this.chosenSubject.asObservable();
    }
}
