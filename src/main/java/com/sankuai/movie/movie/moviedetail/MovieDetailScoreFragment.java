package com.sankuai.movie.movie.moviedetail;

import android.app.Activity;
import com.sankuai.movie.base.DrarevelAbstractModelAsyncTask;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.movie.model.MyScoreUtils;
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
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.dao.MyScore;
import com.meituan.movie.model.datarequest.movie.MyMovieCommentRequest;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.ScoreStarView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.mine.mine.IMyCommentProvider;
import com.sankuai.movie.data.MovieDetailApi;

import java.util.ArrayList;

import rx.functions.Action0;
import rx.functions.Action1;

public class MovieDetailScoreFragment extends DrareVelBaseFragment implements TextWatcher, View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private MovieDetailApi scoreService;
    private ArrayList<ScoreStarView> starViews;
    private RelativeLayout contentLayout;
    private EditText contentEditText;
    private TextView scoreUnitText;
    private TextView scoreDetailText;
    private LinearLayout starTouchLayout;
    private TextView scoreText;
    private TextView wordsCounter;
    private RelativeLayout scoreContentLayout;
    private TextView scoreTipsText;
    private float score;
    private float originalScore;
    private int wordCount;
    private long movieId;
    private float screenWidth;
    private float screenHeight;
    private int starCount;
    private int maxWordCount;
    public boolean hasScore;
    private long commentId;
    private long animDuration;
    private long fadeDuration;
    private int lastStarIndex;
    private boolean touchEnabled;
    private String content;
    private String originalContent;
    private int sourceType;
    // Binds the editor to an input helper when one is attached; none is set by this screen.
    private InputHelper inputHelper;

    interface InputHelper {
        void bindEditText(EditText editText);
    }

    public MovieDetailScoreFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.starCount = 6;
        this.maxWordCount = 300;
        this.hasScore = false;
        this.animDuration = 250L;
        this.fadeDuration = 550L;
        this.lastStarIndex = -1;
        this.touchEnabled = true;
        this.score = 0.0f;
        this.originalScore = 0.0f;
        this.wordCount = 0;
        this.content = "";
        this.originalContent = "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.movieId = getArguments().getLong("movieId", 0L);
        this.sourceType = getArguments().getInt("type");
        MyScore myScore = MyScoreUtils.getMyScore(getContext(), this.movieId);
        this.scoreService = new MovieDetailApi(getContext());
        if (myScore != null) {
            this.score = myScore.getScore();
            if (this.score > 0.0f) {
                this.hasScore = true;
            }
            this.originalScore = this.score;
        }
        if (!this.accountService.isLoggedIn()) {
            ToastUtils.showToast(getActivity(), R.string.comment_login_tip);
            startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 1);
            return;
        }
        MYMovieComment movieComment = ServiceLoaderFacade.load(getContext(), IMyCommentProvider.class).getMovieComment(this.movieId);
        if (movieComment != null) {
            this.commentId = movieComment.id;
            if (!TextUtils.isEmpty(movieComment.content)) {
                this.content = movieComment.content;
                this.originalContent = this.content;
            }
        }
    }

    private void updateStarViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (!CollectionUtils.isEmpty(this.starViews)) {
            int fullIndex = (int) this.score - 1;
            int halfIndex = -1;
            if (this.score * 2.0f % 2.0f != 0.0f) {
                halfIndex = fullIndex + 1;
            }
            // star status: 0 full, 1 half, 2 empty
            for (int i = 0; i < this.starViews.size(); i++) {
                ScoreStarView scoreStarView = this.starViews.get(i);
                if (scoreStarView != null) {
                    scoreStarView.setStatus(i <= fullIndex ? 0 : i == halfIndex ? 1 : 2);
                }
            }
        }
    }

    private void refreshViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.contentEditText.setText(this.content);
        updateStarViews();
        showScore(this.score);
    }

    private void updateHint() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        } else if (this.accountService.isProfessionalAccreditation()) {
            if (this.hasScore) {
                this.starTouchLayout.setEnabled(false);
            }
            this.contentEditText.setHint(getString(R.string.movie_detail_score_editor_hint_pro));
        } else {
            this.contentEditText.setHint(getString(R.string.movie_detail_score_editor_hint));
        }
    }

    private void loadMyComment() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE) && this.accountService.isLoggedIn()) {
            new DrarevelAbstractModelAsyncTask<MYMovieComment>() {
                public static ChangeQuickRedirect patchRedirect;

                private MYMovieComment fetchComment() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], MYMovieComment.class)) {
                        return (MYMovieComment) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], MYMovieComment.class);
                    }
                    return new MyMovieCommentRequest(MovieDetailScoreFragment.this.movieId, MovieDetailScoreFragment.this.accountService.getUserId()).execute(Request.Origin.NET);
                }

                @Override
                public final void onSuccess(MYMovieComment comment) {
                    if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MYMovieComment.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "", new Class[]{MYMovieComment.class}, Void.TYPE);
                        return;
                    }
                    super.onSuccess(comment);
                    if (comment != null) {
                        comment.userId = MovieDetailScoreFragment.this.accountService.getUserId();
                        ServiceLoaderFacade.load(MovieApplication.getInstance(), IMyCommentProvider.class).insertMovieComment(MovieDetailScoreFragment.this.movieId, comment);
                        MyScoreUtils.insertMyScore(DaoSessionManager.getInstance(MovieApplication.getInstance()), MovieDetailScoreFragment.this.movieId, comment.getScore());
                        if (!TextUtils.isEmpty(comment.content)) {
                            MovieDetailScoreFragment.this.content = comment.content;
                        }
                        MovieDetailScoreFragment.this.score = comment.getScore();
                        if (MovieDetailScoreFragment.this.score > 0.0f) {
                            MovieDetailScoreFragment.this.hasScore = true;
                        }
                    }
                    MovieDetailScoreFragment.this.updateHint();
                    MovieDetailScoreFragment.this.refreshViews();
                }

                @Override
                public final MYMovieComment doLoadData() throws Exception {
                    return fetchComment();
                }
            }.execute(new Void[0]);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        if (i == 1) {
            if (i2 == Activity.RESULT_OK) {
                loadMyComment();
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_movie_detail_score_content, viewGroup, false);
        bindViews(inflate);
        return inflate;
    }

    private void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.contentLayout = (RelativeLayout) view.findViewById(R.id.score_view_content);
        this.starTouchLayout = (LinearLayout) view.findViewById(R.id.score_view_content_star_touch);
        this.scoreText = (TextView) view.findViewById(R.id.score_text);
        this.contentEditText = (EditText) view.findViewById(R.id.score_view_content_text);
        this.scoreUnitText = (TextView) view.findViewById(R.id.score_text_unit);
        this.scoreDetailText = (TextView) view.findViewById(R.id.score_text_detail);
        this.wordsCounter = (TextView) view.findViewById(R.id.words_counter);
        this.scoreContentLayout = (RelativeLayout) view.findViewById(R.id.rl_score_content);
        this.scoreTipsText = (TextView) view.findViewById(R.id.score_text_tips);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        if (this.accountService.isLoggedIn()) {
            loadReviewTips(this.movieId);
        }
        this.screenWidth = DimensionUtils.getScreenWidth();
        this.screenHeight = DimensionUtils.getScreenHeight();
        this.contentLayout.setMinimumWidth((int) this.screenWidth);
        this.contentLayout.setMinimumHeight((int) this.screenHeight);
        initStarViews();
        if (this.accountService.isLoggedIn()) {
            updateHint();
        }
        if (this.sourceType != 1 && this.inputHelper != null) {
            this.inputHelper.bindEditText(this.contentEditText);
        }
    }

    private void loadReviewTips(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, patchRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            RxUtils.subscribe(this.scoreService.loadReviewTips(j), new Action1<ReviewTips>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void call(ReviewTips reviewTips) {
                    if (PatchProxy.isSupport(new Object[]{reviewTips}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{ReviewTips.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{reviewTips}, this, patchRedirect, false, "", new Class[]{ReviewTips.class}, Void.TYPE);
                    } else if (MovieDetailScoreFragment.this.scoreTipsText != null && MovieDetailScoreFragment.this.score == 0.0f) {
                        if (TextUtils.isEmpty(reviewTips.desc)) {
                            MovieDetailScoreFragment.this.scoreTipsText.setText(R.string.movie_detail_score_activity_title_score);
                        } else {
                            MovieDetailScoreFragment.this.scoreTipsText.setText(reviewTips.desc);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void call(Throwable throwable) {
                    if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE);
                    } else if (MovieDetailScoreFragment.this.scoreTipsText != null) {
                        MovieDetailScoreFragment.this.scoreTipsText.setText(MovieDetailScoreFragment.this.getString(R.string.movie_detail_score_activity_title_score));
                    }
                }
            }, new Action0() {
                @Override
                public final void call() {
                }
            }, this);
        }
    }

    private void initStarViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        Paint.FontMetrics fontMetrics = DimensionUtils.getFontMetrics(this.scoreText.getTextSize());
        float f = fontMetrics.ascent - fontMetrics.top;
        float baseline = fontMetrics.bottom - this.scoreText.getBaseline();
        int bottomOffset = DimensionUtils.dpToPx(1.0f);
        int topOffset = (int) (DimensionUtils.getDensity() * 15.0f);
        this.scoreText.setPadding(0, -DimensionUtils.dpToPx(f) + topOffset, 0, (-((int) baseline)) + bottomOffset);
        this.starTouchLayout.setOnTouchListener(this);
        this.starViews = new ArrayList<>();
        this.starViews.add((ScoreStarView) this.contentLayout.findViewById(R.id.score_view_content_star_1));
        this.starViews.add((ScoreStarView) this.contentLayout.findViewById(R.id.score_view_content_star_2));
        this.starViews.add((ScoreStarView) this.contentLayout.findViewById(R.id.score_view_content_star_3));
        this.starViews.add((ScoreStarView) this.contentLayout.findViewById(R.id.score_view_content_star_4));
        this.starViews.add((ScoreStarView) this.contentLayout.findViewById(R.id.score_view_content_star_5));
        showScore(this.score);
        this.wordsCounter.setText(MovieUtils.getRateTextNumTip(getActivity(), 6, 300, this.wordCount));
        this.contentEditText.addTextChangedListener(this);
        this.contentEditText.setText(this.content);
        updateStarViews();
        resetTouchState();
        this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public final void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                    return;
                }
                MovieDetailScoreFragment.this.scoreContentLayout.animate().setDuration(MovieDetailScoreFragment.this.fadeDuration).alpha(1.0f);
                MovieDetailScoreFragment.this.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void showScore(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, patchRedirect, false, "", new Class[]{Float.TYPE}, Void.TYPE);
        } else if (f > 0.0f) {
            this.scoreTipsText.setVisibility(View.GONE);
            this.scoreUnitText.setVisibility(View.VISIBLE);
            if (this.scoreText != null) {
                this.scoreText.setText("" + ((int) (f * 2.0f)));
            }
            if (this.scoreDetailText != null) {
                this.scoreDetailText.setText(MovieUtils.getRatingTextByRate(getActivity(), f));
            }
        } else {
            this.scoreUnitText.setVisibility(View.GONE);
            this.scoreTipsText.setVisibility(View.VISIBLE);
        }
    }

    public final float getScore() {
        return this.score;
    }

    private void resetTouchState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.lastStarIndex = -1;
        this.touchEnabled = true;
        this.scoreContentLayout.setAlpha(0.0f);
    }

    // 0: before the star, 1: left half, 2: right half, 3: past the star
    private int getStarHitArea(int i, View view, View view2) {
        int i2 = 0;
        if (PatchProxy.isSupport(new Object[]{new Integer(i), view, view2}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, View.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, view2}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, View.class, View.class}, Integer.TYPE)).intValue();
        }
        if (view != null) {
            int left = view.getLeft() - view2.getLeft();
            int width = view.getWidth();
            if (i >= left) {
                if (i > left && i < (width / 2) + left) {
                    i2 = 1;
                } else if (i > (width / 2) + left && i < left + width) {
                    i2 = 2;
                } else if (i <= left + width) {
                    return 0;
                } else {
                    return 3;
                }
            }
        }
        return i2;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, patchRedirect, false, "", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        if (!this.touchEnabled) {
            return false;
        }
        Analyse.sendEvent("", new Object[0]);
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        boolean insideView = x >= 0 && x <= view.getWidth() && y >= 0 && y <= view.getHeight();
        int i = -1;
        if (insideView) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                float f = 0.0f;
                int i2 = 0;
                while (i2 < this.starViews.size()) {
                    ScoreStarView scoreStarView = this.starViews.get(i2);
                    if (scoreStarView != null) {
                        int starHitArea = getStarHitArea(x, scoreStarView, view);
                        if (starHitArea == 3 || starHitArea == 2) {
                            f += 1.0f;
                            scoreStarView.setStatus(0);
                            scoreStarView.invalidate();
                        }
                        if (starHitArea == 1) {
                            f += 0.5f;
                            scoreStarView.setStatus(1);
                            scoreStarView.invalidate();
                        }
                        if (starHitArea == 1 || starHitArea == 0) {
                            break;
                        }
                    }
                    i2++;
                }
                if (f == 0.0f) {
                    this.starViews.get(0).setStatus(1);
                    this.starViews.get(0).invalidate();
                    f = 0.5f;
                }
                i = (int) f - 1;
                int halfIndex;
                if (f * 2.0f % 2.0f != 0.0f) {
                    halfIndex = i + 1;
                } else {
                    halfIndex = -1;
                }
                if (halfIndex != -1) {
                    i = halfIndex;
                }
                showScore(f);
                this.score = f;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                resetStarAnimations();
            }
        } else {
            resetStarAnimations();
        }
        notifyScoreChanged();
        if (!(i == -1 || i == this.lastStarIndex)) {
            animateStars(i);
            this.lastStarIndex = i;
        }
        return true;
    }

    private void animateStar(View view, int i, boolean z) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", new Class[]{View.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        ViewPropertyAnimator animate = view.animate();
        animate.setDuration(this.animDuration).setInterpolator(new AccelerateDecelerateInterpolator());
        animate.y(i);
        if (z) {
            animate.scaleX(1.2f);
            animate.scaleY(1.2f);
        } else {
            animate.scaleX(1.0f);
            animate.scaleY(1.0f);
        }
        animate.start();
    }

    private void animateStars(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        for (int i2 = 0; i2 < this.starViews.size(); i2++) {
            ScoreStarView scoreStarView = this.starViews.get(i2);
            if (scoreStarView != null) {
                int top = scoreStarView.getTop() - ((int) (scoreStarView.getHeight() * 0.5f));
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

    private void resetStarAnimations() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        for (ScoreStarView scoreStarView : this.starViews) {
            if (scoreStarView != null) {
                animateStar(scoreStarView, scoreStarView.getTop(), false);
            }
        }
    }

    private void notifyScoreChanged() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE) && (getActivity() instanceof MovieDetailScoreActivity)) {
            ((MovieDetailScoreActivity) getActivity()).setCommitVisibility(View.VISIBLE);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this, patchRedirect, false, "", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        notifyScoreChanged();
        this.wordCount = charSequence.toString().trim().length();
        String rateTextNumTip = MovieUtils.getRateTextNumTip(getActivity(), 6, 300, this.wordCount);
        if (TextUtils.isEmpty(rateTextNumTip)) {
            this.wordsCounter.setVisibility(View.GONE);
            return;
        }
        this.wordsCounter.setVisibility(View.VISIBLE);
        this.wordsCounter.setText(rateTextNumTip);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    public final int getWordCount() {
        return this.wordCount;
    }

    public final String getTrimmedContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], String.class);
        }
        if (this.contentEditText != null) {
            return this.contentEditText.getText().toString().trim();
        }
        return "";
    }

    public final boolean hasScoreChanged() {
        return this.score != this.originalScore;
    }

    public final boolean hasContentChanged() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Boolean.TYPE)).booleanValue() : !TextUtils.equals(this.originalContent.trim(), getTrimmedContent());
    }
}
