/*
 * Shows the paged comment list for one video or trailer and lets the signed-in user post, reply
 * to, delete or report comments. The paging base class loads pages through doLoadPage and passes
 * each list through formatData, and onNext keeps the total count in sync with the host activity. A
 * CommentReplyBar, built in initReplyLayout and wrapped in a ViewDialogFragment, is the input.
 * focusReply and lastReplyWishId decide whether the next submit is a top-level comment or a reply
 * to one comment. Post and delete responses update mData, commentNum and the adapter in place;
 * they do not reload the list.
 */
package com.sankuai.movie.pgcandtrailer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.android.common.view.ListDialog;
import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.ToastUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.login.LoginEvent;
import com.sankuai.movie.pgcandtrailer.api.PgcTrailerApi;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerNewsComment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Action1;

/**
 * Most methods and callbacks here first ask PatchProxy.isSupport whether a replacement is
 * registered through changeQuickRedirect. If one is, PatchProxy.accessDispatch runs it and the
 * rest of the body is skipped. Any host activity is cast to PGCOrTrailerActivity in several
 * places, so the fragment must only be attached to that activity.
 */
public class PGCOrTrailerCommentsListFragment extends DrareVelPageRcFragment<PGCOrTrailerNewsComment> implements PGCOrTrailerCommentsAdapter.OnCommentActionListener, CommentReplyBar.OnSubmitListener {
    /**
     * Has the same value as the fallback feed type that getArgs uses when the arguments carry
     * none.
     */
    public static final int FEED_TYPE = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public PGCOrTrailerCommentsAdapter adapter;
    /**
     * Mirrors whether inputWindow is currently shown, so updateInputWindowVisible can skip
     * repeated show or remove calls.
     */
    public boolean addedInputWindow;
    /**
     * Local copy of the server's comment total. onNext overwrites it with the paging total, a
     * successful post adds one and a successful delete subtracts one, and each change is pushed to
     * the host activity.
     */
    public int commentNum;
    public int feedType;
    public ViewDialogFragment inputWindow;
    /**
     * Id of the comment the next submit replies to. 0 means a top-level comment. focusReply sets
     * it, and the post callbacks reset it to 0 after a reply succeeds or fails.
     */
    public long lastReplyWishId;
    public long movieId;
    /**
     * Assigned only in doLoadPage. onSubmit, the delete dialog and the report dialog all use it,
     * so those paths rely on a page load having run first.
     */
    public PgcTrailerApi pgcService;
    public PgcVideoData pgcVideoData;
    public CommentReplyBar replyHolder;
    public long videoId;
    /**
     * Length bounds for checkSubmit, counted after all whitespace is stripped. They are static and
     * not final, so a change affects every instance.
     */
    public static int MAX_WORDS = 300;
    public static int MIN_WORDS = 1;

    /**
     * Bridges keyboard visibility changes from the activity-wide KeyboardUtils listener back to
     * the fragment.
     */
    static final class FragmentVisibilityListener implements KeyboardUtils.KeyboardVisibilityListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<PGCOrTrailerCommentsListFragment> fragmentRef;

        public FragmentVisibilityListener(PGCOrTrailerCommentsListFragment pGCOrTrailerCommentsListFragment) {
            if (PatchProxy.isSupport(new Object[]{pGCOrTrailerCommentsListFragment}, this, changeQuickRedirect, false, "2a55fffdbc9dcc3fc6404dadd7b65024", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{pGCOrTrailerCommentsListFragment}, this, changeQuickRedirect, false, "2a55fffdbc9dcc3fc6404dadd7b65024");
            } else {
                // A weak reference lets the activity-level keyboard listener outlive the fragment
                // without keeping it in memory.
                this.fragmentRef = new WeakReference<>(pGCOrTrailerCommentsListFragment);
            }
        }

        /**
         * When the keyboard closes, clears any pending reply target through focusReply(null,
         * false), then switches the reply bar's draft mode to match visibility. If the fragment
         * has already been collected, nothing happens.
         */
        @Override
        public final boolean onVisibilityChanged(boolean z, int i) {
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), Integer.valueOf(i)}, this, changeQuickRedirect, false, "1670d86fb6d434bf33e48df92fcc88b5", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), Integer.valueOf(i)}, this, changeQuickRedirect, false, "1670d86fb6d434bf33e48df92fcc88b5")).booleanValue();
            }
            PGCOrTrailerCommentsListFragment pGCOrTrailerCommentsListFragment = this.fragmentRef.get();
            if (pGCOrTrailerCommentsListFragment != null) {
                if (!z) {
                    pGCOrTrailerCommentsListFragment.focusReply(null, false);
                }
                pGCOrTrailerCommentsListFragment.replyHolder.setDraftMode(z);
            }
            return false;
        }
    }

    /**
     * Builds the fragment with its video data and feed type in the arguments bundle, so both
     * survive recreation. getArgs reads them back in onCreate.
     */
    public static PGCOrTrailerCommentsListFragment getInstance(PgcVideoData pgcVideoData, int i) {
        if (PatchProxy.isSupport(new Object[]{pgcVideoData, Integer.valueOf(i)}, null, changeQuickRedirect, true, "96c22092958ec2db0805401b49ba0675", 4611686018427387904L)) {
            return (PGCOrTrailerCommentsListFragment) PatchProxy.accessDispatch(new Object[]{pgcVideoData, Integer.valueOf(i)}, null, changeQuickRedirect, true, "96c22092958ec2db0805401b49ba0675");
        }
        PGCOrTrailerCommentsListFragment pGCOrTrailerCommentsListFragment = new PGCOrTrailerCommentsListFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in getArgs.
        bundle.putSerializable("params_brief_introduction", pgcVideoData);
        bundle.putInt("params_feed_type", i);
        pGCOrTrailerCommentsListFragment.setArguments(bundle);
        return pGCOrTrailerCommentsListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "a017fb447ee4e8da3ba3f7ca4b402046", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "a017fb447ee4e8da3ba3f7ca4b402046");
            return;
        }
        super.onCreate(bundle);
        // Fills pgcVideoData, videoId, movieId and feedType before the view and adapter are built,
        // because both read these fields.
        getArgs(getArguments());
        this.addedInputWindow = false;
    }

    /**
     * Builds the reply bar, narrows the list to make room below it, and seeds the bar with the
     * video's like count, liked flag and share visibility.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "152eccecd681bc85b4f3a4278fd95022", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "152eccecd681bc85b4f3a4278fd95022");
            return;
        }
        super.onViewCreated(view, bundle);
        // Must run before the replyHolder calls below, because replyHolder is created there.
        initReplyLayout();
        // The list's existing params are reused when present. Otherwise full-size FrameLayout
        // params are created so the bottom margin can be applied.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mRcView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Reserves 48dp below the list.
        layoutParams.bottomMargin = DimensionUtils.dpToPx(48.0f);
        this.mRcView.setLayoutParams(layoutParams);
        // Dereferences pgcVideoData directly, so the fragment needs the video data argument that
        // getInstance puts in.
        this.replyHolder.updateLikeState(this.pgcVideoData.approve, this.pgcVideoData.isApprove);
        this.replyHolder.setShareVisibility(this.pgcVideoData.contentStatus);
    }

    /**
     * Copies ids and the feed type out of the arguments. With a null bundle or no video data it
     * returns early. The fields then keep their Java defaults: videoId and movieId stay 0 and
     * feedType stays 0 rather than the fallback 2.
     */
    private void getArgs(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "6639d082fdf1ad205efa762798104e70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "6639d082fdf1ad205efa762798104e70");
            return;
        }
        if (bundle == null) {
            return;
        }
        this.pgcVideoData = (PgcVideoData) bundle.getSerializable("params_brief_introduction");
        if (this.pgcVideoData == null) {
            return;
        }
        this.videoId = this.pgcVideoData.id;
        this.movieId = this.pgcVideoData.movieId;
        // The fallback 2 applies only when the key is absent from a bundle that does hold video
        // data.
        this.feedType = bundle.getInt("params_feed_type", 2);
    }

    /**
     * Switches the fragment to another video in place. It replaces the ids and feed type, scrolls
     * to the top, and resets the reply bar's type, target id, like state, share visibility, text
     * and reply target. It then updates the adapter's feed type and reloads from the first page.
     */
    public void setHeaderData(PgcVideoData pgcVideoData, int i) {
        if (PatchProxy.isSupport(new Object[]{pgcVideoData, Integer.valueOf(i)}, this, changeQuickRedirect, false, "60bee8d2d642e24e7a3c64bc541155d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pgcVideoData, Integer.valueOf(i)}, this, changeQuickRedirect, false, "60bee8d2d642e24e7a3c64bc541155d3");
            return;
        }
        this.pgcVideoData = pgcVideoData;
        this.videoId = pgcVideoData.id;
        this.movieId = pgcVideoData.movieId;
        this.feedType = i;
        // Scrolls before refresh, so the reloaded list starts at the top.
        this.mRcView.scrollToPosition(0);
        // replyHolder and adapter may not exist yet if this is called before the view is created.
        // Each is updated only when present, and refresh runs either way.
        if (this.replyHolder != null) {
            this.replyHolder.setReplyType(i);
            this.replyHolder.setCommentId(this.videoId);
            this.replyHolder.updateLikeState(pgcVideoData.approve, pgcVideoData.isApprove);
            this.replyHolder.setShareVisibility(pgcVideoData.contentStatus);
            this.replyHolder.getEditText().setText("");
            // Clearing the text first lets focusReply restore the plain comment hint, since its
            // hint reset needs an empty bar or an explicit tap.
            focusReply(null, false);
        }
        if (this.adapter != null) {
            this.adapter.setFeedType(i);
        }
        refresh();
    }

    /**
     * Changes only the video id; movieId and feedType are kept. Passing the current id is a no-op,
     * so a repeated call does not trigger a second reload.
     */
    public void setVideoId(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "9b99a8b58bee778beedfabcd5ce4b0ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "9b99a8b58bee778beedfabcd5ce4b0ae");
            return;
        }
        if (j == this.videoId) {
            return;
        }
        this.videoId = j;
        setPageStatus(1);
        refresh();
        this.mRcView.scrollToPosition(0);
        // Drops any draft and reply target left over from the previous video.
        this.replyHolder.getEditText().setText("");
        focusReply(null, false);
    }

    /**
     * Updates the like display in the reply bar, for example when the like state changes
     * elsewhere. It does nothing before the bar exists.
     */
    public void updateLikeVideo(int i, boolean z) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "85a178e9b58eb587de665a732a3dfd78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "85a178e9b58eb587de665a732a3dfd78");
        } else if (this.replyHolder != null) {
            this.replyHolder.updateLikeState(i, z);
        }
    }

    /**
     * Creates the adapter with the movieId and feedType that getArgs already filled, and keeps a
     * reference for formatData and the post and delete handlers. The adapter starts in the loading
     * state until the first page arrives.
     */
    @Override
    public HeaderFooterAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07af0ae146be7153d9419ed49aa217c3", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07af0ae146be7153d9419ed49aa217c3");
        }
        this.adapter = new PGCOrTrailerCommentsAdapter(getContext(), this.movieId, this.feedType, this);
        this.adapter.updatePageState(LoadState.LOADING);
        return this.adapter;
    }

    /**
     * Loads one page of comments for the current videoId and feedType. The base class's paging
     * arguments are passed on to the API in a different order: j, then i2, then i. The String
     * parameter is not used.
     */
    @Override
    public Observable<? extends PageBase<PGCOrTrailerNewsComment>> doLoadPage(int i, int i2, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), new Long(j), str}, this, changeQuickRedirect, false, "54c0e91a6e53479c04b0da6defae9cbb", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), new Long(j), str}, this, changeQuickRedirect, false, "54c0e91a6e53479c04b0da6defae9cbb");
        }
        // Also stores the API instance in pgcService, which the post, delete and report paths use
        // later.
        this.pgcService = PgcTrailerApi.getInstance();
        return this.pgcService.getPgcCommentsList(this.videoId, this.feedType, j, i2, i);
    }

    /**
     * Post-processes each list before it reaches the adapter. An empty list clears both adapter
     * and mData, sets the empty state, and adds one blank comment, so the list returned always has
     * at least one entry. A non-empty list logs a view event with the movie id and sets the normal
     * state.
     */
    @Override
    public List formatData(List<PGCOrTrailerNewsComment> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "1c1673e7f66b96dc11d044d1fc9bf323", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "1c1673e7f66b96dc11d044d1fc9bf323");
        }
        if (CollectionUtils2.isEmpty(list)) {
            this.adapter.clear();
            this.mData.clear();
            this.adapter.setViewState(LoadState.EMPTY);
            // This blank placeholder is why onCommentSuccess clears mData when the view is empty.
            // Otherwise a new comment would sit next to it.
            list.add(new PGCOrTrailerNewsComment());
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("movie_id", Long.valueOf(this.movieId));
            CommentStatistics.logEvent("b_movie_7ecui7gs_mv", "view", hashMap, false);
            this.adapter.setViewState(LoadState.NORMAL);
        }
        return list;
    }

    /**
     * After the base class handles the page, takes the server's paging total as the comment count.
     * For example, a total of 12 makes commentNum 12 and the activity shows 12. A later post
     * raises it to 13 without reloading.
     */
    @Override
    public void onNext(PageBase<PGCOrTrailerNewsComment> pageBase) {
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, false, "9cb56b8761cf982b128be7e1c5390009", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, false, "9cb56b8761cf982b128be7e1c5390009");
            return;
        }
        super.onNext(pageBase);
        this.commentNum = pageBase.getPagingTotal();
        updateCommentNum(this.commentNum);
    }

    /**
     * Forwards the count to the host activity. It does nothing once the fragment is detached and
     * getActivity returns null.
     */
    public void updateCommentNum(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "aebd3751ffb30a01efd67c08b70b21a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "aebd3751ffb30a01efd67c08b70b21a4");
        } else if (getActivity() != null) {
            ((PGCOrTrailerActivity) getActivity()).updateCommentCount(i);
        }
    }

    /**
     * Creates the reply bar and connects its like, share and edit callbacks, the keyboard listener
     * and the dialog wrapper. onViewCreated runs it once per view creation.
     */
    private void initReplyLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0076da95db1f918d35d8faa3f79431a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0076da95db1f918d35d8faa3f79431a4");
            return;
        }
        this.replyHolder = new CommentReplyBar(getContext(), this.videoId, this.movieId);
        this.replyHolder.setReplyType(this.feedType);
        this.replyHolder.setHint("写评论...");
        // The bar starts editable only for a signed-in user. The edit click listener and the
        // LoginEvent handler make it editable later.
        this.replyHolder.setEditable(AccountService.getInstance().isLoggedIn());
        // Submits from the bar come back to onSubmit.
        this.replyHolder.setSubmitListener(this);
        this.replyHolder.setLikeListener(new CommentReplyBar.OnLikeChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Passes like changes made in the bar to the host activity, which keeps the other
            // views in step. It is skipped after detach.
            @Override
            public final void onLikeChanged(int i, boolean z) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1ce66c4990785159a90c68575b1143e1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1ce66c4990785159a90c68575b1143e1");
                } else if (PGCOrTrailerCommentsListFragment.this.getActivity() != null) {
                    ((PGCOrTrailerActivity) PGCOrTrailerCommentsListFragment.this.getActivity()).syncLikeState(i, z, false);
                }
            }
        });
        this.replyHolder.setShareClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Logs a share click with the movie id and asks the host activity to share. Both steps
            // happen only when the fragment is attached to a PGCOrTrailerActivity.
            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4c2b0a02b004834bd9102d400472b247", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4c2b0a02b004834bd9102d400472b247");
                } else if (PGCOrTrailerCommentsListFragment.this.getActivity() instanceof PGCOrTrailerActivity) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("movie_id", Long.valueOf(PGCOrTrailerCommentsListFragment.this.movieId));
                    CommentStatistics.logEvent("b_movie_jj7149rf_mc", "click", hashMap, false);
                    ((PGCOrTrailerActivity) PGCOrTrailerCommentsListFragment.this.getActivity()).share();
                }
            }
        });
        // Registered on the activity, and it holds the fragment only weakly through
        // FragmentVisibilityListener.
        KeyboardUtils.addKeyboardListener(getActivity(), new FragmentVisibilityListener(this));
        // The bar's view is wrapped once here. updateInputWindowVisible later shows or removes
        // this same dialog fragment.
        this.inputWindow = ViewDialogFragment.wrap(this.replyHolder.getView());
        this.replyHolder.setEditClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // When signed out, tapping the input shows a login toast, opens the login screen and
            // leaves the bar read-only. When signed in, it makes the bar editable.
            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8f65ef63262aa3b546624846fec39b9b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8f65ef63262aa3b546624846fec39b9b");
                    return;
                }
                if (!AccountService.getInstance().isLoggedIn()) {
                    ToastUtils.showText(PGCOrTrailerCommentsListFragment.this.getActivity(), "登录后可评论");
                    PGCOrTrailerCommentsListFragment.this.startActivity(new Intent(PGCOrTrailerCommentsListFragment.this.getContext(), DrarevelLoginActivity.class));
                    return;
                }
                PGCOrTrailerCommentsListFragment.this.replyHolder.setEditable(true);
            }
        });
    }

    /**
     * Event-bus callback on the main thread. After any login event the reply bar becomes editable,
     * if it exists yet.
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        if (PatchProxy.isSupport(new Object[]{loginEvent}, this, changeQuickRedirect, false, "c22766d1368f9ff4c6ed004d2df3360f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginEvent}, this, changeQuickRedirect, false, "c22766d1368f9ff4c6ed004d2df3360f");
        } else if (this.replyHolder != null) {
            this.replyHolder.setEditable(true);
        }
    }

    /**
     * Shows or removes the reply dialog as a child fragment. Nothing happens before
     * initReplyLayout has created inputWindow, or when the requested state equals
     * addedInputWindow.
     */
    public void updateInputWindowVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ff19be26eb5b6e3734ecdea4ec10a1c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ff19be26eb5b6e3734ecdea4ec10a1c1");
            return;
        }
        if (this.inputWindow == null) {
            return;
        }
        if (this.addedInputWindow == z) {
            return;
        }
        this.addedInputWindow = z;
        if (z) {
            // The tag "reply" names the dialog in the child fragment manager.
            this.inputWindow.show(getChildFragmentManager(), "reply");
        } else {
            // commitAllowingStateLoss lets the removal go through even after the fragment's state
            // has been saved, where a plain commit would throw.
            getChildFragmentManager().beginTransaction().remove(this.inputWindow).commitAllowingStateLoss();
        }
    }

    /**
     * Validates the text before posting, shows a toast for the first rule it breaks, and returns
     * false in that case.
     */
    private boolean checkSubmit(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "3db64c468dae39b5b905791f5bcbe557", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "3db64c468dae39b5b905791f5bcbe557")).booleanValue();
        }
        // Null or empty input is rejected before the regex runs.
        if (TextUtils.isEmpty(charSequence)) {
            ToastUtils.showText(getActivity(), "您还没有写回复");
            return false;
        }
        // Count only non-whitespace characters
        String content = Pattern.compile("\\s*|\n").matcher(charSequence).replaceAll("");
        // Text made only of spaces or newlines strips down to empty and gets the same toast as
        // empty input. For example, "a b\nc" counts as 3 characters against MIN_WORDS and
        // MAX_WORDS.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showText(getActivity(), "您还没有写回复");
            return false;
        } else if (content.length() < MIN_WORDS) {
            ToastUtils.showText(getActivity(), String.format("请至少输入%d个字", Integer.valueOf(MIN_WORDS)));
            return false;
        } else if (content.length() > MAX_WORDS) {
            ToastUtils.showText(getActivity(), String.format("提交失败，您输入的太长了，请控制在%d个字", Integer.valueOf(MAX_WORDS)));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Posts a comment or reply. The checks run in this order: the activity is usable, the network
     * is up, the user is signed in and the text passes checkSubmit. A signed-out user is sent to
     * login. A signed-in user whose text fails checkSubmit has already seen its toast, so nothing
     * else happens.
     */
    @Override
    public void onSubmit(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "352fcf6ecb4a945dd3bffd18d80cce89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "352fcf6ecb4a945dd3bffd18d80cce89");
        } else if (!checkActivityState()) {
        } else {
            // The network check comes before the login check, so an offline, signed-out user sees
            // only the network toast.
            if (!MovieUtils.isNetworkAvailable()) {
                ToastUtils.showText(getActivity(), getContext().getString(R.string.network_not_available));
            } else if (AccountService.getInstance().isLoggedIn() && checkSubmit(charSequence)) {
                // The click is logged only once the text has passed checkSubmit.
                CommentStatistics.logFeedEvent("b_3doiuhp3", "click", true, this.feedType);
                String charSequence2 = charSequence.toString();
                // Strips the 5-character draft prefix that the bar may show in draft mode, so it
                // is not posted as part of the comment.
                if (charSequence2.startsWith("[草稿] ")) {
                    charSequence2 = charSequence2.substring(5);
                }
                // lastReplyWishId is passed as the reply target, with 0 for a top-level comment.
                // preComment runs when the request starts, the success callback receives the
                // created comment, and completion hides the keyboard and progress.
                RxUtils.subscribe(this.pgcService.postPgcSelfComment(this.videoId, charSequence2, this.feedType, this.lastReplyWishId), this::preComment, pGCOrTrailerNewsComment -> {
                    if (PatchProxy.isSupport(new Object[]{pGCOrTrailerNewsComment}, this, changeQuickRedirect, false, "4ce8fddf3e7cf2971a4a6ef651c6795b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{pGCOrTrailerNewsComment}, this, changeQuickRedirect, false, "4ce8fddf3e7cf2971a4a6ef651c6795b");
                        return;
                    }
                    // The toast depends on whether this was a reply. After a reply the target is
                    // reset to 0, so the next submit is a top-level comment unless a comment is
                    // tapped again.
                    if (this.lastReplyWishId == 0) {
                        ToastUtils.showTextRes(getActivity(), R.string.news_comment_success);
                    } else {
                        this.lastReplyWishId = 0L;
                        ToastUtils.showTextRes(getActivity(), R.string.news_comment_reply_success);
                    }
                    onCommentSuccess(pGCOrTrailerNewsComment);
                    // After success the draft is cleared and the hint changes to the edit-comment
                    // string resource.
                    this.replyHolder.getEditText().setText("");
                    this.replyHolder.getEditText().setHint(getString(R.string.edit_news_comment));
                }, th -> {
                    if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "a4448158966204bd0ae0324b9aa49da2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "a4448158966204bd0ae0324b9aa49da2");
                        return;
                    }
                    // The failure toast uses the same reply check as success, and a failed reply
                    // also drops the target.
                    if (this.lastReplyWishId == 0) {
                        ToastUtils.showTextRes(getActivity(), R.string.news_comment_failed);
                    } else {
                        this.lastReplyWishId = 0L;
                        ToastUtils.showTextRes(getActivity(), R.string.news_comment_reply_failed);
                    }
                    hideKeyBoard();
                }, () -> {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19ab2fc617defd8eb1d6980f85e48f40", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19ab2fc617defd8eb1d6980f85e48f40");
                        return;
                    }
                    onCommentFinllay();
                }, this);
            } else if (!AccountService.getInstance().isLoggedIn()) {
                ToastUtils.showText(getActivity(), "登录后可评论");
                startActivity(new Intent(getContext(), DrarevelLoginActivity.class));
            }
        }
    }

    /**
     * Shows the posting progress indicator, but only while the fragment is attached.
     */
    public void preComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f58c2bec5ec19439259593167e02c2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7f58c2bec5ec19439259593167e02c2e");
        } else if (!isAdded()) {
        } else {
            showProgress(R.string.news_commenting);
        }
    }

    /**
     * Adds a newly posted comment to the top of the list without reloading. It does nothing if the
     * fragment is detached or the adapter does not exist.
     */
    public void onCommentSuccess(PGCOrTrailerNewsComment pGCOrTrailerNewsComment) {
        if (PatchProxy.isSupport(new Object[]{pGCOrTrailerNewsComment}, this, changeQuickRedirect, false, "352f8f05de6229708810657e6312fb1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pGCOrTrailerNewsComment}, this, changeQuickRedirect, false, "352f8f05de6229708810657e6312fb1d");
        } else if (!isAdded() || this.adapter == null) {
        } else {
            // Keeps the displayed total in step with the new comment. For example, 12 becomes 13.
            this.commentNum++;
            updateCommentNum(this.commentNum);
            // mData may still be null if no page has loaded yet.
            if (this.mData == null) {
                this.mData = new ArrayList<>();
            }
            // The empty state means mData holds only formatData's blank placeholder. It is removed
            // before the real comment goes in.
            if (this.adapter.getViewStage() == LoadState.EMPTY) {
                this.mData.clear();
            }
            this.mData.add(0, pGCOrTrailerNewsComment);
            // With at least one real comment, formatData switches the adapter back to the normal
            // state.
            this.adapter.setData(formatData(this.mData));
            setPageStatus(4);
        }
    }

    /**
     * Completion step for a post: hides the keyboard and the progress indicator while the fragment
     * is attached.
     */
    public void onCommentFinllay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b4c00ca418e47e05c433130d385f03d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b4c00ca418e47e05c433130d385f03d");
        } else if (!isAdded()) {
        } else {
            hideKeyBoard();
            hideProgress();
        }
    }

    /**
     * replyHolder must already exist, because this dereferences it without a check.
     */
    private void hideKeyBoard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa93ceda26c213cbf806a82d20bf9c77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa93ceda26c213cbf806a82d20bf9c77");
        } else {
            KeyboardUtils.hideKeyboard((View) this.replyHolder.getEditText());
        }
    }

    /**
     * Points the reply bar at a comment, or back to a plain comment. The flag z marks an explicit
     * user action. A signed-out user who acts explicitly is sent to login, and nothing changes
     * while the activity is not usable.
     */
    private void focusReply(PGCOrTrailerNewsComment pGCOrTrailerNewsComment, boolean z) {
        if (PatchProxy.isSupport(new Object[]{pGCOrTrailerNewsComment, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1bfc8f9a9c3c1bd120739c6ba476b8c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pGCOrTrailerNewsComment, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1bfc8f9a9c3c1bd120739c6ba476b8c9");
        } else if (!checkActivityState()) {
        } else {
            // Without the flag, as from the keyboard listener or a video switch, a signed-out user
            // is not sent to login. The reset branch runs instead.
            if (!AccountService.getInstance().isLoggedIn() && z) {
                ToastUtils.showText(getActivity(), "登录后可评论");
                startActivity(new Intent(getContext(), DrarevelLoginActivity.class));
            } else if (pGCOrTrailerNewsComment == null || pGCOrTrailerNewsComment.getUser() == null || KeyboardUtils.isKeyboardVisible(getActivity())) {
                // This branch runs when there is no target, when the target has no user, or when
                // the keyboard is already open. Tapping reply while typing therefore closes the
                // keyboard instead of switching target. The hint resets only for an explicit tap
                // with no target or when the bar is empty, so a draft keeps its hint otherwise.
                if ((pGCOrTrailerNewsComment == null && z) || !this.replyHolder.hasText()) {
                    this.replyHolder.setHint("写评论...");
                }
                this.lastReplyWishId = 0L;
                hideKeyBoard();
            } else {
                // Otherwise the hint names the target user's nickname, the comment id becomes the
                // reply target for onSubmit, and the keyboard opens on the bar's input.
                this.replyHolder.setHint(String.format("回复 %s:", pGCOrTrailerNewsComment.getUser().getNick()));
                this.lastReplyWishId = pGCOrTrailerNewsComment.getId();
                KeyboardUtils.showKeyboard(this.replyHolder.getEditText());
            }
        }
    }

    /**
     * Logs the reply click with the movie id, comment id and, when known, the author id, then runs
     * focusReply as an explicit action.
     */
    @Override
    public void onReplyClicked(PGCOrTrailerNewsComment pGCOrTrailerNewsComment, int i) {
        if (PatchProxy.isSupport(new Object[]{pGCOrTrailerNewsComment, Integer.valueOf(i)}, this, changeQuickRedirect, false, "a0f6f6a55e31faf5cf0715f92aea383e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pGCOrTrailerNewsComment, Integer.valueOf(i)}, this, changeQuickRedirect, false, "a0f6f6a55e31faf5cf0715f92aea383e");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", Long.valueOf(this.movieId));
        hashMap.put("commentId", Long.valueOf(pGCOrTrailerNewsComment.getId()));
        if (pGCOrTrailerNewsComment.getUser() != null) {
            hashMap.put("ownerId", Long.valueOf(pGCOrTrailerNewsComment.getUser().getUserId()));
        }
        CommentStatistics.logEvent("b_qvkg191h", "click", hashMap, false);
        focusReply(pGCOrTrailerNewsComment, true);
    }

    /**
     * The list's retry action reloads through refresh.
     */
    @Override
    public void onRefreshClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ac104a067daa22bd63aaa339abb5469", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ac104a067daa22bd63aaa339abb5469");
        } else {
            refresh();
        }
    }

    /**
     * Delegates to the base class's reload.
     */
    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a94c0a96a91d79f7bae1c2a67b9171f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a94c0a96a91d79f7bae1c2a67b9171f");
        } else {
            super.refresh();
        }
    }

    /**
     * Opens the comment's action menu. It is skipped when the activity is not usable or the
     * comment has no user. The click is logged with the comment's list position i. The menu holds
     * a single item: delete for the signed-in author's own comment, report for anyone else's.
     */
    @Override
    public void onOverflowClicked(final PGCOrTrailerNewsComment pGCOrTrailerNewsComment, final int i) {
        final boolean z;
        if (PatchProxy.isSupport(new Object[]{pGCOrTrailerNewsComment, Integer.valueOf(i)}, this, changeQuickRedirect, false, "ccd0528696a0f8964764def6d3703256", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pGCOrTrailerNewsComment, Integer.valueOf(i)}, this, changeQuickRedirect, false, "ccd0528696a0f8964764def6d3703256");
        } else if (checkActivityState() && pGCOrTrailerNewsComment.getUser() != null) {
            // Built only after the user check above, so getUser() is non-null for every id read
            // here.
            HashMap hashMap = new HashMap();
            hashMap.put("movie_id", Long.valueOf(this.movieId));
            hashMap.put("commentId", Long.valueOf(pGCOrTrailerNewsComment.getId()));
            hashMap.put("ownerId", Long.valueOf(pGCOrTrailerNewsComment.getUser().getUserId()));
            hashMap.put("index", Integer.valueOf(i));
            CommentStatistics.logEvent("b_movie_96p1efl6_mc", "click", hashMap, false);
            // The author of a comment may delete it; anyone else may report it
            if (pGCOrTrailerNewsComment.getUser().getUserId() == AccountService.getInstance().getUserId()) {
                z = true;
            } else {
                z = false;
            }
            // strArr[0] is reused below as the action word in the login-required toast.
            final String[] strArr = z ? new String[]{"删除"} : new String[]{"举报"};
            // The item listener below is created inside this method and reads listDialog, z and
            // the comment from here.
            ListDialog listDialog = new ListDialog(getActivity(), strArr);
            listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Dismisses the menu first. A signed-out user gets a login-required toast naming
                // the chosen action and is sent to login. Otherwise z picks the delete
                // confirmation, or a logged report click followed by the report dialog. The item
                // index i2 is passed to both dialogs.
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int i2, long j) {
                    if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(i2), new Long(j)}, this, changeQuickRedirect, false, "b7f73944672881e63a44ecbc2acec903", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(i2), new Long(j)}, this, changeQuickRedirect, false, "b7f73944672881e63a44ecbc2acec903");
                        return;
                    }
                    listDialog.dismiss();
                    if (AccountService.getInstance().isLoggedIn()) {
                        if (z) {
                            PGCOrTrailerCommentsListFragment.this.showDeleteDialog(pGCOrTrailerNewsComment, i2);
                            return;
                        }
                        HashMap hashMap2 = new HashMap();
                        hashMap2.put("movie_id", Long.valueOf(PGCOrTrailerCommentsListFragment.this.movieId));
                        hashMap2.put("commentId", Long.valueOf(pGCOrTrailerNewsComment.getId()));
                        hashMap2.put("ownerId", Long.valueOf(pGCOrTrailerNewsComment.getUser().getUserId()));
                        CommentStatistics.logEvent("b_gfpo25hq", "click", hashMap2, false);
                        PGCOrTrailerCommentsListFragment.this.showSpamDialog(pGCOrTrailerNewsComment, i2);
                        return;
                    }
                    ToastUtils.showText(PGCOrTrailerCommentsListFragment.this.getActivity(), "登录之后才能" + strArr[0]);
                    PGCOrTrailerCommentsListFragment.this.startActivity(new Intent(PGCOrTrailerCommentsListFragment.this.getContext(), DrarevelLoginActivity.class));
                }
            });
            listDialog.show();
        }
    }

    /**
     * Asks for confirmation and then deletes the comment on the server. The dialog is shown only
     * when the fragment's context is an Activity. Cancel does nothing.
     */
    private void showDeleteDialog(final PGCOrTrailerNewsComment pGCOrTrailerNewsComment, final int i) {
        if (PatchProxy.isSupport(new Object[]{pGCOrTrailerNewsComment, Integer.valueOf(i)}, this, changeQuickRedirect, false, "634456e094bf5b196803e4d3c820da1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pGCOrTrailerNewsComment, Integer.valueOf(i)}, this, changeQuickRedirect, false, "634456e094bf5b196803e4d3c820da1f");
        } else if (getContext() instanceof Activity) {
            new AlertDialog.Builder(getContext()).setMessage("要删除回复吗？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Builds the statistics map from the comment and starts the delete request for the
                // current feedType. pgcService must already be set by a page load.
                @Override
                public final void onClick(DialogInterface dialogInterface, int i2) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(i2)}, this, changeQuickRedirect, false, "ab742cc5e07e9c37c6584d476594923c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(i2)}, this, changeQuickRedirect, false, "ab742cc5e07e9c37c6584d476594923c");
                        return;
                    }
                    final HashMap hashMap = new HashMap();
                    hashMap.put("movie_id", Long.valueOf(PGCOrTrailerCommentsListFragment.this.movieId));
                    hashMap.put("commentId", Long.valueOf(pGCOrTrailerNewsComment.getId()));
                    hashMap.put("ownerId", Long.valueOf(pGCOrTrailerNewsComment.getUser().getUserId()));
                    if (pGCOrTrailerNewsComment.getUser() != null) {
                        // The callbacks run in order: start, success with the response, failure,
                        // completion. The fragment is passed as the last argument.
                        RxUtils.subscribe(PGCOrTrailerCommentsListFragment.this.pgcService.deletePgcSelfComment(pGCOrTrailerNewsComment.getId(), PGCOrTrailerCommentsListFragment.this.feedType),
                                () -> onDeleteStart(),
                                successBean -> onDeleteSuccess(hashMap, pGCOrTrailerNewsComment, successBean),
                                th -> onDeleteFailed(hashMap, th),
                                () -> onDeleteCompleted(),
                                PGCOrTrailerCommentsListFragment.this);
                    }
                }

                // Logs the delete with a success status, then removes the comment locally through
                // deleteSuccess.
                private void onDeleteSuccess(HashMap hashMap, PGCOrTrailerNewsComment comment, SuccessBean successBean) {
                    if (PatchProxy.isSupport(new Object[]{hashMap, comment, successBean}, this, changeQuickRedirect, false, "78ab64164d72cd095f51dc668f06fd55", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{hashMap, comment, successBean}, this, changeQuickRedirect, false, "78ab64164d72cd095f51dc668f06fd55");
                        return;
                    }
                    hashMap.put("status", "删除成功");
                    CommentStatistics.logEvent("b_movie_xospdref_mc", "click", hashMap, false);
                    PGCOrTrailerCommentsListFragment.this.deleteSuccess(comment);
                }

                // On failure only the statistics event is logged, with a failure status. The list
                // and the count stay unchanged.
                private static void onDeleteFailed(HashMap hashMap, Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{hashMap, th}, null, changeQuickRedirect, true, "b924b3f6d26ebfb870d6e1f34a3c35ac", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{hashMap, th}, null, changeQuickRedirect, true, "b924b3f6d26ebfb870d6e1f34a3c35ac");
                        return;
                    }
                    hashMap.put("status", "删除失败");
                    CommentStatistics.logEvent("b_movie_xospdref_mc", "click", hashMap, false);
                }

                // Completion needs no extra work here.
                private static void onDeleteCompleted() {
                    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "63a78f433dbb71468114205453eafbac", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "63a78f433dbb71468114205453eafbac");
                    }
                }

                // No progress indicator is shown for a delete.
                private static void onDeleteStart() {
                    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4d3e62b736dd75712ee04eb592ca3bba", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4d3e62b736dd75712ee04eb592ca3bba");
                    }
                }
            }).setNegativeButton("取消", (DialogInterface.OnClickListener) null).show();
        }
    }

    /**
     * Removes a deleted comment locally. It lowers commentNum and pushes the new value to the
     * activity, then removes the comment from mData and reformats. Removing the last real comment
     * leaves mData empty, so formatData clears it, adds the blank placeholder and sets the empty
     * state.
     */
    private void deleteSuccess(PGCOrTrailerNewsComment pGCOrTrailerNewsComment) {
        if (PatchProxy.isSupport(new Object[]{pGCOrTrailerNewsComment}, this, changeQuickRedirect, false, "e82ef133c084b8fa7d717607a003e22d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pGCOrTrailerNewsComment}, this, changeQuickRedirect, false, "e82ef133c084b8fa7d717607a003e22d");
            return;
        }
        this.commentNum--;
        updateCommentNum(this.commentNum);
        // remove(Object) drops the first element equal to this comment.
        this.mData.remove(pGCOrTrailerNewsComment);
        this.adapter.setData(formatData(this.mData));
    }

    /**
     * Opens the shared report dialog. When the user picks a reason, the chosen string is sent as
     * the report. It does nothing while the activity is not usable.
     */
    private void showSpamDialog(final PGCOrTrailerNewsComment pGCOrTrailerNewsComment, final int i) {
        if (PatchProxy.isSupport(new Object[]{pGCOrTrailerNewsComment, Integer.valueOf(i)}, this, changeQuickRedirect, false, "ed300e3abe85f56b03538a66d9d9161f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pGCOrTrailerNewsComment, Integer.valueOf(i)}, this, changeQuickRedirect, false, "ed300e3abe85f56b03538a66d9d9161f");
        } else if (!checkActivityState()) {
        } else {
            // The report dialog hands the chosen reason string to call(). The report request goes
            // out only if the comment has a user.
            ReviewCommentUtils.showReportDialog(getActivity(), "c_yq5np6g4", new Action1<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(String str) {
                    if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "adfa2ee52793ef0095dbbead9d2564b7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "adfa2ee52793ef0095dbbead9d2564b7");
                    } else if (pGCOrTrailerNewsComment.getUser() != null) {
                        RxUtils.subscribe(PGCOrTrailerCommentsListFragment.this.pgcService.reportPgcVideo(pGCOrTrailerNewsComment.getId(), PGCOrTrailerCommentsListFragment.this.feedType, str),
                                () -> onReportStart(),
                                successBean -> onReportSuccess(successBean),
                                th -> onReportFailed(th),
                                () -> onReportCompleted(),
                                PGCOrTrailerCommentsListFragment.this);
                    }
                }

                // A successful report shows the success toast. The comment stays in the list.
                private void onReportSuccess(SuccessBean successBean) {
                    if (PatchProxy.isSupport(new Object[]{successBean}, this, changeQuickRedirect, false, "bbd84c4bab737f3b97fbcbb0b33a0c5a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{successBean}, this, changeQuickRedirect, false, "bbd84c4bab737f3b97fbcbb0b33a0c5a");
                        return;
                    }
                    ToastUtils.showTextRes(PGCOrTrailerCommentsListFragment.this.getActivity(), R.string.community_report_success_tips);
                }

                // The completion, failure and start callbacks for a report do nothing beyond their
                // PatchProxy check, so a failed report is silent.
                private static void onReportCompleted() {
                    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9e9f0de2847437ec848bfea959f3679a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9e9f0de2847437ec848bfea959f3679a");
                    }
                }

                private static void onReportFailed(Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{th}, null, changeQuickRedirect, true, "de5296d95e20447ae9c5d398904568c8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{th}, null, changeQuickRedirect, true, "de5296d95e20447ae9c5d398904568c8");
                    }
                }

                private static void onReportStart() {
                    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "25122e0eef864e0f8ab4bfd9b9847401", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "25122e0eef864e0f8ab4bfd9b9847401");
                    }
                }
            });
        }
    }

    /**
     * Fixed flag value passed to the base page fragment.
     */
    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    /**
     * Fixed paging limit of 10 handed to the base class's paging.
     */
    @Override
    public int getPagingLimit() {
        return 10;
    }

    /**
     * Fixed refresh view type for the base class.
     */
    @Override
    public int getRefreshViewType() {
        return 3;
    }

    /**
     * Always reports the page as non-empty to the base class. Empty lists are instead handled by
     * formatData's placeholder and the adapter's empty state.
     */
    @Override
    public boolean isPageEmpty() {
        return false;
    }
}
