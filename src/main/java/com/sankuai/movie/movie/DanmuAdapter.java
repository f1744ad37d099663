/*
 * Feeds a RecyclerView of live-comment bubbles from a list that setItems replaces, and reports an
 * effectively endless item count so positions wrap around that list. Each bind maps the adapter
 * position onto the list by modulo, then styles the bubble by the item's mine value. A value of 2
 * shows only the comment plus a guide icon, 1 adds a white stroke, and any other value gets the
 * plain style. Every branch sets text, icon visibility and the background fill from the item's
 * fields.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MovieLiveCommentListModel;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

public final class DanmuAdapter extends RecyclerView.Adapter<DanmuAdapter.DanmuViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter's own list: setItems copies the caller's elements into it, and bind reads it by
     * position modulo its size.
     */
    public List<MovieLiveCommentListModel.LiveCommentItemBean> items;
    public ImageLoader imageLoader;
    /**
     * Set after bind has dropped one element on first passing the list size; setItems clears it so
     * a new list can be trimmed once again.
     */
    public boolean trimmed;

    public static final class DanmuViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView commentText;
        public LinearLayout bubbleLayout;
        public AvatarView avatarView;
        public ImageView customizeIcon;
        public ImageView guideIcon;

        public DanmuViewHolder(View itemView) {
            super(itemView);
            // When a patch redirect is installed, construction is handed to PatchProxy and the
            // view lookups below are skipped; every method here follows the same pattern.
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 3597808)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 3597808);
                return;
            }
            commentText = itemView.findViewById(R.id.nick_comment_tv);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            guideIcon = itemView.findViewById(R.id.guide_icon);
            customizeIcon = itemView.findViewById(R.id.customize_icon);
            bubbleLayout = itemView.findViewById(R.id.ll_layout);
        }
    }

    public DanmuAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13292585)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13292585);
            return;
        }
        items = new ArrayList<>();
        trimmed = false;
        // One image loader from the service loader serves both the guide icon and the customize
        // icon.
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    public void setItems(List<MovieLiveCommentListModel.LiveCommentItemBean> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 9632485)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 9632485);
            return;
        }
        // Clearing first means a null or empty list leaves the adapter empty, so getItemCount then
        // returns 0.
        items.clear();
        trimmed = false;
        if (!ListUtils.isListEmpty(list)) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public DanmuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 1249401)) {
            return (DanmuViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 1249401);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.danmu_item, parent, false);
        // Width wraps the bubble's content while height is fixed at 24dp, so every row has the
        // same height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(24.0f)));
        return new DanmuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DanmuViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 9785512)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 9785512);
            return;
        }
        if (ListUtils.isListEmpty(items)) return;
        // The first time a position past the list size is bound, the element at index 4 is removed
        // once, and later modulo lookups use the shorter list.
        if (!trimmed && position > items.size()) {
            items.remove(4);
            trimmed = true;
        }
        // Example: with 6 items, position 13 binds index 1, so scrolling keeps cycling through the
        // same comments.
        int realPos = position % items.size();

        MovieLiveCommentListModel.LiveCommentItemBean item = items.get(realPos);
        // A null entry returns without touching the holder, so its views keep whatever they showed
        // before.
        if (item == null) return;

        GradientDrawable strokeDrawable = (GradientDrawable) holder.bubbleLayout.getBackground();
        // Stays 0, a transparent stroke, for every case except mine 1; the 0.5dp stroke set at the
        // end always uses this value.
        int strokeColor = 0x0;
        if (item.mine == 2) {
            holder.commentText.setTextColor(Color.parseColor("#ffffff"));
            holder.commentText.setText(TextUtils.isEmpty(item.comment) ? "" : item.comment);
            holder.avatarView.setVisibility(View.GONE);
            holder.customizeIcon.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.avatar)) {
                holder.guideIcon.setVisibility(View.GONE);
            } else {
                holder.guideIcon.setVisibility(View.VISIBLE);
                imageLoader.load(holder.guideIcon, item.avatar);
            }
            // The first character of bgColor is replaced by the alpha prefix, so "#FF8DD9" becomes
            // "#4CFF8DD9"; a result parseColor rejects, such as one built from "#abc", falls back
            // to the default in the catch.
            String strokeColorHexString = TextUtils.isEmpty(item.bgColor) ? "#4CFF8DD9" : "#4C" + item.bgColor.substring(1, item.bgColor.length());
            try {
                strokeDrawable.setColor(Color.parseColor(strokeColorHexString));
            } catch (Exception e) {
                strokeDrawable.setColor(Color.parseColor("#4CFF8DD9"));
            }
        } else {
            holder.commentText.setTextColor(Color.parseColor("#ccffffff"));
            // Example: nickName "A" and comment "hi" give "A：hi"; with no nickName only the
            // comment shows, since the full-width colon is added only after a nickname.
            String nickName = TextUtils.isEmpty(item.nickName) ? "" : item.nickName + "：";
            if (!TextUtils.isEmpty(item.comment)) {
                nickName = nickName + item.comment;
            }
            holder.commentText.setText(nickName);
            if (item.mine == 1) {
                strokeColor = Color.parseColor("#80FFFFFF");
                // Same prefix rule with alpha 33; mine 1 is the only branch that also sets a
                // visible white stroke.
                String strokeColorHexString = TextUtils.isEmpty(item.bgColor) ? "#33D7B7FF" : "#33" + item.bgColor.substring(1, item.bgColor.length());
                try {
                    strokeDrawable.setColor(Color.parseColor(strokeColorHexString));
                } catch (Exception e) {
                    strokeDrawable.setColor(Color.parseColor("#33D7B7FF"));
                }
            } else {
                // Other items get a faint default fill when bgColor is empty and the same alpha-33
                // rule otherwise.
                String strokeColorHexString = TextUtils.isEmpty(item.bgColor) ? "#0fffffff" : "#33" + item.bgColor.substring(1, item.bgColor.length());
                try {
                    strokeDrawable.setColor(Color.parseColor(strokeColorHexString));
                } catch (Exception e) {
                    strokeDrawable.setColor(Color.parseColor("#0fffffff"));
                }
            }
            if (TextUtils.isEmpty(item.icon)) {
                holder.customizeIcon.setVisibility(View.GONE);
            } else {
                holder.customizeIcon.setVisibility(View.VISIBLE);
                imageLoader.load(holder.customizeIcon, item.icon);
            }
            // The guide icon is used only by mine 2, so it is hidden here and the avatar is shown
            // in its place.
            holder.guideIcon.setVisibility(View.GONE);
            holder.avatarView.setVisibility(View.VISIBLE);
            holder.avatarView.setAvatarUrl(item.avatar);
        }
        strokeDrawable.setStroke(DimensionUtils.dpToPx(0.5f), strokeColor);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12084445)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12084445);
        }
        if (ListUtils.isListEmpty(items)) return 0;
        // Returning Integer.MAX_VALUE makes the list scroll as if endless; onBindViewHolder wraps
        // each position back into the real list.
        return Integer.MAX_VALUE;
    }
}
