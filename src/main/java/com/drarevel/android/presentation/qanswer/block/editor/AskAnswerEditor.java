/*
 * Provides an abstract editor view for writing a question or an answer about a movie, with length
 * checks and follow-up work after a submit. The builder collects settings and creates either the
 * ask or the answer subclass. The constructor inflates the subclass layout and sets up a
 * PublishSubject that forwards each validity result to the listener. setIds or setData then fills
 * in the text and, unless the editor is read-only with content, attaches a watcher that recomputes
 * the trimmed length, the tip and the validity on every edit. After a submit, onAskSubmitted or
 * onAnswerSubmitted raise the stored count through SyncManager, store the user's own text and send
 * a local broadcast.
 */
package com.drarevel.android.presentation.qanswer.block.editor;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.common.view.ProgressDialogHolder;
import com.drarevel.android.data.qanswer.model.AnswerSubmitResult;
import com.drarevel.android.data.qanswer.model.AskSubmitResult;
import com.drarevel.android.data.qanswer.syncdata.AnswerCountSyncData;
import com.drarevel.android.data.qanswer.syncdata.MovieMyAnswerSyncdata;
import com.drarevel.android.data.qanswer.syncdata.MovieMyAskSyncData;
import com.drarevel.android.data.qanswer.syncdata.QuestionCountSyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.util.LocalBroadcastSender;
import com.drarevel.android.presentation.qanswer.util.QrCodeUtils;
import com.sankuai.common.utils.SnackbarUtils;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Subclasses supply the layout, which must contain the edit text and tip view ids used in
 * initViews, and the hooks for loaded data and finished edits.
 */
public abstract class AskAnswerEditor extends FrameLayout {


    public OnValidChangeListener listener;

    public ProgressDialogHolder dialogHelper;

    public int minLength;

    public int maxLength;


    /**
     * Receives a value on every text change, not only when validity flips, so the listener can get
     * the same value several times in a row.
     */
    public PublishSubject<Boolean> textSubject;

    public String hint;

    public boolean editable;

    public EditText editText;

    public TextView tipView;

    /**
     * Counts the trimmed text, so "  abc " gives 3, while text keeps the raw string with its
     * spaces.
     */
    public int textLength;

    /**
     * Stays 0 until setIds or setData is called.
     */
    public long movieId = 0;

    public long questionId = 0;


    public String text;

    public boolean singleLine;//是否单行


    public interface OnValidChangeListener {

        void onValidChanged(boolean isValid);
    }

    public static final class EditorBuilder {

        public Context context;

        public int minLength;

        public int maxLength;

        public String hint;

        public OnValidChangeListener listener;

        public boolean editable;

        public boolean singleLine;

        /**
         * The defaults are an editable, multi-line editor that accepts 6 to 30 characters.
         */
        public EditorBuilder(Context context) {
            editable = true;
            minLength = 6;
            maxLength = 30;
            singleLine = false;
            this.context = context;
        }

        public final EditorBuilder setEditable(boolean editable) {
            this.editable = editable;
            return this;
        }

        public final EditorBuilder setMinLength(int minLength) {
            this.minLength = minLength;
            return this;
        }

        public final EditorBuilder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public final EditorBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public final EditorBuilder setListener(OnValidChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public final EditorBuilder setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        public final AskAnswerEditor build() {
			// The default hint is built from the lengths at build time, so setMinLength and
			// setMaxLength must be called before build for the hint to show them; with the
			// defaults it shows the range 6~30.
			if (TextUtils.isEmpty(hint)){
				hint = "选填, " + minLength + "~" + maxLength + "字";
			}
            // maxLength comes before minLength here, which matches the constructor's parameter
            // order.
            return new AskEditorBlock(context, editable, maxLength, minLength, hint, listener, singleLine);
        }

        public final AskAnswerEditor buildAnswer() {
			if (TextUtils.isEmpty(hint)){
				hint = "选填, " + minLength + "~" + maxLength + "字";
			}
            return new AnswerEditorBlock(context, editable, maxLength, minLength, hint, listener, singleLine);
        }
    }

    /**
     * A mutable wrapper that carries the text to show into bindContent.
     */
    public static final class ContentHolder {

        public String content;
    }



    /**
     * The fields are assigned before initViews because initViews reads singleLine, hint and,
     * later, listener.
     */
    public AskAnswerEditor(Context context, boolean editable, int maxLength, int minLength, String hint, OnValidChangeListener listener, boolean showSingleLine) {
        super(context);
        this.editable = editable;
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.hint = hint;
        this.listener = listener;
        this.singleLine = showSingleLine;
        initViews();
    }


    public void initViews() {
        // getLayout runs from the superclass constructor, before any subclass field initializers
        // have run, so implementations should return a constant and must not read their own
        // fields.
        inflate(getContext(), getLayout(), this);
        editText = findViewById(R.id.et_ask_and_answer_editor);
        tipView = findViewById(R.id.tip_ask_and_answer_editor);

        // The cast requires the context to be a FragmentActivity; any other context throws
        // ClassCastException.
        dialogHelper = new ProgressDialogHolder((FragmentActivity) getContext());

        editText.setSingleLine(singleLine);
        editText.setHint(hint);

        // The subject is created here, before any text watcher exists, so every validity value
        // emitted later already has this subscriber.
        textSubject = PublishSubject.create();
        textSubject.subscribe(RxObservers.ofNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                notifyListener(aBoolean);
            }

            private void notifyListener(Boolean valid) {
                if (listener != null) {
                    listener.onValidChanged(valid);
                }
            }
        }));
    }

    /**
     * 设置id, 加载内容
     */
    public final void setIds(long movieId, long id) {

        // Loads the user's previously stored question text for this id, or an empty string when
        // nothing is stored.
        this.movieId = movieId;
        this.questionId = id;
        ContentHolder holder = new ContentHolder();
        holder.content = loadAskContent(getContext(), this.questionId);
        bindContent(holder);
    }


    public final void setData(long movieId, long questionId, long answerId, String nickName, String title) {
        this.movieId = movieId;
        this.questionId = questionId;
        ContentHolder holder = new ContentHolder();
        // The title passed in becomes the editor's initial text.
        holder.content = title;
        bindContent(holder);
    }

    public abstract void onDataSet(long movieId, long questionId, long answerId);

    public abstract int getLayout();


    private void bindContent(ContentHolder holder) {
        // Read-only mode takes effect only when there is content; with empty content, the watcher
        // is attached even when editable is false.
        if (!TextUtils.isEmpty(holder.content)) {
            editText.setText(holder.content);
            // Puts the cursor after the loaded text.
            editText.setSelection(holder.content.length());
            if (!editable) {
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                // Returning here skips the watcher, so a read-only editor with content never emits
                // validity values.
                return;
            }
        }
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming keeps leading and trailing whitespace from counting toward the length
                // limits.
                textLength = s.toString().trim().length();

                text = s.toString();
                CharSequence promptText = QrCodeUtils.getPromptText(getContext(), minLength, maxLength, textLength);
                // An empty prompt for the current length hides the tip; otherwise the tip shows
                // the prompt.
                if (TextUtils.isEmpty(promptText)) {
                    tipView.setVisibility(GONE);
                } else {
                    tipView.setVisibility(VISIBLE);
                    tipView.setText(promptText);
                }
                // Both bounds are inclusive: with a range of 6 to 30, a length of 5 gives false, 6
                // and 30 give true, and 31 gives false.
                if (textLength >= minLength && textLength <= maxLength) {

                    textSubject.onNext(true);
                } else {
                    textSubject.onNext(false);
                }
            }


            public void afterTextChanged(Editable s) {
                // The subclass hook runs after the validity value for this change has already been
                // emitted.
                onTextEdited(s);
            }
        });
    }

    public abstract void onTextEdited(Editable text);


    public final void showTip(String tip) {
        dialogHelper.showProgress(tip, true);
    }


    public final void dismissDialog() {
        // Guards against the helper being missing before initViews has set it.
        if (dialogHelper != null)
            dialogHelper.dismissProgress();
    }


    private String loadAskContent(Context context, long questionId) {
        // Stored data is keyed by the id as a string, and its str field holds the text.
        MovieMyAskSyncData syncData = SyncManager.getInstance(context).getData(MovieMyAskSyncData.class, String.valueOf(questionId));
        return syncData != null ? syncData.str : "";

    }


    /**
     * Counts and text are stored only for an AskSubmitResult, but the snackbar and the broadcast
     * happen for any object, including null.
     */
    public final void onAskSubmitted(Context context, Object object) {
        if (object instanceof AskSubmitResult) {
            AskSubmitResult result = (AskSubmitResult) object;
            long movieId = result.movieId;
            QuestionCountSyncData counterData = SyncManager.getInstance(context).getData(QuestionCountSyncData.class, String.valueOf(movieId));
            // Starts from 0 when nothing is stored, so the first ask for a movie posts a count of
            // 1; a stored count of 4 becomes 5.
            int count = 0;
            if (counterData != null) {
                count = counterData.questioncount;
            }

            SyncManager.getInstance(context).post(new QuestionCountSyncData(movieId, (count + 1)));

            // The text is keyed by result.id, which is the key loadAskContent later reads through
            // setIds.
            SyncManager.getInstance(context).post(new MovieMyAskSyncData(result.id, result.content));
        }


        SnackbarUtils.showWithDuration(context, "已向看过本片的人发出了邀请", 0);
        // Local receivers listening for the "QuestionEdit" action are told that a question was
        // submitted.
        Intent intent = new Intent("QuestionEdit");
        LocalBroadcastSender sender = new LocalBroadcastSender(context);
        sender.sendBroadcast(intent);
    }

    /**
     * Follows the same steps as onAskSubmitted but for answers, keyed by the question id, and
     * shows no snackbar.
     */
    public final void onAnswerSubmitted(Context context, Object object) {
        if (object instanceof AnswerSubmitResult) {
            AnswerSubmitResult result = (AnswerSubmitResult) object;
            long questionId = result.questionId;
            AnswerCountSyncData answerCountSyncData = SyncManager.getInstance(context).getData(AnswerCountSyncData.class, String.valueOf(questionId));
            int answerCount = 0;
            if (answerCountSyncData != null) {
                answerCount = answerCountSyncData.answerCount;
            }

            // Raises the stored answer count for the question by one, for example from 2 to 3, or
            // to 1 when nothing is stored.
            SyncManager.getInstance(context).post(new AnswerCountSyncData(questionId, (answerCount + 1)));
            SyncManager.getInstance(context).post(new MovieMyAnswerSyncdata(result.id, result.content));
        }

        // The broadcast is sent whatever the type of object was, so receivers also hear of submits
        // that did not update any count.
        Intent intent = new Intent("AnswerEdit");
        LocalBroadcastSender sender = new LocalBroadcastSender(context);
        sender.sendBroadcast(intent);

    }
}
