/*
 * Renders the comment list of a short-video page inside a header/footer list, where the caller
 * sets one LoadState through setViewState before the list lays out rows. getDataViewType hands
 * that state's index to the list as the view type, and createDataItemView inflates a spinner,
 * error, empty or comment layout for it. bindDataItem fills only comment rows: author, date, city,
 * likes, an optional quoted reply, and click handlers that report back through
 * CommentActionListener. formatTopicDate turns a timestamp into a relative label for recent
 * comments and a calendar date for older ones.
 */
package com.drarevel.android.presentation.littlevideo.page;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.refview.RefEllipsisTextView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.modle.VideoComment;
import com.drarevel.android.presentation.littlevideo.utils.CountFormatter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows video comments in a header/footer list. One LoadState decides whether every data row is a
 * spinner, an error panel, an empty panel or a comment.
 */
public class LittleVideoCommentsAdapter extends HeaderFooterAdapter<VideoComment> {
    /**
     * Static slot passed to every PatchProxy.isSupport check below. When that check returns true,
     * the call goes through PatchProxy.accessDispatch and the method body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed as the flag to onReplyClicked when the whole comment row is tapped.
     */
    public static final String REPLAY_VIEW_ITEM = "REPLAY_VIEW_ITEM";
    /**
     * Passed as the flag to onReplyClicked when the reply button is tapped. A tap on a quoted
     * comment passes "" instead.
     */
    public static final String REPLAY_BTN_VIEW = "REPLAY_BTN_VIEW";
    /**
     * Must be set through setViewState before rows are created. A null value makes getDataViewType
     * and the switch in createDataItemView throw.
     */
    public LoadState mState;
    /**
     * Holds a single placeholder comment built by the constructor.
     */
    public List<VideoComment> LOAD_STATE;
    public CommentActionListener listener;
    /**
     * Looked up once per adapter from the service loader, using the constructor's context.
     */
    public IAnalyseClient iAnalyseClient;


    public LittleVideoCommentsAdapter(Context context, CommentActionListener listener) {
        super(context);
        // If the dispatch handles construction, the placeholder list, analytics client and
        // listener are never set.
        if (PatchProxy.isSupport(new Object[]{context, listener}, this, changeQuickRedirect, false, "0ebcca2bcf698ea008f8ad907ed06a0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, listener}, this, changeQuickRedirect, false, "0ebcca2bcf698ea008f8ad907ed06a0b");
            return;
        }
        LOAD_STATE = new ArrayList<>(1);
        iAnalyseClient = ServiceLoaderFacade.load(context, IAnalyseClient.class);
        this.listener = listener;
        // placeholder item with id -1 standing for the loading state
        VideoComment loadingItem = new VideoComment();
        loadingItem.setId(-1L);
        LOAD_STATE.add(loadingItem);
    }


    /**
     * Only stores the state and triggers no refresh. Rows already on screen keep their current
     * views until the list rebinds or recreates them.
     */
    public void setViewState(LoadState state) {
        this.mState = state;
    }

    public LoadState getViewStage(){
        return mState;
    }

    @Override
    public int getDataViewType(int position) {
        // Every data row gets the same type: the current state's index. After a state change the
        // list asks for views of the new type, so createDataItemView runs again instead of reusing
        // a panel of the old kind.
        return mState.index;
    }

    @Override
    public View createDataItemView(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "b34495295a5156d4051b53ac8714121a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "b34495295a5156d4051b53ac8714121a");
        }
        View view;
        // The choice follows mState, not the view type argument i. Because the two are the same
        // value, this only matters if the state changes between the type query and view creation.
        switch (mState) {
            case LOADING:
                view = mInflater.inflate(R.layout.drarevel_littlevideo_progress_layout, viewGroup, false);
                view.setVisibility(View.VISIBLE);
                break;

            case ERROR:
                view = mInflater.inflate(R.layout.drarevel_littlevideo_compat_error_view, viewGroup, false);
                // The refresh button only forwards to the listener. Reloading and switching the
                // state back are left to the caller.
                view.findViewById(R.id.btn_click_refresh).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {

                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "99bc3833876248aca1e00522ff7e00ec", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "99bc3833876248aca1e00522ff7e00ec");
                            return;
                        }
                        listener.onRefreshClicked();
                    }
                });
                view.setVisibility(View.VISIBLE);
                break;


            case EMPTY:
                view = mInflater.inflate(R.layout.drarevel_littlevideo_empty_view, viewGroup, false);
                view.setVisibility(View.VISIBLE);
                break;

            // NORMAL, and any state not listed above, falls through to the comment item layout.
            default:
                view = mInflater.inflate(R.layout.drarevel_littlevideo_comment_item, viewGroup, false);
                break;

        }
        return view;
    }

    @Override
    public void bindDataItem(final RecyclerViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "5184ff3d8b99e98925fc1fc2bcfecfbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "5184ff3d8b99e98925fc1fc2bcfecfbb");
            return;
        }
        // Spinner, error and empty rows are static panels with nothing to bind. Returning here
        // also avoids calling getItem for a row that may have no comment behind it.
        if (mState != LoadState.NORMAL) {
            return;
        }
        final VideoComment comment = getItem(position);
        // Left blank when the comment has no author, so a recycled row shows no previous user's
        // avatar. Its level and nickName still feed the level badge and name below.
        AvatarView.AvatarUser avatarInfo = new AvatarView.AvatarUser();
        if (comment.getAuthor() != null) {
            avatarInfo.userId = comment.getAuthor().getId();
            avatarInfo.level = comment.getAuthor().getUserLevel();
            avatarInfo.avatarUrl = comment.getAuthor().getAvatarurl();
            avatarInfo.nickName = comment.getAuthor().getNickName();
            ((AvatarView) holder.getView(R.id.pic)).setData(avatarInfo);
            holder.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                }
            });
        } else {
            ((AvatarView) holder.getView(R.id.pic)).setData(avatarInfo);
            // Clears any avatar listener left on a recycled row by an earlier author.
            holder.getView(R.id.pic).setOnClickListener(null);
        }


        AuthorLevelBinder.bind((ImageView) holder.getView(R.id.user_level), avatarInfo.level);
        holder.setText(R.id.user, TextUtils.isEmpty(avatarInfo.nickName) ? "" : avatarInfo.nickName);
        // A created time of 0 counts as unknown and shows an empty date instead of a 1970
        // timestamp.
        holder.setText(R.id.date, comment.getCreated() == 0L ? "" : formatTopicDate(comment.getCreated()));
        if (comment.getCity() == null || TextUtils.isEmpty(comment.getCity().getNm())) {
            holder.setText(R.id.city, "");
        } else {
            holder.setText(R.id.city, comment.getCity().getNm());
        }

        // This raw count is replaced at once by showUpAndCommentCount below, which writes either
        // the "赞" label or a formatted count.
        holder.setText(R.id.tv_post_like_num, String.valueOf(comment.getUpCount()));
        holder.setText(R.id.comment_content, !TextUtils.isEmpty(comment.getText()) ? comment.getText() : "");
        // Hands the listener the holder and the bind-time position so it can update this row after
        // the like request.
        holder.setOnClickListener(R.id.layout_post_like, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "290129215d4fe02d22be77317ce787d8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "290129215d4fe02d22be77317ce787d8");
                    return;
                }
                listener.onLikeClicked(comment, holder, position);
            }
        });

        showUpAndCommentCount(comment, holder);
        // A comment that quotes another comment shows the quoted text and a "回复" label. Otherwise
        // that block is hidden.
        if (comment.getRefComment() != null) {

            holder.setVisibility(R.id.replay_content_ll, View.VISIBLE);
            final RefEllipsisTextView titleTv = (RefEllipsisTextView) holder.getView(R.id.reply_content);
            // The quoted text goes into the inner content view of the ellipsizing view, not into
            // the ellipsizing view itself.
            TextView replayTextView = (TextView) titleTv.findViewById(R.id.content);
            replayTextView.setText(comment.getRefComment().getText());
            // Tapping the unfolded quote and tapping the quote block do the same thing. Either one
            // opens a reply to the quoted comment with flag "", or shows a deleted-comment toast
            // if that comment is deleted or no listener is set.
            titleTv.setOnAfterUnfoldedClickListener(new RefEllipsisTextView.OnAfterUnfoldedClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onUnfolded(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "5d52f9e6fbda3704ce241490054c1a35", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "5d52f9e6fbda3704ce241490054c1a35");
                        return;
                    }
                    if (listener != null && !comment.getRefComment().isDeleted()) {
                        listener.onReplyClicked(comment.getRefComment(), "", position);
                    } else {
                        ToastUtils.show(mContext, R.string.drarevel_littlevideo_comment_has_delete);
                    }
                }
            });
            holder.setOnClickListener(R.id.replay_content_ll, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "49d3b75c49b69080876a0647d8675a1c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "49d3b75c49b69080876a0647d8675a1c");
                        return;
                    }
                    if (listener != null && !comment.getRefComment().isDeleted()) {
                        listener.onReplyClicked(comment.getRefComment(), "", position);
                    } else {
                        ToastUtils.show(mContext, R.string.drarevel_littlevideo_comment_has_delete);
                    }
                }
            });
            if (comment.getRefComment().getAuthor() != null) {
                // Prefixes the quoted author's nickname. Without an author, only the bare label is
                // shown.
                holder.setText(R.id.reply_name, "回复 " + comment.getRefComment().getAuthor().getNickName());
            } else {
                holder.setText(R.id.reply_name, "回复");
            }
        } else {
            // Hidden explicitly so a recycled row that once had a quote does not keep showing it.
            holder.setVisibility(R.id.replay_content_ll, View.GONE);
        }

        // A tap anywhere else on the row starts a reply to this comment, tagged REPLAY_VIEW_ITEM.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "b168b8d4b0beed549d395f64aa999da8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "b168b8d4b0beed549d395f64aa999da8");
                    return;
                }
                if (listener != null) {
                    listener.onReplyClicked(comment, REPLAY_VIEW_ITEM, position);
                }
            }
        });
        // The delete control reports through onOverflowClicked. What to offer or remove is up to
        // the listener.
        holder.setOnClickListener(R.id.comment_delete, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "b629d990a84477978fac5c9a44ec01eb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "b629d990a84477978fac5c9a44ec01eb");
                    return;
                }
                listener.onOverflowClicked(comment, position);
            }
        });

        // The reply button gives the same callback as a row tap, but tagged REPLAY_BTN_VIEW so the
        // listener can tell the two apart.
        holder.setOnClickListener(R.id.tv_post_reply, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "14f64bc199915d5ac436f8ec37e00a8d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "14f64bc199915d5ac436f8ec37e00a8d");
                    return;
                }
                if (listener != null) {
                    listener.onReplyClicked(comment, REPLAY_BTN_VIEW, position);
                }
            }
        });

    }

    /**
     * Public and driven only by the comment and holder, so a single row's like count, icon and
     * color can be repainted without a full rebind.
     */
    public void showUpAndCommentCount(VideoComment comment, RecyclerViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{comment, holder}, this, changeQuickRedirect, false, "ec4fa86624ecbe2d319b4019d1b43218", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{comment, holder}, this, changeQuickRedirect, false, "ec4fa86624ecbe2d319b4019d1b43218");
            return;
        }

        // A zero count shows the "赞" label instead of "0". Other counts go through
        // CountFormatter.
        if (comment.getUpCount() == 0) {
            holder.setText(R.id.tv_post_like_num, "赞");
        } else {
            holder.setText(R.id.tv_post_like_num, CountFormatter.formatCount(comment.getUpCount()));
        }
        // The liked flag picks both the on/off icon and the count's color, keeping the two in
        // step.
        if (comment.likedByCurrentUser) {
            holder.setImageResource(R.id.tv_post_like_icon_big, R.drawable.drarevel_littlevideo_new_icon_approve_on);
            holder.setTextColor(R.id.tv_post_like_num, mContext.getResources().getColor(R.color.drarevel_littlevideo_f03d37));
        } else {
            holder.setImageResource(R.id.tv_post_like_icon_big, R.drawable.drarevel_littlevideo_new_icon_approve_off);
            holder.setTextColor(R.id.tv_post_like_num, mContext.getResources().getColor(R.color.drarevel_littlevideo_999999));
        }
    }


    /**
     * Uses the absolute distance from now, so a timestamp slightly in the future is labeled like
     * one slightly in the past. For example, 90,000 ms gives 90000/60000 = 1, so "1分钟前". 5.5 hours
     * gives 5 by integer division, so "5小时前". Eight days is past a week and falls through to the
     * year check.
     */
    public static String formatTopicDate(long timeMillis) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeMillis)}, null, changeQuickRedirect, true, "a79d46fae5bdf70f7f565bd6889b9158", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(timeMillis)}, null, changeQuickRedirect, true, "a79d46fae5bdf70f7f565bd6889b9158");
        }
        long diff = Math.abs(System.currentTimeMillis() - timeMillis);
        if (diff >= 0 && diff < DateUtils.MINUTE_IN_MILLIS) {
            return "刚刚";
        } else if (diff >= DateUtils.MINUTE_IN_MILLIS && diff < DateUtils.HOUR_IN_MILLIS) {
            return diff / DateUtils.MINUTE_IN_MILLIS + "分钟前";
        } else if (diff >= DateUtils.HOUR_IN_MILLIS && diff < DateUtils.DAY_IN_MILLIS) {
            return diff / DateUtils.HOUR_IN_MILLIS + "小时前";
        } else if (diff >= DateUtils.DAY_IN_MILLIS && diff < DateUtils.WEEK_IN_MILLIS) {
            return diff / DateUtils.DAY_IN_MILLIS + "天前";
        } else if (TimeFormatUtils.yearDifference(timeMillis) == 0) {
            return TimeFormatUtils.formatMonthDay(timeMillis);
        } else {
            return TimeFormatUtils.formatDateBeijing(timeMillis);
        }

    }

    /**
     * Callbacks for row actions. All of them run on the click that triggers them, with the
     * position captured when the row was bound.
     */
    public interface CommentActionListener {
         void onRefreshClicked();

         void onLikeClicked(final VideoComment comment, RecyclerViewHolder holder, final int position);

         /**
          * flag is REPLAY_VIEW_ITEM for a row tap, REPLAY_BTN_VIEW for the reply button, or ""
          * when the comment passed in is a quoted one.
          */
         void onReplyClicked(final VideoComment comment, String flag, final int position);

         void onOverflowClicked(final VideoComment videoComment, final int position);
    }
}
