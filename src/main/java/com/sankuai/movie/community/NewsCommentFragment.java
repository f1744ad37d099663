/*
 * Shows the comments for one news item with a floating reply panel for posting comments and
 * replies. For the first page, fetchPage chains three requests: the news detail, the hot comments
 * and the latest comments. The detail and the hot list are stored on the way, and transform merges
 * both lists under header rows using the detail's comment count. ReplySubmitListener sends a
 * top-level comment or a reply, chosen by replyToCommentId, and on success onCommentAdded prepends
 * the item and posts an add event. Event-bus observers refresh the list after a deletion and
 * toggle reply input on login and logout.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.recyclerview.PinnedHeaderDecoration;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AddNewsCommentModel;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.NewsCommentDeleteModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.community.news.NewsDetailInfo;
import com.meituan.movie.model.datarequest.community.news.NewsDetailResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.EditTextHelper;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.views.ReplyCommentView;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.community.news.NewsCommentListAdapter;
import com.sankuai.movie.community.news.comment.CommentWrapper;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Serves as the adapter's CommentActionListener, so reply taps on a row arrive at onReply.
 */
public class NewsCommentFragment extends PagedListFragment<NewsComment> implements NewsCommentListAdapter.CommentActionListener {
    /**
     * Consulted by the PatchProxy guard at the start of the methods below. When
     * PatchProxy.isSupport accepts the arguments, the call goes to PatchProxy.accessDispatch, its
     * result is returned where the method has one, and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreate. fetchPage and sendReply both use it, so neither may run before
     * onCreate.
     */
    public MovieSnsRepository commentRepository;
    /**
     * Set by createAdapter. onCommentAdded does nothing while it is null.
     */
    public NewsCommentListAdapter commentAdapter;
    /**
     * Read from the news_id argument. It stays 0 when the fragment has no arguments.
     */
    public long newsId;
    /**
     * True while the keyboard is hidden and false while it is shown, as set by the keyboard
     * listener in setupInputPanel. onReply fills in a reply target only when it is true.
     */
    public boolean topLevelReply;
    public EditText replyEdit;
    /**
     * Built in setupReplyView during onViewCreated, so it is null until then. The login and logout
     * observers check for that.
     */
    public ReplyCommentView replyView;
    /**
     * Owns the hint text. setReplyHint goes through it, so it must exist before the keyboard
     * listener can fire.
     */
    public ReplySubmitListener replySubmitListener;
    /**
     * Hot comments from the first-page load, or null when the detail or hot-comments request
     * failed. transform leaves out the hot section when this is null or empty.
     */
    public List<NewsComment> hotComments;
    /**
     * Set from the first-page detail response. transform and onCommentAdded read its comment
     * count. Being volatile, a write on one thread is seen by reads on another.
     */
    public volatile NewsDetailResult newsDetail;
    /**
     * Author of the comment last targeted by onReply. It is passed back to
     * EditTextHelper.resetEditText as the previous author on the next reply tap.
     */
    public long replyToAuthorId;
    /**
     * 0 means the next submit posts a top-level comment; any other value is the id of the comment
     * being replied to. sendReply and the success and failure messages branch on it, and setHint
     * resets it to 0.
     */
    public long replyToCommentId;

    public NewsCommentFragment() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8593270)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8593270);
            return;
        }
        // Start in top-level mode with no reply target.
        this.topLevelReply = true;
        this.replyToAuthorId = 0;
        this.replyToCommentId = 0;
    }

    /**
     * Clears the reply target so the next submit posts a top-level comment, and returns the new
     * value. Called from ReplySubmitListener.setHint.
     */
    public static long resetReplyToCommentId(NewsCommentFragment newsCommentFragment, long j) {
        newsCommentFragment.replyToCommentId = 0;
        return 0;
    }

    /**
     * This helper and the static helpers below give the event observers and listener classes a
     * route into the fragment's members.
     */
    public static void dispatchRefresh(NewsCommentFragment newsCommentFragment) {
        newsCommentFragment.refresh();
    }

    public static ReplyCommentView getReplyView(NewsCommentFragment newsCommentFragment) {
        return newsCommentFragment.replyView;
    }

    public static EditText getReplyEdit(NewsCommentFragment newsCommentFragment) {
        return newsCommentFragment.replyEdit;
    }

    public static long getNewsId(NewsCommentFragment newsCommentFragment) {
        return newsCommentFragment.newsId;
    }

    public static long getReplyToCommentId(NewsCommentFragment newsCommentFragment) {
        return newsCommentFragment.replyToCommentId;
    }

    public static MovieSnsRepository getCommentRepository(NewsCommentFragment newsCommentFragment) {
        return newsCommentFragment.commentRepository;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16376595)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16376595);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments newsId keeps its default of 0.
        if (arguments != null) {
            this.newsId = arguments.getLong("news_id");
        }
        this.commentRepository = new MovieSnsRepository(MovieApplication.getInstance());
        // Runs before any view exists, which is why the login and logout handlers guard against a
        // null replyView.
        registerEventBus();
    }

    private void registerEventBus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4477820)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4477820);
            return;
        }
        // Only deletions whose payload is a CommentWrapper trigger a full refresh; any other
        // deleted object is ignored. Each observer is registered with this fragment as its owner.
        BusApiFactory.createProxy(EventStreams.class).observeNewsCommentDelete().observe(this, new Observer() {

            private void onCommentDeleted(NewsCommentDeleteModel newsCommentDeleteModel) {
                if (newsCommentDeleteModel.deleteNewsComment instanceof CommentWrapper) {
                    NewsCommentFragment.dispatchRefresh(NewsCommentFragment.this);
                }
            }

            @Override
            public final void onChanged(Object obj) {
                onCommentDeleted((NewsCommentDeleteModel) obj);
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this, new Observer() {

            private void onLogin(LoginEventModel loginEventModel) {
                if (NewsCommentFragment.getReplyView(NewsCommentFragment.this) != null) {
                    // Login and logout both re-read accountService.isLoggedIn() instead of relying
                    // on the event type. Both are skipped until the reply view exists.
                    NewsCommentFragment.getReplyView(NewsCommentFragment.this).setInputEnable(NewsCommentFragment.this.accountService.isLoggedIn());
                }
            }

            @Override
            public final void onChanged(Object obj) {
                onLogin((LoginEventModel) obj);
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().observe(this, new Observer() {

            private void onLogout(LogoutEventModel logoutEventModel) {
                if (NewsCommentFragment.getReplyView(NewsCommentFragment.this) != null) {
                    NewsCommentFragment.getReplyView(NewsCommentFragment.this).setInputEnable(NewsCommentFragment.this.accountService.isLoggedIn());
                }
            }

            @Override
            public final void onChanged(Object obj) {
                onLogout((LogoutEventModel) obj);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12121437)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12121437);
            return;
        }
        super.onViewCreated(view, bundle);
        // Keeps up to 10 off-screen item views cached for reuse.
        this.recyclerView.setItemViewCacheSize(10);
        // Uses commentAdapter, which createAdapter must already have set by this point.
        PinnedHeaderDecoration.attach(this.recyclerView, this.commentAdapter);
        // Runs after the base view setup because setupReplyView adds a footer to the recycler
        // view.
        setupReplyView();
    }

    /**
     * Builds the reply panel and wires its comment-count and submit clicks. It then shows the
     * panel through setupInputPanel and adds a list footer that tracks the panel's size.
     */
    private void setupReplyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12000057)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12000057);
            return;
        }
        this.replyView = new ReplyCommentView(getActivity());
        this.replyView.setOnCommentCountClick(new CommentCountClickListener(this));
        this.replyView.setLoginTip(getString(R.string.login_tip_reftopic));
        this.replyEdit = this.replyView.getReplyEdit();
        ReplyCommentView replyCommentView = this.replyView;
        // Kept in a field so setReplyHint can reach the same listener later.
        ReplySubmitListener replySubmitListener2 = new ReplySubmitListener();
        this.replySubmitListener = replySubmitListener2;
        replyCommentView.getReplySubmit().setOnClickListener(replySubmitListener2);
        // Must follow the lines above: the keyboard listener installed here calls setReplyHint,
        // which needs replySubmitListener and replyEdit.
        setupInputPanel();
        final View footerView = new View(getActivity());
        // Starts at 56dp until the panel's first layout pass resizes it.
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(56.0f)));
        // The list footer keeps the size of the reply panel so the last item is not covered.
        this.replyView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
                // Width is right minus left and height is bottom minus top. A panel laid out from
                // top 1800 to bottom 1968 gives a footer 168px tall.
                layoutParams.width = i3 - i;
                layoutParams.height = i4 - i2;
                footerView.setLayoutParams(layoutParams);
            }
        });
        getRecyclerView().addFooter(footerView);
    }

    /**
     * Reached through CommentCountClickListener from the panel's comment-count click. Opens
     * NewsCommentsActivity for this news id.
     */
    private void onErrorClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3312346)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3312346);
        } else {
            startActivity(NewsCommentsActivity.createIntent(getActivity(), this.newsId));
        }
    }

    /**
     * Installs a keyboard-visibility listener on the activity and shows the reply panel wrapped in
     * a ViewDialogFragment.
     */
    private void setupInputPanel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12913034)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12913034);
            return;
        }
        FragmentActivity activity = getActivity();
        // With no activity the keyboard listener is skipped, but the panel is still shown.
        if (activity != null) {
            KeyboardUtils.addKeyboardListener(activity, new KeyboardUtils.KeyboardVisibilityListener() {
                @Override
                public final boolean onVisibilityChanged(boolean z, int i) {
                    // Keyboard shown: onReply stops changing the reply target. Every branch of
                    // this listener returns false.
                    if (z) {
                        NewsCommentFragment.this.topLevelReply = false;
                        return false;
                    }
                    // Keyboard hidden: back to top-level mode. If the fragment is attached and the
                    // input is blank after trimming, setReplyHint restores the default hint and
                    // clears the reply target, so a reply target survives only while text remains.
                    NewsCommentFragment.this.topLevelReply = true;
                    if (!NewsCommentFragment.this.isAdded()) {
                        return false;
                    }
                    if (NewsCommentFragment.getReplyEdit(NewsCommentFragment.this).getText().toString().trim().length() > 0) {
                        return false;
                    }
                    NewsCommentFragment.this.setReplyHint(0, NewsCommentFragment.getNewsId(NewsCommentFragment.this), NewsCommentFragment.this.getString(R.string.edit_news_comment));
                    return false;
                }
            });
        }
        // Shows the wrapped panel under the tag NewsReply, and only when it is not already added.
        ViewDialogFragment wrap = ViewDialogFragment.wrap(this.replyView);
        if (!wrap.isAdded()) {
            wrap.show(getChildFragmentManager(), "NewsReply");
        }
    }

    /**
     * Forwards only the hint text to replySubmitListener.setHint, which also clears the reply
     * target and the typed text.
     */
    public final void setReplyHint(int i, long j, String str) {
        Object[] objArr = {0, new Long(j), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5290699)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5290699);
        } else {
            this.replySubmitListener.setHint(str);
        }
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9317661)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9317661);
        }
        // Passes this fragment as the action listener so reply taps on rows reach onReply.
        this.commentAdapter = new NewsCommentListAdapter(getActivity(), 2, this.newsId, this, "c_movie_pxp1jvh5");
        return this.commentAdapter;
    }

    /**
     * Index 0 loads the whole first page: news detail, then hot comments, then the latest
     * comments. Any other index requests only the latest-comments page, so hotComments and
     * newsDetail keep their first-page values.
     */
    @Override
    public final Observable<? extends PageBase<NewsComment>> fetchPage(int i, int i2, long j, String str) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), new Long(j), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11050342)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11050342);
        } else if (i == 0) {
            // onErrorReturn covers failures of the detail and hot-comments requests, turning them
            // into a null page so the latest comments still load. A failure of the comment-list
            // request itself reaches the caller. The lambda passes the original paging arguments
            // on to loadNextPage.
            return this.commentRepository.getNewsDetail(this.newsId).concatMap(new NewsDetailFunc(this)).onErrorReturn(ErrorToPageFunc.INSTANCE).concatMap(page -> loadNextPage(j, i, i2, (PageBase) page));
        } else {
            return this.commentRepository.getNewsCommentList2(this.newsId, j, i, i2);
        }
    }

    /**
     * Stores the news detail for transform and onCommentAdded, then returns the hot-comments
     * request, called with 0L, 0 and 10.
     */
    private Observable onNewsDetailLoaded(NewsDetailInfo newsDetailInfo) {
        Object[] objArr = {newsDetailInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11547243)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11547243);
        }
        this.newsDetail = newsDetailInfo.news;
        return this.commentRepository.getNewsHotComments(this.newsId, 0L, 0, 10);
    }

    private Observable loadNextPage(long j, int i, int i2, PageBase pageBase) {
        Object[] objArr = {new Long(j), Integer.valueOf(i), Integer.valueOf(i2), pageBase};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15959097)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15959097);
        }
        // A null page from ErrorToPageFunc leaves hotComments null, so transform shows no hot
        // section.
        this.hotComments = pageBase != null ? pageBase.getData() : null;
        return this.commentRepository.getNewsCommentList2(this.newsId, j, i, i2);
    }

    /**
     * Builds the rows the adapter shows: a hot header and the hot comments when there are any,
     * then a latest header with the total comment count and the given comments. Header rows are
     * NewsComment objects made with 2 and a title. For example, 2 hot and 3 latest comments with a
     * count of 57 give 7 rows: hot header, 2 hot, latest header showing 57, then 3 latest.
     */
    @Override
    public final List transform(List<NewsComment> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5088728)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5088728);
        }
        ArrayList arrayList = new ArrayList();
        if (!CollectionUtils2.isEmpty(this.hotComments)) {
            arrayList.add(new NewsComment(2, getString(R.string.topic_trend_hot)));
            arrayList.addAll(this.hotComments);
        }
        if (!CollectionUtils2.isEmpty(list)) {
            // When latest comments are present, the title shows the detail's comment count. When
            // there are none it shows 0, even if hot comments are listed.
            setTitle(getString(R.string.comment_with_num, Integer.valueOf(this.newsDetail.getCommentCount())));
            arrayList.add(new NewsComment(2, getString(R.string.topic_trend_latest_with_num, Integer.valueOf(this.newsDetail.getCommentCount()))));
            arrayList.addAll(list);
        } else {
            setTitle(getString(R.string.comment_with_num, 0));
        }
        return arrayList;
    }

    @Override
    public final int getPageSize() {
        return 10;
    }

    @Override
    public final String getEmptyText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16278125)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16278125);
        }
        // Text shown by the base list when the page has no rows.
        return getString(R.string.news_no_comments);
    }

    @Override
    public final int getEmptyIconRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7658313)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7658313)).intValue();
        }
        return R.drawable.ic_news_comments_empty;
    }

    @Override
    public final void afterLogin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2273083)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2273083);
        } else {
            // Re-reads the login state and enables or disables reply input to match.
            this.replyView.setInputEnable(this.accountService.isLoggedIn());
        }
    }

    /**
     * Shows the commenting progress only while attached. CommentingTipAction calls it for the
     * reply subscription.
     */
    public final void showCommentingTip() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16511787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16511787);
        } else if (!isAdded()) {
        } else {
            showProgress(R.string.news_commenting);
        }
    }

    /**
     * Applies a newly posted comment or reply locally instead of reloading. It bumps the stored
     * comment count, prepends the item to data2, rebuilds the rows with transform and posts
     * AddNewsCommentModel with the item's news id. Nothing happens when the fragment is detached
     * or before createAdapter has run.
     */
    public final void onCommentAdded(NewsComment newsComment) {
        Object[] objArr = {newsComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13851100)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13851100);
        } else if (isAdded() && this.commentAdapter != null) {
            if (this.newsDetail != null) {
                // A count of 57 becomes 58, and transform then puts 58 in the latest header.
                this.newsDetail.setCommentCount(this.newsDetail.getCommentCount() + 1);
            }
            if (this.data2 == null) {
                // Lets the first comment land on a page that loaded no comments.
                this.data2 = new ArrayList();
            }
            // Index 0 puts the new item at the top of the latest section, for replies as well as
            // top-level comments.
            this.data2.add(0, newsComment);
            this.commentAdapter.setData(transform(this.data2));
            setPageStatus(4);
            BusApiFactory.createProxy(EventStreams.class).observeAddNewsComment().post(new AddNewsCommentModel(newsComment.getNewsId()));
        }
    }

    /**
     * Hides the progress shown by showCommentingTip, only while attached.
     */
    public final void refreshContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7770545)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7770545);
        } else if (!isAdded()) {
        } else {
            hideProgress();
        }
    }

    /**
     * Called by the adapter when a row's reply action is tapped.
     */
    @Override
    public final void onReply(NewsComment newsComment) {
        Object[] objArr = {newsComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13983846)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13983846);
        } else if (newsComment != null && getAdapter() != null && ((NewsCommentListAdapter) getAdapter()) != null) {
            // Logged in with the keyboard hidden: EditTextHelper gets the previous and new author
            // ids plus a string formatted with the author's nickname. The target author and
            // comment are then recorded so the next submit is a reply.
            if (this.topLevelReply && this.accountService.isLoggedIn()) {
                EditTextHelper.resetEditText(this.replyEdit, this.replyToAuthorId, newsComment.getAuthor().getId(), getString(R.string.news_comment_rely, newsComment.getAuthor().getNickName()));
                this.replyToAuthorId = newsComment.getAuthor().getId();
                this.replyToCommentId = newsComment.getId();
            } else if (!this.accountService.isLoggedIn()) {
                Context context = getContext();
                // Falls back to the application context when the fragment is detached.
                if (context == null) {
                    context = MovieApplication.getInstance();
                }
                SnackbarUtils.showResource(context, R.string.login_tip_refnews);
                startActivityForResult(new Intent(context, DrarevelLoginActivity.class), 100);
            }
        }
    }

    @Override
    public final void onUserProfileOpened() {
    }

    /**
     * Static bridges for the helper classes in this package; the three below follow the same
     * pattern.
     */
    public static Observable dispatchNewsDetailLoaded(NewsCommentFragment newsCommentFragment, NewsDetailInfo newsDetailInfo) {
        return newsCommentFragment.onNewsDetailLoaded(newsDetailInfo);
    }

    public static Observable dispatchLoadNextPage(NewsCommentFragment newsCommentFragment, long j, int i, int i2, PageBase pageBase) {
        return newsCommentFragment.loadNextPage(j, i, i2, pageBase);
    }

    public static void dispatchErrorClick(NewsCommentFragment newsCommentFragment, View view) {
        newsCommentFragment.onErrorClick(view);
    }

    public static PageBase dispatchNewsDetailError(Throwable th) {
        return onNewsDetailError(th);
    }

    // A failed detail request yields no page instead of an error.
    private static PageBase onNewsDetailError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This is a static method, so the guard receives null in place of this.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12028954)) {
            return (PageBase) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12028954);
        }
        return null;
    }

    /**
     * Submit handler for the reply panel. It also owns the hint shown in replyEdit and clears the
     * reply target whenever the hint is set.
     */
    final class ReplySubmitListener implements View.OnClickListener {
        /**
         * Separate from the fragment's field of the same name; it guards only this listener's
         * methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public String hint;

        public ReplySubmitListener() {
            Object[] objArr = {NewsCommentFragment.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12921844)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12921844);
                return;
            }
            // Starts with the default new-comment hint.
            this.hint = NewsCommentFragment.this.getString(R.string.edit_news_comment);
        }

        @Override
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4096959)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4096959);
                return;
            }
            // There are three outcomes. Logged out with an activity: show the login prompt and
            // open the login screen with request 100. Blank text after trimming: show the length
            // warning. Otherwise: hide the keyboard and send.
            FragmentActivity activity = NewsCommentFragment.this.getActivity();
            if (!NewsCommentFragment.this.accountService.isLoggedIn() && activity != null) {
                SnackbarUtils.showResource(activity, R.string.login_tip_refnews);
                NewsCommentFragment.this.startActivityForResult(new Intent(activity, DrarevelLoginActivity.class), 100);
            } else if (TextUtils.isEmpty(NewsCommentFragment.getReplyEdit(NewsCommentFragment.this).getText().toString().trim())) {
                SnackbarUtils.showLongResource(MovieApplication.getAppContext(), R.string.news_comment_length_alarm);
            } else {
                // The text is trimmed before sending, so "  hi  " posts "hi". The reply target is
                // read here, at submit time.
                KeyboardUtils.hideKeyboard(NewsCommentFragment.getReplyView(NewsCommentFragment.this));
                // Hands RxUtils.subscribe the request plus actions that show the progress tip,
                // handle the posted comment and handle an error, along with DismissAction and the
                // fragment.
                RxUtils.subscribe(sendReply(NewsCommentFragment.getNewsId(NewsCommentFragment.this), NewsCommentFragment.getReplyEdit(NewsCommentFragment.this).getText().toString().trim(), NewsCommentFragment.getReplyToCommentId(NewsCommentFragment.this)), new CommentingTipAction(NewsCommentFragment.this), new ReplySuccessAction(this), new ReplyFailureAction(this), new DismissAction(NewsCommentFragment.this), NewsCommentFragment.this);
            }
        }

        private void handleReplySuccess(NewsComment newsComment) {
            Object[] objArr = {newsComment};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12170332)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12170332);
                return;
            }
            // The message is chosen before setReplyHint below resets replyToCommentId to 0. Moving
            // this check after that call would always show the new-comment message.
            if (NewsCommentFragment.getReplyToCommentId(NewsCommentFragment.this) == 0) {
                SnackbarUtils.showLongResource(MovieApplication.getAppContext(), R.string.news_comment_success);
            } else {
                SnackbarUtils.showLongResource(MovieApplication.getAppContext(), R.string.news_comment_reply_success);
            }
            // Adds the item locally, then clears the input and returns to the top-level hint and
            // target.
            NewsCommentFragment.this.onCommentAdded(newsComment);
            NewsCommentFragment.getReplyEdit(NewsCommentFragment.this).setText("");
            NewsCommentFragment.this.setReplyHint(0, NewsCommentFragment.getNewsId(NewsCommentFragment.this), NewsCommentFragment.this.getString(R.string.edit_news_comment));
        }

        private void handleReplyFailure(Throwable th) {
            Object[] objArr = {th};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2297722)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2297722);
            } else if (NewsCommentFragment.getReplyToCommentId(NewsCommentFragment.this) == 0) {
                SnackbarUtils.showLongResource(MovieApplication.getAppContext(), R.string.news_comment_failed);
            } else {
                SnackbarUtils.showLongResource(MovieApplication.getAppContext(), R.string.news_comment_reply_failed);
            }
        }

        /**
         * The branch reads the field replyToCommentId; onClick passes that same field as j2.
         */
        private Observable<NewsComment> sendReply(long j, String str, long j2) {
            Object[] objArr = {new Long(j), str, new Long(j2)};
            final ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3263624)) {
                return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3263624);
            } else if (NewsCommentFragment.getReplyToCommentId(NewsCommentFragment.this) == 0) {
                // 0 posts a top-level comment on the news item; any other value posts the text as
                // a reply to comment j2.
                return NewsCommentFragment.getCommentRepository(NewsCommentFragment.this).addNewsComment(j, str);
            } else {
                return NewsCommentFragment.getCommentRepository(NewsCommentFragment.this).addReplyComment(j, str, j2);
            }
        }

        public final void setHint(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6162419)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6162419);
                return;
            }
            // Every hint change also drops the reply target, so setReplyHint always returns
            // submission to top-level mode.
            NewsCommentFragment.resetReplyToCommentId(NewsCommentFragment.this, 0);
            // The hint is stored before resetInput displays it.
            this.hint = str;
            resetInput();
        }

        private void resetInput() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15409449)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15409449);
                return;
            }
            // Clears the typed text so the stored hint becomes visible.
            NewsCommentFragment.getReplyEdit(NewsCommentFragment.this).setText("");
            NewsCommentFragment.getReplyEdit(NewsCommentFragment.this).setHint(this.hint);
        }

        /**
         * Static bridges called by ReplySuccessAction and ReplyFailureAction.
         */
        public static void dispatchReplySuccess(ReplySubmitListener replySubmitListener, NewsComment newsComment) {
            replySubmitListener.handleReplySuccess(newsComment);
        }

        public static void dispatchReplyFailure(ReplySubmitListener replySubmitListener, Throwable th) {
            replySubmitListener.handleReplyFailure(th);
        }
    }
}
