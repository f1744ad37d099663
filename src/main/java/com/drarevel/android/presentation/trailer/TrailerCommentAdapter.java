package com.drarevel.android.presentation.trailer;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.common.view.refview.RefContent;
import com.drarevel.android.common.view.refview.RefEllipsisTextView;
import com.drarevel.android.domain.trailer.models.TrailerComment;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.ViewClicks;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Comment rows of a trailer. While the list is not in its NORMAL state it shows one full-height
 * state row instead; extraItem, placed among the comments, is the row that opens the related page.
 */
public final class TrailerCommentAdapter extends RecyclerAdapter<TrailerComment> {
    public static final int TYPE_EXTRA = -1;

    public interface OnCommentActionListener {
        void onReplyClick(TrailerComment trailerComment);

        void onCommentClick(TrailerComment trailerComment);

        void onMoreClick(TrailerComment trailerComment);

        void onApproveClick(TrailerComment trailerComment, boolean approve);

        void openRelatedPage();
    }

    public final TrailerComment extraItem = new TrailerComment();
    public OnCommentActionListener listener;
    public ILoginSession loginSession;
    public PublishSubject<Void> retrySubject = PublishSubject.create();
    public LoadState state = LoadState.LOADING;
    public List<TrailerComment> stateItems = new ArrayList<>(1);

    public TrailerCommentAdapter(Context context, OnCommentActionListener listener) {
        super(context);
        this.listener = listener;
        this.loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        this.stateItems.add(null);
    }

    @Override
    public int getViewType(int position) {
        if (state == LoadState.NORMAL && getItem(position) == extraItem) {
            return TYPE_EXTRA;
        }
        return state.index;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EXTRA) {
            TextView textView = new TextView(mContext);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, DimensionUtils.dpToPx(12f), 0, DimensionUtils.dpToPx(12f));
            textView.setText("查看相关内容");
            return textView;
        }
        switch (state) {
            case LOADING:
                view = CompactViewUtils.inflateStub(mInflater, parent, R.layout.drarevel_component_loading_view);
                break;
            case ERROR:
                view = CompactViewUtils.inflateStub(mInflater, parent, R.layout.drarevel_component_error_view);
                ViewClicks.clicks(view).subscribe(retrySubject);
                break;
            case EMPTY:
                view = CompactViewUtils.inflateStub(mInflater, parent, R.layout.drarevel_component_empty_view);
                ViewClicks.clicks(view).subscribe(retrySubject);
                break;
            default:
                return mInflater.inflate(R.layout.drarevel_trailer_comments_item, parent, false);
        }
        // A state view comes back attached to the stub's parent; it is moved into the list at a
        // third of the screen's height.
        ViewParent viewParent = view.getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(view);
            view.getLayoutParams().height = DimensionUtils.getScreenHeight() / 3;
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int position) {
        if (state != LoadState.NORMAL) {
            return;
        }
        final TrailerComment comment = getItem(position);
        if (comment == extraItem) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openRelatedPage();
                    }
                }
            });
            return;
        }
        AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
        avatarUser.userId = comment.userId;
        avatarUser.level = comment.userLevel;
        avatarUser.avatarUrl = comment.avatarUrl;
        ((AvatarView) holder.findView(R.id.pic)).setData(avatarUser);
        AuthorLevelBinder.bind((ImageView) holder.findView(R.id.user_level), comment.userLevel);
        holder.setContentText(R.id.user, comment.nickName);
        holder.setContentText(R.id.date, comment.time);
        holder.setContentText(R.id.comment, comment.content);
        RefEllipsisTextView refView = holder.findView(R.id.ref_layout);
        if (comment.ref != null) {
            refView.setVisibility(View.VISIBLE);
            RefContent refContent = (RefContent) refView.getTag();
            if (refContent == null) {
                refContent = new RefState();
                refView.setTag(refContent);
            }
            if (comment.ref.deleted) {
                refView.setContentDelete(refContent);
            } else {
                String name = (TextUtils.isEmpty(comment.ref.nickName) ? "匿名用户" : comment.ref.nickName) + "：";
                SpannableString text = new SpannableString(name + comment.ref.content);
                text.setSpan(new ForegroundColorSpan(0xFF4E7A9E), 0, name.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                refView.bindContent(text, refContent);
            }
        } else {
            refView.setVisibility(View.GONE);
        }
        final CommentApproveView approveView = holder.findView(R.id.layout_approve);
        bindApprove(approveView, comment);
        approveView.setOnApproveClickListener(new CommentApproveView.OnApproveClickListener() {
            @Override
            public void onApproveClick(CommentApproveView view, boolean approve) {
                if (!loginSession.isLogin()) {
                    loginSession.login(mContext, null);
                    return;
                }
                if (listener != null) {
                    listener.onApproveClick(comment, approve);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(comment);
                }
            }
        });
        holder.findView(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyClick(comment);
                }
            }
        });
        holder.findView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(comment);
                }
            }
        });
    }

    public final void bindApprove(CommentApproveView approveView, TrailerComment comment) {
        if (approveView != null && comment != null) {
            approveView.setApproveState(comment.isApproved, comment.approve, false);
        }
    }

    /**
     * The adapter position of a comment, counting the headers; -1 when it is not in the list.
     */
    public final int indexOf(TrailerComment comment) {
        if (comment == null || getData() == null) {
            return -1;
        }
        int index = getData().indexOf(comment);
        return index < 0 ? -1 : index + getHeaderCount();
    }

    public final void setState(LoadState state) {
        if (state == this.state) {
            return;
        }
        this.state = state;
        if (state != LoadState.NORMAL) {
            setData(stateItems);
        }
    }

    public final Observable<Void> getRetryObservable() {
        return retrySubject;
    }

    /**
     * Expanded or collapsed state of one row's quoted comment, kept on the quote view's tag.
     */
    static final class RefState implements RefContent {
        public int status;

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
