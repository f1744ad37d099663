/*
 * List of host mappings whose rows come from HostMappingAdapter. initList runs from
 * onActivityCreated: it installs an empty adapter, asks the host activity to refresh its host list
 * and sets a long-click listener. Rows arrive through updateHosts, which hands the list to the
 * adapter.
 */
package com.sankuai.movie.mine.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.HostMappingItem;
import com.sankuai.movie.base.DrareVelBaseFragment;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class HostMappingListFragment extends DrareVelBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initList. updateHosts uses it without a null check, so a call to updateHosts
     * before onActivityCreated throws NullPointerException.
     */
    private HostMappingAdapter adapter;
    @InjectView(2131559657)
    private ListView listView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        initList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            return inflater.inflate(2130903380, null);
        }
    }

    private void initList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // Starts empty, so the list view has an adapter before any hosts are loaded.
        this.adapter = new HostMappingAdapter(this, getActivity(), new ArrayList<>());
        // The adapter is attached before the refresh request below. The cast there means this
        // fragment works only inside ServerHostMappingActivity; any other host activity throws
        // ClassCastException.
        this.listView.setAdapter(this.adapter);
        ((ServerHostMappingActivity) getActivity()).refreshHostList();
        this.listView.setOnItemLongClickListener(new HostMappingLongClickListener(this));
    }

    public final void updateHosts(List<HostMappingItem> hostMappingItemList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{hostMappingItemList}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{hostMappingItemList}, this, changeQuickRedirect, false);
        } else if (hostMappingItemList != null) {
            this.adapter.setData(hostMappingItemList);
        }
    }
}
