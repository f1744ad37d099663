/*
 * Binds each received reply into a like_list_item row of a list that also carries headers and
 * footers. The row shows the sender's name and avatar, the reply title, a relative time, and the
 * main text of the quoted content, which is parsed from the notice's JSON content field. Clicks
 * are left to the fragment: the adapter only tags views with the row position, so the listener
 * must look the notice up by that index.
 */
package com.sankuai.movie.community.messagecenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.dao.NoticeMessageSender;
import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;
import com.sankuai.movie.R;
import com.sankuai.movie.community.bean.NoticeContent;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.provider.GsonProvider;

/**
 * The replies the user received. A tap on the quoted content opens it and the reply button
 * prepares a reply, both through the fragment's click listener with the row index as tag; a long
 * press opens the fragment's reply menu.
 */
public class ReviewAdapter extends HeaderFooterAdapter<SystemNoticeNew> {
    private final ReviewFragment fragment;
    private final View.OnClickListener itemClickListener;
    /**
     * Looked up through the service loader; when none is found, avatars are not loaded.
     */
    private final ImageLoader imageLoader;

    public ReviewAdapter(ReviewFragment fragment, Context context, View.OnClickListener itemClickListener, long userId) {
        super(context);
        this.fragment = fragment;
        this.itemClickListener = itemClickListener;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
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
            // A sender with an empty nickname is shown by username. With no sender at all, the
            // name and avatar views keep whatever a recycled row held.
            holder.setText(R.id.user_name, TextUtils.isEmpty(sender.getNickName()) ? sender.getUsername() : sender.getNickName());
            if (this.imageLoader != null) {
                this.imageLoader.loadWithPlaceHolder((ImageView) holder.getView(R.id.avatar), sender.getAvatarurl(), R.drawable.bg_default_cat_gray);
            }
        }
        holder.setText(R.id.title, notice.getTitle());
        holder.setText(R.id.time, RelativeTimeFormatter.getRelativeTime(notice.getCreateTime()));
        NoticeContent content = null;
        try {
            // Content that fails to parse leaves content null, so the quoted text is blanked and
            // the row still binds.
            content = GsonProvider.getGson().fromJson(notice.getContent(), NoticeContent.class);
        } catch (Exception e) {
        }
        holder.setText(R.id.ref_content, content == null ? "" : content.getMainContent());
        View refLayout = holder.getView(R.id.ref_layout);
        refLayout.setTag(position);
        refLayout.setOnClickListener(this.itemClickListener);
        View replyButton = holder.getView(R.id.replyBtn);
        // Made visible on every bind, whatever state the recycled row was in.
        replyButton.setVisibility(View.VISIBLE);
        replyButton.setTag(position);
        replyButton.setOnClickListener(this.itemClickListener);
        // The lambda captures this bind's notice and position, and a rebind replaces it with the
        // current row's values.
        holder.itemView.setOnLongClickListener(v -> {
            this.fragment.showReplyMenu(notice, position);
            return true;
        });
    }
}
