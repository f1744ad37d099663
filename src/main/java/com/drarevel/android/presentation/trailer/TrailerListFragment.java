/*
 * Shows the comment list for a trailer under a related-movies header, with a reply input bar kept
 * in a child dialog. newInstance stores the TrailerListParams in the arguments, and onCreate reads
 * them back. onCreate then builds the login session, the comment request and the reply dialog.
 * onViewCreated creates the recycler and connects the comment view model's data and state streams
 * to the adapter and the header. When onTrailerChanged reports a new trailer, changeMovieId resets
 * paging, the loaded flag and the reply box, then reloads the comments. Adapter callbacks (reply,
 * overflow, approve) go through the comment view model, and movieId, replyToId, loaded and
 * commentsRequest carry state between these paths.
 */
package com.drarevel.android.presentation.trailer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.drarevel.android.common.view.ListDialog;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.trailer.models.TrailerBean;
import com.drarevel.android.trailer.model.TrailerComment;
import com.drarevel.android.domain.trailer.params.TrailerListParams;
import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.trailer.CommentApproveView;
import com.drarevel.android.trailer.MessageNavigator;
import com.drarevel.android.trailer.RelatedMovieHolder;
import com.drarevel.android.trailer.ReplyInputView;
import com.drarevel.android.trailer.TrailCommentsAdapter;
import com.drarevel.android.trailer.TrailerApi;
import com.drarevel.android.trailer.TrailerCommentViewModel;
import com.drarevel.android.trailer.TrailerViewModel;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.common.utils.InputDialogFragment;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Comment screen under the trailer player. It is the paged trailer fragment and also receives
 * callbacks from the reply bar, the comment adapter, the trailer loader and the related-movie
 * header.
 */
public class TrailerListFragment extends QuickFragment<TrailerApi.TrailerPageRequest, PageBase<TrailerBean>>
        implements ReplyInputView.ReplyCallback, TrailCommentsAdapter.CommentActionListener, TrailerLoadListener, RelatedMovieHolder.Host {

    /**
     * Looked up by the PatchProxy.isSupport guards that open many methods here; when a guard
     * returns true, accessDispatch runs in place of the method body and that body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bounds that validateReply applies to the reply length after all whitespace is stripped;
     * maxLength is also shown in the too-long toast.
     */
    private static int minLength;
    private static int maxLength;

    static {
        // When no patch takes over, the bounds become 1 and 300 characters; replies are measured
        // with whitespace removed.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "9a2332fd9793523478df8f11eb6b99ef", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "9a2332fd9793523478df8f11eb6b99ef", new Class[0], Void.TYPE);
        } else {
            minLength = 1;
            maxLength = 300;
        }
    }

    /**
     * Read from the "extP" argument in onCreate. initParams and onViewCreated dereference it, so a
     * fragment created without newInstance fails there with a NullPointerException.
     */
    private TrailerListParams trailerArgs;
    /**
     * Loads, replies to, likes, deletes and reports comments; its data and state streams drive the
     * adapter and the related-movie header.
     */
    private TrailerCommentViewModel commentsPresenter;
    private TrailCommentsAdapter commentAdapter;
    /**
     * Paging request reused for every comment load. Its data carries the movie id and the offset,
     * and reloadComments resets the offset to 0 before each full reload.
     */
    private PageRequest<TrailerApi.CommentPageRequest> commentsRequest;
    private RelatedMovieHolder relatedMovies;
    private ILoginSession loginSession;
    private InputDialogFragment inputDialog;
    private ReplyInputView replyDialog;
    /**
     * Comment id that the next submit replies to; showReplyBox sets it when a comment is targeted
     * and resets it to 0 when the box goes back to the plain hint.
     */
    private long replyToId;
    private HeaderFooterRcview commentRecycler;
    private LinearLayoutManager layoutManager;
    private View relatedMovieHeader;
    private ProgressDialog progressDialog;
    private TrailerViewModel viewModel;
    private PageableView pageState;
    private List<TrailerComment> comments;
    /**
     * Tracks whether the input dialog is currently added, so toggleReplyDialog neither shows it
     * twice nor removes it while it is absent.
     */
    private boolean replyShowing;
    /**
     * Id of the trailer whose comments are shown; it starts at 0, so the first onTrailerChanged
     * with a non-zero id always triggers a comment load.
     */
    private long movieId;
    /**
     * Becomes true once the comment stream reports NORMAL; while it is false, each state is
     * forwarded to the adapter's page-state view.
     */
    private boolean loaded;

    public TrailerListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2cfe53cfb9236a110a161be573827cdc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2cfe53cfb9236a110a161be573827cdc", new Class[0], Void.TYPE);
            return;
        }
        this.comments = new ArrayList(1);
    }

    /**
     * Preferred way to create the fragment, because the params must be in the arguments before
     * onCreate reads them.
     */
    public static TrailerListFragment newInstance(TrailerListParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, patchRedirect, true, "2fe90772ec552725177ec1615719e213", 4611686018427387904L, new Class[]{TrailerListParams.class}, TrailerListFragment.class)) {
            return (TrailerListFragment) PatchProxy.accessDispatch(new Object[]{params}, null, patchRedirect, true, "2fe90772ec552725177ec1615719e213", new Class[]{TrailerListParams.class}, TrailerListFragment.class);
        }
        TrailerListFragment trailerListFragment = new TrailerListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extP", params);
        trailerListFragment.setArguments(bundle);
        return trailerListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "b8933fe78ef9835f68d7dc777ef71d16", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "b8933fe78ef9835f68d7dc777ef71d16", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // readArguments must run first, because initReplyDialog and the later view setup use the
        // params and the login session.
        super.onCreate(bundle);
        readArguments();
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        this.replyShowing = false;
        // Starts with zero ids; changeMovieId fills in the real id before the first comment load.
        this.commentsRequest = new PageRequest<>(new TrailerApi.CommentPageRequest(0L, 0L));
        this.commentsPresenter = new TrailerCommentViewModel(getContext());
        this.comments.add(null);
        // Runs here in onCreate, not in onViewCreated, because onViewCreated hands replyDialog to
        // the related-movie holder and needs it to exist.
        initReplyDialog();
    }

    private void readArguments() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "395748a9104c7dc48f753c78f8da2968", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "395748a9104c7dc48f753c78f8da2968", new Class[0], Void.TYPE);
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays null when the key is absent, and later steps then fail on the dereference.
            this.trailerArgs = (TrailerListParams) arguments.getSerializable("extP");
        }
    }

    @Override
    public final ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ef06a97383c1ca0fa10ac03352ce1227", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ef06a97383c1ca0fa10ac03352ce1227", new Class[0], ViewFactory.class);
        }
        // The layout supplied here must contain the movie_trailer_comment_rc recycler that
        // onViewCreated looks up.
        return new ResourceViewFactory(R.layout.drarevel_trailer_comments_rc);
    }

    @Override
    public final BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0aada4bf81948fca7ad8b8e9e31f2b54", 4611686018427387904L, new Class[0], BaseViewModel2.class)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0aada4bf81948fca7ad8b8e9e31f2b54", new Class[0], BaseViewModel2.class);
        }
        // Kept in a field as well as returned, so reloadTrailers and getCommentsObservable can
        // reach the same trailer view model.
        this.viewModel = new TrailerViewModel(getContext());
        return this.viewModel;
    }

    @Override
    public final PageRequest<TrailerApi.TrailerPageRequest> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "229cd3c4f6b891214f5b8c7fb9962eb3", 4611686018427387904L, new Class[0], PageRequest.class)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "229cd3c4f6b891214f5b8c7fb9962eb3", new Class[0], PageRequest.class);
        }
        // Trailer list request built from the movie id, video id and subject type in the launch
        // params.
        return new PageRequest<>(new TrailerApi.TrailerPageRequest(this.trailerArgs.movieId, this.trailerArgs.videoId, this.trailerArgs.subjectType));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "f2cca0b3de140b27470f4110a16dce89", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "f2cca0b3de140b27470f4110a16dce89", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        this.commentRecycler = (HeaderFooterRcview) view.findViewById(R.id.movie_trailer_comment_rc);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.commentRecycler.setLayoutManager(this.layoutManager);
        // The header is built for the movie id from the params, not for the trailer id tracked in
        // movieId.
        this.relatedMovies = new RelatedMovieHolder(getContext(), this.trailerArgs.movieId);
        // The reply input view acts as the header's listener; this is why initReplyDialog has to
        // run in onCreate.
        this.relatedMovies.setListener(this.replyDialog);
        this.relatedMovieHeader = this.relatedMovies.createView(this.commentRecycler);
        this.commentAdapter = new TrailCommentsAdapter(getContext(), this);
        this.commentRecycler.setAdapter(this.commentAdapter);
        // Added as the only header, which is why scrollToPosition treats position 1 as the first
        // comment row.
        this.commentRecycler.addHeader(this.relatedMovieHeader);
        this.pageState = new PageableView(this.commentRecycler);
        // Ties the page-state view to the comment view model so that load states show in the list
        // area.
        PageGuideHelper.bind(this.pageState, this.commentsPresenter);
        // Each comment page replaces the adapter contents. bindToLifecycle ends the subscription
        // with the fragment's lifecycle.
        this.commentsPresenter.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object obj) {
                handlePage((PageBase) obj);
            }

            private void handlePage(PageBase<TrailerComment> pageBase) {
                if (PatchProxy.isSupport(new Object[]{pageBase}, this, patchRedirect, false, "7530835cf3ff79f3b8c38c642191a9d7", 4611686018427387904L, new Class[]{PageBase.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pageBase}, this, patchRedirect, false, "7530835cf3ff79f3b8c38c642191a9d7", new Class[]{PageBase.class}, Void.TYPE);
                    return;
                }
                if (pageBase != null) {
                    // Only the first page (offset 0) with at least one comment updates the header
                    // count and the request offset; later pages and empty first pages leave both
                    // untouched.
                    if (pageBase.getPagingOffest() == 0 && !CollectionUtils2.isEmpty(pageBase.getData())) {
                        TrailerListFragment.getRelatedMovies(TrailerListFragment.this).updateCounts(pageBase.getPagingTotal(), TrailerListFragment.this.movieId);
                        // The offset becomes the id of the first comment on page one. For example,
                        // a first page whose top comment has id 9001 makes the next request use
                        // offset 9001, until reloadComments sets it back to 0.
                        TrailerListFragment.getCommentsRequest(TrailerListFragment.this).data.offset = pageBase.getData().get(0).id;
                    }
                    // The adapter gets a copy, so later changes to the page's list do not reach
                    // the adapter.
                    List arrayList = new ArrayList(pageBase.getData());
                    TrailerListFragment.getCommentAdapter(TrailerListFragment.this).setData(arrayList);
                }
            }
        }));
        // Load states reach the adapter only until the first NORMAL state. After that, states from
        // paging or liking no longer replace the list with a state view.
        this.commentsPresenter.observeStates().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object obj) {
                handleState((LoadState) obj);
            }

            private void handleState(LoadState state) {
                if (PatchProxy.isSupport(new Object[]{state}, this, patchRedirect, false, "44052760619decdbbdabdc203a3fea30", 4611686018427387904L, new Class[]{LoadState.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{state}, this, patchRedirect, false, "44052760619decdbbdabdc203a3fea30", new Class[]{LoadState.class}, Void.TYPE);
                    return;
                }
                if (!TrailerListFragment.isLoaded(TrailerListFragment.this)) {
                    TrailerListFragment.getCommentAdapter(TrailerListFragment.this).updatePageState(state);
                    // Each load that starts before the list has loaded resets the header count to
                    // 0 until a first page brings the real total.
                    if (state == LoadState.LOADING) {
                        TrailerListFragment.getRelatedMovies(TrailerListFragment.this).updateCounts(0, TrailerListFragment.this.movieId);
                    }
                }
                // This runs after the forward above, so the NORMAL state itself still reaches the
                // adapter before loaded turns true.
                if (state == LoadState.NORMAL) {
                    TrailerListFragment.setLoaded(TrailerListFragment.this, true);
                }
            }
        }));
        // Tapping the page-state view (for example a retry view) reloads the comments from the
        // network with the current request data and paging.
        this.commentAdapter.getPageStateViewClick().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object obj) {
                handleReload((Void) obj);
            }

            private void handleReload(Void ignored) {
                if (PatchProxy.isSupport(new Object[]{ignored}, this, patchRedirect, false, "b4be504b09122a85fb18665ee36329cb", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{ignored}, this, patchRedirect, false, "b4be504b09122a85fb18665ee36329cb", new Class[]{Void.class}, Void.TYPE);
                    return;
                }
                // Unlike reloadComments, this keeps the current offset instead of setting it to 0.
                TrailerListFragment.getCommentsPresenter(TrailerListFragment.this).load(new PageParams<>(CachePolicy2.ForceNetWork, TrailerListFragment.getCommentsRequest(TrailerListFragment.this).data, TrailerListFragment.getCommentsRequest(TrailerListFragment.this).paging));
            }
        }));
        // Hands the fragment to the header holder last, after the recycler, adapter and streams
        // are all set up.
        this.relatedMovies.setFragment(this);
    }

    @Override
    public final Observable<? extends List<com.drarevel.android.trailer.model.TrailerBean>> getCommentsObservable() {
        // Exposes the trailer list to the host as a plain list; a null page or null data becomes
        // an empty list, so subscribers never receive null.
        return this.viewModel.observeData().map(new Func1<PageBase<com.drarevel.android.trailer.model.TrailerBean>, List<com.drarevel.android.trailer.model.TrailerBean>>() {
            @Override
            public final List<com.drarevel.android.trailer.model.TrailerBean> call(PageBase<com.drarevel.android.trailer.model.TrailerBean> pageBase) {
                List<com.drarevel.android.trailer.model.TrailerBean> data = pageBase != null ? pageBase.getData() : null;
                return data == null ? Collections.<com.drarevel.android.trailer.model.TrailerBean>emptyList() : data;
            }
        });
    }

    @Override
    public final TrailerViewModel getCommentViewModel() {
        return this.viewModel;
    }

    @Override
    public final void scrollToPosition(int offset) {
        // Position 1 is the first row after the single header added to the list, so this scrolls
        // the comments to the given offset from the top.
        this.layoutManager.scrollToPositionWithOffset(1, offset);
    }

    public final void refreshHeader() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4a59fa6fb976893a5edc75c472158f1d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4a59fa6fb976893a5edc75c472158f1d", new Class[0], Void.TYPE);
            return;
        }
        // Delegates to the related-movie header, which moves on to its next item.
        this.relatedMovies.playNext();
    }

    public final void reloadTrailers() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e516c0a9e3b777b01242396c57e95169", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e516c0a9e3b777b01242396c57e95169", new Class[0], Void.TYPE);
            return;
        }
        // Forces a network fetch both on the inherited request and in the params passed to load,
        // bypassing any cache for this reload.
        this.mParams.setCachePolicy(CachePolicy2.ForceNetWork);
        this.viewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, this.mParams.data, this.mParams.paging));
    }

    public final void setFullScreen(boolean fullScreen) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fullScreen ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "395c5a5c820022db99a805f324acb395", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fullScreen ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "395c5a5c820022db99a805f324acb395", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // In full screen the reply bar is removed, and it is shown again when full screen ends.
        toggleReplyDialog(!fullScreen);
    }

    @Override
    public final void onTrailerChanged(TrailerBean trailerBean, boolean userAction) {
        if (PatchProxy.isSupport(new Object[]{trailerBean, new Byte(userAction ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3bd2f0c0ddc44a9fddf577024541edbd", 4611686018427387904L, new Class[]{TrailerBean.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailerBean, new Byte(userAction ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3bd2f0c0ddc44a9fddf577024541edbd", new Class[]{TrailerBean.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The host activity is told first, if it listens, and then the comment list switches to
        // the new trailer.
        if (getActivity() instanceof TrailerLoadListener) {
            ((TrailerLoadListener) getActivity()).onTrailerChanged(trailerBean, userAction);
        }
        // Uses the bean's id; if it equals the current movieId, nothing is reloaded.
        changeMovieId(trailerBean.id);
    }

    private void initReplyDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2e7118cc31c1fa6a4b9295b6935bf0e9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2e7118cc31c1fa6a4b9295b6935bf0e9", new Class[0], Void.TYPE);
            return;
        }
        // This fragment is the reply view's callback, so submit and share taps come back to
        // onSubmit and onShareClick.
        this.replyDialog = new ReplyInputView(getContext(), this);
        this.replyDialog.setHintText("写评论...");
        // The text box can be edited only while the user is logged in; the login-event
        // subscription below updates this later.
        this.replyDialog.setEditable(this.loginSession.isLogin());
        // The callback holds the fragment only weakly, so the activity-level keyboard listener
        // does not keep a destroyed fragment alive.
        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardCallback(this));
        // The reply view is wrapped in an input dialog sized -1 by -2, the Android codes for
        // match-parent width and wrap-content height.
        this.inputDialog = InputDialogFragment.create(this.replyDialog.getView(), -1, -2);
        ILoginEvent iLoginEvent = ServiceLoaderFacade.load(getContext(), ILoginEvent.class);
        if (iLoginEvent != null) {
            // Each login event re-reads the session state and updates editability; without this
            // the box would stay locked after the user logs in from here.
            iLoginEvent.getLoginEventObservale().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void call(Object obj) {
                    handleLoginEvent((ILoginEvent.LoginEventType) obj);
                }

                private void handleLoginEvent(ILoginEvent.LoginEventType event) {
                    if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "dbbf2b824d989f3652145b8eac01fc03", 4611686018427387904L, new Class[]{ILoginEvent.LoginEventType.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "dbbf2b824d989f3652145b8eac01fc03", new Class[]{ILoginEvent.LoginEventType.class}, Void.TYPE);
                        return;
                    }
                    TrailerListFragment.getReplyDialog(TrailerListFragment.this).setEditable(TrailerListFragment.getLoginSession(TrailerListFragment.this).isLogin());
                }
            }));
        }
        this.replyDialog.setEditClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d4e4139c49d57fac8acfd9f77ac15909", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d4e4139c49d57fac8acfd9f77ac15909", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // When not logged in, tapping the box shows a "log in to comment" toast and starts
                // login instead of enabling editing.
                if (!TrailerListFragment.getLoginSession(TrailerListFragment.this).isLogin()) {
                    ToastUtils.show(TrailerListFragment.this.getActivity(), "登录后可评论");
                    TrailerListFragment.getLoginSession(TrailerListFragment.this).login(TrailerListFragment.this.getContext(), null);
                    return;
                }
                TrailerListFragment.getReplyDialog(TrailerListFragment.this).setEditable(true);
            }
        });
        // Shows the reply bar right away. This sets replyShowing to true, so a later
        // setFullScreen(false) does not add the dialog a second time.
        toggleReplyDialog(true);
    }

    /**
     * Adds the input dialog to the child fragment manager or removes it from there; a call is
     * ignored when the dialog is missing or already in the wanted state.
     */
    private void toggleReplyDialog(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "769431803fc0c49a18a10381395cb8b3", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "769431803fc0c49a18a10381395cb8b3", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.inputDialog != null && this.replyShowing != show) {
            this.replyShowing = show;
            if (show) {
                this.inputDialog.show(getChildFragmentManager(), "reply");
            } else {
                // commitNow removes the dialog at once, so a following show call finds
                // replyShowing false and a clean fragment manager.
                getChildFragmentManager().beginTransaction().remove(this.inputDialog).commitNow();
            }
        }
    }

    /**
     * Switches the comment list to a new id. Calls with the current id do nothing, so repeated
     * change events cause no extra loads.
     */
    private void changeMovieId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, patchRedirect, false, "86ec2e222bfb0a372fcfa6626f5e94d3", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, patchRedirect, false, "86ec2e222bfb0a372fcfa6626f5e94d3", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        if (id != this.movieId) {
            this.movieId = id;
            // Clearing loaded makes the state stream drive the adapter's page-state view again for
            // the new trailer.
            this.loaded = false;
            this.commentsRequest.data.movieId = id;
            reloadComments();
            // Scrolls back to the header so the new trailer's list starts at the top.
            this.commentRecycler.scrollToPosition(0);
            this.replyDialog.getEditText().setText("");
            // With no comment and fromUser false, the hint and replyToId are reset only when the
            // box is empty; the text was just cleared, so the reset happens and the keyboard is
            // hidden.
            showReplyBox(null, false);
        }
    }

    /**
     * Full reload from the first page: the offset goes back to 0, the cache is skipped, and
     * handlePage then sets the offset again from the new first comment.
     */
    private void reloadComments() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7cbf2fb976afb623d5e2bcef46950c48", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7cbf2fb976afb623d5e2bcef46950c48", new Class[0], Void.TYPE);
            return;
        }
        this.commentsRequest.data.offset = 0L;
        this.commentsRequest.setCachePolicy(CachePolicy2.ForceNetWork);
        this.commentsPresenter.load(new PageParams<>(CachePolicy2.ForceNetWork, this.commentsRequest.data, this.commentsRequest.paging));
    }

    /**
     * Accepts text whose length, with all whitespace removed, lies between minLength and
     * maxLength; any other text shows a toast and returns false.
     */
    private boolean validateReply(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, patchRedirect, false, "5b6fa710c7518291808c84bbb707adde", 4611686018427387904L, new Class[]{CharSequence.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{charSequence}, this, patchRedirect, false, "5b6fa710c7518291808c84bbb707adde", new Class[]{CharSequence.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(charSequence)) {
            ToastUtils.show(getContext(), "您还没有写回复");
            return false;
        } else {
            // The pattern deletes every whitespace run, so "  a b " counts as "ab", length 2, and
            // text made only of spaces or newlines counts as empty.
            CharSequence replaceAll = Pattern.compile("\\s*|\n").matcher(charSequence).replaceAll("");
            if (TextUtils.isEmpty(replaceAll)) {
                ToastUtils.show(getContext(), "您还没有写回复");
                return false;
            } else if (replaceAll.length() < minLength) {
                ToastUtils.show(getContext(), String.format("请至少输入%d个字", Integer.valueOf(minLength)));
                return false;
            } else if (replaceAll.length() <= maxLength) {
                return true;
            } else {
                ToastUtils.show(getContext(), String.format("提交失败，您输入的太长了，请控制在%d个字", Integer.valueOf(maxLength)));
                return false;
            }
        }
    }

    /**
     * These static accessors give the anonymous listeners and the keyboard callback access to
     * private fields and methods of a given fragment instance.
     */
    public static LinearLayoutManager getLayoutManager2(TrailerListFragment trailerListFragment) {
        return trailerListFragment.layoutManager;
    }

    /**
     * Forwards to showReplyBox with no comment target, so with fromUser true the box returns to
     * the plain hint and the keyboard hides.
     */
    public static void showReplyDialogFor(TrailerListFragment trailerListFragment, TrailerComment trailerComment, boolean fromUser) {
        trailerListFragment.showReplyBox(null, fromUser);
    }

    public static void reloadCommentsFor(TrailerListFragment trailerListFragment) {
        trailerListFragment.reloadComments();
    }

    public static void hideProgressFor(TrailerListFragment trailerListFragment) {
        trailerListFragment.hideProgress();
    }

    public static TrailerCommentViewModel getCommentsPresenter(TrailerListFragment trailerListFragment) {
        return trailerListFragment.commentsPresenter;
    }

    public static void showProgressMessage(TrailerListFragment trailerListFragment, String str) {
        trailerListFragment.showProgress(str);
    }

    public static ILoginSession getLoginSession(TrailerListFragment trailerListFragment) {
        return trailerListFragment.loginSession;
    }

    public static TrailCommentsAdapter getCommentAdapter(TrailerListFragment trailerListFragment) {
        return trailerListFragment.commentAdapter;
    }

    /**
     * Receives the reply bar's submit. Logged-in users with valid text post a reply, and
     * logged-out users get a toast and the login flow.
     */
    @Override
    public final void onSubmit(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, patchRedirect, false, "b124dcce9e6b89b120033aa3a2061a69", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, patchRedirect, false, "b124dcce9e6b89b120033aa3a2061a69", new Class[]{CharSequence.class}, Void.TYPE);
        } else if (this.loginSession.isLogin() && validateReply(charSequence)) {
            // Posts to the current movieId; a replyToId of 0 is sent when no comment was picked as
            // the target.
            this.commentsPresenter.replyComment(this.movieId, this.replyToId, charSequence).compose(bindToLifecycle()).subscribe(new Subscriber() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onStart() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ae1bc43fee6d4afde6176aa4f3ea34da", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ae1bc43fee6d4afde6176aa4f3ea34da", new Class[0], Void.TYPE);
                        return;
                    }
                    super.onStart();
                    // Shows a "submitting" progress dialog before the request runs. onCompleted
                    // and onError both hide it, so it closes either way.
                    TrailerListFragment.showProgressMessage(TrailerListFragment.this, "提交中…");
                }

                @Override
                public final void onNext(Object obj) {
                    handleSubmitResult((Boolean) obj);
                }

                @Override
                public final void onCompleted() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dc3784e14eb5a8685465cec57f131001", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dc3784e14eb5a8685465cec57f131001", new Class[0], Void.TYPE);
                        return;
                    }
                    TrailerListFragment.hideProgressFor(TrailerListFragment.this);
                }

                @Override
                public final void onError(Throwable throwable) {
                    if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "0fe33739199ef8f21e324090c04376c6", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "0fe33739199ef8f21e324090c04376c6", new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    TrailerListFragment.hideProgressFor(TrailerListFragment.this);
                }

                private void handleSubmitResult(Boolean bool) {
                    if (PatchProxy.isSupport(new Object[]{bool}, this, patchRedirect, false, "c1f091fd83c34288095ecad25e6f92a5", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bool}, this, patchRedirect, false, "c1f091fd83c34288095ecad25e6f92a5", new Class[]{Boolean.class}, Void.TYPE);
                        return;
                    }
                    // Only a true result resets the reply box and reloads the list from the first
                    // page so the new reply appears; false leaves the draft and the list as they
                    // are.
                    if (bool.booleanValue()) {
                        TrailerListFragment.showReplyDialogFor(TrailerListFragment.this, null, true);
                        TrailerListFragment.reloadCommentsFor(TrailerListFragment.this);
                    }
                }
            });
        } else if (!this.loginSession.isLogin()) {
            ToastUtils.show(getActivity(), "登录后可评论");
            this.loginSession.login(getContext(), null);
        }
    }

    /**
     * The share button of the input bar shares the current trailer through the host activity.
     */
    @Override
    public final void onShareClick() {
        if (getActivity() instanceof MYTrailerActivity) {
            ((MYTrailerActivity) getActivity()).shareTrailer();
        }
    }

    @Override
    public final void onCommentClick() {
    }

    @Override
    public final void onLikeClick() {
    }

    /**
     * Decides whether the box targets a comment or returns to the plain hint. fromUser marks a
     * direct tap; system callbacks such as keyboard hiding pass false and skip the login prompt.
     */
    private void showReplyBox(TrailerComment trailerComment, boolean fromUser) {
        if (PatchProxy.isSupport(new Object[]{trailerComment, new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "e2d5f0e74d9a99279fb40ce61f4eed6c", 4611686018427387904L, new Class[]{TrailerComment.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailerComment, new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "e2d5f0e74d9a99279fb40ce61f4eed6c", new Class[]{TrailerComment.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // A tap by a logged-out user only prompts login; nothing about the box changes.
        if (!this.loginSession.isLogin() && fromUser) {
            ToastUtils.show(getActivity(), "登录后可评论");
            this.loginSession.login(getContext(), null);
            return;
        }
        // A comment is targeted only while the keyboard is hidden. Tapping another comment while
        // typing falls through to the branch below and keeps the current target.
        if (trailerComment != null && !KeyboardUtils.isKeyboardVisible(getActivity())) {
            this.replyDialog.setHintText(String.format("回复 %s:", trailerComment.nickName));
            // Sets the target that onSubmit sends. Showing the keyboard here returns early, so the
            // hide call at the end is not reached.
            this.replyToId = trailerComment.id;
            KeyboardUtils.showKeyboard(this.replyDialog.getEditText());
            return;
        }
        // Resets to a top-level comment on a direct tap without a comment, or whenever the box is
        // empty. A non-empty draft keeps its target when the keyboard hides.
        if ((trailerComment == null && fromUser) || !this.replyDialog.hasText()) {
            this.replyDialog.setHintText("写评论...");
            this.replyToId = 0L;
        }
        // Every path that did not return early ends by hiding the keyboard.
        KeyboardUtils.hideKeyboard((View) this.replyDialog.getEditText());
    }

    /**
     * Tap on a comment's reply action; it targets that comment and prompts login if needed.
     */
    @Override
    public final void onReplyClicked(TrailerComment trailerComment) {
        if (PatchProxy.isSupport(new Object[]{trailerComment}, this, patchRedirect, false, "39777951ccfcba97d5afb72bbf53ed24", 4611686018427387904L, new Class[]{TrailerComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailerComment}, this, patchRedirect, false, "39777951ccfcba97d5afb72bbf53ed24", new Class[]{TrailerComment.class}, Void.TYPE);
        } else {
            showReplyBox(trailerComment, true);
        }
    }

    /**
     * Tap on a referenced comment; this does the same as a reply tap.
     */
    @Override
    public final void onRefClicked(TrailerComment trailerComment) {
        if (PatchProxy.isSupport(new Object[]{trailerComment}, this, patchRedirect, false, "a26124172a2e97d8cdb2809cffc5c499", 4611686018427387904L, new Class[]{TrailerComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailerComment}, this, patchRedirect, false, "a26124172a2e97d8cdb2809cffc5c499", new Class[]{TrailerComment.class}, Void.TYPE);
        } else {
            showReplyBox(trailerComment, true);
        }
    }

    /**
     * Opens a one-item menu that depends on the author: the current user's own comments get
     * delete, all others get report.
     */
    @Override
    public final void onOverflowClicked(final TrailerComment trailerComment) {
        if (PatchProxy.isSupport(new Object[]{trailerComment}, this, patchRedirect, false, "d05c4baa3b9a44f46a3f3e297270caff", 4611686018427387904L, new Class[]{TrailerComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailerComment}, this, patchRedirect, false, "d05c4baa3b9a44f46a3f3e297270caff", new Class[]{TrailerComment.class}, Void.TYPE);
            return;
        }
        // Own comments can be deleted, others can only be reported
        final boolean isOwnComment = trailerComment.userId == this.loginSession.getUserId();
        // The single label is reused in the login toast below, so the two texts stay in step.
        final String[] options = isOwnComment ? new String[]{"删除"} : new String[]{"举报"};
        final ListDialog optionsDialog = new ListDialog(getActivity(), options);
        optionsDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "581fb4476c789839d5a386519fb6b395", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "581fb4476c789839d5a386519fb6b395", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                // The menu is closed first. Login is checked again at tap time, because the
                // session may have changed since the menu opened.
                optionsDialog.dismissDialog();
                if (TrailerListFragment.getLoginSession(TrailerListFragment.this).isLogin()) {
                    if (isOwnComment) {
                        TrailerListFragment.showDeleteDialogFor(TrailerListFragment.this, trailerComment);
                    } else {
                        TrailerListFragment.showReportDialogFor(TrailerListFragment.this, trailerComment);
                    }
                } else {
                    // Joins a "log in before you can" prefix with the option label to make the
                    // toast text, then starts login.
                    ToastUtils.show(TrailerListFragment.this.getContext(), "登录之后才能".concat(String.valueOf(options[0])));
                    TrailerListFragment.getLoginSession(TrailerListFragment.this).login(TrailerListFragment.this.getContext(), null);
                }
            }
        });
        optionsDialog.showDialog();
    }

    /**
     * Likes or unlikes a comment and, on success, updates the local model and any visible row
     * without reloading the list.
     */
    @Override
    public final void onApproveClicked(final TrailerComment trailerComment, final boolean approve) {
        if (PatchProxy.isSupport(new Object[]{trailerComment, new Byte(approve ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "bc945f7cad95526a55d7545ef17d8e7d", 4611686018427387904L, new Class[]{TrailerComment.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailerComment, new Byte(approve ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "bc945f7cad95526a55d7545ef17d8e7d", new Class[]{TrailerComment.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // This subscription is not bound to the lifecycle, so the result can arrive after the
            // view is gone.
            this.commentsPresenter.likeComment(trailerComment.id, approve).subscribe(SubscriberWrapper.create(new Action1() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void call(Object obj) {
                    handleApprove((Boolean) obj);
                }

                private void handleApprove(Boolean bool) {
                    if (PatchProxy.isSupport(new Object[]{bool}, this, patchRedirect, false, "3efa7e7d6fddcb8189f2ff7f5e837e13", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bool}, this, patchRedirect, false, "3efa7e7d6fddcb8189f2ff7f5e837e13", new Class[]{Boolean.class}, Void.TYPE);
                        return;
                    }
                    if (bool.booleanValue()) {
                        // Changed only after the server returns true, so a failed request leaves
                        // the shown state and count alone.
                        trailerComment.isApproved = approve;
                        // Moves the count by one: 5 becomes 6 on approve and 5 becomes 4 on
                        // unapprove.
                        trailerComment.approve += approve ? 1 : -1;
                        // The adapter gives the row position and the layout manager its view; a
                        // null view means the row is off screen and will bind from the updated
                        // model later.
                        int position = TrailerListFragment.getCommentAdapter(TrailerListFragment.this).findViewIndex(trailerComment);
                        View findViewByPosition = TrailerListFragment.getCommentRecycler(TrailerListFragment.this).getLayoutManager().findViewByPosition(position);
                        // The item may be off screen, then there is no view to update
                        if (findViewByPosition != null) {
                            TrailerListFragment.getCommentAdapter(TrailerListFragment.this).updateApprove((CommentApproveView) findViewByPosition.findViewById(R.id.layout_approve), trailerComment);
                        }
                    }
                }
            }));
        }
    }

    /**
     * Opens the messages screen from the host activity.
     */
    @Override
    public final void onMessageClicked() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "42b6e04190e435d033859ba1780998c3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "42b6e04190e435d033859ba1780998c3", new Class[0], Void.TYPE);
            return;
        }
        MessageNavigator.open(getActivity());
    }

    /**
     * Asks for confirmation before deleting. The dialog is built only when the context is an
     * Activity, because the alert dialog needs an activity window.
     */
    private void showDeleteDialog(final TrailerComment trailerComment) {
        if (PatchProxy.isSupport(new Object[]{trailerComment}, this, patchRedirect, false, "876aaefd294d3501f15551a8be5b2905", 4611686018427387904L, new Class[]{TrailerComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailerComment}, this, patchRedirect, false, "876aaefd294d3501f15551a8be5b2905", new Class[]{TrailerComment.class}, Void.TYPE);
            return;
        }
        if (getContext() instanceof Activity) {
            new AlertDialog.Builder(getContext()).setMessage("要删除回复吗？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "4efb0ffc3f9938db68a60e1cfa7c9f2f", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "4efb0ffc3f9938db68a60e1cfa7c9f2f", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Deletes through the comment view model, with the subscription bound to the
                    // fragment's lifecycle.
                    TrailerListFragment.getCommentsPresenter(TrailerListFragment.this).deleteComment(trailerComment.id).compose(TrailerListFragment.this.bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void call(Object obj) {
                            handleDeleted((Boolean) obj);
                        }

                        private void handleDeleted(Boolean bool) {
                            if (PatchProxy.isSupport(new Object[]{bool}, this, patchRedirect, false, "5a2dfea87206b78e86e569207efd4d87", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{bool}, this, patchRedirect, false, "5a2dfea87206b78e86e569207efd4d87", new Class[]{Boolean.class}, Void.TYPE);
                                return;
                            }
                            // A successful delete reloads from the first page, so the removed
                            // comment drops out and the header count is refreshed.
                            if (bool.booleanValue()) {
                                TrailerListFragment.reloadCommentsFor(TrailerListFragment.this);
                            }
                        }
                    }));
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * Asks for confirmation before reporting, with the same Activity-context condition as the
     * delete dialog.
     */
    private void showReportDialog(final TrailerComment trailerComment) {
        if (PatchProxy.isSupport(new Object[]{trailerComment}, this, patchRedirect, false, "67171d2454752be2258cb54b9807c39b", 4611686018427387904L, new Class[]{TrailerComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailerComment}, this, patchRedirect, false, "67171d2454752be2258cb54b9807c39b", new Class[]{TrailerComment.class}, Void.TYPE);
            return;
        }
        if (getContext() instanceof Activity) {
            new AlertDialog.Builder(getContext()).setMessage("要举报该内容吗？").setPositiveButton("举报", new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "0782e2d792d2ce4c0ffa52710c02dd37", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "0782e2d792d2ce4c0ffa52710c02dd37", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Reports with a progress dialog that onCompleted or onError closes; only a
                    // true result shows the thank-you toast.
                    TrailerListFragment.getCommentsPresenter(TrailerListFragment.this).reportComment(trailerComment.id).compose(TrailerListFragment.this.bindToLifecycle()).subscribe(new Subscriber() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onStart() {
                            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e3f7d1d0735f235580cf2ac40c186716", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e3f7d1d0735f235580cf2ac40c186716", new Class[0], Void.TYPE);
                                return;
                            }
                            TrailerListFragment.showProgressMessage(TrailerListFragment.this, "正在举报");
                        }

                        @Override
                        public final void onNext(Object obj) {
                            handleReported((Boolean) obj);
                        }

                        @Override
                        public final void onCompleted() {
                            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aa519656e706684463697ab44dd747d6", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aa519656e706684463697ab44dd747d6", new Class[0], Void.TYPE);
                                return;
                            }
                            TrailerListFragment.hideProgressFor(TrailerListFragment.this);
                        }

                        @Override
                        public final void onError(Throwable throwable) {
                            if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "856418fedf8d7f4a223d6a95882e98f4", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "856418fedf8d7f4a223d6a95882e98f4", new Class[]{Throwable.class}, Void.TYPE);
                                return;
                            }
                            TrailerListFragment.hideProgressFor(TrailerListFragment.this);
                        }

                        private void handleReported(Boolean bool) {
                            if (PatchProxy.isSupport(new Object[]{bool}, this, patchRedirect, false, "92ce6b703b2c7120f32b4affec188c0d", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{bool}, this, patchRedirect, false, "92ce6b703b2c7120f32b4affec188c0d", new Class[]{Boolean.class}, Void.TYPE);
                                return;
                            }
                            if (bool.booleanValue()) {
                                ToastUtils.show(TrailerListFragment.this.getActivity(), "感谢您的支持！我们会尽快处理您的举报");
                            }
                        }
                    });
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * Shows a cancelable, indeterminate progress dialog. It is skipped when the fragment is
     * detached, because the dialog needs the activity.
     */
    private void showProgress(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "532965dc71e60519b804de70b5b53d89", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "532965dc71e60519b804de70b5b53d89", new Class[]{String.class}, Void.TYPE);
        } else if (isAdded() && getActivity() != null) {
            // The message is applied only when a new dialog is built; hideProgress clears the
            // field after dismissing, so the next call builds a fresh dialog with its own message.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(getActivity());
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(true);
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.setMessage(str);
            }
            // When the field still holds a dialog, it is shown again with the message it was built
            // with.
            this.progressDialog.show();
        }
    }

    /**
     * Dismisses the progress dialog only while it is showing; any exception from dismiss is
     * swallowed and the field is kept.
     */
    private void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "33874940b33111ed12f6652e8395dd63", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "33874940b33111ed12f6652e8395dd63", new Class[0], Void.TYPE);
        } else if (this.progressDialog != null && this.progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            } catch (Exception e) {
            }
        }
    }

    public static boolean setLoaded(TrailerListFragment trailerListFragment, boolean loaded) {
        trailerListFragment.loaded = true;
        return true;
    }

    public static RelatedMovieHolder getRelatedMovies(TrailerListFragment trailerListFragment) {
        return trailerListFragment.relatedMovies;
    }

    /**
     * Read by the state subscriber to decide whether load states still go to the adapter.
     */
    public static boolean isLoaded(TrailerListFragment trailerListFragment) {
        return trailerListFragment.loaded;
    }

    public static void showReportDialogFor(TrailerListFragment trailerListFragment, TrailerComment trailerComment) {
        trailerListFragment.showReportDialog(trailerComment);
    }

    public static PageRequest<TrailerApi.CommentPageRequest> getCommentsRequest(TrailerListFragment trailerListFragment) {
        return trailerListFragment.commentsRequest;
    }

    public static void showDeleteDialogFor(TrailerListFragment trailerListFragment, TrailerComment trailerComment) {
        trailerListFragment.showDeleteDialog(trailerComment);
    }

    public static HeaderFooterRcview getCommentRecycler(TrailerListFragment trailerListFragment) {
        return trailerListFragment.commentRecycler;
    }

    public static ReplyInputView getReplyDialog(TrailerListFragment trailerListFragment) {
        return trailerListFragment.replyDialog;
    }

    /**
     * Keyboard listener that keeps the reply box in step with the soft keyboard.
     */
    private static final class KeyboardCallback implements KeyboardUtils.KeyboardVisibilityListener {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Weak, so the listener registered on the activity does not keep the fragment in memory
         * once it is gone.
         */
        private WeakReference<TrailerListFragment> fragmentRef;

        public KeyboardCallback(TrailerListFragment trailerListFragment) {
            if (PatchProxy.isSupport(new Object[]{trailerListFragment}, this, patchRedirect, false, "9598158570e46f845b8a5d46a7937d7a", 4611686018427387904L, new Class[]{TrailerListFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{trailerListFragment}, this, patchRedirect, false, "9598158570e46f845b8a5d46a7937d7a", new Class[]{TrailerListFragment.class}, Void.TYPE);
                return;
            }
            this.fragmentRef = new WeakReference<>(trailerListFragment);
        }

        @Override
        public final boolean onVisibilityChanged(boolean shown, int height) {
            if (PatchProxy.isSupport(new Object[]{new Byte(shown ? (byte) 1 : (byte) 0), new Integer(height)}, this, patchRedirect, false, "95b1e95cd31caaf9ff8d3e1ce6fc5c11", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(shown ? (byte) 1 : (byte) 0), new Integer(height)}, this, patchRedirect, false, "95b1e95cd31caaf9ff8d3e1ce6fc5c11", new Class[]{Boolean.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
            }
            // Calls that arrive after the fragment has been collected do nothing.
            TrailerListFragment trailerListFragment = this.fragmentRef.get();
            if (trailerListFragment != null) {
                // Hiding the keyboard counts as a system event (fromUser false), so an empty box
                // returns to the plain hint while a draft keeps its target.
                if (!shown) {
                    TrailerListFragment.showReplyDialogFor(trailerListFragment, null, false);
                }
                // The reply bar switches its buttons on each change, both when the keyboard shows
                // and when it hides.
                TrailerListFragment.getReplyDialog(trailerListFragment).updateButtons(shown);
            }
            return false;
        }
    }
}
