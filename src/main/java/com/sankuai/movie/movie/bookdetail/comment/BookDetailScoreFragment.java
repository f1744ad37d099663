package com.sankuai.movie.movie.bookdetail.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.ReviewTips;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.FloatMath;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.ScoreStarView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.movie.bookdetail.service.IMyBookCommentProvider;
import com.sankuai.movie.movie.bookdetail.service.IMyBookScoreProvider;

import java.util.ArrayList;

import rx.functions.Action0;
import rx.functions.Action1;

public class BookDetailScoreFragment extends DrareVelBaseFragment implements TextWatcher, View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long animDuration;
    public long bookId;
    public RelativeLayout contentLayout;
    public String commentText;
    public long commentId;
    public EditText scoreEditText;
    public long fadeDuration;
    public boolean hasInitialScore;
    public int lastTouchedIndex;
    public float score;
    public TextView scoreDetailText;
    public TextView scoreText;
    public TextView scoreTipsText;
    public TextView scoreUnitText;
    public MovieDetailApi tipsRequest;
    public RelativeLayout starContentLayout;
    public ArrayList<ScoreStarView> starViews;
    public LinearLayout starTouchLayout;
    public boolean touchEnabled;
    public int type;
    public float originalScore;
    public String originalComment;
    public int maxScore;
    public int maxWords;
    public TextView wordsCounterText;
    public int wordCount;
    public float screenWidth;
    public float screenHeight;

    public BookDetailScoreFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.maxScore = 6;
        this.maxWords = 300;
        this.hasInitialScore = false;
        this.animDuration = 250L;
        this.fadeDuration = 550L;
        this.lastTouchedIndex = -1;
        this.touchEnabled = true;
        this.score = 0.0f;
        this.originalScore = 0.0f;
        this.wordCount = 0;
        this.commentText = "";
        this.originalComment = "";
    }

    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        this.bookId = getArguments().getLong("bookId", 0L);
        this.type = getArguments().getInt("type");
        this.tipsRequest = new MovieDetailApi(getContext());
        if (!accountService.isLoggedIn()) {
            ToastUtils.showToast(getActivity(), com.sankuai.movie.R.string.comment_login_tip);
            startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 1);
            return;
        }
        if (getArguments().getFloat("bookScore", 0.0f) == 0.0f ||
                getArguments().getLong("commentId", 0L) == 0) {
            this.score = ServiceLoaderFacade.load(getContext().getApplicationContext(), IMyBookScoreProvider.class).getBookScore(this.bookId);
        } else {
            this.score = getArguments().getFloat("bookScore", 0.0f);
            this.commentId = getArguments().getLong("commentId", 0L);
        }
        if (this.score > 0.0f) {
            this.hasInitialScore = true;
        }
        this.originalScore = this.score;
        if (TextUtils.isEmpty(getArguments().getString("bookComment")) ||
                getArguments().getLong("commentId", 0L) == 0) {
            IMyBookCommentProvider bookCommentProvider = ServiceLoaderFacade.load(getContext(), IMyBookCommentProvider.class);
            BookComment bookComment = bookCommentProvider.getBookComment(this.bookId);
            if (bookComment != null) {
                this.commentId = bookComment.id;
                if (!TextUtils.isEmpty(bookComment.content)) {
                    this.commentText = bookComment.content;
                }
            }
        } else {
            this.commentText = getArguments().getString("bookComment");
            this.commentId = getArguments().getLong("commentId", 0L);
        }
        this.originalComment = this.commentText;
    }

    private void updateStarStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (!CollectionUtils.isEmpty(this.starViews)) {
            float f = this.score;
            int fullIndex = ((int) f) - 1;
            int halfIndex = -1;
            if ((f * 2.0f) % 2.0f != 0.0f) {
                halfIndex = fullIndex + 1;
            }
            for (int i = 0; i < this.starViews.size(); i++) {
                ScoreStarView scoreStarView = this.starViews.get(i);
                if (scoreStarView != null) {
                    scoreStarView.setStatus(i <= fullIndex ? 0 : i == halfIndex ? 1 : 2);
                }
            }
        }
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this,
                changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this,
                    changeQuickRedirect, false, "");
            return;
        }
        super.onActivityResult(i, i2, intent);
        if (i == 1 && i2 != Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this,
                    changeQuickRedirect, false, "");
        }
        View layoutValue = layoutInflater.inflate(com.sankuai.movie.R.layout.fragment_movie_detail_score_content, viewGroup, false);
        bindViews(layoutValue);
        return layoutValue;
    }

    private void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        this.contentLayout = (RelativeLayout) view.findViewById(com.sankuai.movie.R.id.score_view_content);
        this.starTouchLayout = (LinearLayout) view.findViewById(com.sankuai.movie.R.id.score_view_content_star_touch);
        this.scoreText = (TextView) view.findViewById(com.sankuai.movie.R.id.score_text);
        this.scoreEditText = (EditText) view.findViewById(com.sankuai.movie.R.id.score_view_content_text);
        this.scoreUnitText = (TextView) view.findViewById(com.sankuai.movie.R.id.score_text_unit);
        this.scoreDetailText = (TextView) view.findViewById(com.sankuai.movie.R.id.score_text_detail);
        this.wordsCounterText = (TextView) view.findViewById(com.sankuai.movie.R.id.words_counter);
        this.starContentLayout = (RelativeLayout) view.findViewById(com.sankuai.movie.R.id.rl_score_content);
        this.scoreTipsText = (TextView) view.findViewById(com.sankuai.movie.R.id.score_text_tips);
    }

    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        if (accountService.isLoggedIn()) {
            loadReviewTips(this.bookId);
        }

        this.screenWidth = DimensionUtils.getScreenWidth();
        this.screenHeight = DimensionUtils.getScreenHeight();
        this.contentLayout.setMinimumWidth((int) this.screenWidth);
        this.contentLayout.setMinimumHeight((int) this.screenHeight);
        setupViews();
        if (accountService.isLoggedIn()) {
            updateHint();
        }
        if (this.type != 1) {
            KeyboardUtils.showKeyboard(this.scoreEditText);
        }

    }

    private void loadReviewTips(long bookId) {
        if (PatchProxy.isSupport(new Object[]{new Long(bookId)}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(bookId)}, this, changeQuickRedirect, false, "");
            return;
        }
        RxUtils.subscribe(this.tipsRequest.loadReviewTips(bookId), new Action1<ReviewTips>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void call(ReviewTips reviewTips) {
                if (PatchProxy.isSupport(new Object[]{reviewTips}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{reviewTips}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (BookDetailScoreFragment.this.scoreTipsText != null && BookDetailScoreFragment.this.score == 0.0f) {
                    if (TextUtils.isEmpty(reviewTips.desc)) {
                        BookDetailScoreFragment.this.scoreTipsText.setText(com.sankuai.movie.R.string.movie_detail_score_activity_title_score);
                        return;
                    }
                    BookDetailScoreFragment.this.scoreTipsText.setText(reviewTips.desc);
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void call(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (BookDetailScoreFragment.this.scoreTipsText != null) {
                    BookDetailScoreFragment.this.scoreTipsText.setText(BookDetailScoreFragment.this.getString(com.sankuai
                            .movie.R.string.movie_detail_score_activity_title_score));
                }
            }
        }, new Action0() {
            public void call() {
            }
        }, this);
    }

    private void setupViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        Paint.FontMetrics fontMetrics = DimensionUtils.getFontMetrics(this.scoreText.getTextSize());
        float f = fontMetrics.ascent - fontMetrics.top;
        float f2 = fontMetrics.bottom - ((float) this.scoreText.getBaseline());
        int onePixel = DimensionUtils.dpToPx(1.0f);
        this.scoreText.setPadding(0, -DimensionUtils.dpToPx(f) + ((int) (15.0f * DimensionUtils.getDensity())), 0, -((int) f2) + onePixel);
        this.starTouchLayout.setOnTouchListener(this);
        this.starViews = new ArrayList<>();
        this.starViews.add((ScoreStarView) this.contentLayout.findViewById(com.sankuai.movie.R.id
                .score_view_content_star_1));
        this.starViews.add((ScoreStarView) this.contentLayout.findViewById(com.sankuai.movie.R.id
                .score_view_content_star_2));
        this.starViews.add((ScoreStarView) this.contentLayout.findViewById(com.sankuai.movie.R.id
                .score_view_content_star_3));
        this.starViews.add((ScoreStarView) this.contentLayout.findViewById(com.sankuai.movie.R.id
                .score_view_content_star_4));
        this.starViews.add((ScoreStarView) this.contentLayout.findViewById(com.sankuai.movie.R.id
                .score_view_content_star_5));
        updateScoreDisplay(this.score);
        this.wordsCounterText.setText(MovieUtils.getRateTextNumTip(getActivity(), 6, 300, this.wordCount));
        this.scoreEditText.addTextChangedListener(this);
        this.scoreEditText.setText(this.commentText);
        updateStarStatus();
        resetTouchState();
        this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                BookDetailScoreFragment.this.starContentLayout.animate().setDuration(BookDetailScoreFragment
                        .this.fadeDuration).alpha(1.0f);
                BookDetailScoreFragment.this.contentLayout.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void updateScoreDisplay(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "");
            return;
        }
        if (f > 0.0f) {
            this.scoreTipsText.setVisibility(View.GONE);
            this.scoreUnitText.setVisibility(View.VISIBLE);
            if (this.scoreText != null) {
                this.scoreText.setText(String.valueOf((int) (f * 2.0f)));
            }
            if (this.scoreDetailText != null) {
                this.scoreDetailText.setText(MovieUtils.getRatingTextByRate(getActivity(), f));
                return;
            }
            return;
        }
        this.scoreUnitText.setVisibility(View.GONE);
        this.scoreTipsText.setVisibility(View.VISIBLE);
    }

    public final float getScore() {
        return this.score;
    }

    private void resetTouchState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.lastTouchedIndex = -1;
        this.touchEnabled = true;
        this.starContentLayout.setAlpha(0.0f);
    }

    // Where x falls on the star: 1 left half, 2 right half, 3 past the star, 0 otherwise.
    private int hitTestStar(int x, View view, View view2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(x), view, view2}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(x), view, view2}, this,
                    changeQuickRedirect, false, "");
        }
        int result = 0;
        if (view != null) {
            int left = view.getLeft() - view2.getLeft();
            int width = view.getWidth();
            if (x >= left) {
                if (x > left && x < (width / 2) + left) {
                    result = 1;
                } else if (x > (width / 2) + left && x < left + width) {
                    result = 2;
                } else if (x > left + width) {
                    result = 3;
                }
            }
        }
        return result;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this,
                    changeQuickRedirect, false, "")).booleanValue();
        }
        if (!this.touchEnabled) {
            return false;
        }
        Analyse.sendEvent("", new Object[0]);
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int i2 = -1;
        if (x >= 0 && x <= view.getWidth() && y >= 0 && y <= view.getHeight()) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                float f = 0.0f;
                for (int i3 = 0; i3 < this.starViews.size(); i3++) {
                    ScoreStarView scoreStarView = this.starViews.get(i3);
                    if (scoreStarView != null) {
                        int hitTestStar = hitTestStar(x, scoreStarView, view);
                        if (hitTestStar == 3 || hitTestStar == 2) {
                            f += 1.0f;
                            scoreStarView.setStatus(0);
                            scoreStarView.invalidate();
                        }
                        if (hitTestStar == 1) {
                            f += 0.5f;
                            scoreStarView.setStatus(1);
                            scoreStarView.invalidate();
                        }
                        if (hitTestStar == 1 || hitTestStar == 0) {
                            break;
                        }
                    }
                }
                if (f == 0.0f) {
                    this.starViews.get(0).setStatus(1);
                    this.starViews.get(0).invalidate();
                    f = 0.5f;
                }
                i2 = ((int) f) - 1;
                float a3 = (f * 2.0f) % 2.0f;
                int halfIndex = -1;
                if (a3 != 0.0f) {
                    halfIndex = i2 + 1;
                }
                if (halfIndex != -1) {
                    i2 = halfIndex;
                }
                updateScoreDisplay(f);
                this.score = f;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                resetStars();
            }
        } else {
            resetStars();
        }
        notifyParentActivity();
        if (i2 != -1 && i2 != this.lastTouchedIndex) {
            animateStarsTo(i2);
            this.lastTouchedIndex = i2;
        }
        return true;
    }

    private void animateStar(View view, int i, boolean z) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(i), new Byte(z ? (byte) 1 : 0)}, this,
                changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(i), new Byte(z ? (byte) 1 : 0)},
                    this, changeQuickRedirect, false, "");
            return;
        }
        ViewPropertyAnimator animate = view.animate();
        animate.setDuration(this.animDuration).setInterpolator(new AccelerateDecelerateInterpolator());
        animate.y((float) i);
        if (z) {
            animate.scaleX(1.2f);
            animate.scaleY(1.2f);
        } else {
            animate.scaleX(1.0f);
            animate.scaleY(1.0f);
        }
        animate.start();
    }

    private void animateStarsTo(int i) {
        int top;
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        for (int i2 = 0; i2 < this.starViews.size(); i2++) {
            ScoreStarView scoreStarView = this.starViews.get(i2);
            if (scoreStarView != null) {
                top = scoreStarView.getTop() - ((int) (((float) scoreStarView.getHeight()) * 0.5f));
                if (i2 == i) {
                    animateStar(scoreStarView, top, true);
                } else {
                    if (i2 > i) {
                        scoreStarView.setStatus(2);
                        scoreStarView.invalidate();
                    } else {
                        scoreStarView.setStatus(0);
                        scoreStarView.invalidate();
                    }
                    animateStar(scoreStarView, scoreStarView.getTop(), false);
                }
            } else {
                return;
            }
        }
    }

    private void resetStars() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        for (View view : this.starViews) {
            if (view != null) {
                animateStar(view, view.getTop(), false);
            }
        }
    }

    private void notifyParentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (getActivity() instanceof BookDetailScoreActivity) {
            ((BookDetailScoreActivity) getActivity()).setCommitVisibility(View.VISIBLE);
        }
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this,
                changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)},
                    this, changeQuickRedirect, false, "");
            return;
        }
        notifyParentActivity();
        this.wordCount = charSequence.toString().trim().length();
        String rateTextNumTip = MovieUtils.getRateTextNumTip(getActivity(), 6, 300, this.wordCount);
        if (TextUtils.isEmpty(rateTextNumTip)) {
            this.wordsCounterText.setVisibility(View.GONE);
            return;
        }
        this.wordsCounterText.setVisibility(View.VISIBLE);
        this.wordsCounterText.setText(rateTextNumTip);
    }

    public final int getWordCount() {
        return this.wordCount;
    }

    public final String getCommentText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.scoreEditText != null) {
            return this.scoreEditText.getText().toString().trim();
        } else {
            return "";
        }
    }

    public final boolean hasScoreChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, ""))
                    .booleanValue();
        } else {
            return !FloatMath.nearlyEqual(this.score, this.originalScore);
        }
    }

    public final boolean hasCommentChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, ""))
                    .booleanValue();
        } else {
            return !TextUtils.equals(this.originalComment.trim(), getCommentText());
        }
    }

    private void updateHint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (accountService.isProfessionalAccreditation()) {
            if (this.hasInitialScore) {
                this.starTouchLayout.setEnabled(false);
            }
            this.scoreEditText.setHint(getString(com.sankuai.movie.R.string.movie_detail_score_editor_hint_pro));
        } else {
            this.scoreEditText.setHint(getString(com.sankuai.movie.R.string.movie_detail_score_editor_hint));
        }
    }
}
