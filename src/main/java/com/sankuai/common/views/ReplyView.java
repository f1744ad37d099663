/*
 * A reply bar: an edit box with a submit button, a comment-count badge, an approve control and a
 * share view, all inflated from comment_reply_layout. Each constructor builds a text watcher and a
 * shared click listener, then calls initView, which finds the children, attaches both listeners
 * and blocks typing unless AccountService reports a login. The text watcher turns the submit
 * button on only while the box holds text. Tapping the box runs an optional caller hook and then,
 * for a logged-out user, shows loginTip and opens the login screen with request code 100. Callers
 * switch the visible controls with showReplyMode or showCommentMode and call validateReply before
 * sending the text.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.regex.Pattern;

public class ReplyView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bounds that validateReply enforces on the length counted by
     * MovieUtils.getStringLengthWithoutSpace; they are static and not final, so a change applies
     * to every ReplyView.
     */
    public static int minLength = 1;
    public static int maxLength = 300;
    public AccountService accountService;
    public DrareVelBaseActivity activity;
    public EditText replyEdit;
    public Button replySubmit;
    public TextView newsProduction;
    public FrameLayout commentCountLayout;
    public TextView commentCountView;
    public View approveLayout;
    public TextView approveCountView;
    public ImageView approveIcon;
    public View shareView;
    /**
     * Optional hook run on every tap on the edit box, before the login check; null means no hook.
     */
    public View.OnClickListener editExtraOnClick;
    /**
     * Toast text shown by ensureLoggedIn for a logged-out tap; initView fills it from
     * login_tip_refcomment, setLoginTip can replace it, and null or empty suppresses the toast.
     */
    public String loginTip;
    /**
     * Last value given to setCommentCount, kept even when the badge shows capped text or is
     * hidden.
     */
    public int commentCount;
    /**
     * Input type and max lines read from the inflated edit box, so that setInputEnable can restore
     * them after it has set the input type to 0.
     */
    public int editInputType;
    public int editMaxLines;
    /**
     * Caller listener that receives taps on the comment-count frame; onCommentCountClick ignores
     * the tap while this is null.
     */
    public View.OnClickListener commentCountOnClick;
    public TextWatcher textWatcher;
    public View.OnClickListener clickListener;

    public ReplyView(Context context) {
        super(context);
        // When PatchProxy.isSupport reports a replacement for this constructor, the call goes to
        // PatchProxy.accessDispatch and none of the setup below runs, so fields and children stay
        // unset; every method below opens with the same guard.
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "977686adc72ebef4152eaaded3473413", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "977686adc72ebef4152eaaded3473413");
            return;
        }
        this.accountService = null;
        this.activity = null;
        this.replyEdit = null;
        this.replySubmit = null;
        this.newsProduction = null;
        this.loginTip = null;
        this.commentCount = 0;
        // Only afterTextChanged does anything: the button's colour, background and enabled state
        // follow whether the box is empty, so clearing the text disables the button again.
        this.textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable editable) {
                Object[] objArr2 = {editable};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f041c2ce03f53f612a566249512ce8ae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f041c2ce03f53f612a566249512ce8ae");
                    return;
                }
                // This length counts spaces, so a box holding only spaces still enables the
                // button; blank text is rejected later in validateReply.
                if (editable.length() > 0) {
                    ReplyView.this.replySubmit.setTextColor(ReplyView.this.getResources().getColor(R.color.hex_f03d37));
                    ReplyView.this.replySubmit.setBackgroundResource(R.drawable.bg_news_can_send);
                    ReplyView.this.replySubmit.setEnabled(true);
                    return;
                }
                ReplyView.this.replySubmit.setTextColor(ReplyView.this.getResources().getColor(R.color.hex_999999));
                ReplyView.this.replySubmit.setBackgroundResource(R.drawable.bg_news_cannot_send);
                ReplyView.this.replySubmit.setEnabled(false);
            }
        };
        // One listener shared by the comment-count frame, the edit box and the submit button,
        // chosen by view id; a submit tap returns here without further work.
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "003fa932d45b6ed8239ff9a7a253aa3a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "003fa932d45b6ed8239ff9a7a253aa3a");
                    return;
                }
                int id = view.getId();
                if (id == R.id.fl_comment_count) {
                    ReplyView.this.onCommentCountClick(view);
                } else if (id == com.drarevel.rest.R.id.reply_edit) {
                    // The hook runs before the login check, so it fires on every tap whether or
                    // not the user is logged in.
                    if (ReplyView.this.editExtraOnClick != null) {
                        ReplyView.this.editExtraOnClick.onClick(view);
                    }
                    ReplyView.this.ensureLoggedIn();
                } else if (id == com.drarevel.rest.R.id.reply_submit) {
                    return;
                }
            }
        };
        // initView has to run after both listeners exist, because it registers them on the
        // children.
        initView();
    }

    /**
     * Same setup as the one-argument constructor, with attributes taken from XML.
     */
    public ReplyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28cb26e5b7ab6c933d6667d7662e8f17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28cb26e5b7ab6c933d6667d7662e8f17");
            return;
        }
        this.accountService = null;
        this.activity = null;
        this.replyEdit = null;
        this.replySubmit = null;
        this.newsProduction = null;
        this.loginTip = null;
        this.commentCount = 0;
        this.textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable editable) {
                Object[] objArr2 = {editable};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f041c2ce03f53f612a566249512ce8ae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f041c2ce03f53f612a566249512ce8ae");
                    return;
                }
                if (editable.length() > 0) {
                    ReplyView.this.replySubmit.setTextColor(ReplyView.this.getResources().getColor(R.color.hex_f03d37));
                    ReplyView.this.replySubmit.setBackgroundResource(R.drawable.bg_news_can_send);
                    ReplyView.this.replySubmit.setEnabled(true);
                    return;
                }
                ReplyView.this.replySubmit.setTextColor(ReplyView.this.getResources().getColor(R.color.hex_999999));
                ReplyView.this.replySubmit.setBackgroundResource(R.drawable.bg_news_cannot_send);
                ReplyView.this.replySubmit.setEnabled(false);
            }
        };
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "003fa932d45b6ed8239ff9a7a253aa3a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "003fa932d45b6ed8239ff9a7a253aa3a");
                    return;
                }
                int id = view.getId();
                if (id == R.id.fl_comment_count) {
                    ReplyView.this.onCommentCountClick(view);
                } else if (id == com.drarevel.rest.R.id.reply_edit) {
                    if (ReplyView.this.editExtraOnClick != null) {
                        ReplyView.this.editExtraOnClick.onClick(view);
                    }
                    ReplyView.this.ensureLoggedIn();
                } else if (id == com.drarevel.rest.R.id.reply_submit) {
                    return;
                }
            }
        };
        initView();
    }

    /**
     * Same setup as the one-argument constructor, with XML attributes and a default style
     * attribute.
     */
    public ReplyView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c01406bbddb73824b9f10e7a3a8e7db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c01406bbddb73824b9f10e7a3a8e7db");
            return;
        }
        this.accountService = null;
        this.activity = null;
        this.replyEdit = null;
        this.replySubmit = null;
        this.newsProduction = null;
        this.loginTip = null;
        this.commentCount = 0;
        this.textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable editable) {
                Object[] objArr2 = {editable};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f041c2ce03f53f612a566249512ce8ae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f041c2ce03f53f612a566249512ce8ae");
                    return;
                }
                if (editable.length() > 0) {
                    ReplyView.this.replySubmit.setTextColor(ReplyView.this.getResources().getColor(R.color.hex_f03d37));
                    ReplyView.this.replySubmit.setBackgroundResource(R.drawable.bg_news_can_send);
                    ReplyView.this.replySubmit.setEnabled(true);
                    return;
                }
                ReplyView.this.replySubmit.setTextColor(ReplyView.this.getResources().getColor(R.color.hex_999999));
                ReplyView.this.replySubmit.setBackgroundResource(R.drawable.bg_news_cannot_send);
                ReplyView.this.replySubmit.setEnabled(false);
            }
        };
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "003fa932d45b6ed8239ff9a7a253aa3a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "003fa932d45b6ed8239ff9a7a253aa3a");
                    return;
                }
                int id = view.getId();
                if (id == R.id.fl_comment_count) {
                    ReplyView.this.onCommentCountClick(view);
                } else if (id == com.drarevel.rest.R.id.reply_edit) {
                    if (ReplyView.this.editExtraOnClick != null) {
                        ReplyView.this.editExtraOnClick.onClick(view);
                    }
                    ReplyView.this.ensureLoggedIn();
                } else if (id == com.drarevel.rest.R.id.reply_submit) {
                    return;
                }
            }
        };
        initView();
    }

    /**
     * Looks up each child by id in comment_reply_layout; the other methods use these references
     * without null checks, so the layout must contain every id used here.
     */
    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca4c68b6877b33f8c5f857d892de87a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca4c68b6877b33f8c5f857d892de87a8");
            return;
        }
        // The hosting context must be a DrareVelBaseActivity, or this cast throws. Toasts and the
        // login request go through this activity.
        this.activity = (DrareVelBaseActivity) getContext();
        this.accountService = AccountService.getInstance();
        setOrientation(LinearLayout.VERTICAL);
        // Width fills the parent and height wraps the inflated content, on a light background
        // colour.
        setBackgroundColor(getResources().getColor(R.color.hex_f9f9f9));
        setVerticalGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.comment_reply_layout, this);
        this.replyEdit = (EditText) findViewById(com.drarevel.rest.R.id.reply_edit);
        // Captured before setInputEnable can set the input type to 0, so that a later re-enable
        // can put back the original type and line limit.
        this.editInputType = this.replyEdit.getInputType();
        this.editMaxLines = this.replyEdit.getMaxLines();
        // A logged-out user gets a box that does not take typed input; a tap on it still reaches
        // clickListener, which sends the user to login.
        setInputEnable(this.accountService.isLoggedIn());
        this.replyEdit.addTextChangedListener(this.textWatcher);
        this.replyEdit.setOnClickListener(this.clickListener);
        this.approveLayout = findViewById(R.id.fl_approve);
        this.approveIcon = (ImageView) findViewById(com.drarevel.rest.R.id.iv_approve);
        this.approveCountView = (TextView) findViewById(R.id.tv_approve_count);
        this.shareView = findViewById(com.drarevel.rest.R.id.share);
        // The frame takes the tap, while the count TextView inside it only shows the number.
        this.commentCountLayout = (FrameLayout) findViewById(R.id.fl_comment_count);
        this.commentCountLayout.setOnClickListener(this.clickListener);
        this.commentCountView = (TextView) this.commentCountLayout.findViewById(com.drarevel.rest.R.id.tv_comment_count);
        this.replySubmit = (Button) findViewById(com.drarevel.rest.R.id.reply_submit);
        this.newsProduction = (TextView) findViewById(R.id.news_production);
        // Starts disabled because the box starts empty; the text watcher enables it once text
        // appears.
        this.replySubmit.setEnabled(false);
        this.replySubmit.setOnClickListener(this.clickListener);
        this.loginTip = this.activity.getString(R.string.login_tip_refcomment);
    }

    public EditText getReplyEdit() {
        return this.replyEdit;
    }

    public Button getReplySubmit() {
        return this.replySubmit;
    }

    public TextView getNewsProduction() {
        return this.newsProduction;
    }

    public void setLoginTip(String str) {
        this.loginTip = str;
    }

    /**
     * Input type 0 stops the box from taking typed input; enabling restores the type and max lines
     * captured in initView, while disabling leaves max lines unchanged.
     */
    public void setInputEnable(boolean z) {
        // The boolean goes to PatchProxy as a byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63ee5083f8ce5db4ac136f3c93bf7d11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63ee5083f8ce5db4ac136f3c93bf7d11");
            return;
        }
        this.replyEdit.setInputType(z ? this.editInputType : 0);
        if (z) {
            this.replyEdit.setMaxLines(this.editMaxLines);
        }
    }

    public void setOnCommentCountClick(View.OnClickListener onClickListener) {
        this.commentCountOnClick = onClickListener;
    }

    public void setEditExtraOnClick(View.OnClickListener onClickListener) {
        this.editExtraOnClick = onClickListener;
    }

    /**
     * Counts below 1000 show as digits, so 999 shows "999", while 1000 or more shows the
     * text_more_than_nine_nine_nine string. Zero or negative counts hide the badge, but the raw
     * value is still stored for getCount.
     */
    public void setCommentCount(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "349b0548c0e5e10268fe7f7c82bce4dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "349b0548c0e5e10268fe7f7c82bce4dc");
            return;
        }
        this.commentCount = i;
        if (i < 1000) {
            this.commentCountView.setText(String.valueOf(i));
        } else {
            this.commentCountView.setText(getResources().getString(R.string.text_more_than_nine_nine_nine));
        }
        this.commentCountView.setVisibility(i <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the stored number, not the shown text, so 1500 stays 1500 here although the badge
     * shows the capped string.
     */
    public int getCount() {
        return this.commentCount;
    }

    /**
     * Passes a tap on the comment-count frame on to the caller's listener; with none set, the tap
     * does nothing.
     */
    private void onCommentCountClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f8573bf8ec6959ccb93bd2e78a355a60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f8573bf8ec6959ccb93bd2e78a355a60");
        } else if (this.commentCountOnClick != null) {
            this.commentCountOnClick.onClick(view);
        }
    }

    /**
     * Returns true at once when AccountService reports a login. Otherwise it toasts loginTip if
     * that is non-empty, starts DrarevelLoginActivity from the hosting activity with request code
     * 100 and returns false. The login result goes to that activity's onActivityResult, not to
     * this view.
     */
    private boolean ensureLoggedIn() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05a37132efe5cc85f707b2e3ad819109", 4611686018427387904L)) {
            // A patched version's result comes back boxed and is unboxed here.
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05a37132efe5cc85f707b2e3ad819109")).booleanValue();
        } else if (this.accountService.isLoggedIn()) {
            return true;
        } else {
            if (!TextUtils.isEmpty(this.loginTip)) {
                ToastUtils.showToast(this.activity, this.loginTip);
            }
            this.activity.startActivityForResult(new Intent(this.activity, DrarevelLoginActivity.class), 100);
            return false;
        }
    }

    /**
     * Checks the box text before sending; each failure shows a toast and returns false. A count of
     * zero gives reply_nocontent, below minLength gives comment_reply_is_short and above maxLength
     * gives reply_toomuch. With the defaults 1 and 300, a count of 301 fails as too long, while
     * 300 goes on to the whitespace check.
     */
    public final boolean validateReply() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6524cb26913c6e4afd6087eb83c6fd9c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6524cb26913c6e4afd6087eb83c6fd9c")).booleanValue();
        }
        String obj = this.replyEdit.getText().toString();
        int stringLengthWithoutSpace = MovieUtils.getStringLengthWithoutSpace(obj);
        if (stringLengthWithoutSpace > 0) {
            if (stringLengthWithoutSpace < minLength) {
                ToastUtils.showToastRes(this.activity, R.string.comment_reply_is_short);
                return false;
            } else if (stringLengthWithoutSpace <= maxLength) {
                // The pattern strips all whitespace, line breaks included; if nothing is left, the
                // reply counts as empty and reply_nocontent is shown.
                if (TextUtils.isEmpty(Pattern.compile("\\s*|\n").matcher(obj).replaceAll(""))) {
                    ToastUtils.showToastRes(this.activity, R.string.reply_nocontent);
                    return false;
                }
                return true;
            } else {
                ToastUtils.showToastRes(this.activity, R.string.reply_toomuch);
                return false;
            }
        }
        ToastUtils.showToastRes(this.activity, R.string.reply_nocontent);
        return false;
    }

    /**
     * Shows only the submit button beside the edit box and hides the count frame, share view and
     * approve control; showCommentMode reverses all four. Neither method changes the edit box.
     */
    public final void showReplyMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99cfd3a708d6e620efa638e5be8ed995", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99cfd3a708d6e620efa638e5be8ed995");
            return;
        }
        this.commentCountLayout.setVisibility(View.GONE);
        this.replySubmit.setVisibility(View.VISIBLE);
        this.shareView.setVisibility(View.GONE);
        this.approveLayout.setVisibility(View.GONE);
    }

    public final void showCommentMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "68e6ba9100be0e76d99c08c4bcc2e0f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "68e6ba9100be0e76d99c08c4bcc2e0f5");
            return;
        }
        this.replySubmit.setVisibility(View.GONE);
        this.commentCountLayout.setVisibility(View.VISIBLE);
        this.shareView.setVisibility(View.VISIBLE);
        this.approveLayout.setVisibility(View.VISIBLE);
    }
}
