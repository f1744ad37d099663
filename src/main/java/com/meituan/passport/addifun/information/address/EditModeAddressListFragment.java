/*
 * Shows the saved address list in an editable form: tapping a row opens that address for editing,
 * the add button starts adding one, and delete requests with a non-negative id go on to a
 * confirmation step. Edit mode lives on the adapter built by createAdapter. setEditMode switches
 * it and hides the add button while editing, and onItemClick ignores taps while it is on.
 * onViewCreated wires the add button and builds the state view, which refreshEditState updates
 * after a load that is not empty. Each method first asks PatchProxy.isSupport and, when it reports
 * a redirect, forwards the call through PatchProxy.accessDispatch instead of running the code
 * below it.
 */
package com.meituan.passport.addifun.information.address;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meituan.passport.addifun.information.address.adapter.AddressListAdapter;
import com.meituan.passport.addifun.information.address.adapter.EmptyStateView;
import com.meituan.passport.addifun.information.address.listener.AddressActionListener;
import com.meituan.passport.pojo.Address;
import com.meituan.passport.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class EditModeAddressListFragment extends BaseAddressListFragment implements View.OnClickListener, AddressActionListener {

    /**
     * Static, so every instance shares it, and it is passed into each PatchProxy call in this
     * class.
     */
    public static ChangeQuickRedirect mRedirect;

    public EditModeAddressListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, mRedirect, false, "534d637e12b19a9353e853b55ea7d476", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, mRedirect, false, "534d637e12b19a9353e853b55ea7d476", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, mRedirect, false, "29bab50ab79abe1a4049a8be978e5db2", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, mRedirect, false, "29bab50ab79abe1a4049a8be978e5db2", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // The fragment is the add button's listener, and onClick does not look at the view it
        // gets, so any click routed to this listener starts adding an address.
        addButton.setOnClickListener(this);
        // stateView is first assigned here, after super.onViewCreated has run, so refreshEditState
        // has nothing to update before this point.
        stateView = new EmptyStateView(getContext(), getSupportActionBar(), this);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, mRedirect, false, "9df29fc1c8fbb37a43246d76c8b94c2e", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, mRedirect, false, "9df29fc1c8fbb37a43246d76c8b94c2e", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        AddressListAdapter adapter = getAdapter();
        // A missing adapter or active edit mode drops the tap, so rows don't open while the list
        // is being edited; otherwise getAddress turns position i into the address to edit.
        if (adapter != null && !adapter.isEditing()) {
            startEditAddress(getAddress(i));
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, mRedirect, false, "cf1e9a4bbff5e5b5d55ff64cdbe37a99", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, mRedirect, false, "cf1e9a4bbff5e5b5d55ff64cdbe37a99", new Class[]{View.class}, Void.TYPE);
        } else {
            startAddAddress();
        }
    }

    @Override
    public final AddressListAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, mRedirect, false, "807ad329eeec3bcd7d0c268d589e5af6", 4611686018427387904L, new Class[0], AddressListAdapter.class)) {
            return (AddressListAdapter) PatchProxy.accessDispatch(new Object[0], this, mRedirect, false, "807ad329eeec3bcd7d0c268d589e5af6", new Class[0], AddressListAdapter.class);
        }
        // The fragment is passed as the adapter's second argument, so the adapter holds a
        // reference to this AddressActionListener.
        return new AddressListAdapter(getActivity(), this);
    }

    @Override
    public final void onAddressesLoaded(List<Address> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, mRedirect, false, "9f3e50a2ceec5c8962a75d07d713cf3d", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, mRedirect, false, "9f3e50a2ceec5c8962a75d07d713cf3d", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The base class handles the new list first. The state view is refreshed only when
        // KeyboardUtils.isEmpty reports the list is not empty, so an empty load leaves it as the
        // base class left it.
        super.onAddressesLoaded(list);
        if (!KeyboardUtils.isEmpty(list)) {
            refreshEditState();
        }
    }

    // Updates the state view from the adapter's addresses and edit mode
    private void refreshEditState() {
        if (PatchProxy.isSupport(new Object[0], this, mRedirect, false, "0846a49f00ba1f239c901247adb13c3a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, mRedirect, false, "0846a49f00ba1f239c901247adb13c3a", new Class[0], Void.TYPE);
        } else if (stateView != null) {
            // stateView stays null until onViewCreated runs, so a call before then changes
            // nothing.
            AddressListAdapter adapter = getAdapter();
            if (adapter == null || (KeyboardUtils.isEmpty(adapter.getAddresses()) && !adapter.isEditing())) {
                stateView.setEmpty(false);
            } else {
                stateView.setEmpty(true);
            }
        }
    }

    @Override
    public final void requestDelete(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, mRedirect, false, "b0d559a93c916e7d4088d41e043b55a6", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, mRedirect, false, "b0d559a93c916e7d4088d41e043b55a6", new Class[]{Long.TYPE}, Void.TYPE);
        } else if (j >= 0) {
            // Only non-negative ids reach confirmDelete: requestDelete(-1) does nothing, while
            // requestDelete(0) asks for confirmation.
            confirmDelete(j);
        }
    }

    @Override
    public final void setEditMode(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, mRedirect, false, "239c4d0bca75b0ce041e1d6335a2f14a", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, mRedirect, false, "239c4d0bca75b0ce041e1d6335a2f14a", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        AddressListAdapter adapter = getAdapter();
        if (adapter == null) {
            // Without an adapter the call ends here, leaving both the edit flag and the add
            // button's visibility as they were.
            return;
        }
        adapter.setEditing(z);
        // While editing, the add button is removed from the layout with GONE, so it takes no
        // space; it comes back when editing ends.
        if (z) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
    }
}
