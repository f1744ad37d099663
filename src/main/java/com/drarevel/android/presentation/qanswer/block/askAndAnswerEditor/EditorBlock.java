/*
 * Provides an abstract editor view for writing a question or an answer about a movie: it inflates
 * a subclass layout, checks the trimmed text length on each edit, and publishes a valid or invalid
 * state. Subclasses choose the layout and handle edits; the nested Builder fills in defaults and
 * creates an ask or answer editor. bindQuestion or bindWithContent must run after construction so
 * that text is shown and the watcher is attached. After a server reply, onAskSubmitted and
 * onAnswerSubmitted raise the locally stored counts, save the submitted text and send a local
 * broadcast.
 */
package com.drarevel.android.presentation.qanswer.block.askAndAnswerEditor;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.common.view.ProgressDialogHolder;
import com.drarevel.android.data.qanswer.model.AnswerSubmitResult;
import com.drarevel.android.data.qanswer.model.AskSubmitResult;
import com.drarevel.android.data.qanswer.syncdata.AnswerCountSyncData;
import com.drarevel.android.data.qanswer.syncdata.MovieMyAnswerSyncdata;
import com.drarevel.android.data.qanswer.syncdata.MovieMyAskSyncData;
import com.drarevel.android.data.qanswer.syncdata.QuestionCountSyncData;
import com.drarevel.android.data.sync.SyncDataManager;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.util.LocalBroadcastSender;
import com.drarevel.android.presentation.qanswer.util.QrCodeUtils;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

/**
 * Subclasses supply the layout and the reaction to edits; this class owns the length check, the
 * tip view and the state stream.
 */
public abstract class EditorBlock extends FrameLayout {
    /**
     * Each method checks this redirect first: when PatchProxy.isSupport accepts the call,
     * accessDispatch runs instead and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in initViews from the hosting activity and used by showToast and hideLoading.
     */
    public ProgressDialogHolder dialogHelper;

    public EditText editText;
    public TextView tipView;
    /**
     * When false and there is saved text, applyContent makes the field unfocusable and attaches no
     * watcher.
     */
    public boolean editable;
    /**
     * Inclusive bounds on the trimmed length, so a text of exactly minLength or maxLength
     * characters counts as valid.
     */
    public int minLength;
    public int maxLength;
    /**
     * Length after trimming, so leading and trailing spaces don't count toward the limits.
     */
    public int textLength;
    public StateListener listener;
    public String hint;
    /**
     * Each text change pushes one Boolean here, and the subscription made in initViews forwards it
     * to listener.
     */
    public PublishSubject<Boolean> stateSubject;
    /**
     * Untrimmed latest text, unlike textLength, which is measured after trimming.
     */
    public String text;

    public boolean singleLine;

    /**
     * Receives true when the trimmed length lies within minLength..maxLength, and false otherwise.
     */
    public interface StateListener {
        void onStateChanged(boolean valid);
    }

    //初始化
    public EditorBlock(Context context, boolean editable, int maxLength, int minLength,
                       String hint, StateListener listener, boolean singleLine) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, editable ? (byte) 1 : (byte) 0, maxLength, minLength, hint, listener, singleLine ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "9571ad8c8b436f0db5f82ee6b0cce099", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, editable ? (byte) 1 : (byte) 0, maxLength, minLength, hint, listener, singleLine ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "9571ad8c8b436f0db5f82ee6b0cce099");
            return;
        }
        // These fields must be set before initViews, which reads singleLine and hint while setting
        // up the EditText.
        this.editable = editable;
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.hint = hint;
        this.listener = listener;
        this.singleLine = singleLine;

        initViews();
    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1617df9600da8ec5d08019f11585d0f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1617df9600da8ec5d08019f11585d0f1");
            return;
        }
        // The layout from getLayout must contain views with ids et_ask_and_answer_editor and
        // tip_ask_and_answer_editor, or the casts and calls below fail.
        LayoutInflater.from(getContext()).inflate(getLayout(), this);
        editText = (EditText) findViewById(R.id.et_ask_and_answer_editor);
        tipView = (TextView) findViewById(R.id.tip_ask_and_answer_editor);
        // The view's Context must be a FragmentActivity, otherwise this cast throws
        // ClassCastException.
        dialogHelper = new ProgressDialogHolder((FragmentActivity) getContext());
        editText.setSingleLine(singleLine);
        editText.setHint(hint);
        // The subject is created without any watcher attached, so no state is sent until
        // applyContent adds one during binding.
        stateSubject = PublishSubject.create();
        stateSubject.subscribe(RxObservers.ofNext(new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object o) {
                notifyState((Boolean) o);
            }

            private void notifyState(Boolean aBoolean) {
                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, "4df3eb1835cce3e987e719be0e050299", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, "4df3eb1835cce3e987e719be0e050299");
                    return;
                }

                // With no listener, state changes are dropped without error.
                if (listener != null) {
                    listener.onStateChanged(aBoolean);
                }
            }
        }));
    }

    /**
     * Returns the layout resource that initViews inflates into this view.
     */
    public abstract int getLayout();

    /**
     * Shows the question text stored locally under questionId, or an empty field if none is
     * stored, then attaches the watcher.
     */
    public final void bindQuestion(final long movieId, final long questionId) {
        if (PatchProxy.isSupport(new Object[]{movieId, questionId}, this, changeQuickRedirect, false, "f743f9d1cbf24b572feed4919357ef96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieId, questionId}, this, changeQuickRedirect, false, "f743f9d1cbf24b572feed4919357ef96");
            return;
        }
        this.movieId = movieId;
        this.questionId = questionId;
        ContentHolder contentHolder = new ContentHolder();
        contentHolder.content = loadSavedContent(getContext(), questionId);
        applyContent(contentHolder);
    }

    /**
     * Fills the editor with myAnswer instead of reading local storage; movieId and questionId are
     * kept in fields as in bindQuestion.
     */
    public final void bindWithContent(final long movieId,
                                      final long questionId,
                                      final long id,
                                      final String content,
                                      String myAnswer) {
        if (PatchProxy.isSupport(new Object[]{movieId, questionId, id, content, myAnswer}, this, changeQuickRedirect, false, "dcfdb10e6726d1a107924ac6dd2d74b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieId, questionId, id, content, myAnswer}, this, changeQuickRedirect, false, "dcfdb10e6726d1a107924ac6dd2d74b8");
            return;
        }
        this.movieId = movieId;
        this.questionId = questionId;
        ContentHolder contentHolder = new ContentHolder();
        contentHolder.content = myAnswer;
        applyContent(contentHolder);
    }

    /**
     * Sets the holder's text and moves the cursor to its end, then attaches a length-checking
     * watcher unless the editor is read-only with content.
     */
    private void applyContent(final ContentHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "f7e0f30c2d92976da88e8220b6b59c09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "f7e0f30c2d92976da88e8220b6b59c09");
            return;
        }
        // With null or empty content the text is left untouched and the watcher is attached even
        // when editable is false, so an empty read-only editor still accepts input.
        if (!TextUtils.isEmpty(holder.content)) {
            editText.setText(holder.content);
            editText.setSelection(holder.content.length());
            if (!editable) {
                // read-only content: no listener is attached
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                return;
            }
        }
        // Each call adds one more watcher, so binding the same view twice makes every edit get
        // checked and reported twice.
        editText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, "3cf76e47bd0bc123429925b304781f46", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, "3cf76e47bd0bc123429925b304781f46");
                    return;
                }
                // For example, "  abc  " gives textLength 3; with the defaults 6 and 30, the state
                // becomes false and the tip is drawn from those same numbers.
                textLength = s.toString().trim().length();
                text = s.toString();
                // The tip text comes from the limits and the current length; an empty result hides
                // the tip view.
                CharSequence tipText = QrCodeUtils.getPromptText(getContext(), minLength, maxLength, textLength);
                // An empty tip from getPromptText means no hint is needed, so the tip view is hidden.
                if (TextUtils.isEmpty(tipText)) {
                    tipView.setVisibility(GONE);
                } else {
                    tipView.setVisibility(VISIBLE);
                    tipView.setText(tipText);
                }
                // With the defaults, lengths 6 through 30 give true; 5 or 31 give false.
                if (textLength >= minLength && textLength <= maxLength) {
                    stateSubject.onNext(true);
                } else {
                    stateSubject.onNext(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "d64720c106878968b0f0f17e164b9f87", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "d64720c106878968b0f0f17e164b9f87");
                    return;
                }
                // Hands the finished edit to the subclass, after the length state for the same
                // change has already been published.
                onEditableChanged(s);
            }
        });
    }

    /**
     * Abstract hook for subclasses that receives the movie, question and item ids.
     */
    public abstract void onBindData(long movieId, long questionId, long id);

    /**
     * Set by bindQuestion and bindWithContent, so they hold zero until one of those runs.
     */
    public long questionId;
    public long movieId;

    public abstract void onEditableChanged(Editable s);

    /**
     * Shows msg in the progress dialog held by dialogHelper, not in a toast.
     */
    public final void showToast(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "a493f005f67c3b7f6ccb25a048c05b7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "a493f005f67c3b7f6ccb25a048c05b7b");
            return;
        }
        dialogHelper.showProgress(msg, true);
    }

    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb3e2b7c58d475c0a83adfcc82c097c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb3e2b7c58d475c0a83adfcc82c097c8");
            return;
        }
        // dialogHelper is null only if initViews did not run, for example when a patch took over
        // the constructor.
        if (dialogHelper != null) {
            dialogHelper.dismissProgress();
        }
    }

    /**
     * Looks up the stored ask record keyed by the question id as a string and returns its text, or
     * an empty string if none exists.
     */
    private String loadSavedContent(Context context, long qid) {
        if (PatchProxy.isSupport(new Object[]{context, qid}, this, changeQuickRedirect, false, "33256054bed06b439a3a993c0313ebe6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, qid}, this, changeQuickRedirect, false, "33256054bed06b439a3a993c0313ebe6");
        }
        MovieMyAskSyncData syncData = SyncDataManager.getInstance(context).get(MovieMyAskSyncData.class, String.valueOf(qid));
        return syncData != null ? syncData.str : "";
    }

    /**
     * Counts and ask text are stored only when response is an AskSubmitResult; for any other
     * object only the message and the broadcast happen.
     */
    public final void onAskSubmitted(Context context, Object response) {
        if (PatchProxy.isSupport(new Object[]{context, response}, this, changeQuickRedirect, false, "2a570a431cd9d51059d68a7a3cb818cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, response}, this, changeQuickRedirect, false, "2a570a431cd9d51059d68a7a3cb818cc");
            return;
        }
        //更新数据
        final AskSubmitResult result;
        if (response instanceof AskSubmitResult) {
            //建新问题数加1
            result = (AskSubmitResult) response;
            int questionCount = 0;
            long movieId = result.movieId;
            // The question count is keyed by the movie id from the response, not by the movieId
            // field of this view.
            final QuestionCountSyncData syncData = SyncDataManager.getInstance(context).get(QuestionCountSyncData.class, String.valueOf(movieId));
            if (syncData != null) {
                questionCount = syncData.questioncount;
            }
            // If no record exists the count starts at 0, so the first ask saves 1; a stored 4
            // becomes 5.
            SyncDataManager.getInstance(context).save(new QuestionCountSyncData(movieId, questionCount + 1));
            //记录Ask的内容，以便下次回显
            SyncDataManager.getInstance(context).save(new MovieMyAskSyncData(result.id, result.content));
        }


        ToastUtils.show(context, "已向看过本片的人发出了邀请", Toast.LENGTH_SHORT);
        Toast.makeText(context, "已向看过本片的人发出了邀请", Toast.LENGTH_SHORT);
        // Sends an Intent with action "QuestionEdit" through LocalBroadcastSender so that
        // receivers for that action can refresh.
        final Intent refreshProxy = new Intent("QuestionEdit");
        LocalBroadcastSender sender = new LocalBroadcastSender(context);
        sender.sendBroadcast(refreshProxy);
    }

    /**
     * Same flow as onAskSubmitted, but the answer count is keyed by the response's question id,
     * and no message is shown.
     */
    public final void onAnswerSubmitted(Context context, Object response) {
        if (PatchProxy.isSupport(new Object[]{context, response}, this, changeQuickRedirect, false, "c00fc585e869d90e02164aede7c40a19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, response}, this, changeQuickRedirect, false, "c00fc585e869d90e02164aede7c40a19");
            return;
        }
        //更新数据
        final AnswerSubmitResult result;
        if (response instanceof AnswerSubmitResult) {
            //回答数加1
            result = (AnswerSubmitResult) response;
            long questionId = result.questionId;
            int answerCount = 0;
            AnswerCountSyncData syncData = SyncDataManager.getInstance(context).get(AnswerCountSyncData.class, String.valueOf(questionId));
            if (syncData != null) {
                answerCount = syncData.answerCount;
            }
            // With no stored record the count starts at 0, so the first answer saves 1.
            SyncDataManager.getInstance(context).save(new AnswerCountSyncData(questionId, answerCount + 1));
            //记录Answer的内容
            SyncDataManager.getInstance(context).save(new MovieMyAnswerSyncdata(result.id, result.content));
        }

        // Receivers listening for the "AnswerEdit" action get this broadcast after each call,
        // whatever type the response has.
        final Intent refreshProxy = new Intent("AnswerEdit");
        LocalBroadcastSender sender = new LocalBroadcastSender(context);
        sender.sendBroadcast(refreshProxy);
    }

    /**
     * Holds the text passed from the bind methods to applyContent.
     */
    public static final class ContentHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
    }


    /**
     * Collects constructor arguments; each setter returns the builder itself so calls can be
     * chained.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public boolean editable;
        public int minLength;
        public int maxLength;
        public String hint;
        public StateListener listener;
        public boolean singleLine;

        public Builder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "196081a418e064478c3590ac50f89f47", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "196081a418e064478c3590ac50f89f47");
                return;
            }
            // Defaults when no setter is called: editable, multi-line, 6 to 30 characters, no hint
            // and no listener.
            editable = true;
            minLength = 6;
            maxLength = 30;
            singleLine = false;
            this.context = context;
        }

        public final Builder setEditable(boolean editable) {
            this.editable = editable;
            return this;
        }

        public final Builder setMinLength(int minLength) {
            this.minLength = minLength;
            return this;
        }

        public final Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public final Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public final Builder setListener(StateListener l) {
            this.listener = l;
            return this;
        }

        public final Builder setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        public final EditorBlock buildAskBlock() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "adff0b0adf9f8d89ec4913589105ea43", 4611686018427387904L)) {
                return (EditorBlock) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "adff0b0adf9f8d89ec4913589105ea43");
            }
            // An empty hint is replaced by one made from the limits; with the defaults it reads
            // "选填, 6~30字".
            if (TextUtils.isEmpty(hint)) {
                hint = "选填, " + minLength + "~" + maxLength + "字";
            }
            // The constructor takes maxLength before minLength, matching the parameter order of
            // EditorBlock.
            return new AskEditorBlock(context, editable, maxLength, minLength, hint, listener, singleLine);
        }

        /**
         * Same defaults and hint rule as buildAskBlock, but returns an AnswerEditorBlock.
         */
        public final EditorBlock buildAnswerBlock() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c49b42eafb97dadbfa5901bf6e3e662", 4611686018427387904L)) {
                return (EditorBlock) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c49b42eafb97dadbfa5901bf6e3e662");
            }
            if (TextUtils.isEmpty(hint)) {
                hint = "选填, " + minLength + "~" + maxLength + "字";
            }
            return new AnswerEditorBlock(context, editable, maxLength, minLength, hint, listener, singleLine);
        }
    }

}
