/*
 * Shows a full-screen bottom-sheet comment panel for one video: it reads the video id, comment
 * count and page id from its arguments, embeds a LittleVideoCommentFragment that lists and posts
 * comments, and drives a reply box under it. The dialog registers itself as that fragment's
 * CommentActionListener, so comment taps come back through onCommentUpdated and count changes
 * through onCommentCountChanged. A TextWatcher copies every edit of the box into the draft field.
 * A keyboard listener, held through a weak reference, turns the text into a red-prefixed draft
 * when the keyboard hides and restores the plain text when it shows. Submitting strips that prefix
 * and hands the text and replyToId to the list fragment.
 */
package com.drarevel.android.presentation.littlevideo.page;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.SnackbarUtils;

import java.lang.ref.WeakReference;

public class CommentDialog extends BottomSheetDialogFragment implements LittleVideoCommentFragment.CommentActionListener {
    public static String TAG = "LittleVideoCommentDialog";
    private EditText replyEdit;
    private ILoginSession loginSession;
    private LinearLayout replyContainer;
    private View dialogView;
    private long videoId;
    private int commentCount;
    private TextView submitButton;
    /**
     * Id of the comment being answered, where 0 means a top-level comment; onCommentUpdated sets
     * it from a tapped comment and resets it to 0 whenever the box is cleared.
     */
    private long replyToId = 0;
    private LittleVideoCommentFragment commentListFragment;
    /**
     * Mirrors the reply box text on every edit, so while the keyboard is hidden it can carry the
     * "[草稿] " prefix and readers strip that first.
     */
    private String draft;
    private String pageCid;
    private Dialog dialog;
    private KeyboardListener keyboardListener;

    public static CommentDialog newInstance() {
        return new CommentDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the fields keep their defaults (videoId and commentCount 0,
            // pageCid null); with arguments a missing page_cid falls back to "".
            videoId = bundle.getLong("video_id");
            commentCount = bundle.getInt("com_num");
            pageCid = bundle.getString("page_cid", "");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.drarevel_littlevideo_style_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // ADJUST_RESIZE shrinks the full-screen window above the soft keyboard so the reply box
        // stays in view, and STATE_VISIBLE asks for the keyboard when the window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialogView = inflater.inflate(R.layout.drarevel_littlevideo_comment_dialog, null);
        replyEdit = dialogView.findViewById(R.id.reply_edit);
        replyContainer = dialogView.findViewById(R.id.replay_content_ll);
        // textWatcher is a field initialized at construction, so it already exists here; it writes
        // to submitButton, which is looked up on the next line before any text can be typed.
        replyEdit.addTextChangedListener(textWatcher);
        submitButton = dialogView.findViewById(R.id.reply_submit);
        // loginSession is set only here, so onCommentUpdated must not run before the view has been
        // created.
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        return dialogView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing a fragment already registered under the same tag keeps a second show call from
        // stacking two panels; any failure there is logged and the new panel is still shown.
        try {
            Fragment previous = manager.findFragmentByTag(tag);
            if (previous != null) {
                manager.beginTransaction().remove(previous).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.show(manager, tag);
    }

    private void initViews(View view) {
        keyboardListener = new KeyboardListener(this);
        // Registered with the activity, not the dialog, so onDestroyView has to cut the link by
        // clearing the listener's weak reference.
        KeyboardUtils.addKeyboardListener(getActivity(), keyboardListener);

        submitButton.setOnClickListener(v -> {
            if(TextUtils.isEmpty(draft)){
                return;
            }
            // strip the "[草稿] " draft prefix
            if(draft.startsWith("[草稿] ")){
                // The prefix is five characters long, so substring(5) leaves only the typed text:
                // "[草稿] hi" becomes "hi".
                draft = draft.substring(5);
            }
            // replyToId is whatever the last tapped comment set, or 0 after a reset, so the same
            // button posts both replies and top-level comments.
            commentListFragment.submitComment(draft,replyToId);
        });

        // Tapping the reply area calls onCommentUpdated(null, true): a logged-out user is sent to
        // login, while a logged-in one gets the box emptied, the hint reset and the keyboard
        // closed.
        replyContainer.setOnClickListener(view1 -> onCommentUpdated(null, true));
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.video_com_list_ll).setOnClickListener(v -> dismiss());

        // Full-width parentheses wrap the count, so 12 shows as （12）; zero or a negative count
        // leaves the label blank.
        if (commentCount > 0) {
            ((TextView) view.findViewById(R.id.comment_total_num)).setText("（" + commentCount + "）");
        } else {
            ((TextView) view.findViewById(R.id.comment_total_num)).setText("");
        }

        commentListFragment = LittleVideoCommentFragment.newInstance(new LittleVideoDataSource.CommentListParams(videoId, 10), commentCount, pageCid);
        commentListFragment.setListener(this);

        // The list fragment is the target of submit clicks, so it must be attached here before the
        // button can be used; commitAllowingStateLoss lets the swap go through even after state
        // has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.comment_list_container, commentListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCommentCountChanged(int count) {
        TextView commentCountTv = dialogView.findViewById(R.id.comment_total_num);
        // Unlike the initial label, only exactly 0 blanks it here; any other value is shown in
        // parentheses.
        if (count == 0) {
            commentCountTv.setText("");
        } else {
            commentCountTv.setText("（" + count + "）");
        }
    }

    @Override
    public void onDestroyView() {
        if (keyboardListener != null) {
            // After clearing, the next keyboard callback finds no owner and returns true, which
            // lets the listener drop out of KeyboardUtils.
            keyboardListener.ownerRef.clear();
            keyboardListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCommentUpdated(VideoComment comment, boolean isReply) {
        // Only reply requests need a login; keyboard-hide calls pass isReply false and skip this
        // check.
        if (!loginSession.isLogin() && isReply) {
            SnackbarUtils.show(getActivity(), "登录后可评论");
            loginSession.login(getContext(), null);
            return;
        }
        // A tapped comment becomes the reply target only while the keyboard is closed: the hint
        // turns into "回复 name:", replyToId takes the comment's id and the keyboard opens. A null
        // nickname gives "回复 :".
        if (comment != null && comment.getAuthor() != null && !KeyboardUtils.isKeyboardVisible(getActivity())) {
            String replyHint = String.format("回复 %s:",
                    comment.getAuthor().getNickName() != null ? comment.getAuthor().getNickName() : "");
            replyEdit.setHint(replyHint);
            replyToId = comment.getId();
            KeyboardUtils.showKeyboard(replyEdit);
            return;
        } else if ((comment == null && isReply) || TextUtils.isEmpty(replyEdit.getText().toString())) {
            replyEdit.setText("");
            replyEdit.setHint("写评论...");
            replyToId = 0;
        }
        // Every path that gets this far ends with the keyboard closed, including a comment tap
        // while the keyboard is already open.
        KeyboardUtils.hideKeyboard(replyEdit);
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs on every change, including setText calls from restoreDraft and
            // onCommentUpdated, so the button is enabled only for non-empty text and draft always
            // equals the box content.
            boolean notEmpty = editable.length() > 0;
            submitButton.setEnabled(notEmpty);
            submitButton.setTextColor(notEmpty ? 0xFFF03D37 : 0xFF999999);
            submitButton.setBackgroundResource(notEmpty ? R.drawable.drarevel_littlevideo_bg_news_can_send : R.drawable.drarevel_littlevideo_bg_news_cannot_send);
            draft = editable.toString();
        }
    };

    /**
     * Called by KeyboardListener after each visibility change. Example: with "hello" typed and the
     * keyboard hiding, the box becomes "[草稿] hello" with a red prefix and the watcher copies that
     * into draft; when the keyboard shows again, draft loses the prefix and "hello" is put back
     * with the cursor at the end.
     */
    public final void restoreDraft(boolean isKeyboardVisible) {
        if (isKeyboardVisible || TextUtils.isEmpty(replyEdit.getText().toString())) {
            if (TextUtils.isEmpty(draft)) {
                return;
            } else {
                if (draft.startsWith("[草稿] "))
                    draft = draft.substring(5);
                replyEdit.setText(draft);
                replyEdit.setSelection(draft.length());
            }
        } else {
            // Reached only with the keyboard hidden and text present; the span 0..5 covers exactly
            // the five-character prefix, so only that part turns red.
            SpannableStringBuilder draftSpannable = new SpannableStringBuilder("[草稿] " + replyEdit.getText().toString());
            draftSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f03d37")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyEdit.setText(draftSpannable);
            replyEdit.setSelection(draftSpannable.toString().length());
        }
    }

    /**
     * 键盘关闭或打开时，自动预存评论，方便用户重新打开点击草稿 回复评论
     */
    static final class KeyboardListener implements KeyboardUtils.KeyboardVisibilityListener {

        /**
         * Weak, so the registration kept by KeyboardUtils does not keep the dialog reachable.
         */
        private WeakReference<CommentDialog> ownerRef;

        public KeyboardListener(CommentDialog owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public boolean onVisibilityChanged(boolean isKeyboardVisible, int keyboardHeight) {
            CommentDialog owner = ownerRef.get();
            if (owner != null) {
                // On a hide, onCommentUpdated(null, false) first resets an empty box and closes
                // the keyboard, and restoreDraft then marks any remaining text as a draft.
                if (!isKeyboardVisible) {
                    owner.onCommentUpdated(null, false);
                }
                owner.restoreDraft(isKeyboardVisible);
            }
            // Once the dialog's view is gone the listener unregisters itself.
            return owner == null;
        }
    }
}
