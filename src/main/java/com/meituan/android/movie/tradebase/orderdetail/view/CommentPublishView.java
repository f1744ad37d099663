/*
 * Shows a card where the user rates a movie order and writes a short comment. A rating bar drives
 * the score labels, and a publish block (text box, optional topic list, publish button) is
 * inflated below it on demand. showComment fills the card for an order. expandWithAnimator, or the
 * first finished rating touch when editing is enabled, rebuilds the publish block, animates it in
 * and focuses the text box when the animation ends. Each rebuild rebinds an Rx pipeline to the new
 * publish button that validates, logs and uploads the comment, then hands a filled NodeComment to
 * the CommentResultListener.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.orderdetail.MovieOrderStatistics;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter.RedEnvelopBaseParams;
import com.meituan.android.movie.tradebase.seatorder.InterceptScrollView;
import com.meituan.android.movie.tradebase.seatorder.model.MovieTopic;
import com.meituan.android.movie.tradebase.seatorder.model.NodeComment;
import com.meituan.android.movie.tradebase.service.MovieOrderCommentService;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.view.MovieRatingBar;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public final class CommentPublishView extends RelativeLayout implements MovieRatingBar.OnRatingBarChangeListener {
    public InterceptScrollView outerScrollView;
    /**
     * Set through setEditAnimalEnable; when false, a finished rating touch only reports the score
     * and never scrolls or reveals the publish block.
     */
    public boolean editEnabled;
    /**
     * Rounds only the top corners; the publish block's background rounds only the bottom ones, so
     * the two stacked read as one card.
     */
    public GradientDrawable topBackground;
    public GradientDrawable publishBackground;
    /**
     * Rounds all four corners and is used on the top container while no publish block is shown
     * below it.
     */
    public GradientDrawable roundedBackground;

    public long orderId;
    public EditText commentEdit;
    public TextView publishButton;
    public ViewGroup topContainer;
    public MovieRatingBar ratingBar;
    public TextView scoreText;
    public TextView scoreDescText;

    public RecyclerView topicList;
    /**
     * Set to true once the publish block has been shown by expandWithAnimator or hidePublishBlock,
     * and false by showComment or a published result; read through getCollapsed.
     */
    public boolean collapsed;
    /**
     * Last captured request parameters; onCommentPublished reads the text and score from here, so
     * it must be set before a result arrives.
     */
    public OrderDetailPresenter.RedEnvelopBaseParams commentParams;
    /**
     * Topic picked in the topic list, or null; its id is sent as showTime, and 0 when nothing is
     * picked.
     */
    public MovieTopic topic;
    public NodeComment comment;

    /**
     * Bottom padding of the scroll content before scrollToComment adds overflowPadding to it.
     */
    public int basePaddingBottom;
    public int overflowPadding;
    public ViewGroup scrollContent;
    public int scrollRange;
    public int targetScrollY;
    public Subscription submitSubscription;


    /**
     * Guards the scroll-and-reveal in onTouchFinished so it runs at most once; it is only reset to
     * false in initViews.
     */
    public boolean scrollScheduled;

    public interface CommentResultListener {
        void onCommentResult(NodeComment result);
    }

    public CommentContainerView container;
    public CommentResultListener resultListener;

    public CommentPublishView(Context context) {
        this(context, null);
    }

    private CommentPublishView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private CommentPublishView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs passed here are always null, because both shorter constructors forward null.
        super(context, attrs, 0);
        initViews(context);
    }

    private void initViews(Context context) {
        this.scrollScheduled = false;
        initBackgrounds(context);
        // The layout must be inflated before the findViewById calls below, which all read views
        // from it.
        inflate(getContext(), R.layout.movie_order_comment_block, this);
        topContainer = (ViewGroup) findViewById(R.id.topContainerLayout);
        topContainer.setBackground(this.roundedBackground);
        ratingBar = (MovieRatingBar) findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(this);
        scoreText = (TextView) findViewById(R.id.scoreTv);
        scoreDescText = (TextView) findViewById(R.id.scoreDescTv);
    }

    private void initBackgrounds(Context context) {
        // Radius of 10 dp shared by all three backgrounds.
        int r = TradeViewUtils.dpToPx(context, 10.0F);
        topBackground = new GradientDrawable();
        topBackground.setShape(GradientDrawable.RECTANGLE);
        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top two corners are rounded here.
        topBackground.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        topBackground.setColor(Color.parseColor("#FFFFFF"));
        publishBackground = new GradientDrawable();
        publishBackground.setShape(GradientDrawable.RECTANGLE);
        publishBackground.setCornerRadii(new float[]{0, 0, 0, 0, r, r, r, r});
        publishBackground.setColor(Color.parseColor("#FFFFFF"));
        roundedBackground = new GradientDrawable();
        roundedBackground.setShape(GradientDrawable.RECTANGLE);
        roundedBackground.setCornerRadius(r);
        roundedBackground.setColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Prepares the card and the animator but does not start it; the caller must start
     * expandAnimator, and it must produce Float values from 0 to 1 because applyExpandFrame casts
     * them to float.
     */
    public final void expandWithAnimator(long orderId, NodeComment comment, int marginBottom, ValueAnimator expandAnimator) {
        setVisibility(View.VISIBLE);
        this.orderId = orderId;
        this.comment = comment;
        ratingBar.setScore(comment.scoreInt);
        updateScoreText();
        topContainer.setBackground(topBackground);
        FrameLayout publishContainer = (FrameLayout) findViewById(R.id.movie_publish_comment_block);
        publishContainer.setBackground(publishBackground);
        inflatePublishBlock(publishContainer);
        // Measuring with 0, 0 (unspecified) gives the full natural height including the new
        // publish block, before any layout pass.
        measure(0, 0);
        // Negative bottom margin that pushes the card down by its height less marginBottom; for
        // example a measured height of 600 and marginBottom 40 give -560.
        float slideDistance = -getMeasuredHeight() + marginBottom;
        ((MarginLayoutParams) getLayoutParams()).bottomMargin = (int) slideDistance;
        requestLayout();
        expandAnimator.addUpdateListener(animation -> applyExpandFrame(slideDistance, animation));
        // When the animation ends, this listener focuses the text box and opens the keyboard.
        expandAnimator.addListener(new CollapseAnimatorListener());
        collapsed = true;
    }

    /**
     * Fades the card in and pulls its bottom margin from slideDistance to 0 in step; with
     * slideDistance -560 and progress 0.5 the alpha is 0.5 and the margin is -280.
     */
    void applyExpandFrame(float slideDistance, ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        setAlpha(progress);
        MarginLayoutParams marginParams = (MarginLayoutParams) getLayoutParams();
        marginParams.bottomMargin = (int) (slideDistance * (1 - progress));
        requestLayout();
    }

    /**
     * 设置评论外层的ScrollView,用于监听点击事件
     * @param scrollView 外层的ScrollView
     */
    public final void setOuterScrollView(final InterceptScrollView scrollView) {
        this.outerScrollView = scrollView;
        // The touch hook goes on the scroll view's first child; if it has none, no outside-tap
        // handling is installed.
        View childAt = scrollView.getChildAt(0);
        if (childAt != null) {
            childAt.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        float rawY = event.getRawY();
                        int[] location = new int[2];
                        getLocationOnScreen(location);
                        int yStart = location[1];
                        int yEnd = yStart + getMeasuredHeight();
                        // Only the vertical span of this card is checked, so a tap above or below
                        // it (at any x) drops focus and hides the keyboard.
                        if (rawY < yStart || rawY > yEnd) {
                            EditText editText = (EditText) findViewById(R.id.commentEt);
                            if (editText != null) {
                                editText.clearFocus();
                            }
                            hideKeyboard(CommentPublishView.this);
                        }
                    }
                    // Returning false leaves the touch to be handled normally, so scrolling and
                    // clicks still work.
                    return false;
                }
            });
        }
    }

    public final void setContainer(CommentContainerView container) {
        this.container = container;
    }

    public final void setEditAnimalEnable(boolean z) {
        this.editEnabled = z;
    }

    public final void showComment(long orderId, NodeComment comment) {
        // An order id of 0 or a missing comment hides the whole card instead of filling it.
        if (orderId == 0 || comment == null) {
            setVisibility(View.GONE);
            return;
        }
        this.collapsed = false;
        setVisibility(View.VISIBLE);
        this.orderId = orderId;
        this.comment = comment;
        // Only the rating and labels are filled here; the publish block and text box are not
        // inflated by this call.
        this.ratingBar.setScore(comment.scoreInt);
        updateScoreText();
    }

    public final boolean getCollapsed() {
        return this.collapsed;
    }

    public final void setCommentResultListener(CommentResultListener commentResult) {
        this.resultListener = commentResult;
    }

    @Override
    public final void onScoreChanged(int i) {
        updateScoreText();
    }

    @Override
    public final void onTouchFinished(int i) {
        // The score is reported on every finished touch, even when the scroll-and-reveal below is
        // skipped.
        MovieOrderStatistics.reportScore(getContext(), this.orderId, true, i);
        if (!this.scrollScheduled && this.editEnabled) {
            this.scrollScheduled = true;
            scrollToComment();
            // Requires setOuterScrollView to have been called. The 200 ms delay lets the smooth
            // scroll started by scrollToComment get under way before the publish block is rebuilt
            // and animated.
            this.outerScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hidePublishBlock();
                }
            }, 200);
        }
    }

    /**
     * Scrolls the outer scroll view so this card's top (plus the container's top padding) sits at
     * the scroll view's top edge.
     */
    private void scrollToComment() {
        int[] iArr = new int[2];
        this.outerScrollView.getLocationInWindow(iArr);
        int[] iArr2 = new int[2];
        getLocationInWindow(iArr2);
        int paddingTop = container != null ? container.getPaddingTop() : 0;
        scrollRange = outerScrollView.getScrollRange();
        // Window y of this card minus window y of the scroll view, plus the current scroll, gives
        // the content offset to scroll to; with card at 700, padding 20, scroll view at 100 and
        // scrollY 300, the target is 920.
        targetScrollY = (iArr2[1] + paddingTop) - iArr[1];
        targetScrollY += outerScrollView.getScrollY();
        scrollContent = (ViewGroup) outerScrollView.getChildAt(0);
        basePaddingBottom = scrollContent.getPaddingBottom();
        // Pad the content so the target offset lies within the scroll range
        if (targetScrollY > scrollRange) {
            // Continuing the example, a scroll range of 800 gives 120 extra bottom padding, so
            // scrolling to 920 becomes possible.
            overflowPadding = targetScrollY - scrollRange;
            scrollContent.setPadding(scrollContent.getPaddingLeft(), scrollContent.getPaddingTop(), scrollContent.getPaddingRight(), basePaddingBottom + overflowPadding);
        }
        // Posted so the padding change is laid out, and the scroll range has grown, before
        // smoothScrollTo runs.
        scrollContent.post(new Runnable() {
            @Override
            public void run() {
                outerScrollView.smoothScrollTo(0, targetScrollY);
            }
        });
    }

    /**
     * Despite its name, this rebuilds the publish block and animates it into view below the top
     * container.
     */
    private void hidePublishBlock() {
        this.topContainer.setBackground(this.topBackground);
        final FrameLayout publishContainer = (FrameLayout) findViewById(R.id.movie_publish_comment_block);
        publishContainer.removeAllViews();
        publishContainer.setBackground(this.publishBackground);
        View publishBlock = inflatePublishBlock(publishContainer);
        measure(0, 0);
        final int height = publishBlock.getMeasuredHeight();
        ((MarginLayoutParams) publishContainer.getLayoutParams()).topMargin = -height;
        publishContainer.requestLayout();
        ValueAnimator expandAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        expandAnimator.setDuration(250);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator runs from 1 to 0, so alpha goes from 0 to 1 and topMargin from
                // -height to 0; with height 300 and progress 0.5, alpha is 0.5 and the margin is
                // -150.
                float progress = (float) animation.getAnimatedValue();
                publishContainer.setAlpha(1.0f - progress);
                ((MarginLayoutParams) publishContainer.getLayoutParams()).topMargin = (int) (progress * (-height));
                publishContainer.requestLayout();
            }
        });
        expandAnimator.start();
        // Added after start, which still works because the end callback fires on a later frame; it
        // then focuses the text box.
        expandAnimator.addListener(new CollapseAnimatorListener());
        this.collapsed = true;
    }

    /**
     * Builds a fresh publish block each call, so commentEdit, publishButton and topicList always
     * point at the newest views, and the submit pipeline is rebound to the new button at the end.
     */
    private View inflatePublishBlock(ViewGroup container) {
        container.removeAllViews();
        // Inflated without a parent, so the block is attached with the container's default layout
        // params rather than those of its layout root.
        View publishView = LayoutInflater.from(getContext()).inflate(R.layout.movie_order_comment_publish_block, null);
        container.addView(publishView);
        this.commentEdit = (EditText) publishView.findViewById(R.id.commentEt);
        this.commentEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    MovieOrderStatistics.reportMovieEntry(getContext(), orderId);
                }
            }
        });

        this.publishButton = (TextView) publishView.findViewById(R.id.publishCommentTv);
        this.commentEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String source = editable.toString().trim();
                // Matches validateComment: an empty text keeps full opacity, while 1 to 5 or more
                // than 500 trimmed characters dim the publish button to 30 percent.
                if ((source.length() > 0 && source.length() < 6) || source.length() > 500) {
                    publishButton.setAlpha(0.3f);
                } else {
                    publishButton.setAlpha(1.0f);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        this.commentEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int id = view.getId();
                // While the text box can scroll its own text, the parent is told not to steal the
                // gesture until ACTION_UP, so dragging scrolls the text instead of the page.
                if (id == R.id.commentEt && isTextScrollable(commentEdit)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Text and topics are only prefilled when a comment was set by showComment or
        // expandWithAnimator.
        if (this.comment != null) {
            EditText editText = this.commentEdit;
            editText.setText(!TextUtils.isEmpty(this.comment.content) ? this.comment.content.trim() : "");
            this.topicList = (RecyclerView) publishView.findViewById(R.id.rc_topics);
            if (!ListUtils.isListEmpty(this.comment.topicList)) {
                this.topicList.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                this.topicList.setLayoutManager(layoutManager);
                this.topicList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    // Each topic item gets 10 dp of space on its right.
                    public int spacing = DimensionUtils.dpToPx(10.0F);

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.right = spacing;
                    }
                });
                MovieTopicAdapter topicAdapter = new MovieTopicAdapter(getContext(), this.orderId, this.comment.topicList);
                topicAdapter.setListener(new MovieTopicAdapter.TopicSelectListener() {
                    @Override
                    public void onTopicSelected(MovieTopic topic) {
                        CommentPublishView.this.topic = topic;
                    }
                });
                this.topicList.setAdapter(topicAdapter);
            } else {
                this.topicList.setVisibility(View.GONE);
            }
        }
        // Rebinding is needed because the publish button was just replaced; the old subscription
        // watched the removed view.
        subscribeSubmit();
        return publishView;
    }

    /**
     * Tells whether the text box has more text than fits, and room to scroll, judged from its
     * scroll position.
     */
    private boolean isTextScrollable(EditText editText) {
        if (editText == null || editText.getLayout() == null) {
            return false;
        }
        int scrollY = editText.getScrollY();
        // Height of the laid-out text minus the visible text area; for example 400 - 200 = 200
        // means 200 px are hidden, while a negative value means the text fits.
        int lineDiff = editText.getLayout().getHeight() - ((editText.getHeight() - editText.getCompoundPaddingTop()) - editText.getCompoundPaddingBottom());
        if (lineDiff == 0) {
            return false;
        }
        // With lineDiff 200 and scrollY 0 this is true; with lineDiff -50 and scrollY 0 both
        // checks fail and it is false.
        if (scrollY > 0 || scrollY < lineDiff - 1) {
            return true;
        }
        return false;
    }


    @Override
    public final void onDetachedFromWindow() {
        // Stops listening to publish clicks so no result arrives for a view that has left the
        // window.
        if (this.submitSubscription != null && !this.submitSubscription.isUnsubscribed()) {
            this.submitSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    private RedEnvelopBaseParams getAddShortCommentParams() {
        RedEnvelopBaseParams params = new RedEnvelopBaseParams();
        // Maps the form into the request: token carries the trimmed text, type the rating score,
        // showTime the picked topic id and channelId always 0.
        params.token = this.commentEdit.getText().toString().trim();
        params.orderId = this.orderId;
        params.type = this.ratingBar.getScore();
        params.showTime = this.topic == null ? 0 : this.topic.id;
        params.channelId = 0;
        return params;
    }

    private Observable<Void> throttledPublishClicks() {
        // throttleFirst passes the first tap and drops any others within the following 400 ms,
        // which blocks double submissions.
        return RxViews.clicks(this.publishButton).throttleFirst(400L, TimeUnit.MILLISECONDS);
    }

    private void updateScoreText() {
        int score = this.ratingBar.getScore();
        // A score of 0 or below counts as not rated: the number is hidden and the default prompt
        // is shown.
        if (score > 0) {
            this.scoreText.setVisibility(View.VISIBLE);
            this.scoreText.setText(getResources().getString(R.string.movie_order_detail_score, score));
            this.scoreDescText.setText(getScoreDescription(score));
            return;
        }
        this.scoreText.setVisibility(View.GONE);
        this.scoreText.setText("");
        this.scoreDescText.setText(getResources().getString(R.string.movie_order_detail_score_default_desc));
    }

    private String getScoreDescription(int score) {
        // Scores are grouped 1-2, 3-4, 5-6, then 7, 8, 9 and 10 alone; any other value gets an
        // empty description.
        if (score == 1 || score == 2) {
            return getResources().getString(R.string.movie_order_detail_rating_score_1_2);
        }
        if (score == 3 || score == 4) {
            return getResources().getString(R.string.movie_order_detail_rating_score_3_4);
        }
        if (score == 5 || score == 6) {
            return getResources().getString(R.string.movie_order_detail_rating_score_5_6);
        }
        if (score == 7) {
            return getResources().getString(R.string.movie_order_detail_rating_score_7);
        }
        if (score == 8) {
            return getResources().getString(R.string.movie_order_detail_rating_score_8);
        }
        if (score == 9) {
            return getResources().getString(R.string.movie_order_detail_rating_score_9);
        }
        if (score == 10) {
            return getResources().getString(R.string.movie_order_detail_rating_score_10);
        }
        return "";
    }

    /**
     * Used as the pipeline's filter: an empty text passes, 1 to 5 trimmed characters fail with a
     * too-short snackbar, 6 to 500 pass, and more than 500 fail with a too-long snackbar.
     */
    Boolean validateComment(Void aVoid) {
        String source = this.commentEdit.getText().toString().trim();
        if (source.length() > 0 && source.length() < 6) {
            WindowInsetsUtils.showSnackbar(getContext(), getResources().getString(R.string.movie_order_detail_comment_word_min));
            return false;
        } else if (source.length() <= 500) {
            return true;
        } else {
            WindowInsetsUtils.showSnackbar(getContext(), getResources().getString(R.string.movie_order_detail_comment_word_max));
            return false;
        }
    }

    /**
     * Keeps the parameters in commentParams as well as emitting them, since onCommentPublished
     * needs them when the upload result comes back.
     */
    RedEnvelopBaseParams captureParams(Void aVoid) {
        this.commentParams = getAddShortCommentParams();
        return this.commentParams;
    }

    private void focusAndShowKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is only requested, and the cursor only shown, when the view's context is an
        // Activity.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
            editText.setCursorVisible(true);
        }
    }

    /**
     * Logs each submission that passed validation, before the upload is made.
     */
    void reportFeedbackParams(RedEnvelopBaseParams params) {
        MovieOrderStatistics.reportFeedback(getContext(), this.orderId, params);
    }

    private void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Fire and forget: both the value and error callbacks are empty, so a failure here never
     * reaches the user or the pipeline.
     */
    static void markViewed(MovieOrderCommentService movieOrderCommentService, RedEnvelopBaseParams params) {
        movieOrderCommentService.markMovieViewed(params.orderId).subscribe(Actions.empty(), Actions.empty());
    }

    static Observable<Long> uploadCommentRequest(MovieOrderCommentService movieOrderCommentService, RedEnvelopBaseParams params) {
        return movieOrderCommentService.uploadComment(params);
    }

    /**
     * The upload emits the new comment's id, which becomes the id of the NodeComment passed on.
     */
    void applyCommentResult(Long result) {
        onCommentPublished(result.longValue());
    }

    void showSubmitError(Throwable error) {
        onSubmitFailed(error);
    }

    /**
     * Results that arrive after the view has left the window are dropped.
     */
    private void onCommentPublished(long commentId) {
        if (!isAttachedToWindow()) {
            return;
        }
        this.collapsed = false;
        if (this.resultListener != null) {
            // Reuses the shown comment object, changing its fields in place, or creates one when
            // none was set.
            NodeComment result = this.comment;
            if (result == null) {
                result = new NodeComment();
            }
            result.id = commentId;
            result.status = 1;
            result.content = this.commentParams.token;
            // The score is the rating halved; a rating of 7 gives a score and star value of 3.5,
            // while scoreInt keeps 7.
            result.score = this.commentParams.type * 1.0F / 2.0F;
            result.scoreInt = this.commentParams.type;
            result.star = this.commentParams.type * 1.0F / 2.0F;
            this.resultListener.onCommentResult(result);
        }
    }

    private void onSubmitFailed(Throwable error) {
        if (!isAttachedToWindow()) {
            return;
        }
        // Shows the error's own message as the snackbar text.
        WindowInsetsUtils.showSnackbar(getContext(), error.getMessage());
    }

    /**
     * Attached to both the card expand and the publish block reveal; only the end callback acts.
     */
    final class CollapseAnimatorListener implements Animator.AnimatorListener {
        private CollapseAnimatorListener() {
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            // Skips focusing when the view has left the window or no publish block was ever
            // inflated.
            if (isAttachedToWindow() && commentEdit != null) {
                focusAndShowKeyboard(commentEdit);
            }
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
        }

        @Override
        public final void onAnimationRepeat(Animator animation) {
        }

        @Override
        public final void onAnimationStart(Animator animation) {
        }
    }

    private void subscribeSubmit() {
        // A service instance is built on every rebind, using the application context.
        MovieOrderCommentService movieOrderCommentService = MovieOrderCommentService.create5(getContext().getApplicationContext());
        // Only one subscription is kept, so a rebind first drops the one bound to the previous
        // button.
        if (this.submitSubscription != null && !this.submitSubscription.isUnsubscribed()) {
            this.submitSubscription.unsubscribe();
        }
        // Each publish tap flows through a 400 ms throttle, then validation, then parameter
        // capture, logging and marking as viewed, then the upload. Results come back on the main
        // thread. A failed upload is shown to the user and then ends only that request, so later
        // taps can still submit. retry() resubscribes from the click stream after any other error.
        this.submitSubscription = throttledPublishClicks().subscribeOn(AndroidSchedulers.mainThread()).filter(this::validateComment).map(this::captureParams).doOnNext(this::reportFeedbackParams).doOnNext(params -> markViewed(movieOrderCommentService, params)).flatMap(params -> uploadCommentRequest(movieOrderCommentService, params).observeOn(AndroidSchedulers.mainThread()).doOnError(this::showSubmitError).onErrorResumeNext(Observable.<Long>empty())).observeOn(AndroidSchedulers.mainThread()).retry().subscribe(new ActionSubscriber<>(this::applyCommentResult, this::showSubmitError));
    }

}
