/*
 * Shows a list of OfflineDebugItem records in a RecyclerView. onCreateViewHolder inflates one row
 * layout with the stored Context and wraps it in an OfflineDebugViewHolder, which finds its three
 * TextViews once; onBindViewHolder casts the holder back and copies the item's fields into them.
 * The list is kept by reference, and a null list shows no rows.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;
import com.sankuai.meituan.android.knb.debug.entity.OfflineDebugItem;

import java.util.List;

/**
 * Offline调试列表，显示每条记录的url、scope和hash
 */
public class OfflineDebugAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static patch hook passed to the PatchProxy checks in this adapter.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    public List<OfflineDebugItem> mItems;

    public OfflineDebugAdapter(Context context, List<OfflineDebugItem> items) {
        if (PatchProxy.isSupport(new Object[]{context, items}, this, changeQuickRedirect, false, "3d2fa5cf4db4c362c702c5de316433dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, items}, this, changeQuickRedirect, false, "3d2fa5cf4db4c362c702c5de316433dd");
            return;
        }
        mContext = context;
        // No copy is made, so later changes to items show up only after the adapter is notified.
        mItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (PatchProxy.isSupport(new Object[]{parent, type}, this, changeQuickRedirect, false, "50fe9242567d15ffdb69a0f372a43a28", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, type}, this, changeQuickRedirect, false, "50fe9242567d15ffdb69a0f372a43a28");
        }
        // Inflating from mContext gives the rows that context's theme; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View holder = LayoutInflater.from(mContext).inflate(R.layout.knb_item_debug_offline, parent, false);
        return new OfflineDebugViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "da38594d5de3f44f5cf2f87538154e85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "da38594d5de3f44f5cf2f87538154e85");
            return;
        }
        // The cast holds because onCreateViewHolder returns an OfflineDebugViewHolder for every
        // view type.
        OfflineDebugViewHolder offlineDebugHolder = (OfflineDebugViewHolder) holder;
        // Entries must not be null, since their fields are read directly; each of the three lines
        // fetches the same entry again.
        offlineDebugHolder.urlTxt.setText(mItems.get(position).url);
        offlineDebugHolder.scopeTxt.setText(mItems.get(position).scope);
        offlineDebugHolder.hashTxt.setText(mItems.get(position).hash);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e73501c532ada6194d9280fb7e3c7af", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e73501c532ada6194d9280fb7e3c7af");
        }
        // A null list counts as zero rows instead of failing.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Caches the row's three TextViews so binding does not search the view tree each time.
     */
    static class OfflineDebugViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView urlTxt;
        public TextView scopeTxt;
        public TextView hashTxt;

        public OfflineDebugViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "785485710c4edc172a10120a50c886a3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "785485710c4edc172a10120a50c886a3");
                return;
            }
            // knb_item_debug_offline must contain these three ids as TextViews, or the casts
            // throw.
            urlTxt = (TextView) itemView.findViewById(R.id.txt_url);
            scopeTxt = (TextView) itemView.findViewById(R.id.txt_scope);
            hashTxt = (TextView) itemView.findViewById(R.id.txt_hash);
        }
    }
}
