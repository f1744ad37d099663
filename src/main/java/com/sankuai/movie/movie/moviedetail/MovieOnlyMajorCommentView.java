package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieMajorCommentModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.movie.model.datarequest.movie.bean.MajorCommentsPreview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.approve.ApproveButton;
import com.sankuai.movie.approve.LikeHelper;
import com.sankuai.movie.approve.MovieFetcher;
import com.sankuai.movie.base.ActivityDataBus;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class MovieOnlyMajorCommentView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayoutManager layoutManager;
    public OnCommentActionListener itemClickListener;
    public long movieId;
    public View majorLayout;
    public TextView actionText;
    public FollowScrollFrameLayout followLayout;
    public View actionView;
    public MovieOnlyScrollToLastRecyclerView recyclerView;
    public CommentAdapter adapter;
    public OnCommentActionListener replyListener;
    public HorizontalScrollView scrollView;

    public MovieOnlyMajorCommentView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14672330)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14672330);
        }
    }

    public MovieOnlyMajorCommentView(Context context, AttributeSet attributeset) {
        this(context, attributeset, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeset}, this, changeQuickRedirect, 15668486)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeset}, this, changeQuickRedirect, 15668486);
        }
    }

    public MovieOnlyMajorCommentView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeset, Integer.valueOf(i)}, this, changeQuickRedirect, 1478413)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeset, Integer.valueOf(i)}, this, changeQuickRedirect, 1478413);
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_movie_only_major_comment, this, true);
        majorLayout = view.findViewById(R.id.rl_major);
        actionText = (TextView)view.findViewById(R.id.tv_action);
        followLayout = (FollowScrollFrameLayout)view.findViewById(R.id.follow_layout);
        actionView = view.findViewById(R.id.action);
        recyclerView = (MovieOnlyScrollToLastRecyclerView)view.findViewById(R.id.recyclerview);
        scrollView = (HorizontalScrollView)view.findViewById(R.id.scrollView);
        disableScrollViewTouch();
        initRecyclerView();
        bindListeners();
    }

    private void disableScrollViewTouch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5757312)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5757312);
            return;
        }
        // The header row only follows the list's scrolling; it swallows all direct touches.
        scrollView.setOnTouchListener(new android.view.View.OnTouchListener(){

            @Override
            public final boolean onTouch(View view, MotionEvent motionevent)
            {
                return true;
            }
        });
    }
    public MovieOnlyScrollToLastRecyclerView getmRecyclerView() {
        return recyclerView;
    }
    public int firstVisiblePosition;
    public final void updateFirstVisiblePosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9295800)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9295800);
            return;
        }
        if(layoutManager != null)
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        else
            firstVisiblePosition = 0;
        if (firstVisiblePosition < 0)
            firstVisiblePosition = 0;
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4264452)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4264452);
            return;
        }
        actionView.setOnClickListener(new OnClickListener() {

            @Override
            public final void onClick(View view) {
                Analyse.sendEvent("",
                    new Object[] {});
                RecyclerView.LayoutManager layoutmanager = recyclerView.getLayoutManager();
                if (layoutmanager != null) {
                    int i = ((LinearLayoutManager) layoutmanager).findLastVisibleItemPosition();
                    recyclerView.smoothScrollToPosition(i);
                }
            }

        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public final void onScrolled(RecyclerView recyclerview, int i, int i1) {
                followLayout.onRecyclerScrolled(recyclerView, i);
            }
        });
    }

    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10146859)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10146859);
            return;
        }
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    public CommentAdapter getAdapter() {
        return adapter;
    }

    public void setData(MajorCommentsPreview comments) {
        if (PatchProxy.isSupport(new Object[]{comments}, this, changeQuickRedirect, 8525041)) {
            PatchProxy.accessDispatch(new Object[]{comments}, this, changeQuickRedirect, 8525041);
            return;
        }
        List<MYMovieComment> list = comments.getMajor();
        if (CollectionUtils2.isEmpty(list)) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        Analyse.sendMge(Analyse.obtainMge().setAction("view").setLabel("")
            .setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movieId))));
        int j = list.size();
        followLayout.removeAllViews();
        int i = j - 1;
        int k = j - 1;
        for (; i >= 0; i--) {
            View view = inflate(getContext(), R.layout.layout_major_title_item, null);
            bindTitleItem(view, list.get(i), i, j);
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (i == 0) {
                view.findViewById(R.id.rl_visible).setAlpha(1.0F);
                layoutparams.leftMargin = DimensionUtils.dpToPx(16f);
            } else {
                layoutparams.leftMargin = DimensionUtils
                    .dpToPx(-20
                        + (DimensionUtils
                        .pxToDp(DimensionUtils.getScreenWidth())
                        - 40 - (k - i) * 30));
            }
            followLayout.addView(view, layoutparams);
        }

        if (j > 1) {
            actionText.setVisibility(View.VISIBLE);
            // Placeholder item with id -1 is shown as the trailing "more" card.
            list.add(new MYMovieComment(-1L));
        } else {
            actionText.setVisibility(View.GONE);
        }
        adapter = new CommentAdapter(getContext());
        registerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setData(list);
    }

    private void registerAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1509119)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1509119);
            return;
        }
        if (adapter != null)
            ActivityDataBus.getData(getContext(), AdapterRefresher.class).setAdapter(adapter);
    }

    private void bindTitleItem(View view, final MYMovieComment comment,
                               int i, int j) {
        if (PatchProxy.isSupport(new Object[]{view, comment, Integer.valueOf(i), Integer.valueOf(j)}, this, changeQuickRedirect, 10622424)) {
            PatchProxy.accessDispatch(new Object[]{view, comment, Integer.valueOf(i), Integer.valueOf(j)}, this, changeQuickRedirect, 10622424);
            return;
        }
        AvatarView avatarView = (AvatarView) view.findViewById(R.id.image);
        avatarView.setAvatarUrl(comment.avatarurl);
        TextView name = (TextView) view.findViewById(R.id.title);
        TextView role = (TextView) view.findViewById(R.id.actor_tag);
        avatarView.setOnClickListener(v -> openUserProfile(comment, v));
        String s;
        int k;
        if (TextUtils.isEmpty(comment.nickName))
            s = comment.nick;
        else
            s = comment.nickName;
        // Titles further back in the stack get a shorter name limit.
        k = 15 - (j - 1 - i) * 2;
        if (!TextUtils.isEmpty(s) && s.length() > k)
            s = (new StringBuilder()).append(
                s.substring(0, k)).append("...")
                .toString();
        name.setText(s);
        role.setText(comment.vipInfo);
        role.setVisibility(TextUtils.isEmpty(comment.vipInfo) ? View.GONE
            : View.VISIBLE);
    }

    void openUserProfile(MYMovieComment comment, View v) {
        if (PatchProxy.isSupport(new Object[]{comment, v}, this, changeQuickRedirect, 5345410)) {
            PatchProxy.accessDispatch(new Object[]{comment, v}, this, changeQuickRedirect, 5345410);
            return;
        }
        Analyse.sendEvent("",
            new Object[] {});
        Intent intent = UserProfileActivity.newIntent(getContext(),
            comment.userId, comment.avatarurl, true);
        getContext().startActivity(intent);
    }

    public void setOnMoreClickListener(android.view.View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 12189745)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 12189745);
            return;
        }
        if (listener != null) {
            majorLayout.setOnClickListener(listener);
        }
    }

    public void setOnItemClickListener(OnCommentActionListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 7467600)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 7467600);
            return;
        }
        if (listener != null) {
            this.itemClickListener = listener;
        }
    }

    public void setOnReplyListener(OnCommentActionListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 8811805)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 8811805);
            return;
        }
        if (listener != null) {
            this.replyListener = listener;
        }
    }

    public void setMovieId(long movieId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(movieId)}, this, changeQuickRedirect, 7464833)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(movieId)}, this, changeQuickRedirect, 7464833);
            return;
        }
        this.movieId = movieId;
    }

    public final class CommentAdapter extends RecyclerAdapter<MYMovieComment>
            implements android.view.View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Long> reportedIds;

        public CommentAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MovieOnlyMajorCommentView.this, context}, this, changeQuickRedirect, 15357765)) {
                PatchProxy.accessDispatch(new Object[]{MovieOnlyMajorCommentView.this, context}, this, changeQuickRedirect, 15357765);
                return;
            }
            reportedIds = new ArrayList<>();
        }

        @Override
        public final View createItemView(ViewGroup viewgroup, int i) {
            Object obj;
            if (PatchProxy.isSupport(new Object[]{viewgroup, Integer.valueOf(i)}, this, changeQuickRedirect, 229747)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewgroup, Integer.valueOf(i)}, this, changeQuickRedirect, 229747);
            }
            if (i == 2) {
                obj = R.layout.movie_only_major_more;
            } else {
                obj = R.layout.movie_only_major_comment_list_item;
            }
            return LayoutInflater.from(MovieOnlyMajorCommentView.this.getContext()).inflate(((Integer) (obj)).intValue(), viewgroup, false);
        }

        @Override
        public final void bindItemView(final ChainViewHolder holder, final int position) {
            if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, 6997765)) {
                PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, 6997765);
                return;
            }
            if (getItemViewType(position) == 2) {
                return;
            }
            final MYMovieComment comment = getItem(position);
            if (comment.majorType == 1) {
                holder.loadImage(R.id.video_img, ImageUrlUtils.getResizedUrl(
                        comment.videoImage, 381, 120));
                holder.setText(R.id.video_title, comment.videoTitle);
                holder.setText(R.id.video_duration, TimeFormatUtils.formatDuration(
                        comment.videoDuration, false));
                holder.setVisibility(R.id.comment, View.GONE);
                holder.setVisibility(R.id.video_img, View.VISIBLE);
                holder.setVisibility(R.id.video_icon, View.VISIBLE);
                holder.setVisibility(R.id.video_title, View.VISIBLE);
                holder.setVisibility(R.id.video_duration, View.VISIBLE);
                holder.setVisibility(R.id.video_gradient, View.VISIBLE);
            } else {
                holder.setText(R.id.comment, comment.content);
                holder.setVisibility(R.id.comment, View.VISIBLE);
                holder.setVisibility(R.id.video_img, View.GONE);
                holder.setVisibility(R.id.video_icon, View.GONE);
                holder.setVisibility(R.id.video_title, View.GONE);
                holder.setVisibility(R.id.video_duration, View.GONE);
                holder.setVisibility(R.id.video_gradient, View.GONE);
            }
            holder.setText(R.id.comment_time, RelativeTimeFormatter.toDisplayText(TimeUtils.formatDateTime(TimeUtils.parseToMillis(comment.getTime()))));
            holder.setText(R.id.tv_post_reply, comment.replyCount == 0 ? MovieOnlyMajorCommentView.this.getContext().getString(R.string.reply) : String.valueOf(comment.replyCount));
            if (comment.supportComment) {
                holder.setVisibility(R.id.tv_post_reply, View.VISIBLE);
                if (replyListener != null) {
                    holder.setOnItemClickListener(R.id.tv_post_reply, new android.view.View.OnClickListener() {

                        @Override
                        public final void onClick(View v) {
                            Analyse.sendEvent("",
                                    new Object[] {});
                            replyListener.onItemClick(comment, position);
                        }
                    });
                }
            } else {
                holder.setVisibility(R.id.tv_post_reply, View.GONE);
            }
            if (comment.supportLike) {
                holder.setVisibility(R.id.layout_post_like, View.VISIBLE);
                LikeHelper.bindLikeButton(MovieOnlyMajorCommentView.this.getContext(), comment.id,
                        comment.approved, comment.approve, ApproveButton
                                .create((ApproveButton.ApproveHost) holder.findView(R.id.layout_post_like)),
                        new MovieFetcher(), new LikeHelper.LikeCallback() {

                            @Override
                            public final void onLikeChanged(boolean flag) {
                                Analyse.sendEvent("",
                                        new Object[] {});
                                MovieMajorCommentModel model = new MovieMajorCommentModel();
                                if (comment.approved != flag) {
                                    MYMovieComment mymoviecomment = comment;
                                    int oldApprove = mymoviecomment.approve;

                                    mymoviecomment.approve = flag ? oldApprove+1 : oldApprove-1;
                                }
                                comment.approved = flag;
                                model.myComment = comment;
                                BusApiFactory.createProxy(
                                        EventStreams.class)
                                        .observeMovieMajorComment().emit(model);
                            }
                        });
            } else {
                holder.setVisibility(R.id.layout_post_like, View.GONE);
            }

            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public final void onClick(View v) {
                        itemClickListener.onItemClick(comment, position);
                    }
                });
            }
            MarginLayoutParams layoutparams = (MarginLayoutParams) holder.itemView
                    .getLayoutParams();
            layoutparams.width = DimensionUtils.getScreenWidth()
                    - DimensionUtils.dpToPx(40f);
            if (position == 0) {
                layoutparams.leftMargin = DimensionUtils.dpToPx(16f);
                layoutparams.rightMargin = DimensionUtils.dpToPx(8f);
            } else if (position == getItemCount() - 1) {
                layoutparams.leftMargin = DimensionUtils.dpToPx(16f);
            } else {
                layoutparams.leftMargin = 0;
                layoutparams.rightMargin = DimensionUtils.dpToPx(8f);
            }
            holder.itemView.setLayoutParams(layoutparams);
            reportView(comment.id);
        }

        @Override
        public final int getViewType(int position) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 12463087)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 12463087)).intValue();
            } else if (getItem(position).id == -1L)
                return 2;
            else
                return 1;
        }

        private void reportView(long l) {
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(l)}, this, changeQuickRedirect, 11507074)) {
                PatchProxy.accessDispatch(new Object[]{Long.valueOf(l)}, this, changeQuickRedirect, 11507074);
                return;
            }
            if (reportedIds.indexOf(Long.valueOf(l)) == -1) {
                reportedIds.add(Long.valueOf(l));
                IAnalyseClient.AnalyseEvent analyseevent = (new IAnalyseClient.AnalyseEventBuilder())
                        .setPageId("")
                        .setParams(
                                AnalyseMapUtils.buildMap("movie_id",
                                        Long.valueOf(movieId), "",
                                        Long.valueOf(l)))
                        .setLegacyEventName("view").build();
                ServiceLoaderFacade.load(MovieOnlyMajorCommentView.this.getContext(),
                        IAnalyseClient.class).advancedLogMge(analyseevent);
            }
        }

        @Override
        public final void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 8533051)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 8533051);
                return;
            }
            MYMovieComment comment = (MYMovieComment) v.getTag();
            Intent intent = UserProfileActivity.newIntent(MovieOnlyMajorCommentView.this.getContext(), comment.userId,
                    comment.avatarurl, true);
            MovieOnlyMajorCommentView.this.getContext().startActivity(intent);
        }
    }

    public static interface OnCommentActionListener {

        public abstract void onItemClick(MYMovieComment mymoviecomment, int i);
    }

    public static interface OnRefreshListener {

        public abstract void onRefresh();
    }
}
