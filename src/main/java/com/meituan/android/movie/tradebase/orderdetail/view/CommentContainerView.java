/*
 * Hosts the comment area of an order page as a frame with two children, an editor and a result
 * view, both hidden at first. bind hides the whole frame when there is no comment; otherwise the
 * comment's status picks the child: 0 goes to the editor and 1 to the result view. When the editor
 * reports a saved comment, the frame swaps to the result view, binds it and opens a share page.
 * That callback reads the order id and trade key that bind stored earlier.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.InterceptScrollView;
import com.meituan.android.movie.tradebase.seatorder.model.NodeComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommentContainerView extends FrameLayout {
    /**
     * When PatchProxy.isSupport accepts a guarded call, accessDispatch handles it and the rest of
     * that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommentPublishView commentEditor;
    private IEnvironment environment;
    private ILoginSession loginSession;
    private InterceptScrollView outerScrollView;
    /**
     * orderId and tradeKey stay 0 and null until bind gets a non-null comment, and the editor's
     * result callback passes whatever is stored at that moment.
     */
    private long orderId;
    private MovieCommentResultView replyBlock;
    private String tradeKey;
    /**
     * Read once from the login session while the views are built, then reused by the result
     * callback.
     */
    private long userId;

    public CommentContainerView(Context context) {
        // Chains down to the three-argument constructor, which builds the children, so the
        // PatchProxy check here runs only after that construction.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8502622)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8502622);
        }
    }

    private CommentContainerView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 2166438)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 2166438);
        }
    }

    private CommentContainerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12251764)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12251764);
            return;
        }
        initViews(context);
    }

    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8501115)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8501115);
            return;
        }
        // The user id is captured only here, so the result callback keeps this value even if the
        // session's user changes later.
        this.environment = ServiceLoaderFacade.load(context, IEnvironment.class);
        ILoginSession iLoginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        this.loginSession = iLoginSession;
        this.userId = iLoginSession.getUserId();
        this.commentEditor = new CommentPublishView(context);
        this.commentEditor.setContainer(this);
        this.commentEditor.setVisibility(View.GONE);
        // The listener is registered before replyBlock is assigned, so the null check skips any
        // result that arrives before that; a null comment is also skipped.
        this.commentEditor.setCommentResultListener(new CommentPublishView.CommentResultListener() {
            @Override
            public final void onCommentResult(NodeComment nodeComment) {
                if (nodeComment != null && CommentContainerView.this.replyBlock != null) {
                    CommentContainerView.this.commentEditor.setVisibility(View.GONE);
                    CommentContainerView.this.replyBlock.setVisibility(View.VISIBLE);
                    CommentContainerView.this.replyBlock.bind(CommentContainerView.this.orderId, nodeComment, CommentContainerView.this.userId, CommentContainerView.this.tradeKey);
                    // Channel id 1 uses orderCommentShareIntent and any other id uses
                    // orderCommentShareByIdIntent; both get the new comment id, the stored order
                    // id, 0 and the cached user id.
                    context.startActivity(CommentContainerView.this.environment.getChannelId() == 1 ? MovieRouter.orderCommentShareIntent(context, nodeComment.id, CommentContainerView.this.orderId, 0, CommentContainerView.this.userId) : MovieRouter.orderCommentShareByIdIntent(context, nodeComment.id, CommentContainerView.this.orderId, 0, CommentContainerView.this.userId));
                }
            }
        });
        this.replyBlock = new MovieCommentResultView(context);
        this.replyBlock.setContainer(this);
        this.replyBlock.setVisibility(View.GONE);
        // The result view is given the editor; both children start GONE and are added with the
        // editor first.
        this.replyBlock.setEditCommentBlock(this.commentEditor);
        addView(this.commentEditor);
        addView(this.replyBlock);
    }

    /**
     * Call this before the editor can report a result, since it stores the order id, scroll view
     * and trade key that the callback reads.
     */
    public final void bind(long j, InterceptScrollView interceptScrollView, NodeComment nodeComment, String str) {
        Object[] objArr = {Long.valueOf(j), interceptScrollView, nodeComment, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11956311)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11956311);
        } else if (nodeComment == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            this.orderId = j;
            this.outerScrollView = interceptScrollView;
            this.tradeKey = str;
            this.commentEditor.setOuterScrollView(interceptScrollView);
            this.replyBlock.setOuterScrollView(this.outerScrollView);
            // A status other than 0 or 1 leaves the frame visible and changes neither child.
            if (nodeComment.status == 0) {
                this.commentEditor.showComment(j, nodeComment);
                this.commentEditor.setEditAnimalEnable(true);
            } else if (1 == nodeComment.status) {
                // This branch reads the user id fresh from the session, not the cached value used
                // by the result callback.
                this.replyBlock.bind(j, nodeComment, this.loginSession.getUserId(), this.tradeKey);
                this.commentEditor.setEditAnimalEnable(false);
            }
        }
    }

    /**
     * Returns the editor's collapsed flag, or false if no editor was created.
     */
    public final boolean isEditing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2597536)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2597536)).booleanValue();
        }
        CommentPublishView commentPublishView = this.commentEditor;
        if (commentPublishView != null) {
            return commentPublishView.getCollapsed();
        }
        return false;
    }
}
