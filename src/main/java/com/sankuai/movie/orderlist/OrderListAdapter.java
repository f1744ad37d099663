/*
 * List adapter for the order list. It keeps its own list of MovieOrderListItem and binds each one
 * to a MovieOrderListItemView. It attaches pay, countdown-timeout and delete callbacks, built with
 * this adapter, that reach back through the static helpers at the end. Row clicks go out through a
 * PublishSubject that itemClicks creates on first request. Edit mode and list changes both trigger
 * notifyDataSetChanged, so getView rebinds every visible row.
 */
package com.sankuai.movie.orderlist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarevel.android.common.view.snackbar.Snackbar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class OrderListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public boolean editMode;
    public PublishSubject<Pair<Integer, MovieOrderListItem>> itemClickSubject;
    public List<MovieOrderListItem> items;
    /**
     * Passed unchanged to each row view's setData.
     */
    public int type;

    /**
     * Returns the position as the id, so ids shift when an item is removed.
     */
    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    public OrderListAdapter(Context context2, int type2) {
        if (PatchProxy.isSupport(new Object[]{context2, new Integer(type2)}, this, changeQuickRedirect, 4068664)) {
            PatchProxy.accessDispatch(new Object[]{context2, new Integer(type2)}, this, changeQuickRedirect, 4068664);
            return;
        }
        // The adapter owns this list, and setItems copies entries into it rather than keeping the
        // caller's list.
        this.items = new ArrayList();
        this.editMode = false;
        this.context = context2;
        this.type = type2;
    }

    @Override
    public final int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1185882)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1185882)).intValue();
        }
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 16483118)) {
            return PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 16483118);
        }
        return this.items.get(position);
    }

    public final void setItems(List<MovieOrderListItem> items2) {
        if (PatchProxy.isSupport(new Object[]{items2}, this, changeQuickRedirect, 3682621)) {
            PatchProxy.accessDispatch(new Object[]{items2}, this, changeQuickRedirect, 3682621);
            return;
        }
        // Clears, then copies, then refreshes. A null argument makes addAll throw after the list
        // has already been cleared.
        this.items.clear();
        this.items.addAll(items2);
        notifyDataSetChanged();
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, 7603170)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, 7603170);
        }
        // Reuses convertView when given. The cast assumes every row this adapter produced is a
        // MovieOrderListItemView.
        MovieOrderListItemView v = convertView == null ? new MovieOrderListItemView(this.context) : (MovieOrderListItemView) convertView;
        final MovieOrderListItem item = this.items.get(position);
        v.setData(item, this.type, position);
        // 0 is PAY_STATUS_UNPAID, so only unpaid orders get the pay action and the
        // countdown-timeout callback.
        if (item.payStatus == 0) {
            v.setPayMoneyAction(new OrderTextCallback(this));
            v.setCountdownTimeoutAction(new OrderItemViewCallback(this, parent));
        }
        // The delete action is cleared explicitly otherwise, so a recycled row never keeps a
        // previous item's delete callback.
        if (!item.canDelete || !this.editMode) {
            v.setDeleteAction(null);
        } else {
            v.setDeleteAction(new OrderItemPositionCallback(this, position));
        }
        v.setEditMode(this.editMode);
        return v;
    }

    /**
     * Null or empty URLs are ignored. Otherwise the URL opens through an ACTION_VIEW intent. A
     * missing handler activity is caught, so it does not crash the list, and the tap has no
     * effect.
     */
    private void openUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 10492083)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 10492083);
        } else if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            try {
                if (this.context != null) {
                    this.context.startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Shows a snackbar on the list's parent view, then drops the expired order from the list.
     */
    private void onOrderTimeout(ViewGroup parent, MovieOrderListItem item) {
        if (PatchProxy.isSupport(new Object[]{parent, item}, this, changeQuickRedirect, 460742)) {
            PatchProxy.accessDispatch(new Object[]{parent, item}, this, changeQuickRedirect, 460742);
            return;
        }
        Snackbar.make(parent, "订单超时", -1).show();
        removeItem(item);
    }

    /**
     * Events are dropped until some caller has requested itemClicks, because the subject does not
     * exist before that.
     */
    private void emitItemClick(int position, MovieOrderListItem item) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), item}, this, changeQuickRedirect, 9071365)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), item}, this, changeQuickRedirect, 9071365);
        } else if (this.itemClickSubject != null) {
            this.itemClickSubject.onNext(new Pair(Integer.valueOf(position), item));
        }
    }

    public final boolean isEditMode() {
        return this.editMode;
    }

    /**
     * Triggers a full rebind so getView re-evaluates which rows get a delete action.
     */
    public final void setEditMode(boolean editMode2) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(editMode2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3767398)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(editMode2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3767398);
            return;
        }
        this.editMode = editMode2;
        notifyDataSetChanged();
    }

    /**
     * Creates the subject lazily and returns the same instance on every call. Being a
     * PublishSubject, it delivers only clicks that happen after subscription.
     */
    public final Observable<Pair<Integer, MovieOrderListItem>> itemClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2238432)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2238432);
        }
        if (this.itemClickSubject == null) {
            this.itemClickSubject = PublishSubject.create();
        }
        return this.itemClickSubject;
    }

    /**
     * Linear search by orderId that removes only the first match. If nothing matches, the list and
     * the view stay unchanged and no refresh is sent.
     */
    private void removeItem(MovieOrderListItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 6719637)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 6719637);
            return;
        }
        int removedIndex = -1;
        int i = 0;
        while (true) {
            if (i >= this.items.size()) {
                break;
            } else if (this.items.get(i).orderId == item.orderId) {
                removedIndex = i;
                break;
            } else {
                i++;
            }
        }
        if (removedIndex >= 0) {
            this.items.remove(removedIndex);
            notifyDataSetChanged();
        }
    }

    /**
     * Static bridges to private methods, so the callback objects built in getView can reach them.
     */
    public static void notifyItemClick(OrderListAdapter adapter, int position, MovieOrderListItem item) {
        adapter.emitItemClick(position, item);
    }

    public static void handleOrderTimeout(OrderListAdapter adapter, ViewGroup parent, MovieOrderListItem item) {
        adapter.onOrderTimeout(parent, item);
    }

    public static void launchUrl(OrderListAdapter adapter, String url) {
        adapter.openUrl(url);
    }
}
