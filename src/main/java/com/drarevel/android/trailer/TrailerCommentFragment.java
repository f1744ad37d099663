/*
 * Shows a trailer's comment list under a related-movies header, with a floating reply input, and
 * also loads the trailer list that other screens read through getCommentsObservable. Comments are
 * fetched by trailerCommentVM using the shared query commentExtP, which setVideoId, refreshComment
 * and the retry click all reuse, and the results reach the adapter through the data and state
 * subscriptions made in onViewCreated. Taps from the adapter, the header and the reply input come
 * back through the three implemented interfaces and end in view-model calls, usually followed by a
 * full comment reload. onCreate must run before onViewCreated, because it builds replyHolder and
 * trailerCommentVM, which the header and the subscriptions then use. Most methods first offer
 * their call to PatchProxy and skip their own body when it is handled there.
 */
package com.drarevel.android.trailer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.ListDialog;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.trailer.model.TrailerBean;
import com.drarevel.android.trailer.model.TrailerComment;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Acts as the adapter's listener for comment taps, the reply input's callback for submit and
 * keyboard state, and the host the related-movies header calls for like, comment and share taps.
 */
public class TrailerCommentFragment extends QuickFragment<TrailerApi.TrailerPageRequest, PageBase<TrailerBean>> implements TrailCommentsAdapter.CommentActionListener, ReplyInputView.ReplyCallback, RelatedMovieHolder.Host {
    /**
     * Key of the argument bundle entry; getInstance and initialArguments write and read the same
     * literal "extP".
     */
    public static final String EXT_P = "extP";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Length limits for a reply, counted in chars after all whitespace is removed by checkSubmit.
     * They are public and mutable, so other code can change the limits at run time.
     */
    public static int MAX_WORDS = 300;
    public static int MIN_WORDS = 1;
    /**
     * Mirrors whether inputWindow is currently shown, so updateInputWindowVisible only acts when
     * the wanted state differs from this one.
     */
    public boolean addedInputWindow;
    public TrailCommentsAdapter adapter;
    /**
     * The comment query. movieId (the video) changes in setVideoId. offset, the first comment id,
     * is reset to 0 on every full reload and refilled from the first item of the first page.
     */
    public PageParams<TrailerApi.CommentPageRequest> commentExtP;
    /**
     * Trailer request read from the arguments; it seeds initParams and gives the header its
     * movieId.
     */
    public TrailerApi.TrailerPageRequest extP;
    public RelatedMovieHolder header;
    public ILoginSession iLoginSession;
    public ViewDialogFragment inputWindow;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Video whose comments are shown; it starts at 0, so setVideoId(0) on a fresh fragment loads
     * nothing.
     */
    public long mCurrentVideoId;
    /**
     * Set while a category fragment is shown over this one; together with isLandScape it decides
     * whether the reply input window is on screen.
     */
    public boolean categoryFragmentAdded;
    public boolean isLandScape;
    public PageableView pageableView;
    public ProgressDialog progressDialog;
    /**
     * Id of the comment the next submit replies to; 0 means a new top-level comment, which
     * focusReply restores whenever the reply target is dropped.
     */
    public long replyCommentId;
    public ReplyInputView replyHolder;
    public List<TrailerComment> stub;
    /**
     * Trailer list view model, handed to the base class by createViewModel; trailerCommentVM on
     * the next line is a separate model that only this fragment drives.
     */
    public TrailerViewModel trailerListVM;
    public TrailerCommentViewModel trailerCommentVM;
    public HeaderFooterRcview trailerCommentRcview;
    /**
     * Becomes true on the first NORMAL state and is reset by setVideoId. While it is false, load
     * states replace the list with a page-state view; once true, later reloads keep the shown
     * comments in place.
     */
    public boolean hasNormalStatus;

    /**
     * Builds the fragment with its trailer request stored in the arguments, where initialArguments
     * reads it back in onCreate.
     */
    public static TrailerCommentFragment getInstance(TrailerApi.TrailerPageRequest trailerCommentParams) {
        Object[] objArr = {trailerCommentParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports that a redirect handles this call, the dispatched result is
        // returned and the body below is skipped; the same guard opens most methods and callbacks
        // in this class.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fe3945a62ced7cfcecf651bd86503a8a", 4611686018427387904L)) {
            return (TrailerCommentFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fe3945a62ced7cfcecf651bd86503a8a");
        }
        TrailerCommentFragment trailerCommentFragment = new TrailerCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extP", trailerCommentParams);
        trailerCommentFragment.setArguments(bundle);
        return trailerCommentFragment;
    }

    /**
     * Defaults set here mean the reply input starts out visible, since neither landscape nor a
     * category fragment is active when initReplyLayout runs.
     */
    public TrailerCommentFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d90f0151347139324c7e4feb4d96827d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d90f0151347139324c7e4feb4d96827d");
            return;
        }
        this.stub = new ArrayList<>(1);
        this.isLandScape = false;
        this.categoryFragmentAdded = false;
    }

    /**
     * Order matters: the arguments and login session are needed by initReplyLayout, and
     * replyHolder and trailerCommentVM must exist before onViewCreated hands them to the header
     * and subscribes to them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe622c080bcfd88d7ea10963731d5dee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe622c080bcfd88d7ea10963731d5dee");
            return;
        }
        super.onCreate(bundle);
        initialArguments();
        // Loaded before initReplyLayout, which calls isLogin on it right away.
        this.iLoginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        this.addedInputWindow = false;
        // The comment query starts with zero values; nothing is loaded until setVideoId sets a
        // different video.
        this.commentExtP = new PageParams<>(new TrailerApi.CommentPageRequest(0L, 0L));
        this.trailerCommentVM = new TrailerCommentViewModel(getContext());
        this.stub.add(null);
        initReplyLayout();
    }

    /**
     * Leaves extP null when the fragment has no arguments; getInstance is what puts the request
     * there.
     */
    private void initialArguments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f95e1f4e2c9b348354df5eb5a19e54cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f95e1f4e2c9b348354df5eb5a19e54cb");
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.extP = (TrailerApi.TrailerPageRequest) arguments.getSerializable("extP");
        }
    }

    @Override
    public ViewFactory createViewFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85cf1053c5fa66bf3923ca1b5eed5445", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85cf1053c5fa66bf3923ca1b5eed5445");
        }
        return new ResourceViewFactory(R.layout.drarevel_trailer_comments_rc);
    }

    /**
     * Besides returning the base view model, this stores it in trailerListVM, which
     * requestRefresh, getCommentsObservable and getCommentViewModel use, so those only work after
     * this has run.
     */
    @Override
    public BaseViewModel2 createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2471cc75776fcd2ce9cf333047b1af48", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2471cc75776fcd2ce9cf333047b1af48");
        }
        this.trailerListVM = new TrailerViewModel(getContext());
        return this.trailerListVM;
    }

    /**
     * The trailer list request wraps extP as its data, with a PageCursor built from
     * Integer.MAX_VALUE.
     */
    @Override
    public PageRequest<TrailerApi.TrailerPageRequest> initParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aff551fac8a56a988c9702985bd90d87", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aff551fac8a56a988c9702985bd90d87");
        }
        PageRequest<TrailerApi.TrailerPageRequest> pageRequest = new PageRequest<>(this.extP);
        pageRequest.setPaging(new PageCursor(Integer.MAX_VALUE));
        return pageRequest;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8eec2ca0c053e86237504cee1be312fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8eec2ca0c053e86237504cee1be312fd");
            return;
        }
        super.onViewCreated(view, bundle);
        this.trailerCommentRcview = (HeaderFooterRcview) view.findViewById(R.id.movie_trailer_comment_rc);
        this.linearLayoutManager = new LinearLayoutManager(getContext());
        this.linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.trailerCommentRcview.setLayoutManager(this.linearLayoutManager);
        // The header is built for the trailer's movie and told to report to replyHolder, which
        // onCreate created earlier.
        this.header = new RelatedMovieHolder(getContext(), this.extP.movieId);
        this.header.setListener(this.replyHolder);
        this.adapter = new TrailCommentsAdapter(getContext(), this);
        this.trailerCommentRcview.setAdapter(this.adapter);
        // The header goes in as the list's header row. scrollToPosition relies on the first comment
        // sitting right after it.
        this.trailerCommentRcview.addHeader(this.header.createView(this.trailerCommentRcview));
        this.pageableView = new PageableView(this.trailerCommentRcview);
        PageGuideHelper.bind(this.pageableView, this.trailerCommentVM);
        // Data arrives from trailerCommentVM for as long as the view's lifecycle binding allows;
        // each page replaces the adapter's whole list.
        this.trailerCommentVM.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<PageBase<TrailerComment>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(PageBase<TrailerComment> pageBase) {
                Object[] objArr = {pageBase};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20b01183b82511b244a210d1313741a6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20b01183b82511b244a210d1313741a6");
                    return;
                }
                if (pageBase != null) {
                    // A paging offset of 0 marks the first page of a load. Only then are the
                    // header's count and the query's offset refreshed, so later pages cannot
                    // overwrite them.
                    if (pageBase.getPagingOffest() == 0) {
                        TrailerCommentFragment.this.header.updateCounts(pageBase.getPagingTotal(), TrailerCommentFragment.this.commentExtP.extra.movieId);
                        if (!CollectionUtils2.isEmpty(pageBase.getData())) {
                            // Example: if the first page starts with a comment whose id is 981,
                            // offset becomes 981 and the retry click sends that id, until
                            // refreshComment sets it back to 0.
                            TrailerCommentFragment.this.commentExtP.extra.offset = pageBase.getData().get(0).id;
                        }
                    }
                    // The adapter gets its own copy of the page's list rather than the list object
                    // from the view model.
                    ArrayList arrayList = new ArrayList<>(pageBase.getData());
                    TrailerCommentFragment.this.adapter.setData(arrayList);
                }
            }
        }));
        // Load states drive the list's page-state view only until the first NORMAL. While still
        // loading that first time, the header's count is set to 0 so the old video's count is not
        // shown.
        this.trailerCommentVM.observeStates().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<LoadState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(LoadState viewState) {
                Object[] objArr = {viewState};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77bdf00d33f04c3602bd61ba4c294ecb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77bdf00d33f04c3602bd61ba4c294ecb");
                    return;
                }
                if (!TrailerCommentFragment.this.hasNormalStatus) {
                    TrailerCommentFragment.this.adapter.updatePageState(viewState);
                    if (viewState == LoadState.LOADING) {
                        TrailerCommentFragment.this.header.updateCounts(0, TrailerCommentFragment.this.commentExtP.extra.movieId);
                    }
                }
                // Checked after the forwarding above, so the NORMAL state that sets the flag still
                // reaches the adapter.
                if (viewState == LoadState.NORMAL) {
                    TrailerCommentFragment.this.hasNormalStatus = true;
                }
            }
        }));
        // Clicks on the adapter's page-state view (for example a failed load) reload comments from
        // the network.
        this.adapter.getPageStateViewClick().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Void v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc37d29c06009c189cb9cfa04c5e7192", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc37d29c06009c189cb9cfa04c5e7192");
                    return;
                }
                // A retry reuses the current query as is, including the first comment id in offset.
                // refreshComment, by contrast, clears it.
                TrailerCommentFragment.this.trailerCommentVM.load(TrailerCommentFragment.this.commentExtP.setSchedulers(CachePolicy2.ForceNetWork));
            }
        }));
        // Given the fragment only once the list, adapter and subscriptions are in place.
        this.header.setFragment(this);
    }

    /**
     * Reloads the trailer list from the network with a new PageParams built from the inherited
     * mParams, whose cache policy was just set to ForceNetWork.
     */
    public void requestRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "761977c7d0a457ade52fcb7de58fd05b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "761977c7d0a457ade52fcb7de58fd05b");
            return;
        }
        this.mParams.setCachePolicy(CachePolicy2.ForceNetWork);
        this.trailerListVM.load(new PageParams<>(this.mParams.cachePolicy, this.mParams.data, this.mParams.paging));
    }

    /**
     * Records the orientation and hides the reply input in landscape or while a category fragment
     * is shown; otherwise it is shown.
     */
    public void handleFullScreen(boolean landScape) {
        Object[] objArr = {Byte.valueOf(landScape ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1557f94f29b179fb05369ea3e50cd1e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1557f94f29b179fb05369ea3e50cd1e7");
            return;
        }
        this.isLandScape = landScape;
        boolean visible = true;
        if (this.categoryFragmentAdded || landScape) {
            visible = false;
        }
        updateInputWindowVisible(visible);
    }

    /**
     * Builds the reply input as a dialog fragment and keeps its editability in step with the login
     * state; called once from onCreate.
     */
    private void initReplyLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23210957361849db63cf637404596b98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23210957361849db63cf637404596b98");
            return;
        }
        this.replyHolder = new ReplyInputView(getContext(), this);
        this.replyHolder.setHintText("写评论...");
        // Logged-out users get a non-editable input; tapping it leads to the login prompt below.
        this.replyHolder.setEditable(this.iLoginSession.isLogin());
        // Keyboard changes reach the fragment through VisibilityListener, which drops the reply
        // target when the keyboard hides.
        KeyboardUtils.addKeyboardListener(getActivity(), new VisibilityListener(this));
        this.inputWindow = ViewDialogFragment.wrap(this.replyHolder.getView());
        ILoginEvent iLoginEvent = ServiceLoaderFacade.load(getContext(), ILoginEvent.class);
        // Without a login event service, editability changes only through the edit click below.
        if (iLoginEvent != null) {
            iLoginEvent.getLoginEventObservale().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<ILoginEvent.LoginEventType>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(ILoginEvent.LoginEventType event) {
                    Object[] objArr = {event};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "afa5489b6da9e93af9b386d361ec7cd5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "afa5489b6da9e93af9b386d361ec7cd5");
                    } else {
                        TrailerCommentFragment.this.replyHolder.setEditable(TrailerCommentFragment.this.iLoginSession.isLogin());
                    }
                }
            }));
        }
        // Tapping the input while logged out shows a login-required toast and opens login; when
        // logged in it makes the input editable.
        this.replyHolder.setEditClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af1290aa4d3cabf7e6836c1c1bfb6518", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af1290aa4d3cabf7e6836c1c1bfb6518");
                } else if (!TrailerCommentFragment.this.iLoginSession.isLogin()) {
                    ToastUtils.show(TrailerCommentFragment.this.getActivity(), "登录后可评论");
                    TrailerCommentFragment.this.iLoginSession.login(TrailerCommentFragment.this.getContext(), null);
                } else {
                    TrailerCommentFragment.this.replyHolder.setEditable(true);
                }
            }
        });
        // Runs with the constructor's defaults, so the input window is shown as soon as the
        // fragment is created.
        updateInputWindowVisible(!this.categoryFragmentAdded && !this.isLandScape);
    }

    /**
     * Shows or removes inputWindow as a child fragment tagged "reply". Nothing happens when
     * inputWindow is null or addedInputWindow already equals visible, so repeated calls do not add
     * or remove it twice.
     */
    private void updateInputWindowVisible(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "043ba1644e20423bc9239b918287a07a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "043ba1644e20423bc9239b918287a07a");
            return;
        }
        ViewDialogFragment inputDialogFragment = this.inputWindow;
        if (inputDialogFragment != null && this.addedInputWindow != visible) {
            this.addedInputWindow = visible;
            if (this.addedInputWindow) {
                inputDialogFragment.show(getChildFragmentManager(), "reply");
            } else {
                // commitAllowingStateLoss lets the removal go through even after the host's state
                // has been saved, when a plain commit would throw.
                getChildFragmentManager().beginTransaction().remove(this.inputWindow).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Switching to a different video resets the state-view flag, points the query at the new
     * video, reloads, clears the draft and resets the reply target. A call with the current id
     * does nothing.
     */
    public void setVideoId(long videoId) {
        Object[] objArr = {new Long(videoId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63dbbdec1a1c89f2fcbe6a0d8543375f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63dbbdec1a1c89f2fcbe6a0d8543375f");
        } else if (videoId != this.mCurrentVideoId) {
            this.mCurrentVideoId = videoId;
            this.hasNormalStatus = false;
            this.commentExtP.extra.movieId = videoId;
            refreshComment();
            this.replyHolder.getEditText().setText("");
            // Called after the draft is cleared, so focusReply finds no text and returns the input
            // to a new top-level comment with replyCommentId 0.
            focusReply(null, false);
        }
    }

    /**
     * Full reload of the current video's comments: offset 0 asks again from the start, and the
     * network is forced so cached pages are not shown.
     */
    private void refreshComment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb87c84bb3de2429169973ec3edb2879", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb87c84bb3de2429169973ec3edb2879");
            return;
        }
        this.commentExtP.extra.offset = 0L;
        this.commentExtP.setSchedulers(CachePolicy2.ForceNetWork);
        this.trailerCommentVM.load(this.commentExtP);
    }

    /**
     * Returns whether a reply may be sent, showing a toast for each rejected case. The length is
     * measured after stripping whitespace, while onSubmit still sends the text as typed.
     */
    private boolean checkSubmit(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e362b698a86afd3c05dc89bf4e8a3c24", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e362b698a86afd3c05dc89bf4e8a3c24")).booleanValue();
        }
        if (TextUtils.isEmpty(charSequence)) {
            ToastUtils.show(getContext(), "您还没有写回复");
            return false;
        }
        // The pattern matches any run of whitespace, and also the empty string, so every
        // whitespace char is removed. Example: "  hi \n there " becomes "hithere", length 7, which
        // passes with the limits 1 and 300.
        CharSequence replaceAll = Pattern.compile("\\s*|\n").matcher(charSequence).replaceAll("");
        if (TextUtils.isEmpty(replaceAll)) {
            ToastUtils.show(getContext(), "您还没有写回复");
            return false;
        } else if (replaceAll.length() < MIN_WORDS) {
            ToastUtils.show(getContext(), String.format("请至少输入%d个字", Integer.valueOf(MIN_WORDS)));
            return false;
        } else if (replaceAll.length() <= MAX_WORDS) {
            return true;
        } else {
            ToastUtils.show(getContext(), String.format("提交失败，您输入的太长了，请控制在%d个字", Integer.valueOf(MAX_WORDS)));
            return false;
        }
    }

    /**
     * Points the reply input at a comment (trailerComment non-null) or at a new top-level comment
     * (null), then raises the keyboard for taps. userAction is true only for taps. Calls from code (video
     * change, keyboard hidden) skip the login prompt so the reply state still resets while logged
     * out.
     */
    private void focusReply(TrailerComment trailerComment, boolean userAction) {
        Object[] objArr = {trailerComment, Byte.valueOf(userAction ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "946a6b4e84e58de90716b176596ef182", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "946a6b4e84e58de90716b176596ef182");
            return;
        }
        if (!this.iLoginSession.isLogin() && userAction) {
            ToastUtils.show(getActivity(), "登录后可评论");
            this.iLoginSession.login(getContext(), null);
            return;
        }
        // A comment tapped while the keyboard is already up does not switch the target here; it
        // falls through, so an existing draft keeps its current target, and without a draft the
        // input goes back to a new top-level comment.
        if (trailerComment != null && !KeyboardUtils.isKeyboardVisible(getActivity())) {
            this.replyHolder.setHintText(String.format("回复 %s:", !TextUtils.isEmpty(trailerComment.nickName) ? trailerComment.nickName : ""));
            this.replyCommentId = trailerComment.id;
            KeyboardUtils.showKeyboard(this.replyHolder.getEditText());
            return;
        }
        // Without a text draft (or on an explicit new comment) drop the reply target
        if ((trailerComment == null && userAction) || !this.replyHolder.hasText()) {
            this.replyHolder.setHintText("写评论...");
            this.replyCommentId = 0L;
        }
        // Only taps raise the keyboard; resets from code leave it as it is.
        if (userAction) {
            KeyboardUtils.showKeyboard(this.replyHolder.getEditText());
        }
    }

    /**
     * A tap on a comment's reply control targets that comment, after a login check.
     */
    @Override
    public void onReplyClicked(TrailerComment trailerComment) {
        Object[] objArr = {trailerComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd75bc418137e8cd7aab47fa84007170", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd75bc418137e8cd7aab47fa84007170");
        } else {
            focusReply(trailerComment, true);
        }
    }

    /**
     * Handles a tap on a referenced comment the same way as a reply tap: that comment becomes the
     * reply target.
     */
    @Override
    public void onRefClicked(TrailerComment trailerComment) {
        Object[] objArr = {trailerComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4cac4628b898f2c4661257f295f688a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4cac4628b898f2c4661257f295f688a2");
        } else {
            focusReply(trailerComment, true);
        }
    }

    /**
     * Offers a single action in a list dialog: delete for the user's own comment, report for
     * anyone else's.
     */
    @Override
    public void onOverflowClicked(final TrailerComment trailerComment) {
        Object[] objArr = {trailerComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "31c3e0cb9328d88823898bc5b20331c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "31c3e0cb9328d88823898bc5b20331c4");
            return;
        }
        // Ownership is decided by comparing the comment's userId with the session's user id at the
        // moment the menu opens.
        final boolean isOwnComment = trailerComment.userId == this.iLoginSession.getUserId();
        final String[] strArr = isOwnComment ? new String[]{"删除"} : new String[]{"举报"};
        final ListDialog listDialog = new ListDialog(getActivity(), strArr);
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object[] objArr = {adapterView, view, new Integer(position), new Long(id)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b0fd0f4cadf842843612bacab34dddb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b0fd0f4cadf842843612bacab34dddb");
                    return;
                }
                listDialog.dismiss();
                // Login is checked again when an item is chosen, because the state may have
                // changed while the dialog was open; when logged out the toast names the only
                // action offered.
                if (TrailerCommentFragment.this.iLoginSession.isLogin()) {
                    if (isOwnComment) {
                        TrailerCommentFragment.this.showDeleteDialog(trailerComment);
                    } else {
                        TrailerCommentFragment.this.showSpamDialog(trailerComment);
                    }
                } else {
                    ToastUtils.show(TrailerCommentFragment.this.getContext(), "登录之后才能" + strArr[0]);
                    TrailerCommentFragment.this.iLoginSession.login(TrailerCommentFragment.this.getContext(), null);
                }
            }
        });
        listDialog.show();
    }

    /**
     * Sends the like or unlike. Only on a true result is the comment changed in memory and its row
     * redrawn, so the list stays as it was when the request is refused.
     */
    @Override
    public void onApproveClicked(final TrailerComment trailerComment, final boolean approved) {
        Object[] objArr = {trailerComment, Byte.valueOf(approved ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f75826d1050885656f32b1b00719d90e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f75826d1050885656f32b1b00719d90e");
            return;
        }
        this.trailerCommentVM.likeComment(trailerComment.id, approved).subscribe(SubscriberWrapper.wrap(new Action1<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Boolean bool) {
                Object[] objArr = {bool};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fcdcf3d82ec451fd93e0357e25a71cf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fcdcf3d82ec451fd93e0357e25a71cf");
                } else if (bool.booleanValue()) {
                    TrailerComment comment = trailerComment;
                    comment.isApproved = approved;
                    // Example: approving a comment with approve 4 makes it 5; withdrawing the like
                    // makes it 3.
                    comment.approve += !approved ? -1 : 1;
                    // The comment's row is looked up by its adapter index; the layout manager
                    // returns null for a row that is not currently laid out.
                    View itemView = TrailerCommentFragment.this.trailerCommentRcview.getLayoutManager().findViewByPosition(TrailerCommentFragment.this.adapter.findViewIndex(comment));
                    // The item may have been scrolled out of view meanwhile
                    if (itemView != null) {
                        CommentApproveView commentApproveView = (CommentApproveView) itemView.findViewById(R.id.layout_approve);
                        TrailerCommentFragment.this.adapter.updateApprove(commentApproveView, comment);
                    }
                }
            }
        }));
    }

    /**
     * Opens the message screen from the host activity.
     */
    @Override
    public void onMessageClicked() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26fcd7116217c07748804be496eea4a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26fcd7116217c07748804be496eea4a4");
        } else {
            MessageNavigator.open(getActivity());
        }
    }

    /**
     * Asks for confirmation, then deletes the comment and, on success, reloads the list from the
     * start.
     */
    private void showDeleteDialog(final TrailerComment trailerComment) {
        Object[] objArr = {trailerComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6f54fe06f36bccdb74c5197c066b601", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6f54fe06f36bccdb74c5197c066b601");
        } else if (getContext() instanceof Activity) {
            new AlertDialog.Builder(getContext()).setMessage("要删除回复吗？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    Object[] objArr = {dialogInterface, new Integer(i)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41dfe42f67bc1221565e0513767fed3e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41dfe42f67bc1221565e0513767fed3e");
                        return;
                    }
                    TrailerCommentFragment.this.trailerCommentVM.deleteComment(trailerComment.id).compose(TrailerCommentFragment.this.bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<Boolean>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void call(Boolean bool) {
                            Object[] objArr = {bool};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6dfaf4d705d30477223a7ef86b6d593a", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6dfaf4d705d30477223a7ef86b6d593a");
                            } else if (bool.booleanValue()) {
                                TrailerCommentFragment.this.refreshComment();
                            }
                        }
                    }));
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * Asks for confirmation, then reports the comment, with a progress dialog from subscribe until
     * completion or error.
     */
    private void showSpamDialog(final TrailerComment trailerComment) {
        Object[] objArr = {trailerComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c0d6abc84de44fb6f536bdfbe6013a34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c0d6abc84de44fb6f536bdfbe6013a34");
        } else if (getContext() instanceof Activity) {
            new AlertDialog.Builder(getContext()).setMessage("要举报该内容吗？").setPositiveButton("举报", new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    Object[] objArr = {dialogInterface, new Integer(i)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee9b18c48a8a155555f7589d48e86288", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee9b18c48a8a155555f7589d48e86288");
                    } else {
                        // onStart opens the progress dialog and both onCompleted and onError close
                        // it, so a failed report only closes the dialog and shows no message.
                        TrailerCommentFragment.this.trailerCommentVM.reportComment(trailerComment.id).compose(TrailerCommentFragment.this.bindToLifecycle()).subscribe(new Subscriber() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onNext(Object obj) {
                                // A true result shows a thank-you toast; false shows nothing.
                                handleReportResult((Boolean) obj);
                            }

                            @Override
                            public final void onStart() {
                                Object[] objArr = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ae7389082a7ed71ac49dc695a9c516b", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ae7389082a7ed71ac49dc695a9c516b");
                                    return;
                                }
                                TrailerCommentFragment.this.showProgress("正在举报");
                            }

                            @Override
                            public final void onCompleted() {
                                Object[] objArr = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46bb9c72008689439efbb7b722e0cabf", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46bb9c72008689439efbb7b722e0cabf");
                                    return;
                                }
                                TrailerCommentFragment.this.hideProgress();
                            }

                            @Override
                            public final void onError(Throwable th) {
                                Object[] objArr = {th};
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db1b15f6e47ab501a3feb6f0a721dc05", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db1b15f6e47ab501a3feb6f0a721dc05");
                                    return;
                                }
                                TrailerCommentFragment.this.hideProgress();
                            }

                            private void handleReportResult(Boolean bool) {
                                Object[] objArr = {bool};
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "53e19c84d08e7c8034bc550e161bb4d6", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "53e19c84d08e7c8034bc550e161bb4d6");
                                } else if (bool.booleanValue()) {
                                    ToastUtils.show(TrailerCommentFragment.this.getActivity(), "感谢您的支持！我们会尽快处理您的举报");
                                }
                            }
                        });
                    }
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * Shows an indeterminate, back-cancellable progress dialog that ignores touches outside it. It
     * does nothing once the fragment is detached or has no activity, and reuses a dialog that is
     * still showing.
     */
    private void showProgress(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3ffee3741dc7cb3d34da161d1080054", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3ffee3741dc7cb3d34da161d1080054");
        } else if (isAdded() && getActivity() != null) {
            if (this.progressDialog == null || !this.progressDialog.isShowing()) {
                this.progressDialog = new ProgressDialog(getActivity());
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(true);
                this.progressDialog.setCanceledOnTouchOutside(false);
                // The message is applied only when the dialog is created. A dialog that is no
                // longer showing is replaced, so the next call builds a fresh dialog with its own
                // message.
                this.progressDialog.setMessage(str);
            }
            this.progressDialog.show();
        }
    }

    /**
     * Dismisses the progress dialog if it is showing and forgets it, so the next showProgress
     * builds a new one.
     */
    private void hideProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "52130fcd1b50467b7b0baf98d798ce66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "52130fcd1b50467b7b0baf98d798ce66");
            return;
        }
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            // A failure while dismissing is swallowed and the field then keeps the old dialog.
            try {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Exposes the trailer list as plain lists mapped from trailerListVM's pages.
     */
    public rx.Observable<? extends List<TrailerBean>> getCommentsObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "295e7a131a08a6a1c6652386e3e7b802", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "295e7a131a08a6a1c6652386e3e7b802");
        }
        return this.trailerListVM.observeData().map(new Func1<PageBase<TrailerBean>, List<TrailerBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final List<TrailerBean> call(PageBase<TrailerBean> pageBase) {
                Object[] objArr = {pageBase};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac6fe36910edf65fb62024c5a2101381", 4611686018427387904L)) {
                    return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac6fe36910edf65fb62024c5a2101381");
                }
                List<TrailerBean> data = pageBase != null ? pageBase.getData() : null;
                // A null page or null data becomes an empty list, so subscribers never receive
                // null.
                return data == null ? Collections.emptyList() : data;
            }
        });
    }

    /**
     * Despite its name, the argument is a pixel offset: the list always scrolls to adapter
     * position 1, the first comment after the header row, placed that many pixels below the top
     * edge.
     */
    public void scrollToPosition(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ad7ebec65aff4fc0089c72ab3b82819", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ad7ebec65aff4fc0089c72ab3b82819");
        } else {
            this.linearLayoutManager.scrollToPositionWithOffset(1, i);
        }
    }

    /**
     * Returns the trailer list view model, not trailerCommentVM.
     */
    public TrailerViewModel getCommentViewModel() {
        return this.trailerListVM;
    }

    /**
     * Forwards the selection index to the header; before onViewCreated builds the header the call
     * does nothing.
     */
    public void setSelected(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07567eb959b8b6f88413db19ae61b16a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07567eb959b8b6f88413db19ae61b16a");
            return;
        }
        RelatedMovieHolder trailerHeaderView = this.header;
        if (trailerHeaderView != null) {
            trailerHeaderView.selectItem(i);
        }
    }

    /**
     * Records whether a category fragment is shown, tells the header through onVideoEnded, and
     * hides the reply input while it is shown or in landscape.
     */
    public void onCategoryFragmentVisibleChanged(boolean added) {
        Object[] objArr = {Byte.valueOf(added ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffc60b4e2c38844ca0d1e4aec8790393", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffc60b4e2c38844ca0d1e4aec8790393");
            return;
        }
        this.categoryFragmentAdded = added;
        RelatedMovieHolder trailerHeaderView = this.header;
        if (trailerHeaderView != null) {
            trailerHeaderView.onVideoEnded(added);
        }
        updateInputWindowVisible(!this.categoryFragmentAdded && !this.isLandScape);
    }

    /**
     * Asks the header to play the next item, if the header exists yet.
     */
    public void requestNext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "093e9b979286c84fd5e213daef977745", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "093e9b979286c84fd5e213daef977745");
            return;
        }
        RelatedMovieHolder trailerHeaderView = this.header;
        if (trailerHeaderView != null) {
            trailerHeaderView.playNext();
        }
    }

    /**
     * Sends the reply for mCurrentVideoId, targeting replyCommentId (0 for a new comment). A
     * logged-out user gets the login prompt instead; for a logged-in user checkSubmit has already
     * shown its own toast when the text is rejected.
     */
    @Override
    public void onSubmit(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "709f39b2137c084977698b72254f6e81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "709f39b2137c084977698b72254f6e81");
        } else if (!this.iLoginSession.isLogin() || !checkSubmit(charSequence)) {
            if (!this.iLoginSession.isLogin()) {
                ToastUtils.show(getActivity(), "登录后可评论");
                this.iLoginSession.login(getContext(), null);
            }
        } else {
            // Progress is shown from subscribe until completion; an error closes it and shows a
            // failure toast.
            this.trailerCommentVM.replyComment(this.mCurrentVideoId, this.replyCommentId, charSequence).compose(bindToLifecycle()).subscribe(new Subscriber() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onStart() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a8a87a839d8867683325cd9baf10bee", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a8a87a839d8867683325cd9baf10bee");
                        return;
                    }
                    super.onStart();
                    TrailerCommentFragment.this.showProgress("提交中…");
                }

                @Override
                public final void onCompleted() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "60da250f39c832f0a6f95fc9f0092491", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "60da250f39c832f0a6f95fc9f0092491");
                        return;
                    }
                    TrailerCommentFragment.this.hideProgress();
                }

                @Override
                public final void onError(Throwable th) {
                    Object[] objArr = {th};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1939dae3977eae6140ce722d8165040b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1939dae3977eae6140ce722d8165040b");
                        return;
                    }
                    TrailerCommentFragment.this.hideProgress();
                    ToastUtils.show(getActivity(), "提交失败，请稍后重试");
                }

                @Override
                public final void onNext(Object obj) {
                    handleSubmitResult((Boolean) obj);
                }

                private void handleSubmitResult(Boolean bool) {
                    Object[] objArr = {bool};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd14993ed2715217c21d2a427fbcda1f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd14993ed2715217c21d2a427fbcda1f");
                    } else if (bool.booleanValue()) {
                        // After a successful reply the target goes back to a new top-level
                        // comment, then the list reloads from the start to include the new entry.
                        TrailerCommentFragment.this.focusReply(null, true);
                        TrailerCommentFragment.this.refreshComment();
                    }
                }
            });
        }
    }

    /**
     * Forwards the header's like tap back to the header's own approve handling.
     */
    @Override
    public void onLikeClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ecaa75891a5441002c8adb17b3fb7db3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ecaa75891a5441002c8adb17b3fb7db3");
            return;
        }
        RelatedMovieHolder trailerHeaderView = this.header;
        if (trailerHeaderView != null) {
            trailerHeaderView.onApproveClick();
        }
    }

    /**
     * Scrolls so the first comment sits the header's height below the top; with no header the
     * offset is 0.
     */
    @Override
    public void onCommentClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c466bb2a80c053e4968453b7a55a1373", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c466bb2a80c053e4968453b7a55a1373");
            return;
        }
        RelatedMovieHolder trailerHeaderView = this.header;
        scrollToPosition(trailerHeaderView != null ? trailerHeaderView.getHeaderHeight() : 0);
    }

    /**
     * Sharing is delegated to the host activity and only happens when it is an MYTrailerActivity.
     */
    @Override
    public void onShareClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "476d7c4e021c7dbbd6700207267799c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "476d7c4e021c7dbbd6700207267799c1");
        } else if (getActivity() instanceof MYTrailerActivity) {
            ((MYTrailerActivity) getActivity()).share();
        }
    }

    /**
     * Keyboard listener that holds the fragment only through a WeakReference, so it does not keep
     * the fragment reachable by itself; once the fragment is gone, callbacks do nothing.
     */
    static final class VisibilityListener implements KeyboardUtils.KeyboardVisibilityListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<TrailerCommentFragment> fragment;

        public VisibilityListener(TrailerCommentFragment trailerCommentFragment) {
            Object[] objArr = {trailerCommentFragment};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e76d3121466edaa89712d6e675c863ba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e76d3121466edaa89712d6e675c863ba");
                return;
            }
            this.fragment = new WeakReference<>(trailerCommentFragment);
        }

        @Override
        public final boolean onVisibilityChanged(boolean visible, int height) {
            Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : 0), new Integer(height)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa1e1d33d52e72b5416ef0e14080529d", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa1e1d33d52e72b5416ef0e14080529d")).booleanValue();
            }
            TrailerCommentFragment trailerCommentFragment = this.fragment.get();
            if (trailerCommentFragment != null) {
                if (!visible) {
                    // When the keyboard hides, the reply target is dropped unless a draft is still
                    // typed, without prompting for login.
                    trailerCommentFragment.focusReply(null, false);
                }
                // The reply input's buttons follow the keyboard's visibility on every change,
                // shown or hidden.
                trailerCommentFragment.replyHolder.updateButtons(visible);
            }
            return false;
        }
    }
}
