/*
 * Shows a paged list of comments on one news item, with a reply input pinned below the list, a
 * favor toggle and a share action in the options menu. onCreate reads the news id and favor flag
 * that newInstance put in the arguments, and onViewCreated builds the header, opens the input
 * dialog and fetches the news detail that holds the comment count. Pages come through doLoadPage,
 * and formatData puts comments posted in this session ahead of each page. CommentSubmitListener
 * holds the current reply target, which the keyboard listener, focusInputWindow and
 * onCommentCandidateSelected change; a successful post flows through onCommentSuccess into
 * insertCommentOnUi and localComment. Each method first asks PatchProxy whether a replacement is
 * registered, and if so returns its result instead of running the body.
 */
package com.sankuai.movie.community.imagecollection;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;

import com.sankuai.common.utils.InputDialogFragment;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.service.UGCLikeService;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.community.news.NewsDetailInfo;
import com.meituan.movie.model.datarequest.community.news.NewsDetailResult;
import com.meituan.movie.model.datarequest.community.news.SNSShareInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ActivityResultHolder;
import com.sankuai.common.utils.InputHintUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.ReplyImageView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.cinema.favor.CinemaFavorController;
import com.sankuai.movie.community.news.event.CommentAddedEvent;
import com.sankuai.movie.community.news.event.CommentDeletedEvent;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.ApproveResetEvent;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.serviceimpl.SnsService;
import com.sankuai.movie.share.SnsShareData;
import com.sankuai.movie.share.builder.InformationShareBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Comment page for one news item, built on the base paging fragment. It also listens for clicks on
 * adapter rows, of which only the ref_layout view is acted on, to turn the input into a reply to
 * that row's comment.
 */
public class ImageCommentFragemt extends DrareVelPageRcFragment<NewsComment> implements View.OnClickListener {
    /**
     * The code uses the literals 0 and 1 for replyType directly; 0 means a comment on the news
     * itself and any other value means a reply to a comment.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_NEWS_COMMENT = 1;
    public View headerView;
    public InformationShareBuilder newsInfoShare;
    public MovieSnsRepository snsService;
    public InputDialogFragment inputWindow;
    public ReplyImageView reply;
    public EditText comment_content;
    public Button comment_submit;
    /**
     * Starts true and is then kept in step with the soft keyboard by the listener in
     * initInputWindow; focusInputWindow only retargets the input while this is true.
     */
    public boolean hasHidedKeyboard;
    public ImageCollectionCommentAdapter mAdapter;
    public MenuItem favorItem;
    public CinemaFavorController favorControl;
    public CommentApproveHelper approveControler;
    public NewsDetailResult mNewsDetailResult;
    public TextView comments_count;
    /**
     * Guards the header so it is added to the list at most once; formatData sets it when it adds
     * the header, and refresh clears it when it takes the header off.
     */
    public boolean headerIsAdded;
    public boolean isFavorite;
    /**
     * Stays 0 until onCreate finds an "id" argument; every request here (detail, comment pages,
     * posting, favor, share info) uses this value.
     */
    public long news_id;
    /**
     * Comments posted in this session, newest first, that formatData puts at the top of loaded
     * pages; refresh empties it. The 5 is only the starting capacity.
     */
    public ArrayList<NewsComment> localComment;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Author id of the last comment chosen as a reply target, handed to
     * InputHintUtils.updateReplyHint as the previous id before being replaced by the new one.
     */
    public long lastReplyWishUserId;
    /**
     * Set in initInputWindow, so onCommentCandidateSelected and focusInputWindow can only run
     * after onViewCreated.
     */
    public CommentSubmitListener submitComment;

    public ImageCommentFragemt() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a redirect is registered for this constructor, it runs instead and none of the
        // defaults below are set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f4ee4b29acf48a992d9281c47425a51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f4ee4b29acf48a992d9281c47425a51");
            return;
        }
        // The keyboard is taken as hidden at first, so the first tap on a row can already retarget
        // the input.
        this.hasHidedKeyboard = true;
        this.headerIsAdded = false;
        this.news_id = 0L;
        this.localComment = new ArrayList<>(5);
        this.lastReplyWishUserId = 0L;
    }

    /**
     * Click listener of the submit button that owns the reply target: replyType 0 posts a new
     * comment on the news, any other value posts a reply to the comment whose id is replyId.
     * hintText is the prompt shown in the empty input.
     */
    final class CommentSubmitListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int replyType;
        public long replyId;
        public String hintText;

        /**
         * replyType always starts at 0 and the hint at the news-comment prompt; later targets are
         * set through bindTarget or directly by focusInputWindow.
         */
        public CommentSubmitListener(long replyId, int type) {
            Object[] objArr = {ImageCommentFragemt.this, new Long(replyId), new Integer(0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e4140030a02a5aca802645600d472a81", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e4140030a02a5aca802645600d472a81");
                return;
            }
            this.replyId = replyId;
            this.replyType = 0;
            this.hintText = ImageCommentFragemt.this.getString(R.string.edit_news_comment);
        }

        /**
         * Picks the request by replyType: 0 calls addNewsComment(newsId, content) and any other
         * value calls addReplyComment(newsId, content, replyCommentId). For example, replyType 1
         * with replyCommentId 42 posts a reply to comment 42 under the same news.
         */
        private Observable<NewsComment> createCommentRequest(int replyType, long newsId, String content, long replyCommentId) {
            Object[] objArr = {new Integer(replyType), new Long(newsId), content, new Long(replyCommentId)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3ea7b9bd6c900750ea96f7771fae8d8", 4611686018427387904L)) {
                return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3ea7b9bd6c900750ea96f7771fae8d8");
            } else if (replyType == 0) {
                return ImageCommentFragemt.this.snsService.addNewsComment(newsId, content);
            } else {
                return ImageCommentFragemt.this.snsService.addReplyComment(newsId, content, replyCommentId);
            }
        }

        @Override
        public void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7ef5140ad6715b89a8252a94ea7dd3a7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7ef5140ad6715b89a8252a94ea7dd3a7");
            } else if (!ImageCommentFragemt.this.accountService.isLoggedIn() && ImageCommentFragemt.this.getActivity() != null) {
                ToastUtils.show(ImageCommentFragemt.this.getActivity(), ImageCommentFragemt.this.getResources().getString(R.string.login_tip_refnews));
                ImageCommentFragemt.this.startActivityForResult(new Intent(ImageCommentFragemt.this.getActivity(), DrarevelLoginActivity.class), 100);
            } else if (TextUtils.isEmpty(ImageCommentFragemt.this.comment_content.getText().toString().trim())) {
                ToastUtils.showLong(MovieApplication.getAppContext(), R.string.news_comment_length_alarm);
            } else {
                // Callback order: preComment shows progress on start, the success action updates
                // list, input and count, and completion or an error hides progress.
                RxUtils.subscribe(createCommentRequest(this.replyType, ImageCommentFragemt.this.news_id, ImageCommentFragemt.this.comment_content.getText().toString().trim(), this.replyId), new Action0() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "95021144648d2b12cc0d93f294aae861", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "95021144648d2b12cc0d93f294aae861");
                            return;
                        }
                        ImageCommentFragemt.this.preComment();
                    }
                }, new Action1<NewsComment>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(NewsComment newsComment) {
                        Object[] objArr = {newsComment};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "6c89a21011b985c668234188be3b30a8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "6c89a21011b985c668234188be3b30a8");
                            return;
                        }
                        // The toast tells a new comment (replyType 0) apart from a reply (any
                        // other value).
                        if (CommentSubmitListener.this.replyType == 0) {
                            ToastUtils.showLong(MovieApplication.getAppContext(), R.string.news_comment_success);
                        } else {
                            ToastUtils.showLong(MovieApplication.getAppContext(), R.string.news_comment_reply_success);
                        }
                        ((InputMethodManager) ImageCommentFragemt.this.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(ImageCommentFragemt.this.reply.getReplyEdit().getWindowToken(), 0);
                        // Inserts the comment into the list and broadcasts it, but only while the
                        // fragment is still added.
                        ImageCommentFragemt.this.onCommentSuccess(newsComment);
                        ImageCommentFragemt.this.comment_content.setText("");
                        // Returns the target to the news itself; bindTarget clears the text again
                        // and restores the news-comment hint, so the next post is a top-level
                        // comment.
                        ImageCommentFragemt.this.onCommentCandidateSelected(0, ImageCommentFragemt.this.news_id, ImageCommentFragemt.this.getString(R.string.edit_news_comment));
                        // The count is raised locally instead of being fetched again.
                        // insertCommentOnUi has just shown the old value, so with a count of 12
                        // the header first reads 12 and then, after this step, 13. Without a
                        // loaded detail the count text is left alone.
                        if (ImageCommentFragemt.this.mNewsDetailResult != null) {
                            ImageCommentFragemt.this.mNewsDetailResult.setCommentCount(ImageCommentFragemt.this.mNewsDetailResult.getCommentCount() + 1);
                            ImageCommentFragemt.this.comments_count.setText(ImageCommentFragemt.this.getString(R.string.news_comments_count, "" + ImageCommentFragemt.this.mNewsDetailResult.getCommentCount()));
                        }
                    }
                }, new Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Failures hide the progress dialog, as completion does, and are reported.
                    @Override
                    public final void call(Throwable throwable) {
                        ImageCommentFragemt.this.onCommentFinllay();
                        ImageCommentFragemt.this.handleException(throwable);
                    }
                }, new Action0() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "0dfd026e16a254d3ed5cd662111886ab", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "0dfd026e16a254d3ed5cd662111886ab");
                            return;
                        }
                        // Normal completion hides the progress dialog that preComment showed.
                        ImageCommentFragemt.this.onCommentFinllay();
                    }
                }, ImageCommentFragemt.this);
            }
        }

        /**
         * Sets a new reply target and clears the input so text typed for the old target is not
         * sent to the new one; onCommentCandidateSelected is the outside entry to this.
         */
        public final void bindTarget(long id, int type, String hint) {
            Object[] objArr = {new Long(id), new Integer(type), hint};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a6a683357eb78d48a355256b5807f58", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a6a683357eb78d48a355256b5807f58");
                return;
            }
            this.replyId = id;
            this.replyType = type;
            this.hintText = hint;
            resetInput();
        }

        /**
         * Empties the input field and shows the prompt of the current target.
         */
        private void resetInput() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "83367ac1e7d99135a834fa8e05da9a7b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "83367ac1e7d99135a834fa8e05da9a7b");
                return;
            }
            ImageCommentFragemt.this.comment_content.setText("");
            ImageCommentFragemt.this.comment_content.setHint(this.hintText);
        }
    }

    /**
     * Packs the news id under "id" and the favor state under "arg_favorite", the keys onCreate
     * reads back; the boolean goes to the dispatch array as a Byte of 1 or 0.
     */
    public static ImageCommentFragemt newInstance(long j, boolean z) {
        Object[] objArr = {new Long(j), new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b6ca27988351e1a9a32fdc2bc96d9321", 4611686018427387904L)) {
            return (ImageCommentFragemt) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b6ca27988351e1a9a32fdc2bc96d9321");
        }
        Bundle bundle = new Bundle();
        bundle.putLong("id", j);
        bundle.putBoolean("arg_favorite", z);
        ImageCommentFragemt imageCommentFragemt = new ImageCommentFragemt();
        imageCommentFragemt.setArguments(bundle);
        return imageCommentFragemt;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9fc5fda1b8b6fcadcb459eb3a120ee3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9fc5fda1b8b6fcadcb459eb3a120ee3");
            return;
        }
        super.onCreate(bundle);
        this.favorControl = CinemaFavorController.getInstance();
        this.approveControler = CommentApproveHelper.getInstance();
        if (getArguments() != null) {
            this.news_id = getArguments().getLong("id");
            this.isFavorite = getArguments().getBoolean("arg_favorite");
        }
        // Must exist before onViewCreated, which calls getNewsInfo, and before any page load
        // through doLoadPage.
        this.snsService = new MovieSnsRepository(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61e5127950d30510bac39d9525a3c462", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61e5127950d30510bac39d9525a3c462");
            return;
        }
        super.onViewCreated(view, bundle);
        this.headerView = layoutInflater.inflate(R.layout.images_comment_header, getRcView(), false);
        this.comments_count = (TextView) this.headerView.findViewById(R.id.tv_comments_count);
        initInputWindow();
        getNewsInfo();
    }

    /**
     * Builds the reply view, points its submit button at a listener whose target is the news,
     * tracks keyboard visibility, then shows the reply view inside an InputDialogFragment attached
     * to the child fragment manager.
     */
    private void initInputWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2df0c0f564bb82346b5c334c5393013", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2df0c0f564bb82346b5c334c5393013");
            return;
        }
        this.reply = new ReplyImageView(getActivity());
        this.reply.setLoginTip(getString(R.string.login_tip_reftopic));
        this.comment_content = this.reply.getReplyEdit();
        this.comment_submit = this.reply.submitButton;
        this.submitComment = new CommentSubmitListener(this.news_id, 0);
        this.comment_submit.setOnClickListener(this.submitComment);
        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardUtils.KeyboardVisibilityListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onVisibilityChanged(boolean isVisible, int softkeyHeight) {
                Object[] objArr = {new Byte(isVisible ? (byte) 1 : 0), Integer.valueOf(softkeyHeight)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "ea23a5b6416525b40dce2275226f703c", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "ea23a5b6416525b40dce2275226f703c")).booleanValue();
                } else if (isVisible) {
                    ImageCommentFragemt.this.hasHidedKeyboard = false;
                    return false;
                } else {
                    ImageCommentFragemt.this.hasHidedKeyboard = true;
                    if (!ImageCommentFragemt.this.isAdded()) {
                        return false;
                    }
                    // Keyboard hidden with no text typed: go back to commenting on the news itself.
                    if (ImageCommentFragemt.this.comment_content.getText().toString().trim().length() <= 0) {
                        ImageCommentFragemt.this.onCommentCandidateSelected(0, ImageCommentFragemt.this.news_id, ImageCommentFragemt.this.getString(R.string.edit_news_comment));
                    }
                    return false;
                }
            }
        });
        this.inputWindow = InputDialogFragment.create(this.reply, -1, -2);
        // Shown under the tag "NewsReply" through the child fragment manager, so the dialog
        // belongs to this fragment.
        this.inputWindow.show(getChildFragmentManager(), "NewsReply");
        // Adds 56dp of bottom padding to the list, converted to pixels for the screen density.
        getRcView().setPadding(0, 0, 0, DimensionUtils.dpToPx(56.0f));
    }

    @Override
    public Observable<? extends PageBase<NewsComment>> doLoadPage(int size, int offset, long requestTime, String type) {
        Object[] objArr = {new Integer(size), new Integer(offset), new Long(requestTime), type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3226ddbafce809e49e988d7d346e1231", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3226ddbafce809e49e988d7d346e1231");
        }
        return this.snsService.getNewsCommentList2(this.news_id, requestTime, size, offset);
    }

    @Override
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71c42ac153796d0644c219090c623aa4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71c42ac153796d0644c219090c623aa4");
            return;
        }
        this.localComment.clear();
        if (this.mAdapter.getData().size() == 1) {
            this.mAdapter.setData(this.localComment);
            this.mAdapter.notifyDataSetChanged();
            getRcView().removeHeader(this.headerView);
            this.headerIsAdded = false;
        }
        // Does nothing if the fragment is no longer added.
        beginLoadComments();
    }

    @Override
    public HeaderFooterAdapter<NewsComment> createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d81eaa627df86acdab70b619665f6aa5", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d81eaa627df86acdab70b619665f6aa5");
        }
        this.mAdapter = new ImageCollectionCommentAdapter(this, getActivity(), this.approveControler);
        this.mAdapter.setOnClickListener(this);
        return this.mAdapter;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d9cbb9edff8711322bb6b9b34d3720f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d9cbb9edff8711322bb6b9b34d3720f");
            return;
        }
        super.onActivityCreated(bundle);
        // Without this, onCreateOptionsMenu is not called and the favor and share actions never
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "277b8ff407ff4b27afcc4ccda2e74f81", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "277b8ff407ff4b27afcc4ccda2e74f81")).booleanValue();
        } else if (menuItem.getItemId() != R.id.action_share) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            if (this.mNewsDetailResult == null) {
                return true;
            }
            if (this.newsInfoShare == null) {
                loadNewsShareInfo();
            } else {
                this.newsInfoShare.show();
            }
            return true;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Object[] objArr = {menu, menuInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a6e3f3242cc5e94dd6218c23fee5bef8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a6e3f3242cc5e94dd6218c23fee5bef8");
            return;
        }
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.favor_share_actions, menu);
        this.favorItem = menu.findItem(R.id.favor);
        MenuItemCompat.getActionView(this.favorItem).findViewById(R.id.image).setOnClickListener(view -> {
            Object[] viewArgs = {view};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(viewArgs, this, changeQuickRedirect3, false, "7bca817576140b288b4cdd595a197ac2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(viewArgs, this, changeQuickRedirect3, false, "7bca817576140b288b4cdd595a197ac2");
                return;
            }
            // A logged-out tap opens login without a request code, so no result comes back here
            // for it.
            if (!this.accountService.isLoggedIn()) {
                startActivity(new Intent(getActivity(), DrarevelLoginActivity.class));
                return;
            }
            // Toggles favor for news_id with kind 3, passing a guard whose isActive reports
            // whether this fragment is still added.
            this.favorControl.changeFavor(this.news_id, 3, this.favorItem, new CinemaFavorController.FavorGuard() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean isActive() {
                    Object[] hostArgs = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                    if (PatchProxy.isSupport(hostArgs, this, changeQuickRedirect4, false, "033cdd839a0c4f47c5ab39ca8857f7f5", 4611686018427387904L)) {
                        return (Boolean) PatchProxy.accessDispatch(hostArgs, this, changeQuickRedirect4, false, "033cdd839a0c4f47c5ab39ca8857f7f5");
                    }
                    return ImageCommentFragemt.this.isAdded();
                }
            }, null);
        });
        if (this.accountService.isLoggedIn() && this.isFavorite) {
            this.favorControl.setFavorSelected(true, this.favorItem);
        } else {
            this.favorControl.setFavorSelected(false, this.favorItem);
        }
    }

    @Override
    public List<NewsComment> formatData(List<NewsComment> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e57bd2325341d38889dd12ad45d827f", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e57bd2325341d38889dd12ad45d827f");
        }
        ArrayList arrayList = new ArrayList(list);
        if (!CollectionUtils.isEmpty(this.localComment)) {
            // localComment keeps the newest local comment at index 0, and each one is inserted
            // after the ones before it here, so their order is kept. With localComment [C3, C2,
            // C1] and page [P1, P2], the result is [C3, C2, C1, P1, P2].
            Iterator<NewsComment> it = this.localComment.iterator();
            int index = 0;
            while (it.hasNext()) {
                arrayList.add(index++, it.next());
            }
        }
        if (!CollectionUtils.isEmpty(arrayList) && !this.headerIsAdded) {
            getRcView().addHeader(this.headerView);
            this.headerIsAdded = true;
        }
        return arrayList;
    }

    @Override
    public String getEmptyText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d1eb75c21f958001bd687d7060d45faf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d1eb75c21f958001bd687d7060d45faf");
        }
        return getString(R.string.news_no_comments);
    }

    /**
     * Subscribes first and then shows a cancelable progress dialog; cancelling it unsubscribes,
     * which is why the subscription is kept as a final local. Error and completion both hide the
     * dialog.
     */
    private void loadNewsShareInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "abf0280cfad2fba677886dab9aa01d2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "abf0280cfad2fba677886dab9aa01d2f");
            return;
        }
        final Subscription subscription = RxUtils.subscribe(new SnsService(getContext()).getShareInfo(this.news_id), new Action1<SNSShareInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(SNSShareInfo sNSShareInfo) {
                Object[] objArr = {sNSShareInfo};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "f8f2b018c4ced7b167320052f3662917", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "f8f2b018c4ced7b167320052f3662917");
                } else if (sNSShareInfo != null && ImageCommentFragemt.this.mNewsDetailResult != null) {
                    SnsShareData shareContent = new SnsShareData(sNSShareInfo, ImageCommentFragemt.this.mNewsDetailResult.getId(), ImageCommentFragemt.this.mNewsDetailResult.getTitle());
                    ImageCommentFragemt.this.newsInfoShare = new InformationShareBuilder(ImageCommentFragemt.this.getActivity(), shareContent, null);
                    ImageCommentFragemt.this.newsInfoShare.show();
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Throwable throwable) {
                Object[] objArr = {throwable};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "cca4f9e07d5547401815b56fed2f1215", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "cca4f9e07d5547401815b56fed2f1215");
                    return;
                }
                ImageCommentFragemt.this.hideProgress();
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "9ff9ea1716ffa0bfe78278db98457d37", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "9ff9ea1716ffa0bfe78278db98457d37");
                    return;
                }
                ImageCommentFragemt.this.hideProgress();
            }
        }, this);
        showProgress(getActivity().getString(R.string.news_shareinfo_generating), new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                Object[] objArr = {dialogInterface};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "466dbf86472c86bea7c6168b16606e94", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "466dbf86472c86bea7c6168b16606e94");
                    return;
                }
                subscription.unsubscribe();
            }
        });
    }

    /**
     * Public entry for retargeting the input, for example from the adapter; it clears the typed
     * text through bindTarget.
     */
    public void onCommentCandidateSelected(int replyType, long targetReplyId, String hintText) {
        Object[] objArr = {new Integer(replyType), new Long(targetReplyId), hintText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d424a2a870c785be96d15b52276a7b8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d424a2a870c785be96d15b52276a7b8a");
        } else {
            this.submitComment.bindTarget(targetReplyId, replyType, hintText);
        }
    }

    @Override
    public void afterLogin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fdd1f4dfd50799d4e1ee0cbd6c3921db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fdd1f4dfd50799d4e1ee0cbd6c3921db");
            return;
        }
        this.mAdapter.doApprove();
        this.reply.setInputEnable(this.accountService.isLoggedIn());
    }

    @Override
    public void returnFragmentFail(int requestCode, Intent intent) {
        ActivityResultHolder.result = null;
    }

    /**
     * Starts a forced network load only while the fragment is added.
     */
    public void beginLoadComments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81cbd5bf914757e35343edb2db4e3076", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "81cbd5bf914757e35343edb2db4e3076");
        } else if (isAdded()) {
            setPageStatus(4);
            loadStart("force_network");
        }
    }

    /**
     * Puts the new comment at the top of the adapter's list. If the list was empty, so it now has
     * one row, refresh reloads from the network instead of keeping the row locally; otherwise the
     * comment is also added to localComment so later page loads keep it on top.
     */
    private void insertCommentOnUi(NewsComment newsComment) {
        Object[] objArr = {newsComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5d1b8bd116c5553e24ceb34c0dab8dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5d1b8bd116c5553e24ceb34c0dab8dc");
            return;
        }
        List<NewsComment> data = this.mAdapter.getData();
        data.add(0, newsComment);
        this.mAdapter.setData(data);
        this.mAdapter.notifyDataSetChanged();
        if (data.size() == 1) {
            refresh();
        } else {
            this.localComment.add(0, newsComment);
        }
        // Shows the count as it is now; the submit success action raises it by one right after
        // this call.
        if (this.mNewsDetailResult != null) {
            this.comments_count.setText(getString(R.string.news_comments_count, "" + this.mNewsDetailResult.getCommentCount()));
        }
    }

    /**
     * Loads the news detail for the header count and for sharing. Only a response with a non-null
     * news replaces mNewsDetailResult, and no error or completion actions are given.
     */
    private void getNewsInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a119ab0029c5050aa29dc2bfe7562f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a119ab0029c5050aa29dc2bfe7562f6");
            return;
        }
        RxUtils.subscribe(this.snsService.getNewsDetail(this.news_id), new Action1<NewsDetailInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(NewsDetailInfo newsDetailInfo) {
                Object[] objArr = {newsDetailInfo};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "88377580a0ff6398d389e228b0adb723", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "88377580a0ff6398d389e228b0adb723");
                } else if (newsDetailInfo != null && newsDetailInfo.news != null) {
                    ImageCommentFragemt.this.mNewsDetailResult = newsDetailInfo.news;
                    ImageCommentFragemt.this.comments_count.setText(ImageCommentFragemt.this.getString(R.string.news_comments_count, "" + ImageCommentFragemt.this.mNewsDetailResult.getCommentCount()));
                }
            }
        }, null, null, this);
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 2;
    }

    /**
     * Page size for the base paging: ten comments per request.
     */
    @Override
    public int getPagingLimit() {
        return 10;
    }

    @Override
    public int getEmptyIconRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd404e416f48bfad870f09681f380f17", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd404e416f48bfad870f09681f380f17")).intValue();
        }
        return R.drawable.ic_news_comments_empty;
    }

    /**
     * Reloads the list and lowers the shown count by one, so 13 becomes 12. mNewsDetailResult must
     * already be loaded when this event arrives.
     */
    public void onEventMainThread(CommentDeletedEvent commentDeletedEvent) {
        Object[] objArr = {commentDeletedEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd9d6b2519b8800317bf8e0857084689", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd9d6b2519b8800317bf8e0857084689");
            return;
        }
        refresh();
        this.mNewsDetailResult.setCommentCount(this.mNewsDetailResult.getCommentCount() - 1);
        this.comments_count.setText(getString(R.string.news_comments_count, "" + this.mNewsDetailResult.getCommentCount()));
    }

    /**
     * Repeats the click on the view whose approve was held back, kept in the shared approve
     * helper.
     */
    public void onEventMainThread(ApproveClickEvent approveClickEvent) {
        Object[] objArr = {approveClickEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d70a17e0aeec4365693fa7c909d2d4e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d70a17e0aeec4365693fa7c909d2d4e6");
        } else if (this.approveControler.pendingView != null) {
            this.approveControler.pendingView.performClick();
        }
    }

    /**
     * Drops the held approve view so a later ApproveClickEvent does not click it.
     */
    public void onEventMainThread(ApproveResetEvent approveResetEvent) {
        Object[] objArr = {approveResetEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3b99f0889c3d06e95671b74b5e5811f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3b99f0889c3d06e95671b74b5e5811f");
        } else if (this.approveControler.pendingView != null) {
            this.approveControler.pendingView = null;
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d67d9d80579df703dadba73ce81283db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d67d9d80579df703dadba73ce81283db");
        } else if (view.getId() == R.id.ref_layout) {
            focusInputWindow((NewsComment) view.getTag(view.getId()));
        }
    }

    /**
     * Logged in with the keyboard hidden: updates the hint to name the author, remembers that
     * author's id and points the submit listener at the comment as a reply, without clearing the
     * text. Logged in with the keyboard showing: nothing changes. Logged out: a toast and login
     * with request code 100.
     */
    public void focusInputWindow(NewsComment newsComment) {
        Object[] objArr = {newsComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85783ac0365552df6cd5754dbdb5359c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85783ac0365552df6cd5754dbdb5359c");
        } else if (this.hasHidedKeyboard && this.accountService.isLoggedIn()) {
            InputHintUtils.updateReplyHint(this.comment_content, this.lastReplyWishUserId, newsComment.getAuthor().getId(), getString(R.string.news_comment_rely, new Object[]{newsComment.getAuthor().getNickName()}));
            this.lastReplyWishUserId = newsComment.getAuthor().getId();
            this.submitComment.replyType = 1;
            this.submitComment.replyId = newsComment.getId();
        } else if (!this.accountService.isLoggedIn()) {
            ToastUtils.show(getContext(), R.string.login_tip_refnews);
            startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
        }
    }

    /**
     * Called when the post subscription starts; shows the posting dialog only while attached.
     */
    public void preComment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79226add1653c34b33b82dd1e46a8684", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79226add1653c34b33b82dd1e46a8684");
        } else if (isAdded()) {
            showProgress(R.string.news_commenting);
        }
    }

    /**
     * Posts CommentAddedEvent on the event bus so other screens can add the same comment; a
     * detached fragment does neither.
     */
    public void onCommentSuccess(NewsComment newsComment) {
        Object[] objArr = {newsComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "768932ac0559a472bf8b4bfc671d116b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "768932ac0559a472bf8b4bfc671d116b");
        } else if (isAdded()) {
            insertCommentOnUi(newsComment);
            this.eventBus.post(new CommentAddedEvent(newsComment));
        }
    }

    /**
     * Shared by completion and error of a post; hides the dialog only while attached.
     */
    public void onCommentFinllay() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0cc0bc2a1054bcbe57fc8d047fc3c355", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0cc0bc2a1054bcbe57fc8d047fc3c355");
        } else if (isAdded()) {
            hideProgress();
        }
    }

    public void onEventMainThread(UGCLikeService.LikeEvent likeEvent) {
    }

    protected final class CommentItem extends NewsComment {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * A list entry that stands for a reply row rather than a comment; the adapter draws it as an
     * empty row.
     */
    public static final class ReplyComment extends NewsComment {
    }
}
