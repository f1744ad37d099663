package com.drarevel.android.presentation.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.utils.SnackbarUtils;

/**
 * Desc: 短评回复界面
 */

public final class CommentReplyView {
    public Context context;
    public EditText replyEdit;
    public View rootView;
    public View shareView;
    public TextView submitView;

    public TextView likeNumView;
    public ImageView likeIconView;
    public ConstraintLayout likeLayout;
    public View commentView;
    public TextView commentNumView;

    public int themeColor;

    public ReplyListener listener;
    public View.OnClickListener moreClickListener;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int end, int limit) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean hasContent = s.length() > 0;
            submitView.setEnabled(hasContent);
            submitView.setTextColor(hasContent ? themeColor : 0xFF999999);
        }
    };

    public ConstraintLayout holderLayout;
    public int maxLength = 500;
    private void showLengthToast() {
        SnackbarUtils.show(rootView.getContext(), "字数限制" + maxLength + "字以内");
    }

    public interface ReplyListener {

        void onSubmit(CharSequence content);

        void onCommentClick();

        void onLikeClick();

        void onShareClick();
    }

    public CommentReplyView(Context context, ReplyListener listener) {
        this.listener = listener;
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.drarevel_mc_comment_reply_input, null);
        replyEdit = (EditText) rootView.findViewById(R.id.reply_edit);
        replyEdit.addTextChangedListener(textWatcher);
        shareView = rootView.findViewById(R.id.rely_share);
        submitView = (TextView) rootView.findViewById(R.id.reply_submit);
        likeNumView = (TextView) rootView.findViewById(R.id.reply_holder_like_num);
        likeIconView = (ImageView) rootView.findViewById(R.id.reply_holder_like_icon);
        likeLayout = (ConstraintLayout) rootView.findViewById(R.id.reply_holder_like);
        commentView = rootView.findViewById(R.id.reply_holder_comment);
        holderLayout = (ConstraintLayout) rootView.findViewById(R.id.reply_holder);
        commentNumView = (TextView) rootView.findViewById(R.id.reply_holder_comment_num);

        // 获取主题色
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{R.attr.movie_base_component_app_theme_color});
        themeColor = a.getColor(0, 0xFF000000);
        a.recycle();
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentReplyView.this.listener != null) {
                    CommentReplyView.this.listener.onShareClick();
                }
            }
        });
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentReplyView.this.listener != null) {
                    CommentReplyView.this.listener.onLikeClick();
                }
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentReplyView.this.listener != null) {
                    CommentReplyView.this.listener.onSubmit(replyEdit.getText());
                }
            }
        });
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentReplyView.this.listener != null) {
                    CommentReplyView.this.listener.onCommentClick();
                }
            }
        });

        setupLengthFilter();
    }

    private void setupLengthFilter() {
        InputFilter[] originalFilters = replyEdit.getFilters();
        InputFilter[] newFilters;
        if(originalFilters == null){
            newFilters = new InputFilter[1];
        }else{
            newFilters = new InputFilter[originalFilters.length + 1];
            for(int i = 0; i < originalFilters.length; i++){
                newFilters[i] = originalFilters[i];
            }
        }
        newFilters[newFilters.length - 1] = new InputFilter.LengthFilter(maxLength) {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {
                int keep = maxLength - (dest.length() - (dend - dstart));
                if(keep <= 0 || keep < end - start){
                    showLengthToast();
                }
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };
        replyEdit.setFilters(newFilters);
    }


    public void updateLikeState(int count, boolean approved) {
        setCountText(count, likeNumView);
        if (approved) {
            likeIconView.setImageResource(R.drawable.drarevel_mc_ic_approved);
            likeNumView.setTextColor(0xFFF03D37);
        } else {
            likeIconView.setImageResource(R.drawable.drarevel_mc_ic_approve);
            likeNumView.setTextColor(0xFF666666);
        }
    }

    public void setCommentCount(int commentCount) {
        setCountText(commentCount, commentNumView);
    }

    private void setCountText(int count, TextView textView) {
        if (textView == null) {
            return;
        }

        if (count >= 9990000) {
            textView.setText("");
            textView.setVisibility(View.VISIBLE);
        } else if (count >= 10000) {
            int wanCount = count / 10000;
            textView.setText(String.format("", wanCount));
            textView.setVisibility(View.VISIBLE);
        } else if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(count));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public int savedInputType = InputType.TYPE_NULL;

    /**
     * 输入控制，不可输入时禁止输入行为，手指抬起时回调 moreClickListener
     * @param editable 是否允许输入
     */
    public void setEditable(boolean editable){
        int inputType = replyEdit.getInputType();
        if (inputType != InputType.TYPE_NULL) {
            savedInputType = inputType;
        }
        if(!editable){
            replyEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP && moreClickListener != null) {
                        moreClickListener.onClick(v);
                    }
                    return false;
                }
            });
            replyEdit.setInputType(InputType.TYPE_NULL);
            replyEdit.requestFocus();
        }else {
            replyEdit.setOnTouchListener(null);
            if (savedInputType != inputType) {
                replyEdit.setInputType(savedInputType);
            }
        }
    }

    public View getRootView() {
        return rootView;
    }

    public EditText getReplyEdit() {
        return replyEdit;
    }

    public void updateSubmitVisibility(boolean toShow) {
        boolean show = toShow || submitView.isEnabled();
        submitView.setVisibility(show ? View.VISIBLE : View.GONE);
        holderLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void setSubmitEnabled(boolean enabled) {
        if (submitView != null) {
            submitView.setEnabled(enabled);
        }
    }
}
