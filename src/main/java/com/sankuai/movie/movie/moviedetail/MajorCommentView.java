package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.movie.model.datarequest.movie.bean.MajorCommentsPreview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ActivityDataBus;
import com.sankuai.movie.approve.LikeHelper;
import com.sankuai.movie.approve.LikeView;
import com.sankuai.movie.approve.MovieFetcher;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.eventbus.events.CommentApprovedEvent;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 影评控件
 */
public final class MajorCommentView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView moreTitle;
    public FollowScrollFrameLayout titleContainer;
    public ScrollToLastRecyclerView recyclerView;
    public OnCommentActionListener itemClickListener;
    public OnCommentActionListener replyListener;
    public View moreView;
    public MajorAdapter adapter;
    public long movieId;
    public int gradientPosition;

    public static long getMovieId(MajorCommentView view) {
        return view.movieId;
    }

    public static void dispatchScroll(MajorCommentView view, RecyclerView recyclerView, int dx) {
        view.updateGradientAlpha(recyclerView, dx);
    }

    public static ScrollToLastRecyclerView getRecyclerView(MajorCommentView view) {
        return view.recyclerView;
    }

    public static FollowScrollFrameLayout getTitleContainer(MajorCommentView view) {
        return view.titleContainer;
    }

    public static OnCommentActionListener getReplyListener(MajorCommentView view) {
        return view.replyListener;
    }

    public static OnCommentActionListener getItemClickListener(MajorCommentView view) {
        return view.itemClickListener;
    }

    public static int getGradientPosition(MajorCommentView view) {
        return view.gradientPosition;
    }

    public final ScrollToLastRecyclerView getmRecyclerView() {
        return recyclerView;
    }

    private void updateGradientAlpha(RecyclerView recyclerView, int dx) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, dx}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, dx}, this, changeQuickRedirect, false, "");
            return;
        }
        int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int firstCompleteVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        if (firstVisible != RecyclerView.NO_POSITION && firstVisible != 0) {
            applyGradientAlpha(recyclerView, firstVisible, dx);
        }

        if (firstCompleteVisible != RecyclerView.NO_POSITION && firstCompleteVisible != 0) {
            applyGradientAlpha(recyclerView, firstCompleteVisible, dx);
        }

        if (lastVisible != RecyclerView.NO_POSITION && lastVisible != 0) {
            applyGradientAlpha(recyclerView, lastVisible, dx);
        }
    }

    private void applyGradientAlpha(RecyclerView recyclerView, int position, int dx) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, position, dx}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, position, dx}, this, changeQuickRedirect, false, "");
            return;
        }
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            View gradient = view.findViewById(R.id.gradient);
            if (gradient != null) {
                gradient.setAlpha(gradient.getAlpha() - (float) dx * 1f / DimensionUtils.dpToPx(250f));
            }
        }
    }

    public final MajorAdapter getAdapter() {
        return adapter;
    }


    public final void setData(Object data) {
        setData((MajorCommentsPreview) data);
    }

    public final void setData(MajorCommentsPreview data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }

        List<MYMovieComment> list = data.getMajor();
        if (CollectionUtils.isEmpty(list)) {
            setVisibility(View.GONE);
            return;
        }
        int size = list.size();
        titleContainer.removeAllViews();
        for (int i = size - 1; i >= 0; i--) {
            View titleView = inflate(getContext(), R.layout.layout_major_title_item, null);
            bindTitleItem(titleView, list.get(i), i, size);

            LayoutParams la = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (i == 0) {
                titleView.findViewById(R.id.rl_visible).setAlpha(1f);
                la.leftMargin = DimensionUtils.dpToPx(20f);
            } else {
                la.leftMargin = DimensionUtils.dpToPx(DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()) - 60 - ((size - 1) - i) * 30);
            }
            titleContainer.addView(titleView, la);
        }

        if (size > 1) {
            moreTitle.setVisibility(View.VISIBLE);
            //add more item;
            list.add(new MYMovieComment(-1L));
        } else {
            moreTitle.setVisibility(View.GONE);
        }

        adapter = new MajorAdapter(getContext());
        registerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setData(list);
    }


    private void registerAdapter() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }

        if (adapter == null) return;
        ActivityDataBus.getData(getContext(), MajorCommentViewShareData.class).setAdapter(adapter);
    }

    private void bindTitleItem(View view, MYMovieComment major, int index, int size) {
        if (PatchProxy.isSupport(new Object[]{view, major, index, size}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, major, index, size}, this, changeQuickRedirect, false, "");
            return;
        }

        AvatarView image = (AvatarView) view.findViewById(R.id.image);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView actorTag = (TextView) view.findViewById(R.id.actor_tag);
        image.setAvatarUrl(major.avatarurl);
        image.setOnClickListener(v -> onAvatarClick(major, v));
        String nick;
        if (TextUtils.isEmpty(major.nickName)) {
            nick = major.nick;
        } else {
            nick = major.nickName;
        }

        int maxlength = 15 - ((size - 1) - index) * 2;
        String nickName = (!TextUtils.isEmpty(nick) && nick.length() > maxlength) ? nick.substring(0, maxlength) + "..." : nick;
        title.setText(nickName);
        actorTag.setText(major.vipInfo);
        actorTag.setVisibility(TextUtils.isEmpty(major.vipInfo) ? GONE : VISIBLE);
    }

    private void onAvatarClick(MYMovieComment comment, View v) {
        if (PatchProxy.isSupport(new Object[]{comment, v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{comment, v}, this, changeQuickRedirect, false, "");
            return;
        }

        Analyse.sendEvent("", new Object[]{});
        Intent intent = UserProfileActivity.newIntent(getContext(), comment.userId, comment.avatarurl, true);
        getContext().startActivity(intent);
    }

    public final void setOnMoreClickListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "");
            return;
        }

        if (listener != null) {
            moreView.setOnClickListener(listener);
        }
    }

    public final void setOnItemClickListener(OnCommentActionListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "");
            return;
        }

        if (listener != null) {
            this.itemClickListener = listener;
        }
    }

    public final void setOnReplyListener(OnCommentActionListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "");
            return;
        }

        if (listener != null) {
            this.replyListener = listener;
        }
    }

    public final void setMovieId(long movieId) {
        if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, false, "");
            return;
        }

        this.movieId = movieId;
    }

    protected MajorCommentView() {
        super(null);
    }

    public interface OnCommentActionListener {
    }

    public interface OnCommentEventListener {
    }

    public class MajorAdapter extends HeaderFooterAdapter<MYMovieComment> implements View.OnClickListener {

        public static final int TYPE_MORE = 2;
        public static final int TYPE_COMMENT = 1;

        public static ChangeQuickRedirect changeQuickRedirect;

        public MajorAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MajorCommentView.this, context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MajorCommentView.this, context}, this, changeQuickRedirect, false, "");
                return;
            }
        }

        @Override
        public View createDataItemView(ViewGroup parent, int viewType) {

            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "");
            }

            View convertView;
            switch (viewType) {
                case TYPE_MORE:
                    convertView = LayoutInflater.from(MajorCommentView.this.getContext()).inflate(R.layout.major_more, parent, false);
                    break;
                default:
                    convertView = LayoutInflater.from(MajorCommentView.this.getContext()).inflate(R.layout.major_comment_list_item, parent, false);
                    break;
            }

            return convertView;
        }


        @Override
        public void bindDataItem(RecyclerViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this,
                    changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this,
                        changeQuickRedirect, false, "");
                return;
            }
            int itemViewType = getItemViewType(position);

            if (itemViewType == TYPE_MORE) {
                return;
            }

            final MYMovieComment comment = getItem(position);
            if (comment.majorType == 1) { //视频影评
                String imgUrl = ImageUrlUtils.getResizedUrl(comment.videoImage, new int[]{381, 120});

                ServiceLoaderFacade.load(MajorCommentView.this.getContext(), ImageLoader.class).load((ImageView) holder.getView(R.id.video_img), imgUrl);

                holder.setText(R.id.video_title, comment.videoTitle);
                holder.setText(R.id.video_duration, TimeFormatUtils.formatDuration(comment.videoDuration, false));

                holder.setVisibility(R.id.comment, View.GONE);
                holder.setVisibility(R.id.video_img, View.VISIBLE);
                holder.setVisibility(R.id.video_icon, View.VISIBLE);
                holder.setVisibility(R.id.video_title, View.VISIBLE);
                holder.setVisibility(R.id.video_duration, View.VISIBLE);
                holder.setVisibility(R.id.video_gradient, View.VISIBLE);
            } else {    //文字影评
                holder.setText(R.id.comment, comment.content);

                holder.setVisibility(R.id.comment, View.VISIBLE);
                holder.setVisibility(R.id.video_img, View.GONE);
                holder.setVisibility(R.id.video_icon, View.GONE);
                holder.setVisibility(R.id.video_title, View.GONE);
                holder.setVisibility(R.id.video_duration, View.GONE);
                holder.setVisibility(R.id.video_gradient, View.GONE);
            }

            holder.setText(R.id.comment_time
                    , RelativeTimeFormatter.toDisplayText(comment.getTime()));

            //回复总数
            holder.setText(R.id.tv_post_reply, comment.replyCount == 0 ?
                    MajorCommentView.this.getContext().getString(R.string.reply) : String.valueOf(comment.replyCount));

            if (comment.supportComment) {
                holder.setVisibility(R.id.tv_post_reply, View.VISIBLE);
                if (replyListener != null) {
                    holder.setOnClickListener(R.id.tv_post_reply, new OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                                return;
                            }

                            Analyse.sendEvent("",
                                    new Object[]{});
                            MajorCommentView.getReplyListener(MajorCommentView.this);
                        }
                    });
                }
            } else {
                holder.setVisibility(R.id.tv_post_reply, View.GONE);
            }

            //点赞
            if (comment.supportLike) {
                holder.setVisibility(R.id.layout_post_like, View.VISIBLE);
                LikeHelper.bindLikeButton(MajorCommentView.this.getContext(), comment.id, comment.approved, comment.approve,
                        LikeView.create((ViewGroup) holder.getView(R.id.layout_post_like)), new MovieFetcher(),
                        new LikeHelper.LikeCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onLikeChanged(boolean approved) {
                                if (PatchProxy.isSupport(new Object[]{approved ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{approved ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
                                    return;
                                }
                                Analyse.sendEvent("",
                                        new Object[]{});
                                EventBus.getDefault().post(new CommentApprovedEvent(comment));
                            }
                        });
            } else {
                holder.setVisibility(R.id.layout_post_like, View.GONE);
            }

            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        MajorCommentView.getItemClickListener(MajorCommentView.this);
                    }
                });
            }

            if (position == 0 || position <= gradientPosition) {
                holder.getView(R.id.gradient).setAlpha(0f);
            }

            //设置item大小
            ViewGroup.MarginLayoutParams la = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            la.width = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(40);
            if (position == 0) {
                la.leftMargin = DimensionUtils.dpToPx(20f);
                la.rightMargin = DimensionUtils.dpToPx(10);
            } else {
                la.leftMargin = 0;
                la.rightMargin = DimensionUtils.dpToPx(10);
            }
            holder.itemView.setLayoutParams(la);
        }

        @Override
        public int getDataViewType(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "");
            }

            // the placeholder added for the "more" entry has id -1
            if (getItem(position).id == -1L) {
                return TYPE_MORE;
            }

            return TYPE_COMMENT;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                return;
            }

            MYMovieComment comment = (MYMovieComment) v.getTag();
            Intent intent = UserProfileActivity
                    .newIntent(MajorCommentView.this.getContext(), comment.userId, comment.avatarurl, true);
            MajorCommentView.this.getContext().startActivity(intent);
        }
    }
}
