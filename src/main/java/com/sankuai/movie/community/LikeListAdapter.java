/*
 * Binds each like notice to a like_list_item row: the sender's name and avatar, the notice title,
 * a relative time, and the liked item's text. That text is parsed from the notice's JSON content
 * into NoticeContent. Every row's ref_layout shares one click listener, so each row tags that view
 * with its adapter position.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.meituan.movie.model.dao.NoticeMessageSender;
import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;
import com.sankuai.movie.R;
import com.sankuai.movie.community.bean.NoticeContent;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.provider.GsonProvider;

/**
 * Rows of the like notices: who liked, when, and the liked item's text. The item block carries its
 * position as tag and hands clicks to the fragment's listener.
 */
public class LikeListAdapter extends HeaderFooterAdapter<SystemNoticeNew> {
    private final ImageLoader imageLoader;
    private final View.OnClickListener itemClickListener;

    public LikeListAdapter(LikeListFragment fragment, Context context, ImageLoader imageLoader, View.OnClickListener itemClickListener) {
        super(context);
        this.imageLoader = imageLoader;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.like_list_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        SystemNoticeNew notice = getItem(position);
        NoticeMessageSender sender = notice.getSender();
        if (sender != null) {
            // The nickname is used when it is non-empty; otherwise the username is shown. With a
            // null sender, neither the name nor the avatar is touched in this bind.
            holder.setText(R.id.user_name, TextUtils.isEmpty(sender.getNickName()) ? sender.getUsername() : sender.getNickName());
            // A null loader only skips the avatar; the rest of the row still binds.
            if (imageLoader != null) {
                imageLoader.loadWithPlaceHolder((ImageView) holder.getView(R.id.avatar), sender.getAvatarurl(), R.drawable.bg_default_cat_gray);
            }
        }
        holder.setText(R.id.title, notice.getTitle());
        holder.setText(R.id.time, RelativeTimeFormatter.getRelativeTime(notice.getCreateTime()));
        NoticeContent content = null;
        // Malformed JSON throws here and leaves content null. A null content string also gives
        // null from Gson. In both cases the row shows empty text instead of failing the bind.
        try {
            content = GsonProvider.getGson().fromJson(notice.getContent(), NoticeContent.class);
        } catch (Exception e) {
        }
        holder.setText(R.id.ref_content, content == null ? "" : content.getMainContent());
        View refLayout = holder.getView(R.id.ref_layout);
        // The listener is handed only the clicked view, so this tag is what ties a click back to a
        // row. It holds the position as of this bind.
        refLayout.setTag(position);
        refLayout.setOnClickListener(itemClickListener);
    }
}
