/*
 * Shows the address list for picking one address: tapping a row marks it selected in the adapter
 * and hands that address to returnAddress. newInstance stores the preselected id in the arguments,
 * onCreate reads it into selectedId, and createAdapter passes it on to the adapter. onViewCreated
 * wires the add button and adds a right-aligned action bar button that opens the address manager
 * with request code 2. onActivityResult reloads the list when that request returns. As in the
 * edit-mode list, each method checks PatchProxy first and forwards the call when a redirect is
 * reported.
 */
package com.meituan.passport.addifun.information.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import androidx.appcompat.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.meituan.passport.addifun.R;
import com.meituan.passport.addifun.information.address.adapter.AddressListAdapter;
import com.meituan.passport.pojo.Address;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SelectModeAddressListFragment extends BaseAddressListFragment implements View.OnClickListener {

    public static ChangeQuickRedirect mRedirect;
    /**
     * Id of the address to preselect. It stays 0 when the fragment has no arguments and is handed
     * to the adapter in createAdapter.
     */
    private long selectedId;

    public SelectModeAddressListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, mRedirect, false, "656698fe84e9460887785fe795214c2b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, mRedirect, false, "656698fe84e9460887785fe795214c2b", new Class[0], Void.TYPE);
        }
    }

    public static SelectModeAddressListFragment newInstance(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, null, mRedirect, true, "25a19c81952b8324dc1b845adea0560b", 4611686018427387904L, new Class[]{Long.TYPE}, SelectModeAddressListFragment.class)) {
            return (SelectModeAddressListFragment) PatchProxy.accessDispatch(new Object[]{new Long(j)}, null, mRedirect, true, "25a19c81952b8324dc1b845adea0560b", new Class[]{Long.TYPE}, SelectModeAddressListFragment.class);
        }
        SelectModeAddressListFragment selectModeAddressListFragment = new SelectModeAddressListFragment();
        Bundle bundle = new Bundle();
        // Stored under "id" so that onCreate can read it back. Unlike a constructor parameter, the
        // arguments bundle is kept by the fragment when it is recreated.
        bundle.putLong("id", j);
        selectModeAddressListFragment.setArguments(bundle);
        return selectModeAddressListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, mRedirect, false, "6f9406f654b60326a7eb93bb7a5584d8", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, mRedirect, false, "6f9406f654b60326a7eb93bb7a5584d8", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Bundle.getLong returns 0 when the key is absent, so arguments without "id" also give
            // 0.
            this.selectedId = getArguments().getLong("id");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, mRedirect, false, "9b27debd745bc138e7d9b4802277558a", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, mRedirect, false, "9b27debd745bc138e7d9b4802277558a", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        this.addButton.setOnClickListener(this);
        // The lambda passes the clicked view on to openAddressList, which ignores it and only
        // starts the activity.
        addActionBarButton(R.string.passport_address_manager, clicked -> openAddressList(clicked));
    }

    private void openAddressList(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, mRedirect, false, "fd67923a8d36b191f9ed638410afd37e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, mRedirect, false, "fd67923a8d36b191f9ed638410afd37e", new Class[]{View.class}, Void.TYPE);
        } else {
            // Request code 2 is the value onActivityResult checks to decide whether to reload.
            startActivityForResult(new Intent("com.meituan.android.intent.action.address_list_meituan_activity"), 2);
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, mRedirect, false, "ade2ea1a5acc902ba77f62bb37853039", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, mRedirect, false, "ade2ea1a5acc902ba77f62bb37853039", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        AddressListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // setSelected runs before getSelected so that the address returned is the one just tapped
        // at position i; with no adapter the tap was already dropped above.
        adapter.setSelected(i);
        returnAddress(adapter.getSelected());
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, mRedirect, false, "fbb03a04dcb3cf46ec6cf63a7f265e36", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, mRedirect, false, "fbb03a04dcb3cf46ec6cf63a7f265e36", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.add_address) {
            // Only a view with id add_address starts adding; clicks from any other view that uses
            // this listener are ignored.
            startAddAddress();
        }
    }

    private void addActionBarButton(int i, View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), onClickListener}, this, mRedirect, false, "ca207f91d2d83f5223fcb6d76471c843", 4611686018427387904L, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), onClickListener}, this, mRedirect, false, "ca207f91d2d83f5223fcb6d76471c843", new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE);
            return;
        } else if (getActivity() == null) {
            // Without an attached activity there is no layout inflater to use, so no button is
            // added.
            return;
        } else {
            // Inflated with a null parent because the view is handed to the action bar below,
            // which places it with its own layout params.
            View inflate = getActivity().getLayoutInflater().inflate(R.layout.passport_actionbar_button, null);
            Button button = (Button) inflate.findViewById(R.id.text);
            button.setText(i);
            button.setOnClickListener(onClickListener);
            ActionBar supportActionBar = getSupportActionBar();
            // The ActionBar shows a custom view only when its show-custom display option is on, so
            // it is enabled before setCustomView. Gravity.RIGHT places the button at the
            // right-hand side of the bar.
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setCustomView(inflate, new ActionBar.LayoutParams(Gravity.RIGHT));
        }
    }

    @Override
    public final AddressListAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, mRedirect, false, "696675fa198f1f65d8837cb1490bb800", 4611686018427387904L, new Class[0], AddressListAdapter.class)) {
            return (AddressListAdapter) PatchProxy.accessDispatch(new Object[0], this, mRedirect, false, "696675fa198f1f65d8837cb1490bb800", new Class[0], AddressListAdapter.class);
        }
        // Builds on the adapter from the base class rather than making a new one, adding only the
        // id taken from the arguments.
        AddressListAdapter createAdapter = super.createAdapter();
        createAdapter.setSelectedId(this.selectedId);
        return createAdapter;
    }

    @Override
    public final void onAddressesLoaded(List<Address> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, mRedirect, false, "653b4d937b4ddbc07013e60dbde976c9", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, mRedirect, false, "653b4d937b4ddbc07013e60dbde976c9", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Beyond the PatchProxy check, the loaded list is handled entirely by the base class.
        super.onAddressesLoaded(list);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, mRedirect, false, "f81603140a52f798d53d6c6ba924c6b7", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, mRedirect, false, "f81603140a52f798d53d6c6ba924c6b7", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Any result code triggers the reload, so leaving the address manager with the back button
        // (RESULT_CANCELED) still refreshes the list, while other request codes, such as 1, do
        // not.
        if (i == 2) {
            loadAddresses();
        }
    }

    public final Address getSelectedAddress() {
        if (PatchProxy.isSupport(new Object[0], this, mRedirect, false, "0ff1bb8f85806d564eda3152acbfc945", 4611686018427387904L, new Class[0], Address.class)) {
            return (Address) PatchProxy.accessDispatch(new Object[0], this, mRedirect, false, "0ff1bb8f85806d564eda3152acbfc945", new Class[0], Address.class);
        }
        AddressListAdapter adapter = getAdapter();
        // Returns null until an adapter exists; otherwise returns whatever the adapter reports as
        // selected.
        if (adapter == null) {
            return null;
        }
        return adapter.getSelected();
    }
}
