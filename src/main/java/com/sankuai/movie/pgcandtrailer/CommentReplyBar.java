/*
 * Builds a comment reply bar, a text field with a submit button plus share and like controls,
 * inflated from one layout and handed to callers through getView. A watcher on the field turns the
 * submit button on and off and copies each edit into draftText, which setDraftMode later uses to
 * switch between the plain text and a preview that starts with a prefix. Like clicks are throttled
 * and checked against login. They are animated, logged through PgcTrailerAnalytics and sent by
 * submitLike. liked and likeCount change only when the server answers with success, after which
 * updateLikeState redraws and the like listener is told. Submit, share and edit clicks go only to
 * listeners the caller supplies through the set methods.
 */
package com.sankuai.movie.pgcandtrailer;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.rest.model.pgc.SuccessBean;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.data.UserProfileRepository2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class CommentReplyBar {
    /**
     * Read by every PatchProxy.isSupport check below. When that check reports a redirect for a
     * method, the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public long movieId;
    /**
     * Set by setReplyType. The value 3 selects the "mzk" sort value in like analytics and any
     * other value selects "pgc". It is also the first argument of the approveFeed request.
     */
    public int replyType;
    public View rootView;
    public EditText replyEdit;
    public OnSubmitListener submitListener;
    public TextView submitView;
    public View shareView;
    public long commentId;
    public View.OnClickListener editClickListener;
    /**
     * Color of the submit text while the field has text. It is read from the theme in the
     * constructor, with black as the fallback when the attribute is missing.
     */
    public int themeColor;
    /**
     * Last non-zero input type of the field, kept so setEditable(true) can restore it after
     * setEditable(false) has set the type to 0.
     */
    public int savedInputType;
    public TextWatcher textWatcher;
    public TextView likeCountView;
    public ImageView likeIconView;
    public FrameLayout likeContainer;
    public LottieAnimationView likeAnimation;
    /**
     * Local like state. It is changed by updateLikeState and by a successful submitLike response,
     * never by the click itself.
     */
    public int likeCount;
    public boolean liked;
    public UserProfileRepository2 likeRepository;
    public OnLikeChangeListener likeListener;
    /**
     * Copy of the field text, kept by the watcher on every change. It stays null until the first
     * change, and in that case setDraftMode reads the field instead.
     */
    public String draftText;

    public interface OnSubmitListener {
        void onSubmit(CharSequence text);
    }

    public interface OnLikeChangeListener {
        void onLikeChanged(int count, boolean isLiked);
    }

    /**
     * Builds the whole view tree here, so every view field is set once construction finishes. The
     * redirect branch returns before any of it is built.
     */
    public CommentReplyBar(Context context, long commentId, long movieId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(commentId), new Long(movieId)}, this, changeQuickRedirect, 12237487)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(commentId), new Long(movieId)}, this, changeQuickRedirect, 12237487);
            return;
        }
        this.savedInputType = 0;
        this.textWatcher = new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Enables submit only for non-empty text. setText calls made inside this class, as
                // in setHint and setDraftMode, also run through this method.
                boolean hasText = s.length() > 0;
                CommentReplyBar.this.submitView.setEnabled(hasText);
                CommentReplyBar.this.submitView.setTextColor(hasText ? CommentReplyBar.this.themeColor : -6710887);
                CommentReplyBar.this.submitView.setBackgroundResource(hasText ? R.drawable.bg_news_can_send : R.drawable.bg_news_cannot_send);
                // Stored on every edit, including text set with the draft prefix, which is why
                // setDraftMode strips the prefix from draftText before reusing it.
                CommentReplyBar.this.draftText = s.toString();
            }
        };
        this.context = context;
        this.commentId = commentId;
        this.movieId = movieId;
        this.likeRepository = new UserProfileRepository2(context);
        // Inflated with no parent, so the bar is not shown until a caller adds getView() to a
        // layout.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.pgc_or_trailer_comment_reply_layout, null);
        this.replyEdit = (EditText) this.rootView.findViewById(R.id.reply_edit);
        this.replyEdit.addTextChangedListener(this.textWatcher);
        this.shareView = this.rootView.findViewById(R.id.rely_share);
        this.submitView = (TextView) this.rootView.findViewById(R.id.reply_submit);
        this.likeCountView = (TextView) this.rootView.findViewById(R.id.reply_holder_like_num);
        this.likeIconView = (ImageView) this.rootView.findViewById(R.id.reply_holder_like_icon);
        this.likeContainer = (FrameLayout) this.rootView.findViewById(R.id.reply_holder_like);
        this.likeAnimation = (LottieAnimationView) this.rootView.findViewById(R.id.lottie_approve);
        // The array is recycled right after its one color is read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.movie_base_component_app_theme_color});
        this.themeColor = typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();
        this.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // With no listener set, submit clicks do nothing. The listener receives the
                // field's Editable as returned by getText().
                if (CommentReplyBar.this.submitListener != null) {
                    CommentReplyBar.this.submitListener.onSubmit(CommentReplyBar.this.replyEdit.getText());
                }
            }
        });
        this.likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationRepeat(Animator animation) {
            }

            @Override
            public final void onAnimationStart(Animator animation) {
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                // When the like animation ends, the static icon takes its place again. The same
                // swap happens directly when an already-liked comment is clicked.
                CommentReplyBar.this.likeAnimation.setVisibility(View.GONE);
                CommentReplyBar.this.likeAnimation.cancelAnimation();
                CommentReplyBar.this.likeIconView.setVisibility(View.VISIBLE);
            }
        });
        // Clicks on the like button are throttled to one per 500 ms
        com.jakewharton.rxbinding.view.RxView.clicks(this.likeContainer).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public final void call(Void click) {
                onLikeContainerClick(click);
            }

            private void onLikeContainerClick(Void unused) {
                // A logged-out user is sent to the login screen, and no animation or request
                // happens.
                if (!AccountService.getInstance().isLoggedIn()) {
                    context.startActivity(new Intent(context, DrarevelLoginActivity.class));
                } else if (!CommentReplyBar.this.liked) {
                    // A running animation is cancelled before playAnimation, so the click starts
                    // it again from the start.
                    if (CommentReplyBar.this.likeAnimation.isAnimating()) {
                        CommentReplyBar.this.likeAnimation.cancelAnimation();
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("movie_id", Long.valueOf(CommentReplyBar.this.movieId));
                    params.put("sort", CommentReplyBar.this.replyType == 3 ? "mzk" : "pgc");
                    CommentReplyBar.this.likeAnimation.setVisibility(View.VISIBLE);
                    CommentReplyBar.this.likeAnimation.playAnimation();
                    CommentReplyBar.this.likeIconView.setVisibility(View.INVISIBLE);
                    PgcTrailerAnalytics.logSimpleEvent("b_movie_6fmliy0d_mc", "click", params, false);
                    // liked is not changed here. Two clicks more than 500 ms apart, both made
                    // before the first response arrives, both take this branch.
                    CommentReplyBar.this.submitLike(CommentReplyBar.this.commentId, true);
                } else {
                    CommentReplyBar.this.likeAnimation.setVisibility(View.GONE);
                    CommentReplyBar.this.likeAnimation.cancelAnimation();
                    CommentReplyBar.this.likeIconView.setVisibility(View.VISIBLE);
                    HashMap<String, Object> params2 = new HashMap<>();
                    params2.put("movie_id", Long.valueOf(CommentReplyBar.this.movieId));
                    params2.put("sort", CommentReplyBar.this.replyType == 3 ? "mzk" : "pgc");
                    PgcTrailerAnalytics.logSimpleEvent("b_movie_btcrs0ip_mc", "click", params2, false);
                    CommentReplyBar.this.submitLike(CommentReplyBar.this.commentId, false);
                }
            }
        }, new Action1() {
            @Override
            public final void call(Object obj) {
            }
        });
    }

    public final void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    /**
     * Changes the id used by later like clicks. A request already sent keeps the id it was given.
     */
    public final void setCommentId(long commentId) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentId)}, this, changeQuickRedirect, 10730479)) {
            PatchProxy.accessDispatch(new Object[]{new Long(commentId)}, this, changeQuickRedirect, 10730479);
        } else {
            this.commentId = commentId;
        }
    }

    public final void setShareClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 2439528)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 2439528);
        } else {
            this.shareView.setOnClickListener(listener);
        }
    }

    public final void setSubmitListener(OnSubmitListener listener) {
        this.submitListener = listener;
    }

    public final void setLikeListener(OnLikeChangeListener listener) {
        this.likeListener = listener;
    }

    /**
     * Stores the count and flag, then redraws. A count above 1000 shows a fixed string resource, 1
     * to 1000 shows the number, and 0 or less hides the count; for example, 1000 shows "1000",
     * 1001 shows the resource text and -1 hides the view. The flag picks both the icon and the
     * count color.
     */
    public final void updateLikeState(int count, boolean isLiked) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count), new Byte(isLiked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14481459)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count), new Byte(isLiked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14481459);
            return;
        }
        this.liked = isLiked;
        this.likeCount = count;
        if (count > 1000) {
            this.likeCountView.setText(this.context.getResources().getString(R.string.text_more_than_nine_nine_nine));
            this.likeCountView.setVisibility(View.VISIBLE);
        } else if (count <= 0) {
            this.likeCountView.setVisibility(View.GONE);
        } else {
            this.likeCountView.setVisibility(View.VISIBLE);
            this.likeCountView.setText(String.valueOf(count));
        }
        if (isLiked) {
            this.likeIconView.setImageResource(R.drawable.liked);
            this.likeCountView.setTextColor(this.context.getResources().getColor(R.color.hex_f03D37));
            return;
        }
        this.likeIconView.setImageResource(R.drawable.like_comment);
        this.likeCountView.setTextColor(this.context.getResources().getColor(R.color.hex_666666));
    }

    /**
     * Types 2 and 4 leave the share view as it is, while 3 and every other value hide it. This
     * method never makes the view visible, so a hide stays in place until setDraftMode shows it
     * again.
     */
    public final void setShareVisibility(int replyType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(replyType)}, this, changeQuickRedirect, 8829947)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(replyType)}, this, changeQuickRedirect, 8829947);
            return;
        }
        switch (replyType) {
            case 2:
            case 4:
                return;
            case 3:
            default:
                this.shareView.setVisibility(View.GONE);
                return;
        }
    }

    public final void setEditClickListener(View.OnClickListener listener) {
        this.editClickListener = listener;
    }

    /**
     * Non-editable mode sets the input type to 0 and sends each touch-up to editClickListener. The
     * touch listener returns false, so the field still handles the touch itself.
     */
    public final void setEditable(boolean editable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9451267)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9451267);
            return;
        }
        int inputType = this.replyEdit.getInputType();
        // Only a non-zero type is saved, so calling setEditable(false) twice does not overwrite
        // the remembered type with 0.
        if (inputType != 0) {
            this.savedInputType = inputType;
        }
        if (!editable) {
            this.replyEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP && CommentReplyBar.this.editClickListener != null) {
                        CommentReplyBar.this.editClickListener.onClick(v);
                    }
                    return false;
                }
            });
            this.replyEdit.setInputType(0);
            return;
        }
        this.replyEdit.setOnTouchListener(null);
        // Restores the remembered type only when it differs from the current one. If the field
        // never had a non-zero type, savedInputType is 0 and nothing changes.
        if (this.savedInputType != inputType) {
            this.replyEdit.setInputType(this.savedInputType);
        }
    }

    /**
     * Clearing the text runs the watcher, which disables submit and sets draftText to an empty
     * string before the new hint appears.
     */
    public final void setHint(CharSequence hint) {
        if (PatchProxy.isSupport(new Object[]{hint}, this, changeQuickRedirect, 15981763)) {
            PatchProxy.accessDispatch(new Object[]{hint}, this, changeQuickRedirect, 15981763);
            return;
        }
        this.replyEdit.setText("");
        this.replyEdit.setHint(hint);
    }

    public final View getView() {
        return this.rootView;
    }

    public final EditText getEditText() {
        return this.replyEdit;
    }

    /**
     * Reads the field directly, so while the preview is shown the draft prefix counts as text.
     */
    public final boolean hasText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7603622)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7603622)).booleanValue();
        }
        return !TextUtils.isEmpty(this.replyEdit.getText().toString());
    }

    /**
     * The layout is decided first, from the state before any text change. Draft mode, or an
     * enabled submit (meaning non-empty text), shows submit and hides share and like; otherwise
     * share and like are shown. For example, false with empty text shows share and like, while
     * false with "hi" shows only submit and turns the text into the prefixed preview.
     */
    public final void setDraftMode(boolean draftMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(draftMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2823588)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(draftMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2823588);
            return;
        }
        boolean isFinalStatus = draftMode || this.submitView.isEnabled();
        this.submitView.setVisibility(isFinalStatus ? View.VISIBLE : View.GONE);
        this.shareView.setVisibility(isFinalStatus ? View.GONE : View.VISIBLE);
        this.likeContainer.setVisibility(isFinalStatus ? View.GONE : View.VISIBLE);
        if (!draftMode && !TextUtils.isEmpty(this.replyEdit.getText().toString())) {
            // The five-character "[草稿] " prefix is shown in red
            String currentText = this.replyEdit.getText().toString();
            // An existing prefix is stripped first so repeated calls do not stack it. For example,
            // "[草稿] hi" stays "[草稿] hi".
            if (currentText.startsWith("[草稿] ")) {
                currentText = currentText.substring(5);
            }
            SpannableStringBuilder spanString = new SpannableStringBuilder("[草稿] " + currentText);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#f03d37")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.replyEdit.setText(spanString);
            this.replyEdit.setSelection(spanString.toString().length());
            return;
        }
        // Reached in draft mode or when the field is empty. draftText is null here only if the
        // watcher has never run.
        if (this.draftText == null) {
            this.draftText = this.replyEdit.getText().toString();
        }
        // draftText may hold the preview text, because the earlier setText ran the watcher.
        // Removing the 5-character prefix gives back the typed text; for example, "[草稿] hi"
        // becomes "hi".
        if (this.draftText.startsWith("[草稿] ")) {
            this.draftText = this.draftText.substring(5);
        }
        this.replyEdit.setText(this.draftText);
        this.replyEdit.setSelection(this.draftText.length());
    }

    /**
     * Sends a like (1) or an unlike (0) for the given comment on the io scheduler. The reply is
     * handled on the Android main thread, where the views can be changed.
     */
    public final void submitLike(long commentId, final boolean isNewLike) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentId), new Byte(isNewLike ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11633632)) {
            PatchProxy.accessDispatch(new Object[]{new Long(commentId), new Byte(isNewLike ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11633632);
        } else {
            this.likeRepository.approveFeed(this.replyType, 0L, commentId, isNewLike ? 1 : 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1<SuccessBean>() {
                @Override
                public final void call(SuccessBean successBean) {
                    onLikeResponse(successBean);
                }

                private void onLikeResponse(SuccessBean response) {
                    // Only a successful reply changes liked and likeCount. On any other reply both
                    // stay as they were, even though the click has already shown or hidden the
                    // animation.
                    if (response.success) {
                        if (isNewLike) {
                            CommentReplyBar.this.liked = true;
                            // A count of 0 becomes 1 on like and is left at 0 on unlike.
                            // Example: 5 becomes 6 on like and 4 on unlike.
                            if (CommentReplyBar.this.likeCount >= 0) {
                                CommentReplyBar.this.likeCount++;
                            }
                            SnackbarUtils.show(CommentReplyBar.this.context, "点赞成功");
                        } else {
                            CommentReplyBar.this.liked = false;
                            // The count is never taken below 0.
                            if (CommentReplyBar.this.likeCount > 0) {
                                CommentReplyBar.this.likeCount--;
                            }
                            SnackbarUtils.show(CommentReplyBar.this.context, "取消点赞成功");
                        }
                        // Redraws from the updated fields, then reports the same values to
                        // likeListener.
                        CommentReplyBar.this.updateLikeState(CommentReplyBar.this.likeCount, CommentReplyBar.this.liked);
                        CommentReplyBar.this.likeListener.onLikeChanged(CommentReplyBar.this.likeCount, CommentReplyBar.this.liked);
                    }
                }
            }));
        }
    }
}
