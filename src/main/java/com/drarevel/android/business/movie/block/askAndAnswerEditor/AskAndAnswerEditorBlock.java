/*
 * Builds an answer editor view from a layout, reloads a draft into it on each ON_START, and
 * reports whether the trimmed text length lies within a configured range. Callers go through
 * Builder, which fills in defaults and a hint and then calls the constructor. The constructor
 * stores the settings, inflates the view and creates an AskAndAnswerEditorController that shares
 * the same DataSource. Length checks from the text watcher and the controller's submission both
 * push into validitySubject, which forwards each value to the ValidityListener. The hosting
 * context must be both a FragmentActivity and a LifecycleOwner, or construction fails with a
 * ClassCastException.
 */
package com.drarevel.android.business.movie.block.askAndAnswerEditor;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.business.movie.R;
import com.drarevel.android.presentation.qanswer.util.QrCodeUtils;
import com.drarevel.android.common.view.ToastHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public class AskAndAnswerEditorBlock extends FrameLayout implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String hint;
    /**
     * Raw, untrimmed text as last seen by the watcher, which the controller submits. It stays null
     * until the first text change after the watcher is attached.
     */
    public String text;
    private TextView tipView;
    private ValidityListener validityListener;
    /**
     * Carries readiness: true from the watcher when the length fits, false while a submission
     * runs, and true again when it ends. As a BehaviorSubject it replays its latest value to any
     * new subscriber.
     */
    public BehaviorSubject<Boolean> validitySubject;
    private DataSource dataSource;
    private ToastHelper toastHelper;
    private boolean editable;
    private int maxLength;
    private int minLength;
    /**
     * Length of the trimmed text, so leading and trailing spaces never count toward minLength or
     * maxLength.
     */
    private int textLength;
    private EditText editText;
    private AskAndAnswerEditorController controller;
    private boolean singleLine;
    /**
     * Kept so that bindContent attaches at most one watcher, however often a draft is bound.
     */
    private TextWatcher textWatcher;

    public AskAndAnswerEditorBlock(Context context, boolean editable, int maxLength, int minLength, String hint, ValidityListener listener, DataSource dataSource, boolean singleLine) {
        super(context);
        // When PatchProxy.isSupport reports a redirect through changeQuickRedirect, construction
        // is handed to accessDispatch and none of the fields below are set. Most methods in these
        // files open with the same guard.
        if (PatchProxy.isSupportConstructor(new Object[]{context, new Byte(editable ? (byte) 1 : (byte) 0), new Integer(maxLength), new Integer(minLength), hint, listener, dataSource, new Byte(singleLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2a8fb01172bf7b5799766ecad5d451b5", new Class[]{Context.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, String.class, ValidityListener.class, DataSource.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(editable ? (byte) 1 : (byte) 0), new Integer(maxLength), new Integer(minLength), hint, listener, dataSource, new Byte(singleLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2a8fb01172bf7b5799766ecad5d451b5", new Class[]{Context.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, String.class, ValidityListener.class, DataSource.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.editable = editable;
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.hint = hint;
        this.validityListener = listener;
        this.dataSource = dataSource;
        this.singleLine = singleLine;
        // initView must run after the assignments above, because it reads singleLine, hint and
        // dataSource, and the controller it creates keeps dataSource.
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f2b0ebd79c3d5d067d9e54e235b8897", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f2b0ebd79c3d5d067d9e54e235b8897", new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this as the root attaches the layout's views to this FrameLayout, so the
        // findViewById calls below search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_ask_and_answer_editor, this);
        editText = (EditText) findViewById(R.id.et_ask_and_answer_editor);
        tipView = (TextView) findViewById(R.id.tip_ask_and_answer_editor);

        toastHelper = new ToastHelper((FragmentActivity) getContext());
        // The controller registers itself with the same lifecycle in its constructor, which is how
        // ON_DESTROY later reaches it.
        controller = new AskAndAnswerEditorController(getContext(), this, dataSource);

        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);

        editText.setSingleLine(singleLine);
        editText.setHint(hint);
        // Created here, before any draft can be bound, because both the watcher and the controller
        // push into it. Until the first text change or submission, the listener hears nothing.
        validitySubject = BehaviorSubject.create();
        validitySubject.subscribe(new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object o) {
                Boolean isReady = (Boolean) o;
                if (PatchProxy.isSupport(new Object[]{isReady}, this, changeQuickRedirect, false, "5156c81c66c5b85a058ba24fc25e8822", new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{isReady}, this, changeQuickRedirect, false, "5156c81c66c5b85a058ba24fc25e8822", new Class[]{Boolean.class}, Void.TYPE);
                    return;
                }
                if (null != validityListener) {
                    validityListener.onValidityChanged(isReady);
                }
            }
        });
    }

    /**
     * Called through AskAndAnswerEditorBlock_LifecycleAdapter on each ON_START. Returning to the
     * screen therefore reloads the draft and, when the draft is non-empty, replaces whatever the
     * field holds.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a9fe7b7e9348bfe996ee3a4fe9110489", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a9fe7b7e9348bfe996ee3a4fe9110489", new Class[0], Void.TYPE);
        } else {
            this.controller.loadDraft();
        }
    }

    /**
     * Empty or null content leaves the field as it is. With editable false and non-empty content,
     * the field is locked and no watcher is attached, so validitySubject never receives a length
     * result. In every other case the watcher is attached on the first call only.
     */
    public final void bindContent(EditorContent editorContent) {
        if (PatchProxy.isSupport(new Object[]{editorContent}, this, changeQuickRedirect, false, "9e22497d7a84145c5beaed3eafbbc9ce", new Class[]{EditorContent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editorContent}, this, changeQuickRedirect, false, "9e22497d7a84145c5beaed3eafbbc9ce", new Class[]{EditorContent.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(editorContent.content)) {
            editText.setText(editorContent.content);
            if (!editable) {
                // Existing content that may not be edited: lock the field and skip length tracking.
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                return;
            }
        }
        // Validity and the tip are only recomputed when the text changes, not when a draft is
        // first bound. The watcher is attached once, so a later bind reaches it through setText.
        if (textWatcher != null) {
            return;
        }
        textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "98dfdcf0da92024540fe9d7a2ca70b68", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "98dfdcf0da92024540fe9d7a2ca70b68", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Trimming is only for counting; text keeps the spaces. For "  abc  ", textLength
                // is 3 while text has 7 characters.
                textLength = s.toString().trim().length();
                text = s.toString();
                CharSequence str = QrCodeUtils.getPromptText(getContext(), minLength, maxLength, textLength);
                // An empty tip from QrCodeUtils hides the tip view; any other tip is shown.
                if (TextUtils.isEmpty(str)) {
                    tipView.setVisibility(GONE);
                } else {
                    tipView.setVisibility(VISIBLE);
                    tipView.setText(str);
                }
                // Both bounds are inclusive. With the Builder defaults of 6 and 30, a trimmed
                // length of 5 pushes false, lengths 6 and 30 push true, and 31 pushes false.
                if (textLength >= minLength && textLength <= maxLength) {
                    validitySubject.onNext(true);
                } else {
                    validitySubject.onNext(false);
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Runs no length check of its own; the controller submits text exactly as it stands.
     */
    public final void submit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38eb986cebce937cdf54485b39814b02", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38eb986cebce937cdf54485b39814b02", new Class[0], Void.TYPE);
        } else {
            this.controller.submit();
        }
    }

    /**
     * The controller calls this when a submission starts, to show its progress message.
     */
    public final void showToast(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "acc41a7957c3ea1525badb88b4f25deb", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "acc41a7957c3ea1525badb88b4f25deb", new Class[]{String.class}, Void.TYPE);
        } else {
            toastHelper.show(text, true);
        }
    }

    /**
     * The controller calls this when a submission completes or fails.
     */
    public final void dismissToast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c44b353e53bd883dc7362811ddd00616", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c44b353e53bd883dc7362811ddd00616", new Class[0], Void.TYPE);
        } else if (toastHelper != null) {
            toastHelper.dismiss();
        }
    }

    /**
     * Supplies the draft, performs the submission and handles its result. The controller calls
     * loadDraft on each ON_START, submit from its own submit, and onSubmitSuccess for each item
     * the submission emits.
     */
    public interface DataSource {

        String loadDraft(Context context);

        Observable submit(Context context, String text);

        void onSubmitSuccess(Context context, Object result);
    }

    /**
     * Collects settings with defaults and passes them to the constructor. dataSource has no
     * default, and the controller calls it on each ON_START, so it must be set before build.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private boolean editable;
        private int minLength;
        private int maxLength;
        private String hint;
        private ValidityListener validityListener;
        private DataSource dataSource;
        private boolean singleLine;

        public Builder(Context context) {
            if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "3ff60475162ef8bc151a7229ba6baf4c", new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3ff60475162ef8bc151a7229ba6baf4c", new Class[]{Context.class}, Void.TYPE);
                return;
            }
            this.editable = true;
            this.minLength = 6;
            this.maxLength = 30;
            this.singleLine = false;
            this.context = context;
        }

        public final Builder setEditable(boolean val) {
            this.editable = val;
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

        public final Builder setValidityListener(ValidityListener validityListener) {
            this.validityListener = validityListener;
            return this;
        }

        public final Builder setDataSource(DataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public final Builder setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        /**
         * Setters do no checking, so a minLength above maxLength is passed on as is. No length can
         * then satisfy both bounds, and the watcher always pushes false.
         */
        public final AskAndAnswerEditorBlock build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "503ee28995ed0998bc65ec2786771491", new Class[0], AskAndAnswerEditorBlock.class)) {
                return (AskAndAnswerEditorBlock) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "503ee28995ed0998bc65ec2786771491", new Class[0], AskAndAnswerEditorBlock.class);
            }
            if (TextUtils.isEmpty(hint)) {
                // The hint is built when build runs, so the order of setMinLength and setMaxLength
                // calls does not matter. With the defaults it becomes 选填, 6~30字; after
                // setMinLength(2) it becomes 选填, 2~30字.
                hint = "选填, " + minLength + "~" + maxLength  + "字";
            }
            return new AskAndAnswerEditorBlock(context, editable, maxLength, minLength, hint, validityListener, dataSource, singleLine);
        }
    }

    /**
     * Holder that the controller fills with the loaded draft before passing it to bindContent.
     */
    public static class EditorContent {
        public String content;
    }

    /**
     * Receives every value pushed to validitySubject, including the false and true pair around
     * each submission.
     */
    public interface ValidityListener {

        void onValidityChanged(boolean valid);
    }
}
