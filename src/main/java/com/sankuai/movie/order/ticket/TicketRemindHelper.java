/*
 * Decides whether to show the ticket reminder dialog for the logged-in user's orders.
 * refreshOrders fetches the seat order list off the main thread and passes it through
 * SeatListSubscriber and dispatchSeatList to showRemindDialog. showRemindDialog keeps orders whose
 * show starts within half an hour and whose key is not in the ReminderStore, caps them at five,
 * and opens a MovieTicketDialog through PopupManager. orderKey builds keys as id_startTime, which
 * the constructor parses back to prune old entries. dialog holds the last dialog opened, which
 * dismissDialog and isDialogShowing check.
 */
package com.sankuai.movie.order.ticket;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.utils.DeviceUtils;
import com.meituan.movie.model.datarequest.order.bean.MovieSeatOrderBean;
import com.meituan.movie.model.datarequest.order.bean.SeatListBean;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.main.NotificationReminderManager;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.data.OrderCardRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class TicketRemindHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public MovieTicketDialog dialog;
    public ReminderStore store;

    public TicketRemindHelper(Activity activity2) {
        Object[] objArr = {activity2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 95131)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 95131);
            return;
        }
        this.activity = activity2;
        this.store = new ReminderStore(activity2);
        // drop keys whose show started three or more hours ago
        try {
            // A copy is iterated because entries are removed and the stored set must not be
            // modified.
            Set<String> orderIds = new HashSet<>(this.store.getOrderIds());
            // The starting size is kept so the set is written back only when something was
            // removed.
            int size = orderIds.size();
            if (orderIds.size() > 0) {
                Iterator<String> it = orderIds.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    // Empty keys and keys without an underscore are kept.
                    if (!TextUtils.isEmpty(next) && next.contains("_")) {
                        // The part after the first underscore is read as the start time in
                        // milliseconds. A start 4 h ago gives -14400000, which is at or below
                        // -10800000, so the key goes. A non-numeric part throws, which ends
                        // pruning with nothing written.
                        if (Long.parseLong(next.split("_")[1]) - System.currentTimeMillis() <= -10800000) {
                            it.remove();
                        }
                    }
                }
            }
            if (size != orderIds.size()) {
                // Replace mode, so the removed keys actually leave storage; merging would keep
                // them.
                this.store.writeOrderIds(orderIds, false);
            }
        } catch (Exception unused) {
        }
    }

    // keeps orders not yet reminded whose show starts within half an hour either way
    private List<MovieSeatOrderBean> filterUpcoming(Context context, List<MovieSeatOrderBean> list) {
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13330289)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13330289);
        }
        // A null input gives an empty list.
        ArrayList arrayList = new ArrayList();
        if (list == null) {
            return arrayList;
        }
        Set<String> orderIds = this.store.getOrderIds();
        for (MovieSeatOrderBean next : list) {
            if (orderIds == null || !orderIds.contains(orderKey(next))) {
                // The window is [-30 min, +30 min): a show starting in 29 min or started 30 min
                // ago qualifies, and one starting in exactly 30 min does not.
                long currentTimeMillis = next.getShow().startTime - System.currentTimeMillis();
                if (currentTimeMillis < 1800000 && currentTimeMillis >= -1800000) {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    private String orderKey(MovieSeatOrderBean movieSeatOrderBean) {
        Object[] objArr = {movieSeatOrderBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7509928)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7509928);
        }
        // The key joins the order id and the show start time, so the same order with a changed
        // start time no longer matches its old key.
        return movieSeatOrderBean.id + "_" + movieSeatOrderBean.getShow().startTime;
    }

    private void showRemindDialog(SeatListBean seatListBean) {
        Object[] objArr = {seatListBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14285550)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14285550);
        } else if (seatListBean != null && seatListBean.seatOrderList != null) {
            List<MovieSeatOrderBean> list = seatListBean.seatOrderList;
            // PopupManager's ticket dialog and interrupted flag are reset for every non-null list,
            // even when no dialog follows.
            PopupManager.getInstance().setTicketDialog((MovieTicketDialog) null);
            PopupManager.getInstance().setInterrupted(false);
            if (list.size() != 0) {
                List<MovieSeatOrderBean> filterUpcoming = filterUpcoming(this.activity, list);
                // Only the first five upcoming orders, in list order, become pages.
                if (filterUpcoming.size() > 5) {
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < 5; i++) {
                        arrayList.add(filterUpcoming.get(i));
                    }
                    filterUpcoming = arrayList;
                }
                ArrayList arrayList2 = new ArrayList();
                for (MovieSeatOrderBean next : filterUpcoming) {
                    if (next != null) {
                        MovieTicketView movieTicketView = new MovieTicketView(this.activity);
                        movieTicketView.setData(next);
                        arrayList2.add(movieTicketView);
                    }
                }
                if (arrayList2.size() > 0) {
                    // dialog is replaced only when at least one page exists, so dismissDialog and
                    // isDialogShowing may still see an earlier dialog.
                    this.dialog = new MovieTicketDialog(this.activity, arrayList2, this.store);
                    this.dialog.setCancelable(true);
                    PopupManager.getInstance().setTicketDialog(this.dialog);
                    try {
                        // Showing is left to PopupManager. Notifications are disabled only when
                        // showing did not throw, and any exception from either step is swallowed.
                        PopupManager.getInstance().showTicketDialog();
                        if (this.activity instanceof AppCompatActivity) {
                            NotificationReminderManager.getInstance().disableNotification((FragmentActivity) this.activity);
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        }
    }

    public final void dismissDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11380327)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11380327);
            return;
        }
        try {
            // Dismisses only while the activity is not finishing and the dialog is showing;
            // exceptions from dismiss are ignored.
            if (this.activity != null && !this.activity.isFinishing() && this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception unused) {
        }
    }

    public final boolean isDialogShowing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1522399)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1522399)).booleanValue();
        }
        try {
            // True only with a non-finishing activity and a showing dialog; any exception counts
            // as not showing.
            return (this.activity == null || this.activity.isFinishing() || this.dialog == null || !this.dialog.isShowing()) ? false : true;
        } catch (Exception unused) {
            return false;
        }
    }

    public final void refreshOrders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 68496)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 68496);
        } else if (this.activity != null) {
            // With no network or no logged-in user, returns without a request and leaves any
            // dialog untouched.
            if (!DeviceUtils.isNetworkAvailable(this.activity)) {
                return;
            }
            if (!UserCenter.getInstance(this.activity).isLogin()) {
                return;
            }
            // Passes force_network to getSeatList2 and runs the request on the io scheduler.
            // Results arrive on the main thread, where SeatListSubscriber leads to
            // showRemindDialog; errors go to the empty handler and are dropped.
            new OrderCardRepository(this.activity).getSeatList2("force_network", UserCenter.getInstance(this.activity).getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SeatListSubscriber(this), new Action1() {
                @Override
                public final void call(Object obj) {
                }
            });
        }
    }

    /**
     * Static entry point that lets SeatListSubscriber reach the private showRemindDialog.
     */
    public static void dispatchSeatList(TicketRemindHelper ticketRemindHelper, SeatListBean seatListBean) {
        ticketRemindHelper.showRemindDialog(seatListBean);
    }
}
