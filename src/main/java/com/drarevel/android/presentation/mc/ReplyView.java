/*
 * A reply bar that inflates an input box, a submit button and a comment-count badge, and routes
 * their clicks to listeners set by the host. The input box is locked (input type zero) until the
 * login session reports a logged-in user. Tapping the box while logged out shows a tip and starts
 * a login, whose callback unlocks or relocks the box. The submit button is enabled only while the
 * box holds text, and validateReply lets the host check that text before sending. Each method
 * first asks PatchProxy whether a patch replaces it and, if so, dispatches there and returns
 * early.
 */
package com.drarevel.android.presentation.mc;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.regex.Pattern;

/**
 * 回复组件
 */
public class ReplyView extends LinearLayout {

    /**
     * Passed to every PatchProxy check in this class and its anonymous listeners to look up a
     * replacement for the running method.
     */
    public static ChangeQuickRedirect quickRedirect;
    //输入的组件
    public EditText replyEdit = null;
    public Button replySubmit = null;
    public ILoginSession loginSession;
    public String loginTip = null;
    public OnSubmitListener submitListener;
    public FrameLayout commentCountLayout;
    public TextView commentCountText;
    public View.OnClickListener commentCountClickListener;
    public int commentCount = 0;
    /**
     * Input type and max lines read from the inflated layout in initView, kept so setInputEnable
     * can restore them after the box was locked.
     */
    public int editInputType, editMaxLines;
    public View.OnClickListener editClickListener;
    public View.OnClickListener submitClickListener;
    /**
     * Enables submit whenever the box holds at least one character; text made only of spaces still
     * enables it, so validateReply does the real content check.
     */
    public TextWatcher replyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.isSupport(new Object[]{s}, this, quickRedirect, false, "8ed97f0223e571763b59d5df68ccb764", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{s}, this, quickRedirect, false, "8ed97f0223e571763b59d5df68ccb764");
                return;
            }
            if (s.length() > 0) {
                replySubmit.setEnabled(true);
            } else {
                replySubmit.setEnabled(false);
            }
        }
    };
    /**
     * Shared dispatcher for the three views: it is set directly on the count badge, and the
     * wrappers around the input box and submit button call it before running their own extra
     * listener.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "bd557e11a4033e606e65feeebd74601f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "bd557e11a4033e606e65feeebd74601f");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int id = v.getId();
            // For the input box the extra listener runs before the login check, so it fires even
            // when the user is logged out.
            if (id == R.id.reply_edit) {
                //编辑框点击
                //如果未登录，就登录
                if (editExtraClickListener != null) {
                    editExtraClickListener.onClick(v);
                }
                // The returned value is not used here; when logged out, the box stays locked until
                // the login callback unlocks it.
                ensureLogin();
            } else if (id == R.id.reply_submit) {
                //提交按钮点击
                if (submitListener != null) {
                    // No text check happens on this path, so validateReply is left for the host to
                    // call.
                    submitListener.onSubmit();
                }
            } else if (id == R.id.fl_comment_count) {
                // Goes through notifyCommentCountClick, so a null commentCountClickListener is
                // simply skipped.
                notifyCommentCountClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Set through setEditExtraOnClick; it runs before ensureLogin on a box tap, while
     * editClickListener runs after the whole dispatch.
     */
    public View.OnClickListener editExtraClickListener;

    /**
     * Each constructor leaves all setup to initView, which runs after super so the layout can be
     * inflated into this view.
     */
    public ReplyView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "5f36f82c11e2632fba6ee3e8f4926fd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "5f36f82c11e2632fba6ee3e8f4926fd8");
            return;
        }
        initView();
    }

    public ReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "cd719cb037eda46b8befc46c9c4159c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "cd719cb037eda46b8befc46c9c4159c7");
            return;
        }
        initView();
    }

    public ReplyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, quickRedirect, false, "1b9979398d52600c3e3f089403b7573a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, quickRedirect, false, "1b9979398d52600c3e3f089403b7573a");
            return;
        }
        initView();
    }

    /**
     * Counts characters other than the plain space; tabs and line breaks still count. For "a b "
     * the length 4 minus 2 spaces gives 2, and for "   " it gives 0.
     */
    private static int countChars(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, quickRedirect, true, "e9bb18dd3111d23cd153ff7d92088139", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{str}, null, quickRedirect, true, "e9bb18dd3111d23cd153ff7d92088139");
        }
        int len = str.length();
        int count = 0;
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (c == ' ') {
                count++;
            }
        }
        return len - count;
    }

    public void setOnCommentCountClick(View.OnClickListener listener) {
        commentCountClickListener = listener;
    }

    /**
     * Order matters here: the login session is loaded before setInputEnable uses it, and the
     * layout is inflated before any findViewById.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "eb227f87881ab99db54d03b0661299f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "eb227f87881ab99db54d03b0661299f3");
            return;
        }
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        this.setVerticalGravity(Gravity.CENTER_VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        inflate(getContext(), R.layout.drarevel_mc_comment_reply_layout, this);
        replyEdit = (EditText) findViewById(R.id.reply_edit);
        // Read before setInputEnable can set the type to zero; otherwise a logged-out start would
        // save the locked values and never restore the real ones.
        editInputType = replyEdit.getInputType();
        editMaxLines = replyEdit.getMaxLines();
        setInputEnable(loginSession.isLogin());
        replyEdit.addTextChangedListener(replyTextWatcher);
        // Dispatches through clickListener, which runs editExtraClickListener and the login check,
        // and then runs editClickListener.
        replyEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "e44f316372e53e8673cb19850228da5b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "e44f316372e53e8673cb19850228da5b");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                clickListener.onClick(v);
                if (editClickListener != null) {
                    editClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        commentCountLayout = (FrameLayout) findViewById(R.id.fl_comment_count);
        // The badge uses the shared dispatcher directly, which sends it on to
        // notifyCommentCountClick.
        commentCountLayout.setOnClickListener(clickListener);
        commentCountText = (TextView) commentCountLayout.findViewById(R.id.tv_comment_count);

        replySubmit = (Button) findViewById(R.id.reply_submit);
        // Starts disabled because the box starts empty; replyTextWatcher flips it as the text
        // changes.
        replySubmit.setEnabled(false);
        replySubmit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "0e2e2a2716ae9a536236aa6fd7b38f5e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "0e2e2a2716ae9a536236aa6fd7b38f5e");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // The shared dispatch calls submitListener.onSubmit first, then
                        // submitClickListener runs.
                        clickListener.onClick(v);
                        if (submitClickListener != null) {
                            submitClickListener.onClick(v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                }
        );
        // The default tip is set last, so a later setLoginTip replaces it; a null or empty tip
        // suppresses the toast in ensureLogin.
        loginTip = "登录之后才能回复";
    }

    public EditText getReplyEdit() {
        return replyEdit;
    }

    public Button getReplySubmit() {
        return replySubmit;
    }

    public void setLoginTip(String loginTip) {
        this.loginTip = loginTip;
    }

    /**
     * Locking sets the input type to zero, which stops typing into the box; unlocking restores the
     * type and line limit captured in initView. Max lines is put back only on unlock, since
     * changing the input type can reset the line limit.
     */
    public void setInputEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "6a4577c1e11fc09db007b46ec566a7e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "6a4577c1e11fc09db007b46ec566a7e6");
            return;
        }
        replyEdit.setInputType(enable ? editInputType : 0);
        if (enable) {
            replyEdit.setMaxLines(editMaxLines);
        }
    }

    /**
     * Called only from the shared dispatcher for the badge id.
     */
    private void notifyCommentCountClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "68853d01d5b34e36ec10984f191e7e06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "68853d01d5b34e36ec10984f191e7e06");
            return;
        }

        if (commentCountClickListener != null) {
            commentCountClickListener.onClick(v);
        }
    }

    public void setEditExtraOnClick(OnClickListener clickListener) {
        editExtraClickListener = clickListener;
    }

    /**
     * Returns true at once if logged in. Otherwise it shows loginTip when non-empty, starts a
     * login and returns false whatever the login outcome; success then unlocks the box through
     * setInputEnable(true), and failure keeps it locked.
     */
    private boolean ensureLogin() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "be044d8873953bf206f3f7d8278a47ae", 4611686018427387904L)) {

            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "be044d8873953bf206f3f7d8278a47ae");
        } else {
            if (loginSession.isLogin()) {
                return true;
            } else {
                if (!TextUtils.isEmpty(loginTip)) {
                    ToastUtils.show(getContext(), loginTip);
                }
                //登录结果决定输入框是否可用
                loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a48cd7b14229a1650a7d922cf6da6a5f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a48cd7b14229a1650a7d922cf6da6a5f");
                        } else {
                            setInputEnable(true);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cfaf871c31115a1a9b189e0ff92cb6ca", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cfaf871c31115a1a9b189e0ff92cb6ca");
                        } else {
                            setInputEnable(false);
                        }
                    }
                });
                return false;
            }
        }
    }

    /**
     * Host hook run when the submit button is tapped, read from the public submitListener field.
     */
    public interface OnSubmitListener {
        void onSubmit();
    }

    /**
     * 校验回复Edit当前内容是否合法
     *
     * @return 合法，返回true，不合法，在方法内toast提示，并返回false
     */
    public final boolean validateReply() {
        // Returns true only when the text has 1 to 300 non-space characters and is not all
        // whitespace; each failing case shows a toast. For example, "hi there" counts 7 and
        // passes, while a 301-character text without spaces fails with the too-long toast.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c9c05b163905949b0b40b0c12437e513", 4611686018427387904L)) {

            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c9c05b163905949b0b40b0c12437e513");
        } else {
            boolean valid = false;
            //回复内容

            int wordsCount;

            String replyText = replyEdit.getText().toString();
            // Only plain spaces are left out of the count, so the 300 limit includes tabs and line
            // breaks.
            wordsCount = countChars(replyText);
            if (wordsCount > 0) {
                if (wordsCount <= 0) {
                    ToastUtils.show(getContext(), "请至少输入1个字");
                } else if (wordsCount > 300) {
                    ToastUtils.show(getContext(), "提交失败，您输入的太长了，请控制在300个字");
                } else {
                    // The pattern removes every whitespace run, so a text of only tabs or line
                    // breaks, which countChars still counts, ends up empty here and is rejected;
                    // "\t\n" counts 2 yet becomes "".
                    replyText = Pattern.compile("\\s*|\n").matcher(replyText).replaceAll("");
                    if (TextUtils.isEmpty(replyText)) {
                        ToastUtils.show(getContext(), "您还没有写回复");
                    } else {
                        valid = true;
                    }
                }
            } else {
                // A count of zero means the box was empty or held only spaces.
                ToastUtils.show(getContext(), "您还没有写回复");
            }
            return valid;
        }
    }

    /**
     * Stores the count for getCount and shows it on the badge, capped at "999+" for 1000 and
     * above; zero or a negative count hides the text. For example, 1500 shows "999+", 999 shows
     * "999", and 0 hides it.
     */
    public void setCommentCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, quickRedirect, false, "560590f55c5022318f85a51a41479982", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, quickRedirect, false, "560590f55c5022318f85a51a41479982");
            return;
        }
        this.commentCount = count;
        if (count < 1000) {
            commentCountText.setText(String.valueOf(count));
        } else {
            commentCountText.setText("999+");
        }
        // GONE hides only the text view, not the badge layout, so a tap on the badge still reaches
        // commentCountClickListener.
        commentCountText.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the last value passed to setCommentCount, which is zero until that is first called.
     */
    public int getCount() {
        return commentCount;
    }
}
