/*
 * Shows one movie the user has not yet commented on and lets them set a half-star score by
 * touching or dragging across five star views, type a comment, and submit both. getInstance stores
 * the movie in the arguments, onCreate reads it back, and onCreateView binds the views and fills
 * them through initData. onTouch turns the touch x position into a score in 0.5 steps, stores it
 * in currentScore, and lifts the star under the finger with an animation. sendComment posts the
 * trimmed text and currentScore through the network service, and reports the outcome as a local
 * broadcast. Each text change also broadcasts the current comment length.
 */
package com.sankuai.movie.movie.comment;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.sankuai.common.views.ScoreStarView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.comment.CommentResult;
import com.drarevel.rest.model.comment.UnCommentMovie;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.sankuai.movie.movie.comment.api.CommentMovieApi;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;

/**
 * comment movie fragment
 */
public class CmtMovieFragment extends Fragment implements TextWatcher, View.OnTouchListener {

    public static final String DATA_KEY = "movie_data";
    public RoundImageView moviePoster;
    public TextView movieName;
    public TextView movieCmtNum;
    public TextView movieCmtDate;
    public TextView movieCmtType;
    public EditText commentText;       // comment text
    public TextView commentScore;
    public TextView cmtStarTip;
    /**
     * Filled in onCreateView in order star1 to star5; onTouch relies on this left-to-right order
     * when it adds up the score.
     */
    public List<ScoreStarView> scoreStarViews = new ArrayList<>(5); // 5 star views
    public UnCommentMovie commentMovie;
    public ProgressDialog progressDialog;
    /**
     * Animation length in milliseconds for every star move or scale done by moveItem.
     */
    public long item_duration = 250;
    /**
     * Index of the star that is currently raised, or -1 when none is. onTouch compares against it
     * so the lift animation restarts only when the index changes.
     */
    public int selectStarIndex = -1;
    /**
     * Score in stars, from 0.5 to 5 once the user has touched the stars, and 0 before that. It is
     * sent with the comment as is and shown doubled as points.
     */
    public float currentScore = 0;
    private Subscription commentSubscription;

    public static CmtMovieFragment getInstance(UnCommentMovie movie) {
        CmtMovieFragment fragment = new CmtMovieFragment();
        Bundle data = new Bundle();
        // The movie is stored as a Serializable argument, so a fragment that the system re-creates
        // can read it again in onCreate.
        data.putSerializable(DATA_KEY, movie);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Without the argument, commentMovie stays null and initData leaves the views unfilled.
        if (data != null && data.containsKey(DATA_KEY)) {
            commentMovie = (UnCommentMovie) data.getSerializable(DATA_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_movie_comment, container, false);
        moviePoster = (RoundImageView) root.findViewById(R.id.iv_comment_movie_image);
        moviePoster.setRadiusDp(2.0F);
        movieName = (TextView) root.findViewById(R.id.movie_name);
        movieCmtNum = (TextView) root.findViewById(R.id.comment_num);
        movieCmtDate = (TextView) root.findViewById(R.id.comment_date);
        movieCmtType = (TextView) root.findViewById(R.id.comment_type);
        commentScore = (TextView) root.findViewById(R.id.text_comment_score);
        cmtStarTip = (TextView) root.findViewById(R.id.tv_cmt_star_tip);
        // onCreateView can run again on the same instance when its view is re-created; clearing
        // first keeps the list at exactly five stars.
        scoreStarViews.clear();
        scoreStarViews.add((ScoreStarView) root.findViewById(R.id.comment_star1));
        scoreStarViews.add((ScoreStarView) root.findViewById(R.id.comment_star2));
        scoreStarViews.add((ScoreStarView) root.findViewById(R.id.comment_star3));
        scoreStarViews.add((ScoreStarView) root.findViewById(R.id.comment_star4));
        scoreStarViews.add((ScoreStarView) root.findViewById(R.id.comment_star5));

        // The listener is on the score container, so touch coordinates in onTouch are relative to
        // that container, not to any one star.
        root.findViewById(R.id.ll_cmt_score).setOnTouchListener(this);

        commentText = (EditText) root.findViewById(R.id.edit_comment_id);
        commentText.addTextChangedListener(this);
        // Must run after the views above are bound, because initData writes into them.
        initData(getContext());
        return root;
    }

    /**
     * send comment request
     */
    public void sendComment() {
        // Skips the request when the fragment is not attached or its view was never created.
        if (!isAdded() || commentText == null) return;
        // Blank or whitespace-only text is ignored silently; otherwise the trimmed text is what
        // gets sent.
        if (TextUtils.isEmpty(commentText.getText().toString().trim())) return;

        showProgress("请求中...");
        ILoginSession mloginSession = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ILoginSession.class);
        // The API is built to bypass the cache with zero cache time. The call runs on the io
        // scheduler and delivers on the main thread, and the subscription is kept so onDestroy can
        // cancel it.
        commentSubscription = ServiceLoaderFacade.load(MovieApplication.getAppContext(), INetService.class).create(CommentMovieApi.class, "force_network", NetCacheTime.ZERO).addComment(commentMovie.movieId, commentText.getText().toString().trim(), currentScore, mloginSession.getToken(),
                mloginSession.getUserId(), mloginSession.getNickName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable arg) {
                // Any failure is reported to local listeners as comment_result false.
                hideProgress();
                Intent intent = new Intent("comment_result_action");
                intent.putExtra("comment_result", false);
                LocalBroadcastManager.getInstance(MovieApplication.getAppContext()).sendBroadcast(intent);
            }

            @Override
            public final void onNext(Object obj) {
                handleCommentResult((CommentResult) obj);
            }

            private void handleCommentResult(CommentResult result) {
                new StringBuilder().append(result.id);
                hideProgress();
                Intent intent = new Intent("comment_result_action");
                // Success is true only for a positive id from the server; for example, id 0 is
                // reported as false.
                intent.putExtra("comment_result", result.id > 0);
                LocalBroadcastManager.getInstance(MovieApplication.getAppContext()).sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling stops late callbacks from touching the dialog or broadcasting after the
        // fragment is gone.
        if (commentSubscription != null && !commentSubscription.isUnsubscribed()) {
            commentSubscription.unsubscribe();
        }
        commentSubscription = null;
        super.onDestroy();
    }

    /**
     * init data
     */
    private void initData(Context context) {
        if (commentMovie == null) return;
        // With no image URL, a default drawable is shown. Otherwise the URL is resized to the
        // dimension resources, which are truncated from float pixels to int, and shown with
        // placeholder and error drawables.
        if (TextUtils.isEmpty(commentMovie.movieImg)) {
            ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class).load(
                    moviePoster, R.drawable.bg_default_cat_gray);
        } else {
            ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class).loadWithPlaceHoderAndError(
                    moviePoster,
                    ImageUrlUtils.getResizedUrl(commentMovie.movieImg, new int[]{
                            (int) getResources().getDimension(R.dimen.cmt_movie_comment_img_width),
                            (int) getResources().getDimension(R.dimen.cmt_movie_comment_img_height)
                    }),
                    R.drawable.bg_default_cat_gray,
                    R.drawable.bg_default_load_fail);
        }
        movieName.setText(commentMovie.movieName);
        // The count is shown only when it is above 0. INVISIBLE keeps its layout space, so the
        // rows around it do not shift.
        if (commentMovie.commented > 0) {
            movieCmtNum.setText(String.format(context.getString(R.string.cmt_movie_commented_num), commentMovie.commented));
            movieCmtNum.setVisibility(View.VISIBLE);
        } else {
            movieCmtNum.setVisibility(View.INVISIBLE);
        }
        // The movie time is parsed to milliseconds and shown as a relative time.
        movieCmtDate.setText(RelativeTimeFormatter.getRelativeTime(TimeUtils.parseToMillis(commentMovie.time)));
        movieCmtType.setText(commentMovie.desc);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intent intent = new Intent("commentTextLenTip");
        // s is the whole current text, so the broadcast carries the total length after each edit,
        // not the number of characters changed.
        intent.putExtra("commentTextLen", s.length());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void showProgress(String msg) {
        if (!isAdded()) {
            return;
        }
        // The dialog is created once and reused until hideProgress clears it. The message is set
        // only at creation, so a later call with a different msg keeps the first message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog == null) return;

        // If dismiss throws IllegalArgumentException, the exception is ignored and progressDialog
        // is left non-null.
        try {
            progressDialog.dismiss();
            progressDialog = null;
        } catch (IllegalArgumentException e) {
            // ignore
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Sends an analytics event on every touch event, including each move.
        report(commentMovie.movieId, "b_cggkjhly");
        float curScore = 0;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // A touch outside the container drops all stars back to rest and leaves currentScore
        // unchanged; currSelectIndex stays -1, so no star is raised.
        boolean canTouch = (x >= 0 && x <= v.getWidth()) && (y >= 0 && y <= v.getHeight());
        int currSelectIndex = -1;
        if (!canTouch) {
            changeAllStarItemToDefault();
        } else {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Walks the stars left to right. A star that is passed or touched on its right
                    // half adds 1. A left-half touch adds 0.5 and ends the walk, and so does a
                    // star not yet reached. Example: a touch on the right half of star 3 gives 1 +
                    // 1 + 1 = 3.0, and star 4 returns 0.
                    for (int i = 0; i < scoreStarViews.size(); i++) {
                        ScoreStarView view = scoreStarViews.get(i);
                        if (view == null) continue;
                        int scopeStatus = inScopeHorizontal(x, view, v);
                        if (scopeStatus == 3 || scopeStatus == 2) {
                            curScore += 1;
                            view.setStatus(0);
                            view.invalidate();
                        }
                        if (scopeStatus == 1) {
                            curScore += 0.5;
                            view.setStatus(1);
                            view.invalidate();
                        }
                        if (scopeStatus == 1 || scopeStatus == 0)
                            break;
                    }

                    // A touch left of the first star, or exactly on a boundary, adds nothing; the
                    // score is then forced to half a star, so it is never below 0.5.
                    if (curScore == 0) {
                        scoreStarViews.get(0).setStatus(1);
                        scoreStarViews.get(0).invalidate();
                        curScore = 0.5f;
                    }
                    // The index of the last star reached. 3.0 gives 3 - 1 = 2. 2.5 gives 2 - 1 =
                    // 1, then the half adds 1 to give 2. 0.5 gives -1 + 1 = 0.
                    currSelectIndex = (int) curScore - 1;
                    if ((curScore * 2) % 2 != 0) {
                        currSelectIndex = currSelectIndex + 1;
                    }
                    setScoreTextView(curScore);
                    currentScore = curScore;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    // Lifting or cancelling drops the stars back to rest but keeps currentScore
                    // and selectStarIndex.
                    changeAllStarItemToDefault();
                    break;
            }
        }
        if (currSelectIndex != -1 && currSelectIndex != selectStarIndex) {
            changeStarItemViewUpBySelect(currSelectIndex);
            selectStarIndex = currSelectIndex;
        }
        // Returning true consumes the gesture, so the later move and up events keep coming to this
        // listener.
        return true;
    }

    /**
     * 判断触摸点相对View的水平位置：1 左半部分，2 右半部分，3 View右侧，其他为 0
     */
    private int inScopeHorizontal(int t, View view, View parent) {
        // t : touch x
        int result = 0;
        if (view != null) {
            // The star's left edge is its getLeft minus the container's getLeft, compared against
            // the touch x.
            int viewX = view.getLeft() - parent.getLeft();
            int viewWidth = view.getWidth();
            // Exact edges fall through to 0. Example: left 100, width 40 gives 110 → 1, 130 → 2,
            // 150 → 3, and 100, 120 or 140 → 0, which ends the walk in onTouch.
            if (t >= viewX) {
                if (t > viewX && t < viewX + viewWidth / 2) {
                    result = 1;
                } else if (t > viewX + viewWidth / 2 && t < viewX + viewWidth) {
                    result = 2;
                } else if (t > viewX + viewWidth) {
                    result = 3;
                }
            }
        }
        return result;
    }

    /**
     * 根据分数设置textview的现实信息
     *
     * @param score 分数
     */
    private void setScoreTextView(float score) {
        if (score > 0) {
            cmtStarTip.setVisibility(View.GONE);
            commentScore.setVisibility(View.VISIBLE);
            // The score is doubled and truncated to points, so 2.5 becomes "5分". The number is
            // drawn at 27dp and the last character at 15dp.
            String scorestr = (int) (score * 2) + "分";
            SpannableString spannableString = new SpannableString(scorestr);
            spannableString.setSpan(new AbsoluteSizeSpan(27, true), 0, scorestr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), scorestr.length() - 1, scorestr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentScore.setText(spannableString);
        } else {
            // Shows the tip instead of a score; onTouch never passes 0, because it raises 0 to
            // 0.5.
            commentScore.setVisibility(View.GONE);
            cmtStarTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据传入的索引，上移该索引的星星，其他星星复位
     */
    private void changeStarItemViewUpBySelect(int index) {
        int offset = 0;
        for (int i = 0; i < scoreStarViews.size(); i++) {
            ScoreStarView view = scoreStarViews.get(i);
            // A missing star returns at once, so the stars after it are neither restyled nor
            // moved.
            if (view == null)
                return;
            // The raised position is the star's layout top minus half its height, and the selected
            // star is also scaled to 1.2.
            offset = view.getTop() - (int) (view.getHeight() * 0.5f);
            if (i == index) {
                moveItem(view, offset, true);
            } else {
                // Stars after the selected one get status 2 and stars before it get status 0. The
                // selected star keeps the status set in onTouch.
                if (i > index) {
                    view.setStatus(2);
                    view.invalidate();
                } else {
                    view.setStatus(0);
                    view.invalidate();
                }
                // getTop is the layout position and does not change with translation, so it serves
                // as the rest position to animate back to.
                moveItem(view, view.getTop(), false);
            }
        }
    }

    /**
     * 所有星星复位
     */
    private void changeAllStarItemToDefault() {
        for (View view : scoreStarViews) {
            if (view == null)
                continue;
            moveItem(view, view.getTop(), false);
        }
    }

    private void moveItem(View view, int toY, boolean isSelect) {
        ViewPropertyAnimator viewPropertyAnimator = view.animate();
        viewPropertyAnimator.setDuration(item_duration)
                .setInterpolator(new AccelerateDecelerateInterpolator());
        // Animating y sets the translation so that top plus translation reaches toY within
        // item_duration.
        viewPropertyAnimator.y(toY);
        if (isSelect) {
            viewPropertyAnimator.scaleX(1.2f);
            viewPropertyAnimator.scaleY(1.2f);
        } else {
            viewPropertyAnimator.scaleX(1.0f);
            viewPropertyAnimator.scaleY(1.0f);
        }
        viewPropertyAnimator.start();
    }

    private void report(long movieId, String label) {
        try {
            AnalyseEvent obj = AnalyseManager.newEvent();
            obj.cid = "c_movie_ns8ea1j2";
            obj.eventId = label;
            // movieId is attached only when it is positive; params is created here when the new
            // event has none.
            if (movieId > 0) {
                if (obj.params == null) {
                    obj.params = new HashMap<>(1);
                }
                obj.params.put("movieId", Long.valueOf(movieId));
            }
            AnalyseManager.report(obj);
        } catch (Exception e) {
            // Failures are printed and swallowed, so a reporting error cannot break the touch
            // handling that calls this.
            e.printStackTrace();
        }
    }
}
