/*
 * Base for the address list screens: it inflates a list and fills it from an address-list request,
 * and subclasses react through createAdapter, onItemClick and onAddressesLoaded. Loaded data flows
 * from the list request through listConverter into updateList, which puts it in the adapter. A
 * delete runs confirmDelete, the dialog, requestDelete and deleteConverter, ending in
 * onDeleteSuccess, which removes the row. Add and edit launch an external edit activity with
 * request codes 1 and 0, and onActivityResult merges the returned address into the adapter. Both
 * ApiCall objects are built on first use and reused afterwards.
 */
package com.meituan.passport.addifun.information.address;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.meituan.passport.ActionFactory;
import com.meituan.passport.addifun.R;
import com.meituan.passport.addifun.information.address.adapter.AddressListAdapter;
import com.meituan.passport.addifun.information.address.adapter.EmptyStateView;
import com.meituan.passport.addifun.information.address.listener.AddressSelectListener;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.dialogs.SimpleTipsWithContinueButton;
import com.meituan.passport.pojo.Address;
import com.meituan.passport.pojo.request.AddressListRequest;
import com.meituan.passport.pojo.request.IdRequest;
import com.meituan.passport.service.ApiCall;
import com.meituan.passport.service.RequestType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.MessageSnackbar;

import java.util.List;

public abstract class BaseAddressListFragment extends Fragment {
    /**
     * Passed to PatchProxy at the top of most methods here, so that a patched body can run in
     * place of the code below.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Not assigned in this class; every use below checks it for null first.
     */
    public EmptyStateView stateView;
    /**
     * Null until onViewCreated calls createAdapter.
     */
    protected AddressListAdapter adapter;
    /**
     * Made visible again when the last address is deleted.
     */
    protected View addButton;
    /**
     * Built on the first delete and reused for later ones; the id it sends is read from
     * pendingDeleteId at execution time.
     */
    private ApiCall<IdRequest<Long>, Long> deleteRequest;
    private ApiCall<AddressListRequest, List<Address>> listRequest;
    /**
     * Written by requestDelete just before each execution.
     */
    private long pendingDeleteId;
    /**
     * True when the view was rebuilt from saved state; the next activity result then leaves the
     * adapter alone and clears the flag.
     */
    private boolean restored;

    private ResponseConverter<Long> deleteConverter;

    private ResponseConverter<List<Address>> listConverter;

    public BaseAddressListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "1096047fa7a3917787e2eea088df0909", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "1096047fa7a3917787e2eea088df0909", new Class[0], Void.TYPE);
            return;
        }
        // Bound here so that both converters exist before loadAddresses or requestDelete hand them
        // to a request.
        this.deleteConverter = this::onDeleteSuccess;
        this.listConverter = this::updateList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirect, false, "9047d7fad9b8ba0b6e7552a9c3c3836f", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, redirect, false, "9047d7fad9b8ba0b6e7552a9c3c3836f", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        return inflater.inflate(R.layout.passport_address_base_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirect, false, "55a35485de7de42cc0caa63e46bcbcd6", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirect, false, "55a35485de7de42cc0caa63e46bcbcd6", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // A non-null bundle means the fragment is being recreated.
        boolean z = savedInstanceState != null;
        this.restored = z;
        this.addButton = view.findViewById(R.id.add_address);
        ListView listView = (ListView) view.findViewById(R.id.address_listview);
        listView.setFooterDividersEnabled(false);
        // Subclasses may override createAdapter to supply their own adapter before the list is
        // attached.
        this.adapter = createAdapter();
        listView.setAdapter(this.adapter);
        // Clicks are forwarded to onItemClick, which does nothing unless a subclass overrides it.
        listView.setOnItemClickListener(this::onItemClick);
        // Every view creation, restored or not, fetches the list again.
        loadAddresses();
    }

    public final void loadAddresses() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "7caa85cbbffe307c5da1a385860cc4a0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "7caa85cbbffe307c5da1a385860cc4a0", new Class[0], Void.TYPE);
            return;
        }
        // The first call builds the request and binds it to this fragment; later calls execute the
        // same request again.
        if (this.listRequest == null) {
            this.listRequest = ActionFactory.getInstance().create(RequestType.TYPE_ADDRESS_LIST);
            this.listRequest.bind(this);
            this.listRequest.setConverter(this.listConverter);
            this.listRequest.setRequest(new AddressListRequest());
        }
        this.listRequest.execute();
    }

    public final AddressListAdapter getAdapter() {
        return this.adapter;
    }

    public AddressListAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "ef55f5688f4d5b61ea99577c2b1b54a9", 4611686018427387904L, new Class[0], AddressListAdapter.class)) {
            return (AddressListAdapter) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ef55f5688f4d5b61ea99577c2b1b54a9", new Class[0], AddressListAdapter.class);
        }
        return new AddressListAdapter(getContext());
    }

    /**
     * Hook for subclasses; the base list ignores clicks.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public final void startEditAddress(Address address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, redirect, false, "689b8905fe319b6b8ab2fa6134292709", 4611686018427387904L, new Class[]{Address.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, redirect, false, "689b8905fe319b6b8ab2fa6134292709", new Class[]{Address.class}, Void.TYPE);
            return;
        }
        // The address is sent as JSON; request code 0 tells onActivityResult to update an existing
        // row.
        Intent intent = new Intent("com.meituan.android.intent.action.address_edit_meituan_activity");
        intent.putExtra("address", new Gson().toJson(address));
        startActivityForResult(intent, 0);
    }

    public final void startAddAddress() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "30fe40063236586a7ac8f951a077fd33", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "30fe40063236586a7ac8f951a077fd33", new Class[0], Void.TYPE);
        } else {
            // No address is passed; request code 1 tells onActivityResult to append the result.
            startActivityForResult(new Intent("com.meituan.android.intent.action.address_edit_meituan_activity"), 1);
        }
    }

    /**
     * Called after the adapter has received the list, so subclasses see the same data.
     */
    public void onAddressesLoaded(List<Address> addresses) {
    }

    public final void returnAddress(Address address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, redirect, false, "c3459136fca74589edbdf4c56739a4b1", 4611686018427387904L, new Class[]{Address.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, redirect, false, "c3459136fca74589edbdf4c56739a4b1", new Class[]{Address.class}, Void.TYPE);
        } else if (address != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof AddressSelectListener) {
                ((AddressSelectListener) activity).onAddressSelected(address);
            }
        }
    }

    /**
     * Receives the id produced by the delete response; the row is removed by that id, not by
     * position.
     */
    private void onDeleteSuccess(Long id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, redirect, false, "469133252fd08cf8efec40963b3736ed", 4611686018427387904L, new Class[]{Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, redirect, false, "469133252fd08cf8efec40963b3736ed", new Class[]{Long.class}, Void.TYPE);
            return;
        }
        AddressListAdapter listAdapter = getAdapter();
        if (listAdapter != null) {
            listAdapter.remove(id.longValue());
            // When the list becomes empty, the empty state is shown and the add button restored.
            // The success message is shown even if there is no adapter.
            if (this.stateView != null && listAdapter.getCount() == 0) {
                this.stateView.setHasData(false);
                this.stateView.refresh();
                this.addButton.setVisibility(View.VISIBLE);
            }
        }
        new MessageSnackbar(getActivity(), getString(R.string.passport_address_delete_success), -1).show();
    }

    public final void confirmDelete(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, redirect, false, "04ac255c0a78776c70423f7f48a84182", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, redirect, false, "04ac255c0a78776c70423f7f48a84182", new Class[]{Long.TYPE}, Void.TYPE);
        } else if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            // Only the continue button leads to a delete; cancelling does nothing here.
            SimpleTipsWithContinueButton.Builder.create().setMessage(getString(R.string.passport_address_confirm_delete)).setContinueText(getString(R.string.passport_address_delete)).setCancelText(getString(R.string.passport_cancel)).setContinueListener((dialog, which) -> onDeleteConfirmed(id, dialog, which)).build().show(getFragmentManager(), "tips");
        }
    }

    private void onDeleteConfirmed(long id, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), dialog, new Integer(which)}, this, redirect, false, "81ea28c9c800e7ae1660cd26783f6350", 4611686018427387904L, new Class[]{Long.TYPE, DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), dialog, new Integer(which)}, this, redirect, false, "81ea28c9c800e7ae1660cd26783f6350", new Class[]{Long.TYPE, DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            requestDelete(id);
        }
    }

    private void requestDelete(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, redirect, false, "a80d6af6b652163e990eeb07f4c517a3", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, redirect, false, "a80d6af6b652163e990eeb07f4c517a3", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // Stored before execution because the reused request reads the id lazily. For example,
        // deleting 7 and later 9 sends 9 on the second run.
        this.pendingDeleteId = id;
        if (this.deleteRequest == null) {
            this.deleteRequest = ActionFactory.getInstance().create(RequestType.TYPE_DELETE_ADDESS);
            this.deleteRequest.bind(this);
            this.deleteRequest.setConverter(this.deleteConverter);
            // The request reads the id lazily, so a reused request deletes the latest pending address.
            this.deleteRequest.setRequest(new IdRequest(ClickActionHelper.wrap(this::getPendingDeleteId)));
        }
        this.deleteRequest.execute();
    }

    private Long getPendingDeleteId() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "ad166d47fd715d2e349442e1c2d060f3", 4611686018427387904L, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ad166d47fd715d2e349442e1c2d060f3", new Class[0], Long.class);
        }
        return Long.valueOf(this.pendingDeleteId);
    }

    public final Address getAddress(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, redirect, false, "0d01d8acb6fdb469beb1643ac7bcdd0e", 4611686018427387904L, new Class[]{Integer.TYPE}, Address.class)) {
            return (Address) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, redirect, false, "0d01d8acb6fdb469beb1643ac7bcdd0e", new Class[]{Integer.TYPE}, Address.class);
        }
        // Delegates to the adapter's position lookup, so it only works after onViewCreated.
        return getAdapter().getAddress(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, redirect, false, "50ce400e2356a58bb8e87107ecc9299f", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, redirect, false, "50ce400e2356a58bb8e87107ecc9299f", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code changes nothing except clearing restored below.
        if (resultCode == Activity.RESULT_OK) {
            Address address = (Address) data.getSerializableExtra("address");
            AddressListAdapter listAdapter = getAdapter();
            if (listAdapter != null && address != null) {
                // After recreation the list was already refetched by loadAddresses, so the
                // returned address is not merged a second time.
                if (!this.restored) {
                    // Code 0 replaces the matching row with the edited address; code 1 appends a
                    // new one.
                    if (requestCode == 0) {
                        listAdapter.update(address);
                    } else if (requestCode == 1) {
                        listAdapter.add(address);
                    }
                    if (this.stateView != null) {
                        // Any row at all switches the view to its data state; an empty list
                        // switches it back to the empty state.
                        if (listAdapter.getCount() > 0) {
                            this.stateView.setHasData(true);
                        } else {
                            this.stateView.setHasData(false);
                        }
                        this.stateView.refresh();
                    }
                }
                // The update message appears whenever an address came back, even when the merge
                // was skipped.
                new MessageSnackbar(getActivity(), getString(R.string.passport_address_list_update), -1).show();
            }
        }
        // Cleared on every result, so only the first result after recreation is affected.
        this.restored = false;
    }

    private void updateList(List<Address> addresses) {
        if (PatchProxy.isSupport(new Object[]{addresses}, this, redirect, false, "29a6309cd1d3374ce50ab306ff4a2d16", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{addresses}, this, redirect, false, "29a6309cd1d3374ce50ab306ff4a2d16", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The adapter contents are replaced before subclasses are told, so onAddressesLoaded sees
        // a filled adapter.
        getAdapter().setAddresses(addresses);
        onAddressesLoaded(addresses);
    }

    private AppCompatActivity getHostActivity() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "16ccfcec7c6228c077ca5c10c9fdcb5a", 4611686018427387904L, new Class[0], AppCompatActivity.class)) {
            return (AppCompatActivity) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "16ccfcec7c6228c077ca5c10c9fdcb5a", new Class[0], AppCompatActivity.class);
        }
        // Requires the host to be an AppCompatActivity; any other host makes this cast throw.
        return (AppCompatActivity) getActivity();
    }

    public final ActionBar getSupportActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "6e256c7a34f9fd5b14cfa91868d2d941", 4611686018427387904L, new Class[0], ActionBar.class)) {
            return (ActionBar) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "6e256c7a34f9fd5b14cfa91868d2d941", new Class[0], ActionBar.class);
        }
        return getHostActivity().getSupportActionBar();
    }
}
