/*
 * Builds the reply bar under a trailer: an input field, a submit button, and share, like and
 * comment buttons whose clicks go to the ReplyCallback given at construction. A TextWatcher
 * enables submit, in the theme colour, only while the field has text, and copies that text into
 * content. updateButtons switches between draft mode, where submit shows and the other buttons
 * hide, and normal mode. It adds a red draft prefix to unsent text when editing stops and strips
 * it again when editing resumes. setEditable swaps the field between taking input and only
 * forwarding clicks to the listener from setEditClickListener.
 */
package com.drarevel.android.trailer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReplyInputView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ReplyCallback callback;

    public Context context;

    public View rootView;

    public EditText editText;
    public View shareView;
    public TextView submitView;

    public TextView commentNumView;
    public ImageView likeIcon;
    public TextView likeNumView;
    public FrameLayout commentContainer;
    public FrameLayout likeContainer;

    /**
     * Read from the theme's movie_base_component_app_theme_color attribute in the constructor,
     * black when the theme gives no colour; used as the enabled submit text colour.
     */
    public int themeColor;

    /**
     * Read at click time by the forwarder installed in setEditable(false), so it may be set before
     * or after that call; while null, clicks do nothing.
     */
    public View.OnClickListener clickListener;
    /**
     * Kept equal to the field's text by textWatcher, so it holds the draft prefix while the
     * prefixed text is shown.
     */
    public String content;
    /**
     * Last input type seen that was not TYPE_NULL, used by setEditable(true) to restore typing; 0
     * until setEditable first runs.
     */
    public int inputType;

    public ReplyInputView(Context context, ReplyCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, this, changeQuickRedirect, 2547398)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, this, changeQuickRedirect, 2547398);
            return;
        }
        this.inputType = 0;
        this.textWatcher = new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Empty text disables submit and greys it with 0xFF999999; any character enables
                // it in the theme colour.
                boolean enable = s.length() > 0;
                submitView.setEnabled(enable);
                submitView.setTextColor(enable ? themeColor : 0xFF999999);

                content = s.toString();
            }
        };
        this.callback = callback;
        this.context = context;
        // Inflated without a parent, so the caller must add getView() to its own layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.drarevel_trailer_comment_reply_input, null);
        editText = rootView.findViewById(R.id.reply_edit);
        editText.addTextChangedListener(textWatcher);
        shareView = rootView.findViewById(R.id.rely_share);
        submitView = rootView.findViewById(R.id.reply_submit);
        commentNumView = rootView.findViewById(R.id.reply_holder_comment_num);

        commentContainer = rootView.findViewById(R.id.reply_holder_comment);
        likeNumView = rootView.findViewById(R.id.reply_holder_like_num);
        likeIcon = rootView.findViewById(R.id.reply_holder_like_icon);
        likeContainer = rootView.findViewById(R.id.reply_holder_like);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.movie_base_component_app_theme_color});
        themeColor = typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                callback.onShareClick();
            }
        });

        likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                callback.onLikeClick();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Passes the field's current Editable rather than the content field.
                callback.onSubmit(ReplyInputView.this.getEditText().getText());
            }
        });

        commentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                callback.onCommentClick();
            }
        });
    }

    public final void setCommentCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, 11817029)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, 11817029);
            return;
        }
        // Zero hides the count; any other value, negative included, is shown through
        // CountFormatter.formatCount.
        if (count == 0) {
            commentNumView.setVisibility(View.GONE);
        } else {
            commentNumView.setVisibility(View.VISIBLE);
            commentNumView.setText(CountFormatter.formatCount((long) count));
        }
    }

    public final void setLikeCount(int count, boolean approved) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count), new Byte(approved?(byte)1:(byte)0)}, this, changeQuickRedirect, 7119179)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count), new Byte(approved?(byte)1:(byte)0)}, this, changeQuickRedirect, 7119179);
            return;
        }
        // Example: 1001 shows "999+", 1000 shows "1000", and 0 hides the number.
        if (count > 1000) {
            likeNumView.setText("999+");
            likeNumView.setVisibility(View.VISIBLE);
        } else if (count == 0) {
            likeNumView.setVisibility(View.GONE);
        } else {
            likeNumView.setVisibility(View.VISIBLE);
            likeNumView.setText(String.valueOf(count));
        }
        // The approved state uses the filled icon with red text; otherwise the outline icon with
        // grey text.
        if (approved) {
            likeIcon.setImageResource(R.drawable.drarevel_trailer_video_approved);
            likeNumView.setTextColor(0xFFF03D37);
        } else {
            likeIcon.setImageResource(R.drawable.drarevel_trailer_video_input_approve);
            likeNumView.setTextColor(0xFF666666);
        }
    }

    public final void setEditClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }


    // When not editable, the edit field only forwards clicks and accepts no input
    public final void setEditable(boolean editable) {
        if (PatchProxy.isSupport(new Object[]{(byte)(editable ? 1 : 0)}, this, changeQuickRedirect, 4459596)) {
            PatchProxy.accessDispatch(new Object[]{(byte)(editable ? 1 : 0)}, this, changeQuickRedirect, 4459596);
            return;
        }
        // The current type is saved before it can be overwritten with TYPE_NULL, so repeated
        // setEditable(false) calls keep the real type.
        int inputType = editText.getInputType();
        if (inputType != InputType.TYPE_NULL) {
            this.inputType = inputType;
        }
        if (!editable) {
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (ReplyInputView.this.clickListener != null) {
                        ReplyInputView.this.clickListener.onClick(v);
                    }
                }
            });
            // TYPE_NULL keeps the keyboard from editing, leaving the field as a click target only.
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            editText.setOnClickListener(null);
            // Restores the saved type only when the field now has a different one, such as the
            // TYPE_NULL set by an earlier setEditable(false).
            if (this.inputType != inputType) {
                editText.setInputType(this.inputType);
            }
        }
    }

    public final void setHintText(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 9127174)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 9127174);
            return;
        }
        // Clearing the text also runs textWatcher, which disables submit and sets content to the
        // empty string.
        this.editText.setText("");
        this.editText.setHint(text);
    }

    public final View getView() {
        return this.rootView;
    }

    public final EditText getEditText() {
        return this.editText;
    }

    public final boolean hasText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9977469)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9977469)).booleanValue();
        }
        return !TextUtils.isEmpty(editText.getText().toString());
    }

    public final void updateButtons(boolean editing) {
        if (PatchProxy.isSupport(new Object[]{(byte)(editing ? 1 : 0)}, this, changeQuickRedirect, 11564116)) {
            PatchProxy.accessDispatch(new Object[]{(byte)(editing ? 1 : 0)}, this, changeQuickRedirect, 11564116);
            return;
        }
        // Draft mode is on while editing, or while submit is enabled, which textWatcher ties to
        // non-empty text.
        boolean isDraft = editing || submitView.isEnabled();

        submitView.setVisibility(isDraft ? View.VISIBLE : View.GONE);
        shareView.setVisibility(isDraft ? View.GONE : View.VISIBLE);
        likeContainer.setVisibility(isDraft ? View.GONE : View.VISIBLE);
        commentContainer.setVisibility(isDraft ? View.GONE : View.VISIBLE);

        // Unsent text is shown with a highlighted draft prefix, which is stripped again when editing resumes
        if (!editing && !TextUtils.isEmpty(editText.getText().toString())) {
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    "[草稿] " + editText.getText().toString());
            // The span from 0 to 5 covers the five characters of the prefix, including its
            // trailing space. Example: "hi" becomes "[草稿] hi", with the first five characters red
            // and the cursor at 7.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f03d37")),
                    0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // setText runs textWatcher, so content now holds the prefixed text and submit stays
            // enabled.
            editText.setText(builder);
            editText.setSelection(builder.toString().length());
        } else {
            // Resuming editing strips the prefix from content, so "[草稿] hi" goes back to "hi" with
            // the cursor at 2.
            if (content.startsWith("[草稿] ")) {
                content = content.substring("[草稿] ".length());
            }
            editText.setText(content);
            editText.setSelection(content.length());
        }
    }

    public TextWatcher textWatcher;

    /**
     * Receives the bar's clicks; onSubmit gets the field's text at the moment submit is tapped.
     */
    public interface ReplyCallback {
        void onCommentClick();

        void onShareClick();

        void onLikeClick();

        void onSubmit(CharSequence s);
    }
}
