/*
 * Shows a movie's comments in a list and lets the user post new comments and toggle likes on
 * existing ones. onViewCreated reads guideHolder and commentLoader, so createViewFactory and
 * createViewModel must have run before it, and onCreate must have set movieId and loginSession.
 * The input panel calls back into onCommentSubmit and the adapter calls back into likeComment.
 * Each sends one network request through a use case and updates the screen only on success. When
 * the user is logged out, both start a login and rerun the same action after it succeeds.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.usecase.onlinemovie.CommentListUseCase;
import com.drarevel.android.domain.usecase.onlinemovie.LikeCommentUseCase;
import com.drarevel.android.domain.usecase.onlinemovie.PostCommentUseCase;
import com.drarevel.android.domain.repository.onlinemovie.model.CommentModel;
import com.drarevel.android.domain.repository.onlinemovie.model.PostCommentModel;
import com.drarevel.android.domain.repository.onlinemovie.params.LikeParams;
import com.drarevel.android.domain.repository.onlinemovie.params.PostCommentParams;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.onlinemovie.OnlineMovieServiceProvider;
import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnlineMovieCommentFragment extends QuickFragment<Long, CommentModel> implements CommentInputPanel.CommentActionCallback, OnlineMovieDetailAdapter.CommentListener {
    /**
     * Static hook passed to the PatchProxy check at the top of each patchable method in this
     * class.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set in createViewFactory and read in onViewCreated to reach the inflated list. It stays null
     * until createViewFactory runs.
     */
    private PullToRefreshViewFactory<HeaderFooterRcview> guideHolder;
    private HeaderFooterRcview recyclerView;
    /**
     * Dialog fragment that wraps commentActions. It is created and shown once in onViewCreated.
     */
    private ViewDialogFragment inputDialog;
    /**
     * Created in onViewCreated, filled by the loader subscription in loadComments, and redrawn
     * after a like succeeds.
     */
    private OnlineMovieDetailAdapter commentAdapter;
    /**
     * Created in createViewModel. It is reloaded with a fresh cursor after each successful post.
     */
    private ListViewModel<Long, CommentModel> commentLoader;
    /**
     * Input panel whose callback is this fragment. The keyboard listener and the post success
     * handler drive it.
     */
    private CommentInputPanel commentActions;
    /**
     * Looked up in onCreate. Both onCommentSubmit and likeComment dereference it, so they depend
     * on onCreate having run first.
     */
    private ILoginSession loginSession;
    /**
     * Comes from the "movieId" argument. It keeps the default 0 when the fragment has no
     * arguments.
     */
    private long movieId;

    public OnlineMovieCommentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b712339a4bc3ffd922ff23e750c8a317", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b712339a4bc3ffd922ff23e750c8a317", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static accessors let the anonymous listeners below reach private fields. Unlike the other
     * methods, they skip the PatchProxy check and only return the field.
     */
    public static CommentInputPanel getCommentActions(OnlineMovieCommentFragment onlineMovieCommentFragment) {
        return onlineMovieCommentFragment.commentActions;
    }

    public static OnlineMovieDetailAdapter getCommentAdapter(OnlineMovieCommentFragment onlineMovieCommentFragment) {
        return onlineMovieCommentFragment.commentAdapter;
    }

    public static long getMovieId(OnlineMovieCommentFragment onlineMovieCommentFragment) {
        return onlineMovieCommentFragment.movieId;
    }

    public static ListViewModel<Long, CommentModel> getCommentLoader(OnlineMovieCommentFragment onlineMovieCommentFragment) {
        return onlineMovieCommentFragment.commentLoader;
    }

    /**
     * Stores movieId in the arguments Bundle under "movieId", which is the key onCreate reads.
     * Arguments are restored when the system recreates the fragment, so the id survives
     * recreation.
     */
    public static OnlineMovieCommentFragment newInstance(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, null, patchRedirect, true, "36568d2bba9e2444314f2aa48ccbe2de", 4611686018427387904L, new Class[]{Long.TYPE}, OnlineMovieCommentFragment.class)) {
            return (OnlineMovieCommentFragment) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, null, patchRedirect, true, "36568d2bba9e2444314f2aa48ccbe2de", new Class[]{Long.TYPE}, OnlineMovieCommentFragment.class);
        }
        OnlineMovieCommentFragment onlineMovieCommentFragment = new OnlineMovieCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("movieId", movieId);
        onlineMovieCommentFragment.setArguments(bundle);
        return onlineMovieCommentFragment;
    }

    @Override
    public final ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8da0401459d3ef21c211432a09150b14", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8da0401459d3ef21c211432a09150b14", new Class[0], ViewFactory.class);
        }
        // Keeps the factory for the comment layout so that onViewCreated can get the list view
        // from it later.
        this.guideHolder = new PullToRefreshViewFactory<>(R.layout.drarevel_online_movie_comment_fragment);
        return this.guideHolder;
    }

    @Override
    public final BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ac3bc52ac4ec2298e3fe1ddd312ba6f9", 4611686018427387904L, new Class[0], BaseViewModel2.class)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ac3bc52ac4ec2298e3fe1ddd312ba6f9", new Class[0], BaseViewModel2.class);
        }
        // The loader wraps a comment-list use case built on a service for this context. It is
        // stored and also returned, so reloads made here act on the same view model.
        this.commentLoader = new ListViewModel<>(new CommentListUseCase(SchedulerProvider.INSTANCE, OnlineMovieServiceProvider.create(getContext())));
        return this.commentLoader;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "926b568a623ae9f346fd54cd65a28ed5", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "926b568a623ae9f346fd54cd65a28ed5", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Without arguments this block is skipped and movieId stays 0.
        if (getArguments() != null) {
            // Bundle.getLong gives 0 when the key is absent, so a missing id also ends up as 0.
            this.movieId = getArguments().getLong("movieId");
        }
        // Looked up once here and reused for every submit and like, including retries after login.
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
    }

    @Override
    public final PageRequest<Long> initParams() {
        // The first page request carries movieId and sets CachePolicy2.ForceNetWork as its cache
        // policy. If this runs before onCreate or without arguments, the request carries 0.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "28a405da836dcf032abe5f427e6f4e35", 4611686018427387904L, new Class[0], PageRequest.class) ? (PageRequest<Long>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "28a405da836dcf032abe5f427e6f4e35", new Class[0], PageRequest.class) : new PageRequest<>(Long.valueOf(this.movieId)).setCachePolicy(CachePolicy2.ForceNetWork);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "86231af6910a247313e421c6c05e493c", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "86231af6910a247313e421c6c05e493c", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // This throws NullPointerException if createViewFactory has not set guideHolder.
        this.recyclerView = this.guideHolder.getView();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.commentAdapter = new OnlineMovieDetailAdapter(getContext(), false);
        this.recyclerView.setAdapter(this.commentAdapter);
        // Like taps in the adapter come back to likeComment through this listener.
        this.commentAdapter.listener = this;
        // Connects the list view to commentLoader through PageGuideHelper, using the same loader
        // that loadComments later subscribes to.
        PageGuideHelper.bind(new PageableView(this.recyclerView), this.commentLoader);
        // Blank footer view, 45 dp tall as converted by DimensionUtils, added after the last
        // comment row.
        View footerView = new View(getContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(45.0f)));
        this.recyclerView.addFooter(footerView);
        this.commentActions = new CommentInputPanel(getContext());
        // Submits from the panel come back to onCommentSubmit through this callback.
        this.commentActions.callback = this;
        this.inputDialog = ViewDialogFragment.wrap(this.commentActions);
        // Forwards keyboard changes to the input panel. A shown keyboard calls onKeyboardShow and
        // a hidden one calls onKeyboardHide. The listener returns false in both cases.
        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardUtils.KeyboardVisibilityListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final boolean onVisibilityChanged(boolean visible, int height) {
                if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : 0), new Integer(height)}, this, patchRedirect, false, "c7533f91b3c8c913da8e56369dbbc37c", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : 0), new Integer(height)}, this, patchRedirect, false, "c7533f91b3c8c913da8e56369dbbc37c", new Class[]{Boolean.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
                }
                if (visible) {
                    OnlineMovieCommentFragment.getCommentActions(OnlineMovieCommentFragment.this).onKeyboardShow();
                } else {
                    OnlineMovieCommentFragment.getCommentActions(OnlineMovieCommentFragment.this).onKeyboardHide();
                }
                return false;
            }
        });
        // Shown at once with no tag, so the input panel is on screen together with the list.
        this.inputDialog.show(getFragmentManager(), null);
        // Subscribes last because the data callback writes into commentAdapter, which exists only
        // after the lines above.
        loadComments();
    }

    private void loadComments() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d6d3a44211f77386dec05493be0c2a89", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d6d3a44211f77386dec05493be0c2a89", new Class[0], Void.TYPE);
        } else {
            // bindToLifecycle ties the subscription to this fragment's lifecycle. The first
            // callback receives each page the loader emits, and the second receives errors.
            this.commentLoader.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new rx.functions.Action1<PageBase<CommentModel>>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void call(PageBase<CommentModel> pageBase) {
                    if (PatchProxy.isSupport(new Object[]{pageBase}, this, patchRedirect, false, "fcdbaa040234c729163accadc27d198f", 4611686018427387904L, new Class[]{PageBase.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{pageBase}, this, patchRedirect, false, "fcdbaa040234c729163accadc27d198f", new Class[]{PageBase.class}, Void.TYPE);
                        return;
                    }
                    new StringBuilder().append(pageBase);
                    // On each emission, the data list of the emitted page is passed to the
                    // adapter.
                    OnlineMovieCommentFragment.getCommentAdapter(OnlineMovieCommentFragment.this).setData(pageBase.getData());
                }
            }, new rx.functions.Action1<Throwable>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void call(Throwable error) {
                    if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "bf13e0709aa78645fc602864fd95c446", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "bf13e0709aa78645fc602864fd95c446", new Class[]{Object.class}, Void.TYPE);
                        return;
                    }
                    new StringBuilder().append(error);
                }
            }));
        }
    }

    /**
     * Posts the trimmed-empty check, then the comment, for movieId as the current user. content
     * must not be null because trim is called on it. When logged out, the method shows a toast,
     * starts a login and calls itself again with the same text on success. The blank check and the
     * request therefore run only after login.
     */
    @Override
    public final void onCommentSubmit(final String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, patchRedirect, false, "1c2413861db4063dc2c2f260589e55d5", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, patchRedirect, false, "1c2413861db4063dc2c2f260589e55d5", new Class[]{String.class}, Void.TYPE);
        } else if (this.loginSession.isLogin()) {
            // Whitespace-only input such as "   " trims to "" and stops here with a toast. No
            // analytics event and no request are sent.
            if ("".equals(content.trim())) {
                ToastUtils.show(getContext(), "评论不能为空");
                return;
            }
            // The analytics event is logged before the request is sent, so it fires for every
            // non-blank attempt whether the post later succeeds or fails.
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_mnl1215c");
            // A new use case and new params are built for every submit. Nothing is shared between
            // two posts.
            PostCommentUseCase postCommentUseCase = new PostCommentUseCase(SchedulerProvider.INSTANCE, OnlineMovieServiceProvider.create(getContext()));
            PostCommentParams postParams = new PostCommentParams();
            postParams.content = content;
            postParams.movieId = this.movieId;
            postParams.userId = this.loginSession.getUserId();
            // Sent with ForceNetWork and a fresh PageCursor. bindToLifecycle ties the callbacks to
            // the fragment's lifecycle.
            postCommentUseCase.execute2(new PageParams<>(CachePolicy2.ForceNetWork, postParams, new PageCursor())).compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new rx.functions.Action1<PostCommentModel>() {
                public static ChangeQuickRedirect patchRedirect;

                // On success the handler shows a toast, clears the input, hides the keyboard and
                // reloads the list. The new comment can show up only through that reload, since
                // nothing is inserted into the adapter directly.
                private void onSuccess(PostCommentModel postCommentModel) {
                    if (PatchProxy.isSupport(new Object[]{postCommentModel}, this, patchRedirect, false, "bc313afd5a565858b79cb1de17dd8eb5", 4611686018427387904L, new Class[]{PostCommentModel.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{postCommentModel}, this, patchRedirect, false, "bc313afd5a565858b79cb1de17dd8eb5", new Class[]{PostCommentModel.class}, Void.TYPE);
                        return;
                    }
                    new StringBuilder().append(postCommentModel);
                    ToastUtils.show(OnlineMovieCommentFragment.this.getContext(), "评论成功");
                    OnlineMovieCommentFragment.getCommentActions(OnlineMovieCommentFragment.this).clearInput();
                    KeyboardUtils.hideKeyboard(OnlineMovieCommentFragment.getCommentActions(OnlineMovieCommentFragment.this));
                    // The reload uses the same movieId and cache policy as initParams, with a new
                    // PageCursor.
                    OnlineMovieCommentFragment.getCommentLoader(OnlineMovieCommentFragment.this).load(new PageParams<>(CachePolicy2.ForceNetWork, Long.valueOf(OnlineMovieCommentFragment.getMovieId(OnlineMovieCommentFragment.this)), new PageCursor()));
                }

                @Override
                public final void call(PostCommentModel postCommentModel) {
                    onSuccess(postCommentModel);
                }
            }, new rx.functions.Action1<Throwable>() {
                public static ChangeQuickRedirect patchRedirect;

                // A failed post shows a toast and keeps the typed text, because clearInput runs
                // only in the success handler.
                private void onError(Throwable error) {
                    if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "36ebbf1845b6245eb9372da11a09669c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "36ebbf1845b6245eb9372da11a09669c", new Class[]{Object.class}, Void.TYPE);
                        return;
                    }
                    new StringBuilder().append(error);
                    ToastUtils.show(OnlineMovieCommentFragment.this.getContext(), "评论失败");
                }

                @Override
                public final void call(Throwable error) {
                    onError(error);
                }
            }));
        } else {
            // Login is started with the activity. The text is kept in the final content parameter
            // for the retry.
            ToastUtils.show(getContext(), "使用评论功能请先进行登录");
            this.loginSession.login(getActivity(), new ILoginSession.LoginListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onLoginSuccess() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "95d3c70f947ec67782eaa0d90324d4da", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "95d3c70f947ec67782eaa0d90324d4da", new Class[0], Void.TYPE);
                    } else {
                        // The retry goes through the whole method again, including the login
                        // check, the blank check and the analytics event.
                        OnlineMovieCommentFragment.this.onCommentSubmit(content);
                    }
                }

                @Override
                public final void onLoginFailed() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b0124aec2b15b7825626acbfb25a83ee", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b0124aec2b15b7825626acbfb25a83ee", new Class[0], Void.TYPE);
                    } else {
                        // After a failed login the handler only shows a toast. It makes no request
                        // and no retry.
                        ToastUtils.show(OnlineMovieCommentFragment.this.getContext(), "登录失败");
                    }
                }
            });
        }
    }

    /**
     * Toggles the current user's like on a comment. When logged out, it shows a toast, starts a
     * login and calls itself again with the same model on success. When logged in, it sends one
     * like request. Only after that request succeeds are the model's count and flag changed
     * locally and the list redrawn.
     */
    @Override
    public final void likeComment(final CommentModel commentModel) {
        if (PatchProxy.isSupport(new Object[]{commentModel}, this, patchRedirect, false, "d1ee49ef0e09edb78241c635003f87a3", 4611686018427387904L, new Class[]{CommentModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentModel}, this, patchRedirect, false, "d1ee49ef0e09edb78241c635003f87a3", new Class[]{CommentModel.class}, Void.TYPE);
        } else if (!this.loginSession.isLogin()) {
            ToastUtils.show(getContext(), "使用点赞功能请先进行登录");
            this.loginSession.login(getActivity(), new ILoginSession.LoginListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onLoginSuccess() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "77e60187d0408eae9ab282ef9504918f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "77e60187d0408eae9ab282ef9504918f", new Class[0], Void.TYPE);
                    } else {
                        // Retries with the same CommentModel instance, so the local update later
                        // applies to the row the user tapped.
                        OnlineMovieCommentFragment.this.likeComment(commentModel);
                    }
                }

                @Override
                public final void onLoginFailed() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5c3bdd682a9e587f935838a2aab95435", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5c3bdd682a9e587f935838a2aab95435", new Class[0], Void.TYPE);
                    } else {
                        ToastUtils.show(OnlineMovieCommentFragment.this.getContext(), "登录失败");
                    }
                }
            });
        } else {
            // A new use case and new params are built for every tap.
            LikeCommentUseCase approveUseCase = new LikeCommentUseCase(SchedulerProvider.INSTANCE, OnlineMovieServiceProvider.create(getContext()));
            LikeParams approveParams = new LikeParams();
            approveParams.commentId = commentModel.id;
            // type is 61 for a hot comment and 51 otherwise, and both values are passed to the
            // request as they are.
            approveParams.type = commentModel.isHotComment ? 61 : 51;
            // likeFlag carries the state before the toggle, which is 1 when the user already likes
            // the comment and 0 when not.
            approveParams.likeFlag = commentModel.likedByCurrentUser ? 1 : 0;
            approveParams.userId = this.loginSession.getUserId();
            approveUseCase.execute2(new PageParams<>(CachePolicy2.ForceNetWork, approveParams, new PageCursor())).compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new rx.functions.Action1<PostCommentModel>() {
                public static ChangeQuickRedirect patchRedirect;

                private void onSuccess(PostCommentModel postCommentModel) {
                    if (PatchProxy.isSupport(new Object[]{postCommentModel}, this, patchRedirect, false, "4147e00bca2315ea5543c4e5ce32cb6e", 4611686018427387904L, new Class[]{PostCommentModel.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{postCommentModel}, this, patchRedirect, false, "4147e00bca2315ea5543c4e5ce32cb6e", new Class[]{PostCommentModel.class}, Void.TYPE);
                        return;
                    }
                    new StringBuilder().append(postCommentModel);
                    // The count is adjusted from the flag before the toggle. With upCount 5 and
                    // liked, the result is 4 and not liked. With upCount 5 and not liked, the
                    // result is 6 and liked. Math.max keeps a count that is already 0 at 0 when
                    // unliking.
                    if (commentModel.likedByCurrentUser) {
                        commentModel.upCount = Math.max(0, commentModel.upCount - 1);
                        ServiceLoaderFacade.load(OnlineMovieCommentFragment.this.getContext(), IAnalyseClient.class).logMge("b_f3xwyx2h");
                    } else {
                        commentModel.upCount = commentModel.upCount + 1;
                        ServiceLoaderFacade.load(OnlineMovieCommentFragment.this.getContext(), IAnalyseClient.class).logMge("b_b1bnmnru");
                    }
                    // The flag flips only after the count has changed, because the branch above
                    // must read the old value.
                    commentModel.likedByCurrentUser = commentModel.likedByCurrentUser ? false : true;
                    // The whole list is redrawn, since the model's position in the adapter is not
                    // tracked here.
                    OnlineMovieCommentFragment.getCommentAdapter(OnlineMovieCommentFragment.this).notifyDataSetChanged();
                }

                @Override
                public final void call(PostCommentModel postCommentModel) {
                    onSuccess(postCommentModel);
                }
            }, new rx.functions.Action1<Throwable>() {
                public static ChangeQuickRedirect patchRedirect;

                // On failure upCount and likedByCurrentUser are left as they were, so the row
                // keeps its previous state.
                private void onError(Throwable error) {
                    if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "b5c28795bd0fd183254747dff7de1435", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "b5c28795bd0fd183254747dff7de1435", new Class[]{Object.class}, Void.TYPE);
                        return;
                    }
                    new StringBuilder().append(error);
                }

                @Override
                public final void call(Throwable error) {
                    onError(error);
                }
            }));
        }
    }
}
