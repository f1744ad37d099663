/*
 * Provides the shared base for a comment-detail screen: a paged reply list with a reply input box
 * under it, plus an inner adapter that draws each reply and handles delete, report and
 * reply-to-reply actions. The reply target is kept in lastReplyWishId and lastReplyWishUserId.
 * Both are 0 for the main comment, are set by showInputMethod, and are cleared when the keyboard
 * hides with empty text or after a reply succeeds. onActivityCreated has to build the input views
 * before updateInputWindow and the click wiring touch them. A submit either goes straight through
 * submitReply or waits for login and then continues through afterLogin when replyAfterLogin is
 * set.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.ListDialog;
import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.refview.CommentRefView;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.RequestSuceessBean;
import com.meituan.movie.model.datarequest.movie.bean.CommentReply;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.EditTextHelper;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.common.views.ReplyView;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.interfaces.LoginCallback;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Subclasses supply the list data type T and the request behind a reply
 * (getSubmitReplyObservable), and can re-render the input through updateInputWindow. As a
 * LoginCallback, it receives afterLogin and login from the login flow.
 */
public abstract class CommentDetailBaseFragment<T> extends DrareVelPageRcFragment<T> implements LoginCallback {
    /**
     * Holds -1, the same id the adapter checks for in getDataViewType and bindDataItem to pick the
     * placeholder row instead of a real reply.
     */
    public static final int EMPTY_ID = -1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A spacer view built in initInputWindow, 100dp tall at first, then kept as tall and wide as
     * the reply view by a layout listener.
     */
    public View footer;
    /**
     * True while the soft keyboard is hidden. showInputMethod only switches the reply target when
     * this is true, so a tap on another reply while typing does not change who is being answered.
     */
    public boolean hasHidedKeyboard;
    /**
     * The reply view wrapped as a dialog fragment; it is created once in initInputWindow.
     */
    public ViewDialogFragment inputWindow;
    public FragmentActivity mActivity;
    /**
     * Id of the reply being answered, or 0 when answering the main comment; it is passed to
     * logMgeForSubmitReply before being cleared.
     */
    public long lastReplyWishId;
    /**
     * User id of the person being answered, or 0 for the main comment; showInputMethod passes the
     * old value to EditTextHelper along with the new one.
     */
    public long lastReplyWishUserId;
    /**
     * Created in initInputWindow; replyContent and replySubmit are the edit box and button taken
     * from it.
     */
    public ReplyView reply;
    /**
     * Set by the submit click when the user is not logged in, so afterLogin sends the pending
     * reply. login() clears it.
     */
    public boolean replyAfterLogin;
    public Button replySubmit;
    public EditText replyContent;

    /**
     * Sends the typed reply by subscribing to the subclass's request together with the four
     * lifecycle actions below; subclasses can override any of those getters to change progress,
     * success or error handling.
     */
    public void submitReply() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the call is dispatched there and
        // the body below is skipped; every method and lambda here starts with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd612159b171b322a1bd0eb5b881da4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd612159b171b322a1bd0eb5b881da4a");
            return;
        }
        // The keyboard is hidden before the request starts; the keyboard listener then sets
        // hasHidedKeyboard, and because the text is not empty yet, the target is kept for the
        // success handler.
        KeyboardUtils.hideKeyboard(this.reply);
        // The arguments go in the order pre, next, error, final, and the fragment is passed last
        // as the owner of the subscription.
        RxUtils.subscribe(getSubmitReplyObservable(), getSubmitOnPreAction(), getSubmitOnNextAction(), getSubmitOnErrorAction(), getSubmitOnFinalAction(), this);
    }

    /**
     * Starts with no reply target (both ids 0) and with the keyboard counted as hidden.
     */
    public CommentDetailBaseFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d23f81eb2e8b20829f9fe27a47aadd6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d23f81eb2e8b20829f9fe27a47aadd6c");
            return;
        }
        this.lastReplyWishId = 0L;
        this.lastReplyWishUserId = 0L;
        // Must start as true, or the first showInputMethod call would be ignored before any
        // keyboard event had arrived.
        this.hasHidedKeyboard = true;
    }

    @Override
    public void onAttach(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "16ad006fa97520ed6350416aacdeb427", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "16ad006fa97520ed6350416aacdeb427");
            return;
        }
        super.onAttach(context);
        // When the context is not a FragmentActivity, mActivity stays null, and initInputWindow
        // would then create the ReplyView with a null context.
        if (context instanceof FragmentActivity) {
            this.mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "16b9fc1e3d3c7ae2daf112b09cd15382", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "16b9fc1e3d3c7ae2daf112b09cd15382");
        }
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // The list is made transparent so the background of the outer reply_list_fragment layout
        // shows through.
        getRcView().setBackgroundColor(Color.TRANSPARENT);
        View inflate = inflater.inflate(R.layout.reply_list_fragment, container, false);
        ((FrameLayout) inflate.findViewById(R.id.frame_layout)).addView(onCreateView);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55dc402eeea0601fde5d8e844b3b62dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55dc402eeea0601fde5d8e844b3b62dd");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        initInputWindow();
        updateInputWindow();
        setOnClickListener();
    }

    @Override
    public void afterLogin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f1072c64623a6665b6a266f2addf206f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f1072c64623a6665b6a266f2addf206f");
            return;
        }
        this.reply.setInputEnable(true);
        // Only the submit-button path sets this flag; login() clears it, so an explicit login
        // request never sends a reply by itself.
        if (this.replyAfterLogin) {
            submitReply();
        }
    }

    @Override
    public void login() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97e920003b63e1a85ddbfd0136263340", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97e920003b63e1a85ddbfd0136263340");
            return;
        }
        this.replyAfterLogin = false;
        startActivityForResult(new Intent(this.mActivity, DrarevelLoginActivity.class), 100);
        ToastUtils.showToast(this.mActivity, R.string.tip_login_before_approve);
    }

    @Override
    public void onPageStatusChanged(int status) {
        Object[] objArr = {Integer.valueOf(status)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "660939a145c3388f01ffebc2c9fe849c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "660939a145c3388f01ffebc2c9fe849c");
            return;
        }
        super.onPageStatusChanged(status);
        if (status == 3) {
            updateInputWindow();
        }
    }

    /**
     * Builds the reply view and takes its edit box and submit button. It then registers a keyboard
     * listener that tracks visibility, wraps the view for display and creates the footer spacer
     * that follows the view's size.
     */
    private void initInputWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bcd9a89fd91fbc5dc6e50a5b002afbae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bcd9a89fd91fbc5dc6e50a5b002afbae");
            return;
        }
        this.reply = new ReplyView(this.mActivity);
        this.reply.setLoginTip(getString(R.string.login_tip_refcomment));
        this.replyContent = this.reply.getReplyEdit();
        this.replySubmit = this.reply.getReplySubmit();
        // When the keyboard hides with an empty input, reset the reply target to the comment itself
        KeyboardUtils.addKeyboardListener(this.mActivity, (visible, windowBottom) -> {
            Object[] objArr2 = {Byte.valueOf(visible ? (byte) 1 : (byte) 0), Integer.valueOf(windowBottom)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "984d336db711d99093e6feb3736af047", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "984d336db711d99093e6feb3736af047")).booleanValue();
            }
            // Showing the keyboard marks it as visible, which blocks showInputMethod from changing
            // the target until the keyboard is hidden again.
            if (visible) {
                this.hasHidedKeyboard = false;
            } else {
                this.hasHidedKeyboard = true;
                // For example, the user taps "reply" on someone's reply, types nothing and closes
                // the keyboard: both ids go back to 0 and the general hint returns. If text was
                // typed, the target and text are kept.
                if (TextUtils.isEmpty(this.replyContent.getText())) {
                    this.lastReplyWishUserId = 0L;
                    this.lastReplyWishId = 0L;
                    // Setting the text fires the TextWatcher again with length 0, which keeps the
                    // submit button disabled.
                    this.replyContent.setText("");
                    this.replyContent.setHint(R.string.movie_comment_reply_hint);
                }
            }
            return false;
        });
        // Only the reply view is wrapped, so the dialog shows exactly the input area built above.
        this.inputWindow = ViewDialogFragment.wrap(this.reply);
        this.footer = new View(this.mActivity);
        // 100dp is only the starting height; the layout listener below replaces it with the real
        // size once the reply view is laid out.
        this.footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(100.0f)));
        // Keep the footer as large as the reply input so the list is not covered by it
        this.reply.addOnLayoutChangeListener((v2, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Object[] objArr2 = {v2, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "a1e22f5a526e8be15fae734a364cf935", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "a1e22f5a526e8be15fae734a364cf935");
                return;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.footer.getLayoutParams();
            // The footer normally already has params from the constructor step above; the null
            // branch just builds new ones of the same size.
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(right - left, bottom - top);
            } else {
                layoutParams.width = right - left;
                layoutParams.height = bottom - top;
            }
            this.footer.setLayoutParams(layoutParams);
        });
    }

    /**
     * Wires the submit button and keeps its enabled state in step with the edit box. This runs
     * after initInputWindow, so replySubmit and replyContent exist.
     */
    private void setOnClickListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "864a15bb5632ad94022689fdb6cb6e4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "864a15bb5632ad94022689fdb6cb6e4c");
            return;
        }
        // On click, nothing happens unless validateReply passes. A logged-out user is sent to
        // login with the reply kept pending; otherwise the reply is sent at once.
        this.replySubmit.setOnClickListener(v2 -> {
            Object[] objArr2 = {v2};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "13d86ae7c8e4341eef37c7e0391fc399", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "13d86ae7c8e4341eef37c7e0391fc399");
            } else if (this.reply.validateReply()) {
                // validateReply already passed. When not logged in, the flag makes afterLogin send
                // this reply once the user has logged in.
                if (!this.accountService.isLoggedIn()) {
                    this.replyAfterLogin = true;
                    // Request code 100 matches the other login launches in this file.
                    startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
                    ToastUtils.showToast(this.mActivity, R.string.comment_reply_login);
                    return;
                }
                submitReply();
            }
        });
        // Submit starts disabled and is enabled only while the text is not empty. Whitespace
        // counts as text here; validateReply decides on click.
        this.replySubmit.setEnabled(false);
        // Only onTextChanged does work; the other two callbacks are empty.
        this.replyContent.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Object[] objArr2 = {charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "14032cc7427151cc346aa2429e93661a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "14032cc7427151cc346aa2429e93661a");
                } else {
                    // Reads the edit box's current text instead of the callback's charSequence;
                    // for example, typing one character gives length 1 and enables submit, and
                    // deleting it disables submit again.
                    CommentDetailBaseFragment.this.replySubmit.setEnabled(CommentDetailBaseFragment.this.replyContent.getText().length() > 0);
                }
            }
        });
    }

    /**
     * Points the input at a reply target: wishId is the reply being answered and wishUserId its
     * author (both 0 for the main comment), and tip is the hint text. Logged-out users are sent to
     * login instead.
     */
    public void showInputMethod(long wishId, long wishUserId, String tip) {
        Object[] objArr = {new Long(wishId), new Long(wishUserId), tip};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e8316725aaf4aa8139e27efde73976f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e8316725aaf4aa8139e27efde73976f5");
            return;
        }
        // This login goes through the activity's startActivityForResult, so its result comes back
        // to the activity, not this fragment, and replyAfterLogin is left as it is.
        if (!this.accountService.isLoggedIn()) {
            ToastUtils.showToast(this.mActivity, getResources().getString(R.string.login_tip_refcomment));
            this.mActivity.startActivityForResult(new Intent(this.mActivity, DrarevelLoginActivity.class), 100);
        } else if (this.hasHidedKeyboard) {
            // The helper receives the previous target user id next to the new one before the
            // fields are overwritten, so the stored values must be updated only after this call.
            EditTextHelper.resetEditText(this.replyContent, this.lastReplyWishUserId, wishUserId, tip);
            this.lastReplyWishUserId = wishUserId;
            this.lastReplyWishId = wishId;
        }
    }

    /**
     * Gives the header the given background and makes a tap on it start a reply to the main
     * comment.
     */
    public void configHeader(View header, int resId) {
        Object[] objArr = {header, Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff41a361a00de5590e59344b894cdcf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff41a361a00de5590e59344b894cdcf9");
            return;
        }
        // Setting a background resource resets the padding, so it is saved and restored
        int[] iArr = {header.getPaddingLeft(), header.getPaddingTop(), header.getPaddingRight(), header.getPaddingBottom()};
        header.setBackgroundResource(resId);
        // The saved padding is applied in left, top, right, bottom order, as it was read.
        header.setPadding(iArr[0], iArr[1], iArr[2], iArr[3]);
        header.setOnClickListener(v2 -> {
            Object[] objArr2 = {v2};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "977b1daaaa96aa0fcc6a1409fdd258ba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "977b1daaaa96aa0fcc6a1409fdd258ba");
            } else {
                // Ids 0 and 0 mean the main comment, the same state the keyboard listener and
                // success handler reset to.
                showInputMethod(0L, 0L, getString(R.string.movie_comment_reply_hint));
            }
        });
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    /**
     * Called once after the input is built and again on page status 3, so implementations must
     * cope with being called more than once.
     */
    public abstract void updateInputWindow();

    /**
     * Supplies the request that posts the reply; it can use replyContent and the last target ids,
     * which are still set while it runs.
     */
    public abstract Observable<Object> getSubmitReplyObservable();

    /**
     * Runs before the request: it shows the submitting progress and disables the button, so
     * another tap cannot start a second request while this one is running.
     */
    public Action0 getSubmitOnPreAction() {
        return () -> {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bb9fa571753d84b3e6132bad29a445a9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bb9fa571753d84b3e6132bad29a445a9");
                return;
            }
            showProgress(getString(R.string.submit_text));
            this.replySubmit.setEnabled(false);
        };
    }

    /**
     * On success the list reloads, the submit is logged with the target id, and the input returns
     * to the main-comment state. logMgeForSubmitReply must run before lastReplyWishId is cleared,
     * or it would always receive 0.
     */
    public Action1<Object> getSubmitOnNextAction() {
        return object -> {
            Object[] objArr = {object};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b084aa8a052387de91eff529474eaa5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b084aa8a052387de91eff529474eaa5");
                return;
            }
            refresh();
            logMgeForSubmitReply(this.lastReplyWishId);
            // Clearing the text fires the TextWatcher, which disables submit again.
            this.replyContent.setText("");
            this.lastReplyWishId = 0L;
            this.lastReplyWishUserId = 0L;
            this.replyContent.setHint(R.string.movie_comment_reply_hint);
        };
    }

    /**
     * On failure only the button is turned back on; the text and target are kept so the user can
     * retry.
     */
    public Action1<Throwable> getSubmitOnErrorAction() {
        return throwable -> {
            Object[] objArr = {throwable};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd78daa8f5168348a78095be6aafb1c2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd78daa8f5168348a78095be6aafb1c2");
            } else {
                this.replySubmit.setEnabled(true);
            }
        };
    }

    /**
     * Hides the progress shown by the pre action; it is passed as the final action, so it runs
     * after the success handler and after the error handler.
     */
    public Action0 getSubmitOnFinalAction() {
        return this::hideProgress;
    }

    /**
     * Empty by default; subclasses can override it to record a successful reply, using the target
     * id (0 for the main comment).
     */
    public void logMgeForSubmitReply(long wishId) {
    }

    /**
     * A posted ApproveClickEvent reloads the whole list so changed counts are shown.
     */
    public void onEventMainThread(ApproveClickEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "76d3a45dd068927ed0c07a8c0884b471", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "76d3a45dd068927ed0c07a8c0884b471");
            return;
        }
        refresh();
    }

    /**
     * Adapter for CommentReply rows. Rows with id -1 use the empty layout and only show their
     * content text. Other rows show the author, text, time, quote and a delete or report menu, and
     * a tap on them starts a reply through the outer fragment's showInputMethod.
     */
    public abstract class CommentReplyBaseAdapter extends HeaderFooterAdapter<CommentReply> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Optional callback for a successful report; when null, doAction shows a thank-you toast
         * instead.
         */
        public Action0 spamAction;

        /**
         * A tap on a row starts a reply to that row's author; subclasses can override this to do
         * something else.
         */
        public void onItemClick(CommentReply commentReply) {
            Object[] objArr = {commentReply};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23fc4269701713c16847a1cefe50d05f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23fc4269701713c16847a1cefe50d05f");
                return;
            }
            updateReplyView(commentReply);
        }

        /**
         * from is 2 for deleting the user's own reply and 4 for reporting someone else's, as
         * chosen in bindSpam.
         */
        public abstract Observable<RequestSuceessBean> getObservable(int from, CommentReply reply);

        public void setSpamAction(Action0 spamAction) {
            this.spamAction = spamAction;
        }

        /**
         * Needs an enclosing fragment instance, which it uses for strings, the account service,
         * the activity and the reply input.
         */
        public CommentReplyBaseAdapter(Context context) {
            super(context);
            Object[] objArr = {CommentDetailBaseFragment.this, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3dcc5c68df84d31aa5323ddd2e3de83e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3dcc5c68df84d31aa5323ddd2e3de83e");
            }
        }

        /**
         * Turns a reply into a reply target: its id and user id become the target, and its
         * nickname (or nick when the nickname is empty) fills the news_comment_rely template to
         * make the hint.
         */
        public void updateReplyView(CommentReply reply) {
            Object[] objArr = {reply};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2b750a672c4cef6b75693d1a272e9c7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2b750a672c4cef6b75693d1a272e9c7");
                return;
            }
            // The user id and id are converted through their string forms into long values for
            // showInputMethod.
            long parseLong = Long.parseLong(String.valueOf(reply.getUserId()));
            long parseLong2 = Long.parseLong(String.valueOf(reply.getId()));
            // Falls back to getNick only when getNickName is null or empty.
            String nickName = TextUtils.isEmpty(reply.getNickName()) ? reply.getNick() : reply.getNickName();
            String format = String.format(CommentDetailBaseFragment.this.getString(R.string.news_comment_rely), RelativeTimeFormatter.toDisplayText(nickName));
            CommentDetailBaseFragment.this.showInputMethod(parseLong2, parseLong, format);
        }

        @Override
        public View createDataItemView(ViewGroup parent, int dataViewType) {
            Object[] objArr = {parent, Integer.valueOf(dataViewType)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "427fe1c5049a785a6de353a2d1dccb1d", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "427fe1c5049a785a6de353a2d1dccb1d");
            } else if (dataViewType == -1) {
                return this.mInflater.inflate(R.layout.reply_list_empty, parent, false);
            } else {
                return this.mInflater.inflate(R.layout.reply_list_item, parent, false);
            }
        }

        @Override
        public int getDataViewType(int index) {
            Object[] objArr = {Integer.valueOf(index)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10b80e02bbb0579b6e9bfa54a1dd2a9a", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10b80e02bbb0579b6e9bfa54a1dd2a9a")).intValue();
            }
            // Only the id decides the type: id -1 gives -1, anything else gives 0.
            return getItem(index).getId() == -1 ? -1 : 0;
        }

        @Override
        public void bindDataItem(RecyclerViewHolder holder, int position) {
            Object[] objArr = {holder, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "579d8ab9670f2f8807c4ddeadda1054a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "579d8ab9670f2f8807c4ddeadda1054a");
                return;
            }
            CommentReply commentReply = getItem(position);
            if (commentReply.getId() != -1) {
                AvatarView.AvatarUser avatarData = new AvatarView.AvatarUser();
                avatarData.userId = commentReply.getUserId();
                avatarData.avatarUrl = commentReply.getAvatarurl();
                // The avatar is set only when the layout has a pic view; the other views are used
                // without such a check.
                if (holder.getView(R.id.pic) != null) {
                    ((AvatarView) holder.getView(R.id.pic)).setData(avatarData);
                }
                AuthorLevelBinder.bind((ImageView) holder.getView(R.id.iv_user_level), commentReply.getUserLevel());
                holder.setText(R.id.comment, commentReply.getContent());
                holder.setText(R.id.date, RelativeTimeFormatter.toDisplayText(TimeUtils.formatDateTime(commentReply.getTime())));
                holder.setText(R.id.user, RelativeTimeFormatter.toDisplayText(TextUtils.isEmpty(commentReply.getNickName()) ? commentReply.getNick() : commentReply.getNickName()));
                VipViewUtils.setVipIconByType(commentReply.getVipType(), (ImageView) holder.getView(R.id.vipinfo));
                bindSpam(holder, commentReply);
                bindRef(holder, commentReply);
                bindApproveAndReply(holder, commentReply);
                // A long press opens the copy menu for the reply text and returns true, which
                // marks the long press as handled.
                holder.getItemView().setOnLongClickListener(v2 -> {
                    Object[] objArr2 = {commentReply, v2};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "1c3037ae5ce883da47a0c16fa3cfb4a1", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "1c3037ae5ce883da47a0c16fa3cfb4a1")).booleanValue();
                    }
                    ReviewCommentUtils.showCopyMenu(CommentDetailBaseFragment.this.mActivity, commentReply.getContent(), "movieComment");
                    return true;
                });
                holder.getItemView().setOnClickListener(v2 -> {
                    Object[] objArr2 = {commentReply, v2};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "447b110c2518ceaae7b4454320165be3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "447b110c2518ceaae7b4454320165be3");
                    } else {
                        onItemClick(commentReply);
                    }
                });
            } else {
                // For the placeholder row, the content field holds the text shown in the empty
                // layout.
                holder.setText(R.id.empty_text, commentReply.getContent());
            }
        }

        /**
         * Attaches the delete view's click handler. The same view opens either the delete menu or
         * the report menu, based on whether the reply's author id equals the logged-in user's id.
         */
        public void bindSpam(RecyclerViewHolder holder, CommentReply data) {
            Object[] objArr = {holder, data};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98e96154ad831df1be7ae743a6b75ac8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98e96154ad831df1be7ae743a6b75ac8");
                return;
            }
            // 2: own reply, can be deleted; 4: someone else's reply, can be reported
            final int from = data.getUserId() == CommentDetailBaseFragment.this.accountService.getUserId() ? 2 : 4;
            // from is captured when the row is bound, so a login change shows up only after the
            // row is bound again.
            holder.setOnClickListener(R.id.delete, v2 -> {
                Object[] objArr2 = {data, from, v2};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "3dc9de87240f95768f7b969bb33c7276", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "3dc9de87240f95768f7b969bb33c7276");
                } else {
                    showDialog(data, from);
                }
            });
        }

        /**
         * Shows the quoted reply above this reply when there is one and hides the quote view when
         * getRef is null. A quote that is not deleted can be tapped to reply to its author.
         */
        public void bindRef(RecyclerViewHolder holder, CommentReply data) {
            Object[] objArr = {holder, data};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3ef9627343cf1a56a0a2e18e0d331d6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3ef9627343cf1a56a0a2e18e0d331d6");
                return;
            }
            CommentRefView commentRefView = (CommentRefView) holder.getView(R.id.ref_layout);
            if (data.getRef() == null) {
                commentRefView.setVisibility(View.GONE);
                return;
            }
            final CommentReply ref = data.getRef();
            // A deleted quote is shown through setRefDeleted, and its reply-to-quote click handler
            // is cleared.
            if (ref.isDeleted()) {
                commentRefView.setRefDeleted(data);
                commentRefView.setOnClickListener(null);
            } else {
                // The label is the reply template filled with the quoted author's nickname, or
                // nick when the nickname is empty, followed by " :". Unlike the tap handler below,
                // it is not passed through RelativeTimeFormatter.
                commentRefView.bindRef(String.format(CommentDetailBaseFragment.this.getString(R.string.news_comment_rely), TextUtils.isEmpty(ref.getNickName()) ? ref.getNick() : ref.getNickName()) + " :", ref.getContent(), data);
                commentRefView.setOnClickListener(v2 -> {
                    Object[] objArr2 = {ref, v2};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "da1288df79c71bb32696690d58aa96a7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "da1288df79c71bb32696690d58aa96a7");
                        return;
                    }
                    String format = String.format(CommentDetailBaseFragment.this.getString(R.string.news_comment_rely), RelativeTimeFormatter.toDisplayText(TextUtils.isEmpty(ref.getNickName()) ? ref.getNick() : ref.getNickName()));
                    // Targets the quoted reply and its author, not the row that contains the
                    // quote.
                    CommentDetailBaseFragment.this.showInputMethod(ref.getId(), ref.getUserId(), format);
                });
            }
            // Reached for both the deleted and the normal quote, so the view is shown again after
            // an earlier bind hid it.
            commentRefView.setVisibility(View.VISIBLE);
        }

        /**
         * Only sets the reply label text; subclasses can override this to bind approve and reply
         * controls.
         */
        public void bindApproveAndReply(RecyclerViewHolder holder, CommentReply data) {
            Object[] objArr = {holder, data};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb656461313a8dccf8c9a5b4d2e886c6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb656461313a8dccf8c9a5b4d2e886c6");
            } else {
                holder.setText(R.id.tv_post_reply, CommentDetailBaseFragment.this.getString(R.string.reply));
            }
        }

        /**
         * Shows a list menu: the delete array for from 2, the spam array otherwise. Choosing an
         * item dismisses the menu and, for delete or for the first report entry, asks for
         * confirmation before doAction runs.
         */
        public void showDialog(final CommentReply data, final int from) {
            Object[] objArr = {data, Integer.valueOf(from)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce534444215bab71fb020fbb5c191f3d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce534444215bab71fb020fbb5c191f3d");
                return;
            }
            // Any from value other than 2 gets the spam list, but the click handler acts only for
            // 2 and 4.
            String[] stringArray = from == 2 ? CommentDetailBaseFragment.this.getResources().getStringArray(R.array.delete) : CommentDetailBaseFragment.this.getResources().getStringArray(R.array.spam);
            final ListDialog listDialog = new ListDialog(CommentDetailBaseFragment.this.mActivity, stringArray);
            listDialog.setOnItemClickListener((adapterView, view, position, id) -> {
                Object[] objArr2 = {listDialog, from, data, adapterView, view, position, new Long(id)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "47fda7fb6beb11c9d146a403d22bf59b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "47fda7fb6beb11c9d146a403d22bf59b");
                    return;
                }
                listDialog.dismiss();
                if (from == 2) {
                    // The delete and spam hooks are empty by default and run as soon as an item is
                    // chosen, before the confirmation dialog.
                    onItemDeleteDialogClick();
                    ReviewCommentUtils.showDeleteDialog(CommentDetailBaseFragment.this.mActivity, CommentDetailBaseFragment.this.getString(R.string.delete_reply_ask), null, () -> {
                        Object[] objArr3 = {from, data};
                        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "2b132e500978d4426421cf186f8dd23f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "2b132e500978d4426421cf186f8dd23f");
                        } else {
                            doAction(from, data);
                        }
                    });
                } else if (from == 4) {
                    onItemSpamDialogClick();
                    // Only the first report entry leads to a confirmation; choosing any other
                    // entry just closes the menu.
                    if (position == 0) {
                        ReviewCommentUtils.showReportConfirmDialog(CommentDetailBaseFragment.this.mActivity, () -> {
                            Object[] objArr3 = {from, data};
                            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "eddef57877e4576a784981cb7cfad0a8", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "eddef57877e4576a784981cb7cfad0a8");
                            } else {
                                doAction(from, data);
                            }
                        });
                    }
                }
            });
            listDialog.show();
        }

        public void onItemDeleteDialogClick() {
        }

        public void onItemSpamDialogClick() {
        }

        /**
         * Runs the delete or report request from getObservable after the user confirms. A
         * logged-out user gets a toast and the login screen, and no request is sent.
         */
        public void doAction(final int from, final CommentReply data) {
            Object[] objArr = {Integer.valueOf(from), data};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aba31dc801df35a8e63ca1ec0988d25a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aba31dc801df35a8e63ca1ec0988d25a");
            } else if (!CommentDetailBaseFragment.this.accountService.isLoggedIn()) {
                ToastUtils.showToast(CommentDetailBaseFragment.this.mActivity, R.string.need_login_for_comment_spam);
                CommentDetailBaseFragment.this.startActivityForResult(new Intent(CommentDetailBaseFragment.this.mActivity, DrarevelLoginActivity.class), 100);
            } else {
                // Shows progress before the request and hides it in the final action, after
                // success or error.
                RxUtils.subscribe(getObservable(from, data), (Action0) () -> {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "c5d8f5b38b0ec2060a748a5bb862a8fb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "c5d8f5b38b0ec2060a748a5bb862a8fb");
                    } else {
                        CommentDetailBaseFragment.this.showProgress(R.string.submit_text);
                    }
                }, (Action1<RequestSuceessBean>) requestSuceessBean -> {
                    Object[] objArr2 = {from, requestSuceessBean};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "fba055253b04f90363634f994cbdc021", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "fba055253b04f90363634f994cbdc021");
                    } else if (from == 2) {
                        CommentDetailBaseFragment.this.refresh();
                    } else if (requestSuceessBean.isSuccess()) {
                        if (this.spamAction != null) {
                            this.spamAction.call();
                        } else {
                            ToastUtils.showSuccessToast(CommentDetailBaseFragment.this.mActivity, CommentDetailBaseFragment.this.getString(R.string.thanks_for_your_spam));
                        }
                    }
                }, (Action1<Throwable>) throwable -> {
                    Object[] objArr2 = {throwable};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "b06d41cb00f3e6f9366d6f3fe50e16b1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "b06d41cb00f3e6f9366d6f3fe50e16b1");
                    }
                }, (Action0) () -> CommentDetailBaseFragment.this.hideProgress(), CommentDetailBaseFragment.this);
            }
        }
    }
}
