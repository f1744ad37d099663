/*
 * Shows a full-screen dialog for one little video's comments. Arguments supply the video id,
 * comment count and page id, and initData wires the buttons, a keyboard listener and a child
 * LittleVideoComListFragment. That fragment calls back through ReplyListener to choose a reply
 * target or update the count label, and the send button passes the typed text and refId back to
 * its onSubmit. A text watcher keeps commentTmp equal to the input. Keyboard hide and show events,
 * via VisibilityListener, add or strip a colored draft prefix on that text.
 */
package com.drarevel.android.presentation.littlevideo.page;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource;
import com.drarevel.android.presentation.littlevideo.modle.VideoComment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.KeyboardUtils.KeyboardVisibilityListener;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class LittleVideoCommentDialog extends BottomSheetDialogFragment implements LittleVideoComListFragment.ReplyListener {
    /**
     * When PatchProxy.isSupport reports a patch for a method, accessDispatch runs in place of the
     * body that follows; the same check opens most methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TAG = "LittleVideoCommentDialog";
    public EditText replyEdit;
    public LinearLayout replyContainer;
    public TextView sendBtn;
    public static final String VIDEO_ID = "video_id";
    public static final String COMMENT_NUM = "com_num";
    public static final String PAGE_CID = "page_cid";
    public long videoId;
    public int comNum;
    public String pageCid;
    public ILoginSession loginSession;
    /**
     * Id of the comment being replied to, or 0 when no reply target is set. replyClicked sets it
     * and the send button passes it to onSubmit.
     */
    public long refId = 0l;
    public Dialog dialog;
    public LittleVideoComListFragment fragment;
    public View view;
    /**
     * Mirror of the input text, written by textWatcher on every change, so it can also carry the
     * draft prefix that updateButton inserts.
     */
    public String commentTmp;
    /**
     * Kept so onDestroyView can clear its weak reference; the listener then unregisters itself
     * through its return value.
     */
    private VisibilityListener visibilityListener;

    public LittleVideoCommentDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24ee812f5b912b496e686cba265df55f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24ee812f5b912b496e686cba265df55f");
        }
    }


    public static LittleVideoCommentDialog newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fe421397adf5faeef1f509c2a9afb244", 4611686018427387904L)) {
            return (LittleVideoCommentDialog) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fe421397adf5faeef1f509c2a9afb244");
        }
        return new LittleVideoCommentDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "67d6b4baecf68f8db51cb6d8181f87de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "67d6b4baecf68f8db51cb6d8181f87de");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments, videoId and comNum stay 0 and pageCid stays null rather than the
        // empty default.
        if (getArguments() != null) {
            Bundle arge = getArguments();
            if (arge != null) {
                videoId = arge.getLong(VIDEO_ID);
                comNum = arge.getInt(COMMENT_NUM);
                pageCid = arge.getString(PAGE_CID, "");
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e12e8c0318af704a566a90da65b0f105", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e12e8c0318af704a566a90da65b0f105");
        } else {
            // A plain Dialog with the module's style, closed by back or by a touch outside it.
            dialog = new Dialog(getActivity(), R.style.drarevel_littlevideo_style_dialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // Zero decor padding plus MATCH_PARENT width and height make the window fill the
            // screen.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            return dialog;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "6db63d62958690582f0b9a4476b2f19a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "6db63d62958690582f0b9a4476b2f19a");
        } else {
            view = inflater.inflate(R.layout.drarevel_littlevideo_comment_dialog, null);
            replyEdit = view.findViewById(R.id.reply_edit);
            replyContainer = view.findViewById(R.id.replay_content_ll);
            // The watcher is attached before any text is set, so commentTmp and the send button
            // follow every later change, including setText calls in replyClicked and updateButton.
            replyEdit.addTextChangedListener(textWatcher);
            sendBtn = view.findViewById(R.id.reply_submit);
            // replyClicked reads this session on every call, so it must be loaded before any tap
            // or list callback can arrive.
            loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
            return view;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "61a8245f25c61c7f84d8af304a91edeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "61a8245f25c61c7f84d8af304a91edeb");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        initData(view);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {

        if (PatchProxy.isSupport(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, false, "4948560a9fab9da238627565f06778d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, false, "4948560a9fab9da238627565f06778d9");
        } else {
            try {
                // Removing a fragment already registered under the same tag keeps repeated show
                // calls from stacking dialogs; a failure here is printed and ignored so the new
                // dialog still shows.
                Fragment old = fragmentManager.findFragmentByTag(tag);
                if (old != null) {
                    fragmentManager.beginTransaction().remove(old).commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.show(fragmentManager, tag);
        }

    }

    public void initData(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c5003a2ebd5355a72c401ef3338122c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c5003a2ebd5355a72c401ef3338122c1");
            return;
        }
        // The listener holds this dialog only weakly, so the KeyboardUtils registration does not
        // keep a destroyed dialog reachable.
        visibilityListener = new VisibilityListener(this);
        KeyboardUtils.addKeyboardListener(getActivity(), visibilityListener);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "47218bb9d861e7c5f3e0ef1701cfa03c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "47218bb9d861e7c5f3e0ef1701cfa03c");
                } else if (!TextUtils.isEmpty(commentTmp)) {
                    // strip the "[草稿] " draft prefix
                    if (commentTmp.startsWith("[草稿] ")) {
                        // The prefix is five characters long, so "[草稿] hi" becomes "hi";
                        // commentTmp itself is rewritten.
                        commentTmp = commentTmp.substring(5);
                    }
                    // refId is 0 unless replyClicked stored the id of a chosen comment.
                    fragment.onSubmit(commentTmp, refId);
                }
            }
        });
        replyContainer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c599191a35da196016c15c6aed801ae5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c599191a35da196016c15c6aed801ae5");
                } else {
                    // With no target and needJudgeKeyBoard true, replyClicked asks a logged-out
                    // user to log in; otherwise it clears the text and reply target and opens the
                    // keyboard.
                    replyClicked(null, true);
                }
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "42a4419b788d0acc04a944f86effc2aa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "42a4419b788d0acc04a944f86effc2aa");
                } else {
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.video_com_list_ll).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "2571c871b83519274ba11fec658c92f6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "2571c871b83519274ba11fec658c92f6");
                } else {
                    // A tap on the list's outer area closes the dialog, as the close button does.
                    dismiss();
                }
            }
        });
        // Full-width parentheses wrap the count, so 12 shows as "（12）"; zero or a negative count
        // shows nothing.
        if (comNum > 0) {
            ((TextView) view.findViewById(R.id.comment_total_num)).setText("（" + comNum + "）");
        } else {
            ((TextView) view.findViewById(R.id.comment_total_num)).setText("");
        }
        // The list fragment gets the same count and page id, and this dialog as its ReplyListener.
        fragment = LittleVideoComListFragment.getInstance(new LittleVideoDataSource.CommentListParams(videoId, 10), comNum, pageCid);
        fragment.setListener(LittleVideoCommentDialog.this);
        // commitAllowingStateLoss lets the transaction run even if the activity state was already
        // saved, instead of throwing.
        getChildFragmentManager().beginTransaction().replace(R.id.comment_list_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void totalNum(int num) {
        if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, false, "3142eaa895368b30257e599dfa3007e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{num}, this, changeQuickRedirect, false, "3142eaa895368b30257e599dfa3007e6");
            return;
        }
        // Unlike initData, only 0 clears the label here, so a negative num would still be shown in
        // parentheses.
        TextView textView = view.findViewById(R.id.comment_total_num);
        if (num == 0) {
            textView.setText("");
        } else {
            textView.setText("（" + num + "）");
        }
    }

    @Override
    public void onDestroyView() {
        if (visibilityListener != null) {
            // With the reference cleared, the next keyboard callback sees null and returns true,
            // and it no longer reaches views that are gone.
            visibilityListener.dialogRef.clear();
            visibilityListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bff41fc530be5f8eb1a6d26b67a10468", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bff41fc530be5f8eb1a6d26b67a10468");
            return;
        }
        // Drops the reference to the dialog built in onCreateDialog.
        if (dialog != null) {
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void replyClicked(VideoComment videoComment, boolean needJudgeKeyBoard) {
        if (PatchProxy.isSupport(new Object[]{videoComment, needJudgeKeyBoard ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "65463bf617d78adca107ec2266384ebe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{videoComment, needJudgeKeyBoard ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "65463bf617d78adca107ec2266384ebe");
            return;
        }
        // Only calls with needJudgeKeyBoard true can trigger the login prompt; the keyboard-hide
        // callback passes false and skips it.
        if (!loginSession.isLogin() && needJudgeKeyBoard) {
            ToastUtils.show(getActivity(), "登录后可评论");
            loginSession.login(getContext(), null);
            return;
        } else if (videoComment != null && videoComment.getAuthor() != null && !KeyboardUtils.isKeyboardVisible(getActivity())) {
            String name = videoComment.getAuthor().getNickName() != null ? videoComment.getAuthor().getNickName() : "";
            String hint = String.format("回复 %s:", name);
            replyEdit.setHint(hint);
            refId = videoComment.getId();
            KeyboardUtils.showKeyboard(replyEdit);
            return;
        } else if ((videoComment == null && needJudgeKeyBoard) || TextUtils.isEmpty(replyEdit.getText().toString())) {
            replyEdit.setText("");
            replyEdit.setHint("写评论...");
            refId = 0l;
        }
        // The keyboard-hide callback passes null and false, so it never reopens the keyboard here.
        if (videoComment != null || needJudgeKeyBoard) {
            KeyboardUtils.showKeyboard(replyEdit);
        }
    }


    public EditText getReplyEdit() {
        return replyEdit;
    }

    /**
     * Called with the keyboard's visibility: on hide it marks non-empty text as a draft, on show
     * it puts commentTmp back without the prefix.
     */
    public void updateButton(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "89e0d25a87e4cc4482af2612ab875958", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "89e0d25a87e4cc4482af2612ab875958");
            return;
        }
        // Typed "hi" becomes "[草稿] hi" with the first five characters colored; the text watcher
        // then stores that prefixed string in commentTmp.
        if (!enable && !TextUtils.isEmpty(replyEdit.getText().toString())) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder("[草稿] " + replyEdit.getText().toString());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f03d37")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyEdit.setText(spannableString);
            // Moves the cursor to the end of the rebuilt text.
            replyEdit.setSelection(spannableString.toString().length());
        } else if (TextUtils.isEmpty(commentTmp)) {
            return;
        } else {
            // Strips the prefix before restoring, so "[草稿] hi" becomes "hi" again when the
            // keyboard reopens.
            if (commentTmp.startsWith("[草稿] ")) {
                commentTmp = commentTmp.substring(5);
            }
            replyEdit.setText(commentTmp);
            replyEdit.setSelection(commentTmp.length());
        }
    }

    /**
     * Bridges KeyboardUtils visibility events to a dialog it holds only weakly.
     */
    static final class VisibilityListener implements
            KeyboardVisibilityListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Cleared by onDestroyView; an empty reference makes onVisibilityChanged return true.
         */
        public WeakReference<LittleVideoCommentDialog> dialogRef;

        public VisibilityListener(LittleVideoCommentDialog dialog) {
            if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "92ec108bfb8e24592a800e0c326fb350", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "92ec108bfb8e24592a800e0c326fb350");
                return;
            }
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public final boolean onVisibilityChanged(boolean shown, int height) {
            if (PatchProxy.isSupport(new Object[]{shown ? (byte) 1 : (byte) 0, height}, this, changeQuickRedirect, false, "3e7a6311efe06a61a398656f6653baa6", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{shown ? (byte) 1 : (byte) 0, height}, this, changeQuickRedirect, false, "3e7a6311efe06a61a398656f6653baa6");
            }
            // On hide, replyClicked runs first and may reset the reply target on an empty box,
            // then updateButton adds the draft prefix; on show only updateButton runs, restoring
            // the text.
            LittleVideoCommentDialog dialog = dialogRef.get();
            if (dialog != null) {
                if (!shown) {
                    dialog.replyClicked(null, false);
                }
                dialog.updateButton(shown);
            }
            // Once the dialog's view is gone the listener unregisters itself.
            return dialog == null;
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "2c508a09d421eef814bed0560d815ba3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "2c508a09d421eef814bed0560d815ba3");
                return;
            }
            // Any non-empty text enables sending, including text of only spaces or only the draft
            // prefix.
            boolean canSubmit = editable.length() > 0;
            sendBtn.setEnabled(canSubmit);
            // The enabled color is the same value as the draft prefix span in updateButton.
            sendBtn.setTextColor(canSubmit ? 0xfff03d37 : 0xff999999);
            sendBtn.setBackgroundResource(canSubmit ? R.drawable.drarevel_littlevideo_bg_news_can_send : R.drawable.drarevel_littlevideo_bg_news_cannot_send);
            // Stored after every change, so programmatic setText calls, including the prefixed
            // draft, also land in commentTmp.
            commentTmp = editable.toString();
        }
    };

}
