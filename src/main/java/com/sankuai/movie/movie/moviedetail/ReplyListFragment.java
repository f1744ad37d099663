/*
 * Shows a paged list of comment replies with a reply box that can be aimed at one reply, and gives
 * each row actions to delete, report as spam, copy or reply. The fragment builds a
 * ReplyCommentView in onActivityCreated and keeps the current target in replyCommentId and
 * replyUserId. It sends the reply through the subclass's createSubmitObservable and clears the
 * target after a successful send. ReplyListAdapter binds each CommentReply row and passes the
 * delete or report choice through an OptionPicker and a confirmation dialog into the subclass's
 * onDeleteReply observable. When an action needs an account, login opens with request code 100,
 * and waitingForLogin lets afterLogin resume a send that was waiting on login. Most methods first
 * offer their arguments to PatchProxy under a numeric key and run only the replacement when one is
 * registered.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.OptionPicker;
import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.common.view.refview.CommentRefView;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.RequestSuceessBean;
import com.meituan.movie.model.datarequest.movie.bean.CommentReply;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.EditTextHelper;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.common.views.ReplyCommentView;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.refresh.Refreshable;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Subclasses supply the list data, the send request (createSubmitObservable) and the
 * onUserProfileOpened hook. This base class owns the reply input, the reply target and the login
 * handshake. T is the item type of the underlying paged list.
 */
public abstract class ReplyListFragment<T> extends PagedListFragment<T> implements Refreshable {
    /**
     * Checked at the top of most methods here; when PatchProxy reports support for a method's key,
     * that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in onAttach, and only when the host is a FragmentActivity; otherwise it stays null,
     * and the snackbar, picker and login calls that take it as their Context get null.
     */
    public FragmentActivity activity;
    /**
     * False while the reply edit has focus (see onInputFocusChange); replyTo changes the target
     * only while this is true, so tapping another row mid-typing does not move the target.
     */
    public boolean canReply;
    /**
     * Blank view whose size follows the reply input's layout bounds through layoutPlaceholder; it
     * starts at MATCH_PARENT wide and 100dp high.
     */
    public View placeholderView;
    public EditText replyEdit;
    /**
     * Author of the reply being answered. A value of 0 here and in replyCommentId means no
     * particular target, which is the state restored after a successful send or when the box loses
     * focus while empty.
     */
    public long replyUserId;
    /**
     * Passed to onReplyCommentId after a successful send, then reset to 0.
     */
    public long replyCommentId;
    /**
     * Wrapper built around replyInput in initReplyViews.
     */
    public ViewDialogFragment refHelper;
    public ReplyCommentView replyInput;
    public Button replySubmit;
    /**
     * Set by onEmptyClick when send is pressed while logged out, so afterLogin sends the pending
     * text; refresh clears it, so a login started from there does not send.
     */
    public boolean waitingForLogin;

    /**
     * Binds CommentReply rows, including placeholder rows whose id is -1, and handles each row's
     * reply, copy and delete or report actions. Subclasses implement onDeleteReply to build the
     * request for the chosen action.
     */
    public abstract class ReplyListAdapter extends RecyclerAdapter<CommentReply> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * When set, it runs instead of the default thank-you snackbar after a report succeeds (see
         * onSpamResult).
         */
        public Action0 onSuccessCallback;

        /**
         * Gets the action type chosen in bindDeleteAction: 2 when the current user removes their
         * own reply, 4 when reporting someone else's. doReport subscribes to the returned
         * observable.
         */
        public abstract Observable<RequestSuceessBean> onDeleteReply(int i, CommentReply commentReply);

        public ReplyListAdapter(Context context) {
            super(context);
            Object[] objArr = new Object[]{ReplyListFragment.this, context};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10026593)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10026593);
            }
        }

        public final void setOnSuccessCallback(Action0 action0) {
            this.onSuccessCallback = action0;
        }

        @Override
        public final View createItemView(ViewGroup parent, int viewType) {
            Object[] objArr = new Object[]{parent, Integer.valueOf(viewType)};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3120306)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3120306);
            } else if (viewType == -1) {
                return this.mInflater.inflate(R.layout.reply_list_empty, parent, false);
            } else {
                return this.mInflater.inflate(R.layout.reply_list_item, parent, false);
            }
        }

        @Override
        public final void onBindViewHolder(ChainViewHolder holder, int position) {
            Object[] objArr = new Object[]{holder, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5265751)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5265751);
                return;
            }
            // The item's id is read at once, so getItem must return a reply for every bound
            // position.
            CommentReply compose = getItem(position);
            // An id of -1 marks the empty placeholder item.
            if (compose.getId() == -1) {
                holder.setContentText(R.id.empty_text, compose.getContent());
                return;
            }
            AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
            avatarUser.userId = compose.getUserId();
            avatarUser.avatarUrl = ImageUrlUtils.getResizedUrl(compose.getAvatarurl(), 44, 44);
            // The row layout may lack the avatar view, so the lookup is checked before the cast.
            if (holder.findView(R.id.pic) != null) {
                ((AvatarView) holder.findView(R.id.pic)).setData(avatarUser);
            }
            AuthorLevelBinder.bind((ImageView) holder.findView(R.id.iv_user_level), compose.getUserLevel());
            holder.setContentText(R.id.comment, compose.getContent());
            holder.setContentText(R.id.date, RelativeTimeFormatter.toDisplayText(TimeUtils.formatDateTime(compose.getTime())));
            // A missing location is written as an empty string, so a recycled row never keeps the
            // location of the reply it showed before.
            holder.setContentText(R.id.tv_local, TextUtils.isEmpty(compose.getIpLocName()) ? "" : compose.getIpLocName());
            // The display name prefers getNickName and falls back to getNick when that is empty;
            // the same fallback is used for quoted authors and reply hints below.
            holder.setContentText(R.id.user, RelativeTimeFormatter.toDisplayText(TextUtils.isEmpty(compose.getNickName()) ? compose.getNick() : compose.getNickName()));
            VipViewUtils.setVipIconByType(compose.getVipType(), (ImageView) holder.findView(R.id.vipinfo));
            // bindReplyItem runs after the shared fields are set, so an override can change
            // anything written above.
            bindDeleteAction(holder, compose);
            bindRefView(holder, compose);
            bindReplyItem(holder, compose);
            // Listeners are set again on every bind, replacing those of the row's previous item,
            // so a recycled row acts on the reply it now shows.
            holder.getRootView().setOnLongClickListener(new CommentLongClickListener(this, compose));
            holder.getRootView().setOnClickListener(new CommentClickListener(this, compose));
        }

        /**
         * Picks the action type by comparing the reply's author id with the logged-in account id.
         * For example, a reply by user 42 gets type 2 when viewed by user 42 and type 4 when
         * viewed by anyone else.
         */
        private void bindDeleteAction(ChainViewHolder holder, CommentReply item) {
            Object[] objArr = new Object[]{holder, item};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2528134)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2528134);
                return;
            }
            // 2: own reply (delete), 4: someone else's reply (report as spam)
            holder.setOnItemClickListener(R.id.delete, new CommentIndexClickListener(this, item, item.getUserId() == ReplyListFragment.this.accountService.getUserId() ? 2 : 4));
        }

        private void bindRefView(ChainViewHolder holder, CommentReply item) {
            Object[] objArr = new Object[]{holder, item};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13231544)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13231544);
                return;
            }
            // The quote view is shown only when the item carries a ref; otherwise it is hidden, so
            // a recycled row drops an old quote.
            CommentRefView refractView = (CommentRefView) holder.findView(R.id.ref_layout);
            if (item.getRef() != null) {
                CommentReply ref = item.getRef();
                if (ref.isDeleted()) {
                    // A deleted quote gets its deleted state and no click listener.
                    refractView.setRefDeleted(item);
                    refractView.setOnClickListener(null);
                } else {
                    StringBuilder sb = new StringBuilder();
                    // The quote header is the news_comment_rely format filled with the quoted
                    // author's name, followed by " :". bindRef receives it together with the
                    // quoted content and the row's item.
                    sb.append(String.format(ReplyListFragment.this.getString(R.string.news_comment_rely), new Object[]{TextUtils.isEmpty(ref.getNickName()) ? ref.getNick() : ref.getNickName()}));
                    sb.append(" :");
                    refractView.bindRef(sb.toString(), ref.getContent(), item);
                    // A tap on a live quote hands the quoted reply to the listener, not the row's
                    // own item.
                    refractView.setOnClickListener(new CommentReplyClickListener(this, ref));
                }
                refractView.setVisibility(View.VISIBLE);
            } else {
                refractView.setVisibility(View.GONE);
            }
        }

        /**
         * Type 2 shows the delete option list; any other type shows the spam list. The picker's
         * listener gets the picker, the type and the item, so the chosen option can be acted on
         * and the picker closed.
         */
        private void showMoreMenu(CommentReply item, int type) {
            Object[] objArr = new Object[]{item, Integer.valueOf(type)};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3494219)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3494219);
                return;
            }
            String[] options = type == 2 ? ReplyListFragment.this.getResources().getStringArray(R.array.delete) : ReplyListFragment.this.getResources().getStringArray(R.array.spam);
            OptionPicker picker = new OptionPicker(ReplyListFragment.this.activity, options);
            picker.setOnItemClickListener(new CommentItemClickListener(this, picker, type, item));
            picker.show();
        }

        /**
         * doDelete and doSpam both pass straight to doReport with the same type; the two requests
         * differ only by the type given to onDeleteReply.
         */
        private void doDelete(int spamType, CommentReply item) {
            Object[] objArr = new Object[]{Integer.valueOf(spamType), item};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15113)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15113);
            } else {
                doReport(spamType, item);
            }
        }

        private void doSpam(int spamType, CommentReply item) {
            Object[] objArr = new Object[]{Integer.valueOf(spamType), item};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3157654)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3157654);
            } else {
                doReport(spamType, item);
            }
        }

        /**
         * Needs a logged-in account. When logged out, it shows a tip and opens login with request
         * code 100 without sending anything, and nothing here keeps the pending action for after
         * login.
         */
        private void doReport(int spamType, CommentReply item) {
            Object[] objArr = new Object[]{Integer.valueOf(spamType), item};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5087164)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5087164);
            } else if (ReplyListFragment.this.accountService.isLoggedIn()) {
                // The request is subscribed with a start action, a result action that carries the
                // type, the shared error action and a completion action, and this fragment is
                // passed as the last argument.
                Observable observable = onDeleteReply(spamType, item);
                CommentAction reportStartAction = new CommentAction(this);
                CommentSuccessAction reportResultAction = new CommentSuccessAction(this, spamType);
                CommentErrorAction reportErrorAction = CommentErrorAction.INSTANCE;
                ReplyListFragment<T> replyListFragment = ReplyListFragment.this;
                RxUtils.subscribe(observable, reportStartAction, reportResultAction, reportErrorAction, new RefreshAction(replyListFragment), ReplyListFragment.this);
            } else {
                SnackbarUtils.showResource(ReplyListFragment.this.activity, R.string.need_login_for_comment_spam);
                ReplyListFragment.this.startActivityForResult(new Intent(ReplyListFragment.this.activity, DrarevelLoginActivity.class), 100);
            }
        }

        private void onSubmitRefresh() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 152612)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 152612);
            } else {
                // Shows the submitting text; onSpamResult hides this progress again when a
                // deletion finishes.
                ReplyListFragment.this.showProgress(R.string.submit_text);
            }
        }

        /**
         * For a deletion (type 2), the progress is hidden whatever the result says. For a report,
         * feedback appears only when result.isSuccess() is true, so a failed report shows nothing
         * here.
         */
        void onSpamResult(int spamType, RequestSuceessBean result) {
            Object[] objArr = new Object[]{Integer.valueOf(spamType), result};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7342430)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7342430);
            } else if (spamType == 2) {
                ReplyListFragment.this.hideProgress();
            } else if (result.isSuccess()) {
                if (this.onSuccessCallback != null) {
                    this.onSuccessCallback.call();
                } else {
                    SnackbarUtils.showLongResource(ReplyListFragment.this.activity, R.string.thanks_for_your_spam);
                }
            }
        }

        private static void logErrorStatic(Throwable throwable) {
            Object[] objArr = new Object[]{throwable};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11454428)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11454428);
            }
        }

        @Override
        public final int getItemViewType(int position) {
            Object[] objArr = new Object[]{Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8266740)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8266740)).intValue();
            }
            // Only two view types exist: -1 for placeholder items with id -1, and 0 for real
            // replies.
            return getItem(position).getId() == -1 ? -1 : 0;
        }

        /**
         * Shows the copy menu for the reply text under the tag movieComment, and returns true to
         * tell the calling listener the event was handled.
         */
        boolean copyReplyContent(CommentReply item, View view) {
            Object[] objArr = new Object[]{item, view};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1688473)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1688473)).booleanValue();
            }
            ReviewCommentUtils.showCopyMenu(ReplyListFragment.this.activity, item.getContent(), "movieComment");
            return true;
        }

        /**
         * Aims the reply box at this reply and its author. The hint comes from the
         * news_comment_rely format with the author's display name, and replyTo decides whether the
         * target actually changes.
         */
        void replyToComment(CommentReply item, View view) {
            Object[] objArr = new Object[]{item, view};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9778107)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9778107);
                return;
            }
            ReplyListFragment.this.replyTo(item.getId(), item.getUserId(), String.format(ReplyListFragment.this.getString(R.string.news_comment_rely), new Object[]{RelativeTimeFormatter.toDisplayText(TextUtils.isEmpty(item.getNickName()) ? item.getNick() : item.getNickName())}));
        }

        /**
         * Can be overridden; the default only sets the label of the row's reply button.
         */
        public void bindReplyItem(ChainViewHolder holder, CommentReply item) {
            Object[] objArr = new Object[]{holder, item};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1289409)) {
                holder.setContentText(R.id.tv_post_reply, ReplyListFragment.this.getString(R.string.reply));
            } else {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1289409);
            }
        }

        /**
         * Shared entry point for starting a reply to a row, and onReplyLongClick also reaches it.
         * The target and hint it produces match replyToComment.
         */
        public void onReplyBound(CommentReply item) {
            Object[] objArr = new Object[]{item};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4963299)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4963299);
            } else {
                replyToUser(item);
            }
        }

        /**
         * Builds the same comment id, user id and hint as replyToComment and hands them to
         * replyTo.
         */
        private void replyToUser(CommentReply item) {
            Object[] objArr = new Object[]{item};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6676931)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6676931);
                return;
            }
            ReplyListFragment.this.replyTo(Long.parseLong(String.valueOf(item.getId())), Long.parseLong(String.valueOf(item.getUserId())), String.format(ReplyListFragment.this.getString(R.string.news_comment_rely), new Object[]{RelativeTimeFormatter.toDisplayText(TextUtils.isEmpty(item.getNickName()) ? item.getNick() : item.getNickName())}));
        }

        void onReplyLongClick(CommentReply item, View v) {
            Object[] objArr = new Object[]{item, v};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4366038)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4366038);
            } else {
                onReplyBound(item);
            }
        }

        /**
         * Opens the option picker for the given type; the view argument is not used.
         */
        private void onMoreMenuClick(CommentReply item, int spamType, View view) {
            Object[] objArr = new Object[]{item, Integer.valueOf(spamType), view};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7154687)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7154687);
            } else {
                showMoreMenu(item, spamType);
            }
        }

        /**
         * The picker is closed before any dialog opens. For type 2, any option opens the delete
         * confirmation. For type 4, only the first option (position 0) opens the report
         * confirmation, and other options just close the picker.
         */
        private void onMenuItemClick(OptionPicker picker, int spamType, CommentReply item, AdapterView<?> adapterView, View view, int position, long id) {
            Object[] objArr = new Object[]{picker, Integer.valueOf(spamType), item, adapterView, view, Integer.valueOf(position), Long.valueOf(id)};
            ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.ReplyListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6941540)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6941540);
                return;
            }
            picker.dismiss();
            if (spamType == 2) {
                ReviewCommentUtils.showDeleteDialog(ReplyListFragment.this.activity, ReplyListFragment.this.getString(R.string.delete_reply_ask), null, new CommentDeferredRunnable(this, spamType, item));
            } else if (spamType == 4 && position == 0) {
                ReviewCommentUtils.showReportConfirmDialog(ReplyListFragment.this.activity, new CommentPostRunnable(this, spamType, item));
            }
        }

        // Bridges for the listener classes in this package.
        public static void callOnSubmitRefresh(ReplyListFragment.ReplyListAdapter adapter) {
            adapter.onSubmitRefresh();
        }

        public static void callOnSpamResult(ReplyListFragment.ReplyListAdapter adapter, int spamType, RequestSuceessBean result) {
            adapter.onSpamResult(spamType, result);
        }

        public static void callDoDelete(ReplyListFragment.ReplyListAdapter adapter, int spamType, CommentReply item) {
            adapter.doDelete(spamType, item);
        }

        public static void callOnMenuItemClick(ReplyListFragment.ReplyListAdapter adapter, OptionPicker picker, int spamType, CommentReply item, AdapterView<?> adapterView, View view, int position, long id) {
            adapter.onMenuItemClick(picker, spamType, item, adapterView, view, position, id);
        }

        public static void callOnMoreMenuClick(ReplyListFragment.ReplyListAdapter adapter, CommentReply item, int spamType, View view) {
            adapter.onMoreMenuClick(item, spamType, view);
        }

        public static void callLogErrorStatic(Throwable throwable) {
            logErrorStatic(throwable);
        }

        public static boolean callCopyReplyContent(ReplyListFragment.ReplyListAdapter adapter, CommentReply item, View view) {
            return adapter.copyReplyContent(item, view);
        }

        public static void callDoSpam(ReplyListFragment.ReplyListAdapter adapter, int spamType, CommentReply item) {
            adapter.doSpam(spamType, item);
        }

        public static void callOnReplyLongClick(ReplyListFragment.ReplyListAdapter adapter, CommentReply item, View view) {
            adapter.onReplyLongClick(item, view);
        }

        public static void callReplyToComment(ReplyListFragment.ReplyListAdapter adapter, CommentReply item, View view) {
            adapter.replyToComment(item, view);
        }
    }

    /**
     * Empty hook. onSubmitSuccess calls it with the id that was targeted, before that id is reset
     * to 0.
     */
    public void onReplyCommentId(long replyCommentId) {
    }

    /**
     * Starts with no reply target and with retargeting allowed.
     */
    public ReplyListFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5087331)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5087331);
            return;
        }
        this.replyUserId = 0;
        this.replyCommentId = 0;
        this.canReply = true;
    }

    @Override
    public void onAttach(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7732545)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7732545);
            return;
        }
        super.onAttach(context);
        // A host that is not a FragmentActivity leaves activity unset.
        if (context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = new Object[]{inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13388014)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13388014);
        }
        // The paged list's own view is built first, then placed inside the reply_list_fragment
        // frame. getRecyclerView is used only after super.onCreateView has run, and the list's
        // background is made transparent.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        getRecyclerView().setBackgroundColor(Color.TRANSPARENT);
        View view = inflater.inflate(R.layout.reply_list_fragment, container, false);
        ((FrameLayout) view.findViewById(R.id.frame_layout)).addView(rootView);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = new Object[]{savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9142734)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9142734);
            return;
        }
        // initReplyViews must come first: it creates replyInput, replyEdit and replySubmit, which
        // the onUserProfileOpened hook may use and bindSubmitAndInput needs.
        super.onActivityCreated(savedInstanceState);
        initReplyViews();
        onUserProfileOpened();
        bindSubmitAndInput();
    }

    @Override
    public final void afterLogin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4695370)) {
            this.replyInput.setInputEnable(true);
            if (this.waitingForLogin) {
                submitReply();
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4695370);
        }
    }

    /**
     * Hides the keyboard, then subscribes the subclass's request with start, next, error and
     * completion actions built by the helpers below, passing this fragment as the last argument.
     */
    public void submitReply() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1891375)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1891375);
            return;
        }
        KeyboardUtils.hideKeyboard(this.replyInput);
        RxUtils.subscribe(createSubmitObservable(), createSubmitAction(), createSuccessAction(), createErrorAction(), createCompleteAction(), this);
    }

    private Action0 createSubmitAction() {
        return new SharePresenterStartAction(this);
    }

    /**
     * Disables send while the request runs so it cannot be sent twice. onSubmitError turns it back
     * on; after a success, clearing the text disables it through the text watcher.
     */
    private void showSubmitting() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5121829)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5121829);
            return;
        }
        showProgress(getString(R.string.submit_text));
        this.replySubmit.setEnabled(false);
    }

    public abstract Observable<Object> createSubmitObservable();

    private Action1<Object> createSuccessAction() {
        return new SharePresenterNextAction(this);
    }

    /**
     * Order matters: onReplyCommentId gets the target before it is cleared. setText("") also fires
     * the text watcher, which disables send because the length is then 0.
     */
    private void onSubmitSuccess(Object data) {
        Object[] objArr = new Object[]{data};
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10063052)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10063052);
            return;
        }
        hideProgress();
        onReplyCommentId(this.replyCommentId);
        this.replyEdit.setText("");
        this.replyCommentId = 0;
        this.replyUserId = 0;
        this.replyEdit.setHint(R.string.movie_comment_reply_hint);
    }

    private Action1<Throwable> createErrorAction() {
        return new SharePresenterErrorAction(this);
    }

    /**
     * Only turns send back on, so the same text can be sent again; the target and the typed text
     * are kept.
     */
    private void onSubmitError(Throwable error) {
        Object[] objArr = new Object[]{error};
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8955217)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8955217);
        } else {
            this.replySubmit.setEnabled(true);
        }
    }

    private Action0 createCompleteAction() {
        return new SharePresenterRefreshAction(this);
    }

    /**
     * Clears waitingForLogin, opens login with request code 100 and shows the login tip; nothing
     * here reloads the list.
     */
    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13251293)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13251293);
            return;
        }
        this.waitingForLogin = false;
        startActivityForResult(new Intent(this.activity, DrarevelLoginActivity.class), 100);
        SnackbarUtils.showResource(this.activity, R.string.tip_login_before_approve);
    }

    @Override
    public void onPageStatusChanged(int newStatus) {
        Object[] objArr = new Object[]{Integer.valueOf(newStatus)};
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6813394)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6813394);
            return;
        }
        // After the base class handles the change, status 3 runs onUserProfileOpened again.
        super.onPageStatusChanged(newStatus);
        if (newStatus == 3) {
            onUserProfileOpened();
        }
    }

    public abstract void onUserProfileOpened();

    /**
     * Builds the reply input and takes its edit and send button, registers a keyboard listener on
     * the activity, wraps the input in refHelper, and makes the placeholder follow the input's
     * layout.
     */
    private void initReplyViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8010914)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8010914);
            return;
        }
        this.replyInput = new ReplyCommentView(this.activity);
        this.replyInput.setLoginTip(getString(R.string.login_tip_refcomment));
        this.replyEdit = this.replyInput.getReplyEdit();
        this.replySubmit = this.replyInput.getReplySubmit();
        KeyboardUtils.addKeyboardListener(this.activity, new ScreenOrientationHelper(this));
        this.refHelper = ViewDialogFragment.wrap(this.replyInput);
        this.placeholderView = new View(this.activity);
        // The 100dp height holds only until layoutPlaceholder copies the input's real size at its
        // next layout.
        this.placeholderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(100.0f)));
        this.replyInput.addOnLayoutChangeListener(new LayoutChangeListener(this));
    }

    /**
     * While the edit has focus, canReply is false and retargeting is blocked. When focus is lost
     * and the box is empty, the target and hint go back to the default; if text is present, the
     * target is kept. It always returns false.
     */
    private boolean onInputFocusChange(boolean hasFocus, int adjustMode) {
        Object[] objArr = new Object[]{Byte.valueOf(hasFocus ? (byte) 1 : 0), Integer.valueOf(adjustMode)};
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3722501)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3722501)).booleanValue();
        }
        if (hasFocus) {
            this.canReply = false;
        } else {
            this.canReply = true;
            if (TextUtils.isEmpty(this.replyEdit.getText())) {
                this.replyUserId = 0;
                this.replyCommentId = 0;
                this.replyEdit.setText("");
                this.replyEdit.setHint(R.string.movie_comment_reply_hint);
            }
        }
        return false;
    }

    void layoutPlaceholder(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object[] objArr = new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)};
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1067463)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1067463);
            return;
        }
        // Width and height come from the new bounds only; for example, left 0, right 1080, top
        // 1600 and bottom 1800 give a 1080 by 200 placeholder. The old bounds are ignored.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) this.placeholderView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(right - left, bottom - top);
        } else {
            params.width = right - left;
            params.height = bottom - top;
        }
        this.placeholderView.setLayoutParams(params);
    }

    /**
     * Send starts disabled, and the watcher enables it only while the edit holds at least one
     * character, so a box holding only spaces still counts as non-empty.
     */
    private void bindSubmitAndInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8678556)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8678556);
            return;
        }
        this.replySubmit.setOnClickListener(new DetailClickListener(this));
        this.replySubmit.setEnabled(false);
        this.replyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                ReplyListFragment.this.replySubmit.setEnabled(ReplyListFragment.this.replyEdit.getText().length() > 0);
            }
        });
    }

    /**
     * Sends only when replyInput.checkContent() accepts the text. When logged out, it sets
     * waitingForLogin and opens login from the fragment with request code 100, so afterLogin can
     * send once the user is logged in.
     */
    void onEmptyClick(View emptyView) {
        Object[] objArr = new Object[]{emptyView};
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8952815)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8952815);
        } else if (!this.replyInput.checkContent()) {
        } else {
            if (this.accountService.isLoggedIn()) {
                submitReply();
                return;
            }
            this.waitingForLogin = true;
            startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
            SnackbarUtils.showResource(this.activity, R.string.comment_reply_login);
        }
    }

    /**
     * Resets the target to no one (0, 0) with the default hint. Because this goes through replyTo,
     * it takes effect only when logged in and while canReply is true.
     */
    void onErrorClick(View emptyView) {
        Object[] objArr = new Object[]{emptyView};
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4864928)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4864928);
        } else {
            replyTo(0, 0, getString(R.string.movie_comment_reply_hint));
        }
    }

    /**
     * When logged out, it shows the login tip and opens login from the activity rather than the
     * fragment, so the result goes to the activity. When logged in, the old replyUserId is passed
     * to resetEditText before it is overwritten, and only then are the new ids stored.
     */
    public void replyTo(long commentId, long replyUserId, String hint) {
        Object[] objArr = new Object[]{Long.valueOf(commentId), Long.valueOf(replyUserId), hint};
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13751065)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13751065);
            return;
        }
        if (this.accountService.isLoggedIn()) {
            if (this.canReply) {
                EditTextHelper.resetEditText(this.replyEdit, this.replyUserId, replyUserId, hint);
                this.replyUserId = replyUserId;
                this.replyCommentId = commentId;
            }
        } else {
            SnackbarUtils.show(this.activity, getResources().getString(R.string.login_tip_refcomment));
            this.activity.startActivityForResult(new Intent(this.activity, DrarevelLoginActivity.class), 100);
        }
    }

    /**
     * Saves the paddings before setting the background and restores them afterwards, because
     * setting a background resource can replace a view's padding with the drawable's own. Taps on
     * the header go to DetailSecondClickListener.
     */
    public final void setupHeader(View placeholder, int background) {
        Object[] objArr = new Object[]{placeholder, Integer.valueOf(R.drawable.bg_reply_header)};
        ChangeQuickRedirect changeQuickRedirect = ReplyListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15800471)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15800471);
            return;
        }
        int[] paddings = new int[]{placeholder.getPaddingLeft(), placeholder.getPaddingTop(), placeholder.getPaddingRight(), placeholder.getPaddingBottom()};
        placeholder.setBackgroundResource(R.drawable.bg_reply_header);
        placeholder.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
        placeholder.setOnClickListener(new DetailSecondClickListener(this));
    }

    // Bridges for the listener classes in this package.
    public static void callHideProgress(ReplyListFragment fragment) {
        fragment.hideProgress();
    }

    public static void callOnEmptyClick(ReplyListFragment fragment, View view) {
        fragment.onEmptyClick(view);
    }

    public static void callLayoutPlaceholder(ReplyListFragment fragment, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.layoutPlaceholder(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    public static void callOnSubmitSuccess(ReplyListFragment fragment, Object data) {
        fragment.onSubmitSuccess(data);
    }

    public static void callOnSubmitError(ReplyListFragment fragment, Throwable error) {
        fragment.onSubmitError(error);
    }

    /**
     * Returns the result of onInputFocusChange, which is always false when that method's own body
     * runs.
     */
    public static boolean callOnInputFocusChange(ReplyListFragment fragment, boolean hasFocus, int adjustMode) {
        return fragment.onInputFocusChange(hasFocus, adjustMode);
    }

    public static void callShowSubmitting(ReplyListFragment fragment) {
        fragment.showSubmitting();
    }

    public static void callOnErrorClick(ReplyListFragment fragment, View view) {
        fragment.onErrorClick(view);
    }
}
