/*
 * Keeps its own copy of the addresses and tracks selection by address id, not by row position, so
 * the checked row follows its address when rows are added, replaced or removed. An id of -1 means
 * nothing is selected, and an address with a null id also reads as -1. Null ids are skipped
 * whenever ids are compared, so such a row can never be the selected one. Whether an action
 * listener was passed decides the mode: without one, rows show the check mark; with one, edit mode
 * adds a delete button that reports the row's id to it.
 */
package com.meituan.passport.addifun.information.address.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.addifun.R;
import com.meituan.passport.addifun.information.address.listener.AddressActionListener;
import com.meituan.passport.pojo.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an address list: name and phone over the region and street. In select mode one row
 * is checked (the one with the selected id); in the manager's edit mode each row offers to delete
 * its address.
 */
public class AddressListAdapter extends BaseAdapter {
    private final Context context;
    private final AddressActionListener actionListener;
    private final List<Address> addresses = new ArrayList<>();
    /**
     * -1 is "no selection"; no row can match it, because rows without an id are skipped whenever
     * ids are compared.
     */
    private long selectedId = -1;
    private boolean editing;

    public AddressListAdapter(Context context) {
        this(context, null);
    }

    public AddressListAdapter(Context context, AddressActionListener actionListener) {
        this.context = context;
        this.actionListener = actionListener;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter; a null
     * list leaves it empty.
     */
    public void setAddresses(List<Address> list) {
        addresses.clear();
        if (list != null) {
            addresses.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * This is the live internal list; changing it directly skips notifyDataSetChanged, so the view
     * is not refreshed.
     */
    public List<Address> getAddresses() {
        return addresses;
    }

    public Address getAddress(int position) {
        return addresses.get(position);
    }

    public void add(Address address) {
        addresses.add(address);
        notifyDataSetChanged();
    }

    /** Puts the saved address in place of the one with its id. */
    public void update(Address address) {
        for (int i = 0; i < addresses.size(); i++) {
            // An address without an id replaces nothing, and only the first row with a matching id
            // is replaced.
            if (address.getId() != null && address.getId().equals(addresses.get(i).getId())) {
                addresses.set(i, address);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void remove(long id) {
        for (int i = 0; i < addresses.size(); i++) {
            Long rowId = addresses.get(i).getId();
            // Unboxes rowId so the ids are compared by value; only the first matching row is
            // removed.
            if (rowId != null && rowId == id) {
                addresses.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void setSelectedId(long id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        Long id = addresses.get(position).getId();
        // A row without an id sets -1, which clears the selection instead of checking that row.
        setSelectedId(id == null ? -1 : id);
    }

    /** The address of the selected id, or null when no row holds it. */
    public Address getSelected() {
        for (Address address : addresses) {
            if (address.getId() != null && address.getId() == selectedId) {
                return address;
            }
        }
        return null;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        Long id = addresses.get(position).getId();
        return id == null ? -1 : id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Address address = addresses.get(position);
        // A new row is built on every call and convertView is never used, so nothing from an
        // earlier row carries over.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        CheckedTextView title = new CheckedTextView(context);
        title.setText(address.getName() + " " + address.getPhoneNumber());
        // The check mark shows only in select mode, where no action listener was passed; for
        // example, selectedId 7 checks just the row whose id is 7.
        title.setChecked(actionListener == null && address.getId() != null && address.getId() == selectedId);
        row.addView(title);
        TextView detail = new TextView(context);
        detail.setText(address.getProvinceName() + " " + address.getCityName() + " " + address.getDistrictName() + " " + address.getAddress());
        row.addView(detail);
        if (editing && actionListener != null) {
            Button delete = new Button(context);
            delete.setText(R.string.passport_address_delete);
            // The id is read by position when clicked, through getItemId, so a row without an id
            // asks to delete -1.
            delete.setOnClickListener(v -> actionListener.requestDelete(getItemId(position)));
            row.addView(delete);
        }
        return row;
    }
}
