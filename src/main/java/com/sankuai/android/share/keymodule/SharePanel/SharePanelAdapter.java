/*
 * RecyclerView adapter for the share panel grid, binding each ShareTargetItem to an icon, a name
 * and an optional bubble label. Binding takes one of two paths. Without bubble texts it wires
 * ShareItemClickListener directly. With them it attaches a BubbleLayoutListener that measures the
 * bubble after layout, then wires clicks and may record the text on the item. Both paths report
 * the list as ready to OnListReadyListener when the last position binds, and both send selections
 * to OnItemSelectListener. listReadyListener is read during binding, so it must be set before the
 * last item binds; itemSelectListener is read only at click time.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareActivity;
import com.sankuai.android.share.bean.ShareTargetItem;
import com.sankuai.android.share.common.config.ShareConfig;
import com.sankuai.android.share.helper.ShareLogger;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public final class SharePanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static hook shared by all instances. Most methods below first ask PatchProxy.isSupport with
     * it; when that returns true, they hand the call to accessDispatch and skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnListReadyListener {
        void onListReady(List<ShareTargetItem> items);
    }

    public interface OnItemSelectListener {
        void onItemSelected(ShareTargetItem item);
    }

    public boolean widthAdjustable;
    /**
     * Only its emptiness is checked here; the text for each item is fetched from
     * ShareActivity.getBubbleText by item id.
     */
    public HashMap<String, String> bubbleTexts;
    public Context context;
    public OnItemSelectListener itemSelectListener;
    public OnListReadyListener listReadyListener;
    /**
     * Shared with BubbleLayoutListener, which reads items by position and writes bubble text into
     * them after layout.
     */
    public List<ShareTargetItem> shareItems;

    public void notifyItemSelected(ShareTargetItem shareItem, View view) {
        Object[] objArr = {shareItem, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14951948)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14951948);
        } else if (this.itemSelectListener != null) {
            this.itemSelectListener.onItemSelected(shareItem);
        }
    }

    /**
     * Returns false so the touch is not consumed and the item view's own handling still delivers
     * the click. Other actions, such as MOVE, leave alpha unchanged.
     */
    public static boolean applyTouchAlpha(RecyclerView.ViewHolder holder, View v, MotionEvent event) {
        Object[] objArr = {holder, v, event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 919927)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 919927)).booleanValue();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                holder.itemView.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holder.itemView.setAlpha(1.0f);
                break;
        }
        return false;
    }

    /**
     * On the patch path the fields are not assigned and stay null or false.
     */
    public SharePanelAdapter(Context context, List<ShareTargetItem> shareItems, HashMap<String, String> bubbleTexts, boolean widthAdjustable) {
        Object[] objArr = {context, shareItems, bubbleTexts, new Byte(widthAdjustable ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7072028)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7072028);
            return;
        }
        this.context = context;
        this.shareItems = shareItems;
        this.bubbleTexts = bubbleTexts;
        this.widthAdjustable = widthAdjustable;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, new Integer(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15405120)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15405120);
        }
        // Every view type gets the same grid item layout; viewType is not read.
        return new ShareItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.share_griditem_base_share, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = {holder, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7777584)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7777584);
        } else if (holder instanceof ShareItemViewHolder) {
            ShareItemViewHolder viewHolder = (ShareItemViewHolder) holder;
            // getItem returns null for an out-of-range position. The item's views are then left as
            // they were, but the touch listener is still set below.
            ShareTargetItem shareItem = getItem(position);
            if (shareItem != null) {
                // Only items with id 262144 and a non-empty icon URL load a remote icon. Others
                // use their drawable, or the app icon resource when the drawable is null.
                if (shareItem.getId() != 262144 || TextUtils.isEmpty(shareItem.getIconUrl())) {
                    if (shareItem.getIcon() != null) {
                        viewHolder.icon.setImageDrawable(shareItem.getIcon());
                    } else {
                        viewHolder.icon.setImageResource(shareItem.getAppIcon());
                    }
                } else {
                    // The default share icon is shown while loading and on error; noFade skips the
                    // fade-in animation.
                    Picasso.with(viewHolder.icon.getContext()).load(shareItem.getIconUrl()).noFade().placeholder(R.drawable.share_ic_base_share_default)
                            .error(R.drawable.share_ic_base_share_default).into(viewHolder.icon);
                }
                // The same id rule applies to the label: a non-empty title replaces the app name
                // only for that id.
                if (shareItem.getId() != 262144 || TextUtils.isEmpty(shareItem.getTitle())) {
                    viewHolder.name.setText(shareItem.getAppName());
                } else {
                    viewHolder.name.setText(shareItem.getTitle());
                }
                // On phones with width adjustment off, the item root wraps its content instead of
                // using the layout's width.
                if (!ShareConfig.isTablet() && !this.widthAdjustable) {
                    holder.itemView.findViewById(R.id.share_item_root).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // With bubble texts present, clicks and the ready report are left to
                // BubbleLayoutListener, because whether the bubble is kept depends on its measured
                // width.
                if (this.bubbleTexts != null && this.bubbleTexts.size() > 0) {
                    if (this.context instanceof ShareActivity) {
                        String bubbleText = ((ShareActivity) this.context).getBubbleText(shareItem.getId());
                        viewHolder.bubble.setText(bubbleText);
                        viewHolder.bubble.getViewTreeObserver().addOnGlobalLayoutListener(new BubbleLayoutListener(this, viewHolder, position, bubbleText));
                    }
                } else {
                    holder.itemView.setOnClickListener(new ShareItemClickListener(this, shareItem));
                    // Ready is reported when the last position binds. A ShareActivity supplies its
                    // own bubble-aware item list, while any other context gets this adapter's
                    // list.
                    if (position == this.shareItems.size() - 1 && this.listReadyListener != null) {
                        if (this.context instanceof ShareActivity) {
                            this.listReadyListener.onListReady(((ShareActivity) this.context).getBubbleShareItems());
                            ShareLogger.log("分享面板MV-无气泡分支-修复方式上报MV");
                        } else {
                            this.listReadyListener.onListReady(this.shareItems);
                            ShareLogger.log("分享面板MV-无气泡分支-旧方式上报MV");
                        }
                    }
                }
            }
            // Set on every bound holder so pressed-state dimming works in both branches.
            holder.itemView.setOnTouchListener(new ShareItemTouchListener(holder));
        }
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8887921)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8887921)).intValue();
        } else if (this.shareItems == null) {
            return 0;
        } else {
            return this.shareItems.size();
        }
    }

    public final void setListReadyListener(OnListReadyListener readyListener) {
        this.listReadyListener = readyListener;
    }

    public final void setItemSelectListener(OnItemSelectListener selectListener) {
        this.itemSelectListener = selectListener;
    }

    private ShareTargetItem getItem(int position) {
        Object[] objArr = {new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5798887)) {
            return (ShareTargetItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5798887);
        } else if (position < 0 || position >= getItemCount()) {
            return null;
        } else {
            return this.shareItems.get(position);
        }
    }

    /**
     * The argument is not read; widthAdjustable is set to false, which affects later binds on
     * non-tablet devices.
     */
    public final void disableItemWidthAdjust(boolean disableAdjust) {
        this.widthAdjustable = false;
    }

    public final List<ShareTargetItem> getShareItems() {
        return this.shareItems;
    }

    /**
     * Holds the three views of the grid item layout; bubble is the label that BubbleLayoutListener
     * measures, positions and hides.
     */
    final class ShareItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView icon;
        public TextView name;
        public TextView bubble;

        public ShareItemViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {SharePanelAdapter.this, itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12858430)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12858430);
                return;
            }
            this.icon = (ImageView) itemView.findViewById(R.id.share_image);
            this.name = (TextView) itemView.findViewById(R.id.share_name);
            this.bubble = (TextView) itemView.findViewById(R.id.share_shareBubbleTextView);
        }
    }
}
