package com.sankuai.movie.pgc;

import android.content.Context;
import android.content.Intent;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ApproveModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.responsekey.SuccessBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.pgc.api.CommentApi;

import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class CommentReplyView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public View rootView;
    public EditText editText;
    public TextView submitView;
    public View shareView;
    public FrameLayout commentHolder;
    public TextView commentCountView;
    public FrameLayout likeHolder;
    public TextView likeCountView;
    public ImageView likeIconView;

    public ReplySubmitListener submitListener;
    public CommentClickListener commentClickListener;
    public boolean liked;
    public int likeCount;
    public long targetId;
    public long commentId;
    public LikeStateListener likeListener;
    public int savedInputType = 0;

    public int themeColor;

    public CommentReplyView(Context context, long commentId) {
        if (PatchProxy.isSupport(new Object[]{context, commentId}, this, changeQuickRedirect, 14146533)) {
            PatchProxy.accessDispatch(new Object[]{context, commentId}, this, changeQuickRedirect, 14146533);
            return;
        }
        this.context = context;
        this.commentId = commentId;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.fashion_comment_reply_layout, null);
        this.editText = (EditText) rootView.findViewById(R.id.reply_edit);
        this.editText.addTextChangedListener(textWatcher);
        this.shareView = rootView.findViewById(R.id.rely_share);
        this.submitView = (TextView) rootView.findViewById(R.id.reply_submit);
        this.commentCountView = (TextView) rootView.findViewById(R.id.reply_holder_comment_num);
        this.commentHolder = (FrameLayout) rootView.findViewById(R.id.reply_holder_comment);
        this.likeCountView = (TextView) rootView.findViewById(R.id.reply_holder_like_num);
        this.likeIconView = (ImageView) rootView.findViewById(R.id.reply_holder_like_icon);
        this.likeHolder = (FrameLayout) rootView.findViewById(R.id.reply_holder_like);
        int[] attrs = new int[]{R.attr.movie_base_component_app_theme_color};
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
        themeColor = typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();

        this.likeHolder.setOnClickListener(this);
        this.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != submitListener) {
                    submitListener.onSubmit(editText.getText());
                }
            }
        });
        this.commentHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analyse.sendEvent("", new Object[]{});
                commentClickListener.onClick();
            }
        });

    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 文字变化监听
            boolean isNotEmpty = s.length() > 0;
            submitView.setEnabled(isNotEmpty);
            submitView.setTextColor(isNotEmpty ? themeColor : 0xFF999999);
            submitView.setBackgroundResource(isNotEmpty ? R.drawable.bg_news_can_send : R.drawable.bg_news_cannot_send);
            draftText = s.toString();
        }
    };

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 14505142)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 14505142);
            return;
        }
        if (v.getId() == R.id.reply_holder_like) {
            if (AccountService.getInstance().isLoggedIn()) {
                Mge mge;
                if (liked) {
                    mge = Analyse.obtainMge().setEventId("").setAction("click");
                    cancelLike(commentId);
                } else {
                    mge = Analyse.obtainMge().setEventId("").setAction("click");
                    requestLike(commentId);
                }
                Analyse.sendEvent("", new Object[]{});
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("support", 2);
                mge.setExtras(data);
                Analyse.sendMge(mge);
            } else {
                context.startActivity(new Intent(context, DrarevelLoginActivity.class));
            }
        }
    }

    public final View getView() {
        return rootView;
    }

    public final void setShareClickListener(View.OnClickListener shareClickListener) {
        if (PatchProxy.isSupport(new Object[]{shareClickListener}, this, changeQuickRedirect, 12136375)) {
            PatchProxy.accessDispatch(new Object[]{shareClickListener}, this, changeQuickRedirect, 12136375);
            return;
        }
        this.shareView.setOnClickListener(shareClickListener);
    }

    public final EditText getEditText() {
        return this.editText;
    }

    public final void setSubmitListener(ReplySubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public final void setLikeListener(LikeStateListener listener) {
        this.likeListener = listener;
    }

    public final void setCommentClickListener(CommentClickListener listener) {
        this.commentClickListener = listener;
    }

    public final void setCommentCount(int commentCount) {
        if (PatchProxy.isSupport(new Object[]{commentCount}, this, changeQuickRedirect, 2098710)) {
            PatchProxy.accessDispatch(new Object[]{commentCount}, this, changeQuickRedirect, 2098710);
            return;
        }
        if (commentCount == 0) {
            this.commentCountView.setVisibility(View.GONE);
        } else {
            this.commentCountView.setVisibility(View.VISIBLE);
            this.commentCountView.setText(String.valueOf(commentCount));
        }
    }

    public final void updateLikeState(int likeCount, boolean liked, long targetId) {
        if (PatchProxy.isSupport(new Object[]{likeCount, Byte.valueOf(liked ? (byte) 1 : (byte) 0), targetId}, this, changeQuickRedirect, 6956507)) {
            PatchProxy.accessDispatch(new Object[]{likeCount, Byte.valueOf(liked ? (byte) 1 : (byte) 0), targetId}, this, changeQuickRedirect, 6956507);
            return;
        }
        this.liked = liked;
        this.targetId = targetId;
        this.likeCount = likeCount;
        if (likeCount > 1000) {
            likeCountView.setText(context.getResources().getString(R.string.text_more_than_nine_nine_nine));
            likeCountView.setVisibility(View.VISIBLE);
        } else if (likeCount == 0) {
            likeCountView.setVisibility(View.GONE);
        } else {
            likeCountView.setVisibility(View.VISIBLE);
            likeCountView.setText(String.valueOf(likeCount));
        }
        if (liked) {
            likeIconView.setImageResource(R.drawable.liked);
            likeCountView.setTextColor(context.getResources().getColor(R.color.hex_f03D37));
        } else {
            likeIconView.setImageResource(R.drawable.like_comment);
            likeCountView.setTextColor(context.getResources().getColor(R.color.hex_666666));
        }
    }

    public final void setShareVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 14465496)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 14465496);
            return;
        }
        // the share entry stays visible only for types 2 and 4
        if (visibility == 2 || visibility == 4) {
            return;
        }
        shareView.setVisibility(View.GONE);
    }

    private void requestLike(long commentId) {
        if (PatchProxy.isSupport(new Object[]{commentId}, this, changeQuickRedirect, 14925108)) {
            PatchProxy.accessDispatch(new Object[]{commentId}, this, changeQuickRedirect, 14925108);
            return;
        }
        CommentApi.INSTANCE.like(context, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        if (successBean.success) {
                            liked = true;
                            likeCount++;
                            updateLikeState(likeCount, liked, commentId);
                            likeListener.onLikeStateChanged(likeCount, liked);
                            postApproveEvent(commentId, true, likeCount);
                        }
                    }
                });
    }

    private void cancelLike(long commentId) {
        if (PatchProxy.isSupport(new Object[]{commentId}, this, changeQuickRedirect, 12267141)) {
            PatchProxy.accessDispatch(new Object[]{commentId}, this, changeQuickRedirect, 12267141);
            return;
        }
        CommentApi.INSTANCE.unlike(context, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        if (successBean.success) {
                            liked = false;
                            likeCount--;
                            updateLikeState(likeCount, liked, commentId);
                            likeListener.onLikeStateChanged(likeCount, liked);
                            postApproveEvent(commentId, false, likeCount);
                        }
                    }
                });
    }

    public final void postApproveEvent(long commentId, boolean liked, int approveCount) {
        if (PatchProxy.isSupport(new Object[]{commentId, Byte.valueOf(liked ? (byte) 1 : (byte) 0), approveCount}, this, changeQuickRedirect, 8516824)) {
            PatchProxy.accessDispatch(new Object[]{commentId, Byte.valueOf(liked ? (byte) 1 : (byte) 0), approveCount}, this, changeQuickRedirect, 8516824);
            return;
        }
        ApproveModel model = new ApproveModel(commentId, liked, approveCount);
        BusApiFactory.createProxy(EventStreams.class).observeApprove().post(model);
    }

    public View.OnClickListener inputClickListener;

    public final void setInputClickListener(View.OnClickListener clickListener) {
        this.inputClickListener = clickListener;
    }

    public final void setInputEnabled(boolean isEnabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4829058)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4829058);
            return;
        }
        int type = this.editText.getInputType();
        if (type != 0) {
            this.savedInputType = type;
        }
        if (!isEnabled) {
            // typing is blocked; a tap is forwarded to inputClickListener instead
            this.editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (null != inputClickListener) {
                            inputClickListener.onClick(v);
                        }
                    }
                    return false;
                }
            });
            this.editText.setInputType(InputType.TYPE_NULL);
        } else {
            editText.setOnTouchListener(null);
            if (savedInputType != type) {
                this.editText.setInputType(savedInputType);
            }
        }
    }

    public final void setHintText(CharSequence hint) {
        if (PatchProxy.isSupport(new Object[]{hint}, this, changeQuickRedirect, 1370502)) {
            PatchProxy.accessDispatch(new Object[]{hint}, this, changeQuickRedirect, 1370502);
            return;
        }
        editText.setText("");
        editText.setHint(hint);
    }

    public final boolean hasInputText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3064722)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3064722);
        }
        return !TextUtils.isEmpty(editText.getText().toString());
    }

    public String draftText;

    /**
     * Shows the submit button while replying or while there is input; otherwise
     * the share, like and comment entries are shown.
     */
    public final void updateReplyState(boolean enableState, long commentCount, long targetId) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enableState ? (byte) 1 : (byte) 0), commentCount, targetId}, this, changeQuickRedirect, 5743022)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enableState ? (byte) 1 : (byte) 0), commentCount, targetId}, this, changeQuickRedirect, 5743022);
            return;
        }
        boolean show = enableState || submitView.isEnabled();
        submitView.setVisibility(show ? View.VISIBLE : View.GONE);
        shareView.setVisibility(show ? View.GONE : View.VISIBLE);
        likeHolder.setVisibility(show ? View.GONE : View.VISIBLE);
        commentHolder.setVisibility(show ? View.GONE : View.VISIBLE);
        if (!enableState && !TextUtils.isEmpty(editText.getText().toString())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("" + editText.getText().toString());
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(""));//设置字体颜色
            ssb.setSpan(fcs, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setText(ssb);
            editText.setSelection(ssb.toString().length());
        } else {
            if (draftText.contains("")) {
                draftText = draftText.substring(5);
            }
            editText.setText(draftText);
            editText.setSelection(draftText.length());
        }
    }

    public interface ReplySubmitListener {
        void onSubmit(CharSequence text);
    }

    public interface LikeStateListener {
        void onLikeStateChanged(int likeCount, boolean like);
    }

    public interface CommentClickListener {
        void onClick();
    }

}
