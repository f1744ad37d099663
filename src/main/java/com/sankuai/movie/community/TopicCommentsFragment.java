/*
 * Shows the comments of one topic as a paged list and lets the user reply from an input bar.
 * onCreate reads the topic id from the arguments, onViewCreated builds the reply view, its input
 * dialog and a footer spacer, and doLoadPage fetches pages; the first page also fetches the post
 * and its hot comments, which it keeps in fields. formatData merges the hot comments and the
 * loaded newest comments into one list, with a title row in front of each group. Reply, delete,
 * approve and focus events on the main thread then update the list, the counts and the reply
 * target in place, without reloading.
 */
package com.sankuai.movie.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.common.utils.InputDialogFragment;
import com.drarevel.android.common.view.recyclerview.PinnedSectionHeaderHelper;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.rest.model.CustomPageBean;
import com.drarevel.rest.model.community.HotTopicCommentVO;
import com.drarevel.rest.model.community.PostDetailInfoVO;
import com.drarevel.rest.model.community.TopicCommentVO;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.InputHintUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.CommentDeleteEvent;
import com.sankuai.movie.serviceimpl.SnsService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Paged list fragment over TopicComment items; mData, mResource, mRcView, accountService and the
 * page-status helpers it uses are inherited from DrareVelPageRcFragment.
 */
public class TopicCommentsFragment extends DrareVelPageRcFragment<TopicComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputDialogFragment inputWindow;
    public View footerEmpty;
    /**
     * Computed by formatData as true when the merged list has no rows at all, hot or newest; read
     * through isPageEmpty() by the base class and after a delete.
     */
    public boolean isPageEmpty;
    /**
     * True while the soft keyboard is hidden, and true at start; a TopicFocusEvent only retargets
     * the reply while this is true.
     */
    public boolean hasHidedKeyboard;
    public SnsService snsService;
    /**
     * topic id
     */
    public long topicId;
    public static final String TOPIC_ID = "topic_id";

    /**
     * Kept in a field so setPost, the reply events and the delete handler can push new data into
     * the same adapter createAdapter returned.
     */
    public TopicCommentsAdapter adapter;
    public static final int TOPIC_COMMENT_TYPE = 1;
    public com.sankuai.common.views.ReplyImageView reply;
    /**
     * Author id of the comment last chosen as reply target; passed to InputHintUtils as the
     * previous id when the target changes.
     */
    public long lastReplyWishUserId;
    /**
     * Id of the comment last chosen as reply target, handed to the reply view as its ref id;
     * resetReply sets it back to 0.
     */
    public long lastReplyWishId;
    /**
     * post and hotComments are written inside the request chain of doLoadPage and read by
     * formatData, resetReply and the adapter, so they are volatile for visibility across threads.
     */
    public volatile Post post;
    public volatile List<TopicComment> hotComments;
    public int COMMENT_TYPE_NEWEST;

    public TopicCommentsFragment() {
        // Most methods here start with this same guard: when PatchProxy.isSupport reports a
        // handler, the call goes to accessDispatch, returning its result where the method has one,
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a2700cac89b1ec82549d43f1c5b9b23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a2700cac89b1ec82549d43f1c5b9b23");
            return;
        }
        // Defaults; topicId stays 0 until onCreate reads it from the arguments.
        this.COMMENT_TYPE_NEWEST = 2;
        this.hasHidedKeyboard = true;
        this.topicId = 0L;
        this.reply = null;
        this.lastReplyWishUserId = 0L;
        this.lastReplyWishId = 0L;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "35f64937c0ff62c9333cfe0cd283c8a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "35f64937c0ff62c9333cfe0cd283c8a8");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments topicId remains 0 and every request below is made for topic 0.
        if (getArguments() != null) {
            this.topicId = getArguments().getLong("topic_id");
        }
        this.snsService = new SnsService(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "6176caea21b04ed933ee76f16c8ab382", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "6176caea21b04ed933ee76f16c8ab382");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The cast holds because createAdapter always returns a TopicCommentsAdapter.
        PinnedSectionHeaderHelper.enablePinnedSectionHeader(this.mRcView, (TopicCommentsAdapter) getAdapter());
        // Builds reply here, before onActivityCreated runs, which resetReply there depends on.
        initReplyImageView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1bddd2c276e1e70d041e2e6980be115f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1bddd2c276e1e70d041e2e6980be115f");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // resetReply dereferences reply without a null check; this works because onViewCreated has
        // already run initReplyImageView. It also refreshes the hint in case post is set by now.
        resetReply();
    }

    private void initReplyImageView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ecf37451e0fb2bf39abf48e81b98ac7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ecf37451e0fb2bf39abf48e81b98ac7b");
            return;
        }
        // The reply view is bound to this topic's id and starts with the current reply target, 0
        // at first.
        this.reply = new com.sankuai.common.views.ReplyImageView(getActivity());
        this.reply.setPostId(this.topicId);
        this.reply.setRefId(this.lastReplyWishId);
        this.reply.setLoginTip(getString(R.string.login_tip_reftopic));
        // The hint is set before the view is handed to the input dialog below.
        resetReply();
        initInputWindowDailog();
        // Spacer footer, 100dp high until the layout listener below resizes it to the reply view.
        this.footerEmpty = new View(getActivity());
        this.footerEmpty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(100.0f)));
        // Each time the reply view lays out, the footer takes its size, so the list end always has
        // room the size of the input bar; for example bounds left 0, right 1080, top 1500, bottom
        // 1700 give a 1080 by 200 footer.
        this.reply.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (PatchProxy.isSupport(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, "07eaebc2aad37f73cfccdedbc6db493c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, "07eaebc2aad37f73cfccdedbc6db493c");
                return;
            }
            ViewGroup.LayoutParams layoutParams = this.footerEmpty.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(right - left, bottom - top);
            } else {
                layoutParams.width = right - left;
                layoutParams.height = bottom - top;
            }
            this.footerEmpty.setLayoutParams(layoutParams);
        });
        // Added last, after the spacer and its listener exist.
        this.mRcView.addFooter(this.footerEmpty);
    }

    private void initInputWindowDailog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7326f24babda1ba5a88c861816d675f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7326f24babda1ba5a88c861816d675f");
            return;
        }
        // Tracks keyboard visibility in hasHidedKeyboard and switches the reply view between text
        // and image modes.
        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardUtils.KeyboardVisibilityListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onVisibilityChanged(boolean visible, int height) {
                if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0), Integer.valueOf(height)}, this, changeQuickRedirect, false, "3ea9e7fc7faaa360dec6c28217b4581a", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0), Integer.valueOf(height)}, this, changeQuickRedirect, false, "3ea9e7fc7faaa360dec6c28217b4581a")).booleanValue();
                }
                // Keyboard shown: hide the image grid so the text field has the room; the isAdded
                // and null checks guard callbacks arriving after detach.
                if (visible) {
                    TopicCommentsFragment.this.hasHidedKeyboard = false;
                    if (TopicCommentsFragment.this.isAdded() && TopicCommentsFragment.this.reply != null) {
                        TopicCommentsFragment.this.reply.hideImageGrid();
                    }
                } else {
                    // Keyboard hidden: selected images keep the grid visible; with no images and
                    // no text the reply is reset, which also drops the chosen reply target.
                    TopicCommentsFragment.this.hasHidedKeyboard = true;
                    if (TopicCommentsFragment.this.isAdded() && TopicCommentsFragment.this.reply != null) {
                        if (TopicCommentsFragment.this.reply.getReallySelectImageCount() > 0) {
                            TopicCommentsFragment.this.reply.showImageGrid();
                        } else if (TextUtils.isEmpty(TopicCommentsFragment.this.reply.getText())) {
                            TopicCommentsFragment.this.resetReply();
                        }
                    }
                }
                return false;
            }
        });
        // Wraps the already configured reply view in a dialog fragment shown as a child of this
        // fragment under the tag below.
        this.inputWindow = InputDialogFragment.create(this.reply, -1, -2);
        this.inputWindow.show(getChildFragmentManager(), "TopicCommentReply");
    }

    private void resetReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fdf6b02a8339f075e8bbbbdeae41471f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fdf6b02a8339f075e8bbbbdeae41471f");
            return;
        }
        // Film reviews get their own hint; any other post, or a post not loaded yet, gets the
        // default hint.
        String replyHint = (this.post == null || !this.post.isFilmReview()) ? getString(R.string.movie_comment_reply_hint) : getString(R.string.long_movie_comment_reply_hint);
        // Only the stored target id is cleared here; the reply view's own state is cleared by
        // resetWithHint.
        this.lastReplyWishId = 0L;
        this.reply.resetWithHint(replyHint);
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2490585f23177a1d84e20f71ae2e6650", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2490585f23177a1d84e20f71ae2e6650");
        }
        // Also stored in the adapter field; the post passed next may still be null before the
        // first page loads.
        this.adapter = new TopicCommentsAdapter(getContext(), 1);
        this.adapter.setPost(this.post);
        return this.adapter;
    }

    public void setPost(Post post) {
        if (PatchProxy.isSupport(new Object[]{post}, this, changeQuickRedirect, false, "10599ef9cff6839838a986d36c5f4d36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{post}, this, changeQuickRedirect, false, "10599ef9cff6839838a986d36c5f4d36");
            return;
        }
        // Stored even while no adapter exists, so createAdapter can pass it on later.
        this.post = post;
        if (this.adapter != null) {
            this.adapter.setPost(post);
        }
    }

    @Override
    public rx.Observable<? extends CustomPageBean<TopicComment>> doLoadPage(int offset, int limit, long goodId, String nodeType) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), new Long(goodId), nodeType}, this, changeQuickRedirect, false, "f1258d4ee93e34745241234535110411", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), new Long(goodId), nodeType}, this, changeQuickRedirect, false, "f1258d4ee93e34745241234535110411");
        }
        // The first page chains three requests: post detail, then hot comments, then the first
        // page of newest comments, which is what the chain finally emits.
        if (offset == 0) {
            return this.snsService.getPostDetail(getContext(), this.topicId, "", "force_network").flatMap(new rx.functions.Func1<PostDetailInfoVO, rx.Observable<HotTopicCommentVO>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final rx.Observable<HotTopicCommentVO> call(PostDetailInfoVO postDetailInfoVO) {
                    if (PatchProxy.isSupport(new Object[]{postDetailInfoVO}, this, changeQuickRedirect, false, "da72507d315aaa58e124351e7968a7cd", 4611686018427387904L)) {
                        return (rx.Observable) PatchProxy.accessDispatch(new Object[]{postDetailInfoVO}, this, changeQuickRedirect, false, "da72507d315aaa58e124351e7968a7cd");
                    }
                    // The post from the detail response is stored and forwarded to the adapter
                    // before the hot comments are requested.
                    TopicCommentsFragment.this.setPost(postDetailInfoVO.topic);
                    return TopicCommentsFragment.this.snsService.getHotTopicComments(TopicCommentsFragment.this.topicId);
                }
            }).onErrorReturn(throwable -> {
                // a failed hot comments request continues without hot comments
                if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "f76149b752dfc9bbf54b66485ce6756b", 4611686018427387904L)) {
                    return (HotTopicCommentVO) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "f76149b752dfc9bbf54b66485ce6756b");
                }
                // Since this handler sits after the first flatMap, a failed post detail request
                // also ends here as null, and the chain still goes on to load newest comments
                // without a post.
                return null;
            }).flatMap(new rx.functions.Func1<HotTopicCommentVO, rx.Observable<TopicCommentVO>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final rx.Observable<TopicCommentVO> call(HotTopicCommentVO hotTopicCommentVO) {
                    if (PatchProxy.isSupport(new Object[]{hotTopicCommentVO}, this, changeQuickRedirect, false, "b3ed8fec4903280eb22544424b4bc19c", 4611686018427387904L)) {
                        return (rx.Observable) PatchProxy.accessDispatch(new Object[]{hotTopicCommentVO}, this, changeQuickRedirect, false, "b3ed8fec4903280eb22544424b4bc19c");
                    }
                    // A null result from the error handler leaves hotComments as it was.
                    if (hotTopicCommentVO != null) {
                        TopicCommentsFragment.this.hotComments = hotTopicCommentVO.comments;
                    }
                    // Newest comments are requested with type 2 and the page's own offset and
                    // limit.
                    return TopicCommentsFragment.this.snsService.getTopicComments(TopicCommentsFragment.this.topicId, 2, offset, limit);
                }
            });
        }
        // Later pages only load newest comments; hotComments stays as loaded with the first page.
        return this.snsService.getTopicComments(this.topicId, 2, offset, limit);
    }

    @Override
    public List formatData(List<TopicComment> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "e109eff6b2de4a6bd6188149348d7868", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "e109eff6b2de4a6bd6188149348d7868");
        }
        // The title shows the server's paging total, or 0 before any page resource exists.
        setTitle(getString(R.string.comment_with_num, Integer.valueOf(this.mResource != null ? this.mResource.getPagingTotal() : 0)));
        ArrayList arrayList = new ArrayList();
        // For example 2 hot comments and 3 newest give 7 rows: a hot title row, 2 hot comments, a
        // newest title row with the total, 3 newest comments. Each title row is a TopicComment
        // built from -10 and a string.
        if (!CollectionUtils2.isEmpty(this.hotComments)) {
            arrayList.add(new TopicComment(-10, getString(R.string.topic_trend_hot)));
            arrayList.addAll(this.hotComments);
        }
        if (!CollectionUtils2.isEmpty(list)) {
            arrayList.add(new TopicComment(-10, getString(R.string.topic_trend_latest_with_num, Integer.valueOf(this.mResource != null ? this.mResource.getPagingTotal() : 0))));
            arrayList.addAll(list);
        }
        // An empty result here makes isPageEmpty() true, so the base class can show the empty icon
        // and text below.
        this.isPageEmpty = CollectionUtils2.isEmpty(arrayList);
        return arrayList;
    }

    @Override
    public boolean isPageEmpty() {
        return this.isPageEmpty;
    }

    /**
     * Forwards activity results to the reply view, when it exists, so it can handle them itself.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "64e4ecfedb0b59a173e1155ebb1186b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "64e4ecfedb0b59a173e1155ebb1186b8");
        } else if (this.reply != null) {
            this.reply.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getEmptyIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7fbc75140189a8127ffd7ab145744231", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7fbc75140189a8127ffd7ab145744231")).intValue();
        }
        return R.drawable.ic_news_comments_empty;
    }

    @Override
    public String getEmptyText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55fb93dd6e11b907c93cbaa7e0997a47", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55fb93dd6e11b907c93cbaa7e0997a47");
        }
        return getString(R.string.news_no_comments);
    }

    public void onEventMainThread(com.sankuai.movie.community.task.ReplySubmittedEvent progressEvent) {
        if (PatchProxy.isSupport(new Object[]{progressEvent}, this, changeQuickRedirect, false, "28a3443a8e5ed60274ab55e73ae94c9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{progressEvent}, this, changeQuickRedirect, false, "28a3443a8e5ed60274ab55e73ae94c9c");
        } else if (isAdded() && progressEvent.getTask().getUserId() == this.accountService.getUserId() && progressEvent.getTask().getTopicId() == this.topicId) {
            showProgress("正在回复，请稍后");
        }
    }

    public void onEventMainThread(com.sankuai.movie.community.task.ReplyCompletedEvent successEvent) {
        if (PatchProxy.isSupport(new Object[]{successEvent}, this, changeQuickRedirect, false, "fad4871b7990abd88669ca867181e2be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{successEvent}, this, changeQuickRedirect, false, "fad4871b7990abd88669ca867181e2be");
        } else if (isAdded() && successEvent.getTask().getUserId() == this.accountService.getUserId() && successEvent.getTask().getTopicId() == this.topicId) {
            // A reply can finish before any page has loaded, so an empty resource and list are
            // created on demand.
            if (this.mResource == null) {
                this.mResource = new TopicCommentVO();
            }
            TopicCommentVO topicCommentVO = (TopicCommentVO) this.mResource;
            // Offset and total both grow by one, for example 10 and 25 become 11 and 26, so the
            // next page request skips the inserted comment and the title shows the new total.
            topicCommentVO.setOffset(this.mResource.getPagingOffest() + 1);
            topicCommentVO.setTotal(this.mResource.getPagingTotal() + 1);
            if (this.mData == null) {
                this.mData = new ArrayList();
            }
            // Put first in mData, so after formatData it appears at the top of the newest group,
            // below any hot comments.
            this.mData.add(0, successEvent.getComment());
            this.adapter.setData(formatData(this.mData));
            // Switches the page status with value 4 now that the list holds at least this comment.
            setPageStatus(4);
            if (this.reply != null) {
                // Hides the keyboard, then resetReply restores the hint and clears the reply
                // target.
                KeyboardUtils.hideKeyboard(this.reply.getReplyEdit());
            }
            resetReply();
            ToastUtils.show(getActivity(), getString(R.string.news_comment_reply_success));
            hideProgress();
        }
    }

    public void onEventMainThread(com.sankuai.movie.community.task.ReplyFailedEvent errorEvent) {
        if (PatchProxy.isSupport(new Object[]{errorEvent}, this, changeQuickRedirect, false, "ad5a2ecba279b0fa5cf55d9b014a68c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorEvent}, this, changeQuickRedirect, false, "ad5a2ecba279b0fa5cf55d9b014a68c3");
        } else if (isAdded() && errorEvent.getTask().getUserId() == this.accountService.getUserId() && errorEvent.getTask().getTopicId() == this.topicId) {
            hideProgress();
            // On failure only the progress is closed; the reply text is left in place.
            handleException(errorEvent.getError());
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        // Value 1 is what this class gives the base class's register flags hook.
        return 1;
    }

    @Override
    public int getPagingLimit() {
        // Newest comments load 10 at a time.
        return 10;
    }

    public void onEventMainThread(CommentDeleteEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "fdc4b2eeb2d742bad04a76d77c57f36a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "fdc4b2eeb2d742bad04a76d77c57f36a");
            return;
        }
        // Removes the first hot comment with the deleted id; the break right after remove means
        // the iterator is not used again after the list changed.
        if (this.hotComments != null) {
            Iterator<TopicComment> it = this.hotComments.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                TopicComment hotComment = it.next();
                if (hotComment.getId() == event.commentId) {
                    this.hotComments.remove(hotComment);
                    break;
                }
            }
        }
        // Same single removal on the loaded newest comments.
        if (this.mData != null) {
            Iterator it2 = this.mData.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                TopicComment comment = (TopicComment) it2.next();
                if (comment.getId() == event.commentId) {
                    this.mData.remove(comment);
                    break;
                }
            }
            if (this.mResource != null) {
                ((TopicCommentVO) this.mResource).setTotal(this.mResource.getPagingTotal() - 1);
            }
        }
        // Rebuilds both groups so a deleted hot comment also disappears from view.
        this.adapter.setData(formatData(this.mData));
        if (isPageEmpty()) {
            // With nothing left the page status is set to 2.
            setPageStatus(2);
        }
    }

    public void onEventMainThread(ApproveClickEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "89bce7b811773478e71fde99b3be6656", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "89bce7b811773478e71fde99b3be6656");
        } else if (this.reply != null) {
            // Enables or disables reply input to match the current login state.
            this.reply.setInputEnable(this.accountService.isLoggedIn());
        }
    }

    public void onEventMainThread(com.sankuai.movie.community.topic.TopicFocusEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "bb09448aecd0e67737b2ec529a53ad28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "bb09448aecd0e67737b2ec529a53ad28");
        } else if (event.comment == null) {
        } else {
            // Only type 1 events retarget the reply.
            if (this.reply != null && event.type == 1) {
                // Retargets only while the keyboard is hidden and the user is signed in; a
                // signed-in user with the keyboard open is left on the current target.
                if (this.hasHidedKeyboard && this.accountService.isLoggedIn()) {
                    // InputHintUtils gets the previous target author, the new author and the reply
                    // hint for the new author's nickname, then the new author and comment ids are
                    // stored and the ref id updated.
                    InputHintUtils.updateReplyHint(this.reply.getReplyEdit(), this.lastReplyWishUserId, event.comment.getAuthor().getId(), getString(R.string.news_comment_rely, event.comment.getAuthor().getNickName()));
                    this.lastReplyWishUserId = event.comment.getAuthor().getId();
                    this.lastReplyWishId = event.comment.getId();
                    this.reply.setRefId(this.lastReplyWishId);
                } else if (!this.accountService.isLoggedIn()) {
                    ToastUtils.showResource(getContext(), R.string.login_tip_refnews);
                    startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
                }
            }
        }
    }
}
