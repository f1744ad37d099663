/*
 * Shows a list of names in a RecyclerView and shortens each to at most four characters plus an
 * ellipsis. setNames builds the shortened copy and notifies the adapter. onCreateViewHolder and
 * onBindViewHolder forward to inflateItem and bindItem, which inflate each row with the inflater
 * made at construction and pass the stored name to UserNameViewHolder.setName. Until setNames is
 * called the list is null and the adapter shows no rows.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class UserNameAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((UserNameViewHolder) viewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateItem(viewGroup, i);
    }

    public LayoutInflater inflater;
    /**
     * Holds the shortened copy built by setNames, never the caller's list; it is null until the
     * first setNames call.
     */
    public List<String> names;

    public UserNameAdapter(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = UserNameAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16628997)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16628997);
        } else {
            this.inflater = LayoutInflater.from(context);
        }
    }

    private UserNameViewHolder inflateItem(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = UserNameAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10583120)) {
            return (UserNameViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10583120);
        }
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself.
        View view = inflater.inflate(R.layout.movie_layout_authentication_item, viewGroup, false);
        return new UserNameViewHolder(view);
    }

    private void bindItem(UserNameViewHolder userNameViewHolder, int i) {
        Object[] objArr = {userNameViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = UserNameAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12551384)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12551384);
            return;
        }
        // Only a null or empty list is guarded against; positions come from getItemCount, which
        // equals this list's size.
        if (names == null || names.size() == 0) {
            return;
        }
        userNameViewHolder.setName(names.get(i));
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UserNameAdapter.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15267309) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15267309)).intValue() : names != null ? names.size() : 0;
    }

    public final void setNames(List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = UserNameAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 252342)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 252342);
            return;
        }
        // A new list is built, so later changes to the caller's list do not reach the adapter.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // Length counts UTF-16 chars: "abcdefg" becomes "abcd..." while "abcd" stays as it is.
            // A null list or a null element throws.
            if (list.get(i).length() > 4) {
                arrayList.add(list.get(i).substring(0, 4) + "...");
            } else {
                arrayList.add(list.get(i));
            }
        }
        this.names = arrayList;
        // Full refresh, since every entry may have changed.
        notifyDataSetChanged();
    }

    public final class UserNameViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView nameView;

        public UserNameViewHolder(View view) {
            super(view);
            Object[] objArr = {UserNameAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = UserNameViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11433060)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11433060);
            } else {
                // tv_user must exist in the row layout; otherwise nameView stays null and setName
                // throws.
                nameView = (TextView) view.findViewById(R.id.tv_user);
            }
        }

        public final void setName(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect = UserNameViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13427583)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13427583);
            } else {
                nameView.setText(str);
            }
        }
    }
}
