/*
 * Vertical LinearLayout that inflates comment_reply_layout into a reply bar with an EditText, a
 * submit Button, a comment-count area, and approve and share views. The constructor creates a
 * TextWatcher that restyles and enables the submit button whenever text is present, plus one click
 * listener routed by view id; initViews then finds the children and attaches both. Tapping the
 * edit box runs an optional extra listener and, when the account is logged out, shows loginTip and
 * starts the login screen for result on the hosting activity. Callers switch between the submit
 * and count layouts with showSubmitMode and showCommentCountMode, and call checkContent to
 * validate the text before sending.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.regex.Pattern;

public final class ReplyCommentView extends LinearLayout {
    /**
     * Checked first by each method that consults PatchProxy. A redirected constructor returns
     * before the watcher, the click listener and the child views are created.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AccountService accountService;
    public ImageView approveIcon;
    public View approveLayout;
    public TextView approveNum;
    public DrareVelBaseActivity activity;
    public View.OnClickListener clickListener;
    /**
     * Stored exactly as passed to setCommentCount and returned by getCount, including values of
     * 1000 or more that the label does not show as digits.
     */
    public int commentCount;
    public FrameLayout commentLayout;
    public View.OnClickListener commentListener;
    public TextView commentNum;
    public View.OnClickListener editOnclickListener;
    /**
     * Captured from the inflated EditText before setInputEnable first runs, so enabling input
     * later restores the layout's own values rather than ones changed by disabling.
     */
    public int inputType;
    /**
     * Defaults to the login_tip_refcomment string in initViews. A null or empty value set later
     * suppresses the snackbar in checkLogin, but login still starts.
     */
    public String loginTip;
    public int maxLines;
    public EditText replyEdit;
    public TextWatcher replyEditWatcher;
    public Button replySubmit;
    public TextView replyTitle;
    public View shareIcon;

    public ReplyCommentView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8542252)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8542252);
            return;
        }
        this.accountService = null;
        this.activity = null;
        this.replyEdit = null;
        this.replySubmit = null;
        this.replyTitle = null;
        this.loginTip = null;
        this.commentCount = 0;
        this.replyEditWatcher = new TextWatcher() { // from class: com.sankuai.common.views.ReplyCommentView.1
            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable editable) {
                // Any non-empty text, even spaces only, enables the submit button with the red
                // style; checkContent is what rejects blank text at send time.
                if (editable.length() > 0) {
                    ReplyCommentView.this.replySubmit.setTextColor(ReplyCommentView.this.getResources().getColor(R.color.hex_f03d37));
                    ReplyCommentView.this.replySubmit.setBackgroundResource(R.drawable.bg_news_can_send);
                    ReplyCommentView.this.replySubmit.setEnabled(true);
                    return;
                }
                ReplyCommentView.this.replySubmit.setTextColor(ReplyCommentView.this.getResources().getColor(R.color.hex_999999));
                ReplyCommentView.this.replySubmit.setBackgroundResource(R.drawable.bg_news_cannot_send);
                ReplyCommentView.this.replySubmit.setEnabled(false);
            }
        };
        this.clickListener = new View.OnClickListener() { // from class: com.sankuai.common.views.ReplyCommentView.2
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                switch (view.getId()) {
                    // Only the comment-count area and the edit box have cases here; other ids fall
                    // through and do nothing.
                    case R.id.fl_comment_count:
                        ReplyCommentView.this.setCommentCountClick(view);
                        return;
                    case R.id.reply_edit:
                        // The extra edit listener, if set, runs before the login check on every
                        // tap, whether logged in or not.
                        if (ReplyCommentView.this.editOnclickListener != null) {
                            ReplyCommentView.this.editOnclickListener.onClick(view);
                        }
                        ReplyCommentView.this.checkLogin();
                        return;
                    default:
                        return;
                }
            }
        };
        // initViews must run after the watcher and the click listener exist, since it attaches
        // both.
        initViews();
    }

    public final void setOnCommentCountClick(View.OnClickListener onClickListener) {
        this.commentListener = onClickListener;
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1029183)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1029183);
            return;
        }
        // The context must itself be a DrareVelBaseActivity; any other context, wrapped ones
        // included, throws ClassCastException here.
        this.activity = (DrareVelBaseActivity) getContext();
        this.accountService = AccountService.getInstance();
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.hex_f9f9f9));
        setVerticalGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.comment_reply_layout, this);
        this.replyEdit = (EditText) findViewById(R.id.reply_edit);
        this.inputType = this.replyEdit.getInputType();
        this.maxLines = this.replyEdit.getMaxLines();
        // A logged-out user gets input type 0, so the keyboard does not edit the box and taps go
        // to the click listener and checkLogin.
        setInputEnable(this.accountService.isLoggedIn());
        this.replyEdit.addTextChangedListener(this.replyEditWatcher);
        this.replyEdit.setOnClickListener(this.clickListener);
        this.approveLayout = findViewById(R.id.fl_approve);
        this.approveIcon = (ImageView) findViewById(R.id.iv_approve);
        this.approveNum = (TextView) findViewById(R.id.tv_approve_count);
        // The share view's id comes from com.meituan.msi.R, not from the imported R used for the
        // other children.
        this.shareIcon = findViewById(com.meituan.msi.R.id.share);
        this.commentLayout = (FrameLayout) findViewById(R.id.fl_comment_count);
        this.commentLayout.setOnClickListener(this.clickListener);
        this.commentNum = (TextView) this.commentLayout.findViewById(R.id.tv_comment_count);
        this.replySubmit = (Button) findViewById(R.id.reply_submit);
        this.replyTitle = (TextView) findViewById(R.id.news_production);
        // Starts disabled; the text watcher enables it once the box has text.
        this.replySubmit.setEnabled(false);
        this.replySubmit.setOnClickListener(this.clickListener);
        this.loginTip = this.activity.getString(R.string.login_tip_refcomment);
    }

    public final EditText getReplyEdit() {
        return this.replyEdit;
    }

    public final Button getReplySubmit() {
        return this.replySubmit;
    }

    public final TextView getNewsProduction() {
        return this.replyTitle;
    }

    public final void setLoginTip(String str) {
        this.loginTip = str;
    }

    public final void setInputEnable(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13630783)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13630783);
            return;
        }
        // Disabling sets input type 0. Enabling restores the saved type and then the saved
        // maxLines, because changing the input type can reset the line limit.
        this.replyEdit.setInputType(z ? this.inputType : 0);
        if (z) {
            this.replyEdit.setMaxLines(this.maxLines);
        }
    }

    public final void setEditExtraOnClick(View.OnClickListener onClickListener) {
        this.editOnclickListener = onClickListener;
    }

    private void setCommentCountClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13860333)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13860333);
        } else if (this.commentListener != null) {
            this.commentListener.onClick(view);
        }
    }

    public final void setCommentCount(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6055290)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6055290);
            return;
        }
        this.commentCount = i;
        // For example, 999 shows "999" and 1000 shows the text_more_than_nine_nine_nine string. 0
        // or -3 leave the label hidden by the visibility rule below.
        if (i < 1000) {
            this.commentNum.setText(String.valueOf(i));
        } else {
            this.commentNum.setText(getResources().getString(R.string.text_more_than_nine_nine_nine));
        }
        this.commentNum.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
    }

    public final int getCount() {
        return this.commentCount;
    }

    private boolean checkLogin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15901891)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15901891)).booleanValue();
        }
        // When logged out, the snackbar appears only for a non-empty loginTip, and then
        // DrarevelLoginActivity starts with request code 100. Its result arrives in the hosting
        // activity's onActivityResult.
        if (this.accountService.isLoggedIn()) {
            return true;
        }
        if (!TextUtils.isEmpty(this.loginTip)) {
            SnackbarUtils.show(this.activity, this.loginTip);
        }
        this.activity.startActivityForResult(new Intent(this.activity, DrarevelLoginActivity.class), 100);
        return false;
    }

    public final boolean checkContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9978956)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9978956)).booleanValue();
        }
        String obj = this.replyEdit.getText().toString();
        // The checks run in order: no non-space characters, then more than 300, then text that the
        // whitespace regex empties. For example, 301 non-space characters gives reply_toomuch,
        // while "ab" passes.
        int stringLengthWithoutSpace = MovieUtils.getStringLengthWithoutSpace(obj);
        if (stringLengthWithoutSpace > 0) {
            if (stringLengthWithoutSpace <= 300) {
                // \s* already covers newlines, so this removes all whitespace. It rejects text
                // that getStringLengthWithoutSpace counted as non-empty but that holds only
                // whitespace by the regex's definition.
                if (TextUtils.isEmpty(Pattern.compile("\\s*|\n").matcher(obj).replaceAll(""))) {
                    SnackbarUtils.showResource(this.activity, R.string.reply_nocontent);
                    return false;
                }
                return true;
            }
            SnackbarUtils.showResource(this.activity, R.string.reply_toomuch);
            return false;
        }
        SnackbarUtils.showResource(this.activity, R.string.reply_nocontent);
        return false;
    }

    public final void showSubmitMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7760363)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7760363);
            return;
        }
        // Submit mode hides the count, share and approve views and shows the submit button;
        // showCommentCountMode flips exactly these four views back.
        this.commentLayout.setVisibility(View.GONE);
        this.replySubmit.setVisibility(View.VISIBLE);
        this.shareIcon.setVisibility(View.GONE);
        this.approveLayout.setVisibility(View.GONE);
    }

    public final void showCommentCountMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11631282)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11631282);
            return;
        }
        this.replySubmit.setVisibility(View.GONE);
        this.commentLayout.setVisibility(View.VISIBLE);
        this.shareIcon.setVisibility(View.VISIBLE);
        this.approveLayout.setVisibility(View.VISIBLE);
    }
}
