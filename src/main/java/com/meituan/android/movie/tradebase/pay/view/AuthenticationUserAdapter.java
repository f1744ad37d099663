/*
 * Shows a list of strings as rows in a RecyclerView, each cut to at most four characters plus an
 * ellipsis. setData builds the shortened list and calls notifyDataSetChanged. RecyclerView then
 * reads getItemCount, creates rows through onCreateViewHolder with the inflater made in the
 * constructor, and onBindViewHolder passes each string to Holder.bind. Until setData is first
 * called the list is null and the adapter reports zero rows.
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

public class AuthenticationUserAdapter extends RecyclerView.Adapter<AuthenticationUserAdapter.Holder> {

    /**
     * Each method first asks PatchProxy.isSupport with this field; when it answers true,
     * PatchProxy.accessDispatch handles the call and the rest of the method does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shortened display strings built by setData, not the caller's list; null until setData runs.
     */
    public List<String> list;
    public LayoutInflater inflater;

    public AuthenticationUserAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6a6c3ad2fe587f9e97d13fb8cf83af56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6a6c3ad2fe587f9e97d13fb8cf83af56");
            return;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "14a625d5ca6a96c3b5da75dbf4e793c6", 4611686018427387904L)) {
            return (Holder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "14a625d5ca6a96c3b5da75dbf4e793c6");
        }
        View view = inflater.inflate(R.layout.movie_layout_authentication_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "669d48b872a956c7d919905200b60382", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "669d48b872a956c7d919905200b60382");
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "91ba4453e4dcf071794fa9cf43e74877", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "91ba4453e4dcf071794fa9cf43e74877")).intValue();
        }
        // Zero before the first setData, so RecyclerView binds no rows while the list is null.
        return list == null ? 0 : list.size();
    }


    public void setData(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "70e6ee9c1dae4b28733f586e5c356e81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "70e6ee9c1dae4b28733f586e5c356e81");
            return;
        }
        // The input must be non-null with non-null elements, since size() and length() are called
        // on them. Strings longer than four characters keep their first four and get "..."
        // appended, so "ABCDEFG" becomes "ABCD..." while "ABCD" or "" pass through unchanged.
        List<String> subList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).length() > 4) {
                subList.add(list.get(i).substring(0, 4) + "...");
            } else {
                subList.add(list.get(i));
            }
        }
        // Swapping in the new list and then notifying makes RecyclerView re-read the count and
        // rebind every visible row.
        this.list = subList;
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView itemTv;

        public Holder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{AuthenticationUserAdapter.this, itemView}, this, changeQuickRedirect, false, "dcc0317f6914726172b4551898634b36", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{AuthenticationUserAdapter.this, itemView}, this, changeQuickRedirect, false, "dcc0317f6914726172b4551898634b36");
                return;
            }
            // bind writes to this view without a null check, so the item layout must contain
            // tv_user.
            itemTv = (TextView) itemView.findViewById(R.id.tv_user);
        }

        public void bind(String item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "1b089a6e7a4ce6f7d7ebe56cd03812b9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "1b089a6e7a4ce6f7d7ebe56cd03812b9");
                return;
            }
            itemTv.setText(item);
        }
    }
}
