/*
 * Lists OfflineHornConfig items in a RecyclerView, joining each one by scope with the
 * OfflineConfig held by OfflineManager. The constructor stores the map returned by getConfigMap
 * and keeps only the items whose scope maps to a config; onBindViewHolder looks the scope up in
 * that same map again to fill in the hash, update mode and update time. Rows are inflated once and
 * wrapped in an OfflineGlobalViewHolder, which finds its six TextViews.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dianping.titans.offline.OfflineManager;
import com.dianping.titans.offline.entity.OfflineConfig;
import com.dianping.titans.offline.entity.OfflineHornConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OfflineGlobalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static patch hook passed to the PatchProxy checks in this adapter.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    public List<OfflineHornConfig> mItems;
    /**
     * One formatter per adapter, used only on the bind path; the pattern prints a 24-hour time to
     * the minute.
     */
    public SimpleDateFormat mSimpleDateFormat;
    public Map<String, OfflineConfig> mConfigMap;

    public OfflineGlobalAdapter(Context context, List<OfflineHornConfig> items) {
        if (PatchProxy.isSupport(new Object[]{context, items}, this, changeQuickRedirect, false, "6dbd5375e688b302c92ed9d49735b6f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, items}, this, changeQuickRedirect, false, "6dbd5375e688b302c92ed9d49735b6f5");
            return;
        }
        mContext = context;
        // A new list is filled below, so the filtering leaves the caller's list unchanged.
        mItems = new ArrayList<OfflineHornConfig>();
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
        // The map must not be null, because the filter below calls get on it for each non-null
        // item.
        mConfigMap = OfflineManager.getInstance().getConfigMap();
        // Only keep scopes that have a known config
        if (items != null) {
            for (OfflineHornConfig item : items) {
                // For example, items with scopes A and B plus a null entry, where only A has a
                // config, leave mItems holding just A; a scope mapped to a null value is dropped
                // too.
                if (item != null && mConfigMap.get(item.getScope()) != null) {
                    mItems.add(item);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (PatchProxy.isSupport(new Object[]{parent, type}, this, changeQuickRedirect, false, "f546469f38b17eeef28b0d3a6b65e732", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, type}, this, changeQuickRedirect, false, "f546469f38b17eeef28b0d3a6b65e732");
        }
        View holder = LayoutInflater.from(mContext).inflate(R.layout.knb_item_debug_offline_global, parent, false);
        return new OfflineGlobalViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "4839485abc41fe2534b30aa7dde0fc96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "4839485abc41fe2534b30aa7dde0fc96");
            return;
        }
        // The cast holds because onCreateViewHolder only ever returns OfflineGlobalViewHolder.
        OfflineGlobalViewHolder offlineGlobalHolder = (OfflineGlobalViewHolder) holder;

        OfflineHornConfig item = mItems.get(position);
        offlineGlobalHolder.scopeTxt.setText(item.getScope());
        offlineGlobalHolder.groupTxt.setText(item.getGroup());
        // switcher chooses between the two fixed on and off labels.
        offlineGlobalHolder.switchTxt.setText(item.switcher ? "开" : "关");

        // The scope is looked up again at bind time, so if the map no longer holds it when the row
        // binds, the else branch fills in the fallback labels.
        OfflineConfig config = mConfigMap.get(item.getScope());

        if (config != null) {
            offlineGlobalHolder.hashTxt.setText(config.getHash());
            offlineGlobalHolder.patchTxt.setText(config.incremental ? "增量更新" : "全量更新");
            // DateFormat.format(Object) accepts a Date or a Number of epoch milliseconds and
            // throws IllegalArgumentException for any other type.
            offlineGlobalHolder.timeTxt.setText(mSimpleDateFormat.format(config.updateTime));
        } else {
            offlineGlobalHolder.hashTxt.setText("未知");
            offlineGlobalHolder.patchTxt.setText("未知");
            offlineGlobalHolder.timeTxt.setText("未知");
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab69cd5865c34fd5c351eb73433a8e38", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab69cd5865c34fd5c351eb73433a8e38");
        }
        // Counts only the items that passed the constructor's filter.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Caches the row's six TextViews, found once when the row is created.
     */
    static class OfflineGlobalViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView scopeTxt;
        public TextView hashTxt;
        public TextView switchTxt;
        public TextView patchTxt;
        public TextView groupTxt;
        public TextView timeTxt;

        public OfflineGlobalViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "51359140025440f0412bce74d5c9487b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "51359140025440f0412bce74d5c9487b");
                return;
            }
            // knb_item_debug_offline_global must hold all six ids as TextViews, or the casts
            // throw.
            scopeTxt = (TextView) itemView.findViewById(R.id.txt_scope);
            hashTxt = (TextView) itemView.findViewById(R.id.txt_hash);
            switchTxt = (TextView) itemView.findViewById(R.id.txt_switch);
            patchTxt = (TextView) itemView.findViewById(R.id.txt_patch);
            groupTxt = (TextView) itemView.findViewById(R.id.txt_group);
            timeTxt = (TextView) itemView.findViewById(R.id.txt_time);
        }
    }
}
