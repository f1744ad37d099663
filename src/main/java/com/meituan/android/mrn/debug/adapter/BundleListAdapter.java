/*
 * Turns a list of bundles into rows for a list view: each position reuses or inflates a row, fills
 * in the bundle's name and version, and routes the row's taps to a listener that can be set at any
 * time.
 */
package com.meituan.android.mrn.debug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.engine.MRNBundle;

import java.util.List;

/**
 * The rows of the local bundle screen: each installed bundle's name and its version, marked when
 * a developer locked it; a tapped row goes to the screen's listener.
 */
public class BundleListAdapter extends BaseAdapter {

    public interface BundleItemListener {
        void onItemClick(MRNBundle bundle, View view);
    }

    private final Context context;
    private final List<MRNBundle> bundles;
    private BundleItemListener itemListener;

    public BundleListAdapter(Context context, List<MRNBundle> bundles) {
        this.context = context;
        // The list is kept as given, not copied, so the caller's later changes show up in the
        // rows.
        this.bundles = bundles;
    }

    public void setItemListener(BundleItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getCount() {
        return bundles.size();
    }

    @Override
    public MRNBundle getItem(int position) {
        return bundles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both texts and the click listener are set anew below,
        // so nothing from its earlier bundle remains.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.mrn_common_dev_bundle_item, parent, false);
        final MRNBundle bundle = bundles.get(position);
        ((TextView) view.findViewById(R.id.mrn_bundle_name)).setText(bundle.name);
        ((TextView) view.findViewById(R.id.mrn_bundle_version)).setText(bundle.locked ? bundle.version + "（已锁定）" : bundle.version);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the row was bound is still
                // called.
                if (itemListener != null) {
                    itemListener.onItemClick(bundle, v);
                }
            }
        });
        return view;
    }
}
