/*
 * Renders a rating card from a ReputationModel inside a FrameLayout whose child views come from
 * one inflated layout. setData stores the model and hands it to showReputation, which chooses
 * either a score panel (score, stars, optional wish count and IMDb text) or a wish-count panel,
 * then fills the board-rank row and the praise row. showBoardRank must run before showPraise,
 * because showPraise reads the board row's visibility to decide whether to hide the whole card.
 * Several steps may set the card GONE, and a "view" event is reported only if it is still visible
 * at the end. Each method first asks PatchProxy.isSupport and, when that returns true, runs
 * PatchProxy.accessDispatch in place of its own body.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.rest.model.moviedetail.PraiseModel;
import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class TvVarietyReputationView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;

    public DigitalScrollTextView watchedNumText;
    public View bigWantLayout;
    public TextView bigWantRankText;

    public TextView scoreText;

    public TextView logoText;

    public DigitalScrollTextView wishNumText;
    public View boardLayout;
    public TextView boardLeftText;
    public TextView boardRightText;
    public Context context;
    public DigitalScrollTextView mainWishNumText;
    public View mainScoreLayout;
    public View praiseLayout;
    public TextView praiseTitleText;
    public ReputationModel reputationModel;
    public RatingBar ratingBar;
    public TextView imdbScoreText;
    public View wishLayout;

    public View watchedLayout;

    /**
     * Keeps the model in reputationModel, then renders it. With justShowWish true, wish counts are
     * set as grouped text through formatNumber; with false, the raw count goes to
     * DigitalScrollTextView.setNumber.
     */
    public final void setData(ReputationModel model, boolean justShowWish, String imdbScore) {
        // The boolean goes into the patch argument array as byte 1 or 0.
        Object[] objArr = {model, Byte.valueOf(justShowWish ? (byte) 1 : 0), imdbScore};
        if (!PatchProxy.isSupport(objArr, this, quickRedirect, false, "887d7085a405242aaf93dc9ad82798ad", 4611686018427387904L)) {
            this.reputationModel = model;
            showReputation(this.reputationModel, justShowWish, imdbScore);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "887d7085a405242aaf93dc9ad82798ad");
    }

    public TvVarietyReputationView(Context context) {
        // this(...) must come first, so the three-argument constructor, and with it init, has
        // already run before the patch check below.
        this(context, null);
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "66460cb90c742c2239af6e33fa621529", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "66460cb90c742c2239af6e33fa621529");
        }
    }

    public TvVarietyReputationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "d463cb294b73fc41b8b1032f021916d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "d463cb294b73fc41b8b1032f021916d0");
        }
    }

    /**
     * Only this constructor calls init. If the patch branch is taken, it returns before init, so
     * no layout is inflated and every view field stays null.
     */
    public TvVarietyReputationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "d6af832f55531b4299617f6226dcea7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "d6af832f55531b4299617f6226dcea7b");
            return;
        }
        init(context);
    }

    private void init(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "10e70d92ce567517bbec1a31dfbc7c73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "10e70d92ce567517bbec1a31dfbc7c73");
            return;
        }
        this.context = context;
        // Passing this as root attaches the inflated children to this view, so the lookups below
        // search this card's own hierarchy. showReputation uses these fields without null checks,
        // so init must run before any setData call.
        View view = inflate(context, R.layout.drarevel_tv_veriety_reputation, this);
        this.watchedNumText = (DigitalScrollTextView) view.findViewById(R.id.movie_reputation_watched_num);
        this.watchedLayout = view.findViewById(R.id.movie_reputation_watched_layout);
        this.scoreText = (TextView) view.findViewById(R.id.movie_reputation_score);
        this.boardLayout = view.findViewById(R.id.layout_board);
        this.boardLeftText = (TextView) view.findViewById(R.id.tv_board_left);
        this.boardRightText = (TextView) view.findViewById(R.id.tv_board_right);
        this.praiseLayout = view.findViewById(R.id.movie_reputation_praise_lay);
        this.praiseTitleText = (TextView) view.findViewById(R.id.praise_content_first_title);
        this.logoText = (TextView) view.findViewById(R.id.movie_reputation_logo);
        this.wishNumText = (DigitalScrollTextView) view.findViewById(R.id.movie_reputation_wish_num);
        this.imdbScoreText = (TextView) view.findViewById(R.id.imdb_score);
        this.wishLayout = view.findViewById(R.id.movie_reputation_wish_layout);
        this.ratingBar = (RatingBar) view.findViewById(R.id.stars_big);
        this.mainScoreLayout = view.findViewById(R.id.main_score_ll);
        this.bigWantLayout = view.findViewById(R.id.movie_reputation_main_bigwant_lay);
        this.mainWishNumText = (DigitalScrollTextView) view.findViewById(R.id.reputation_main_wish_num);
        this.bigWantRankText = (TextView) view.findViewById(R.id.tv_bigwant_rank);
    }

    private void showReputation(ReputationModel reputation, boolean justShowWish, String imdbScore) {
        Object[] objArr = {reputation, Byte.valueOf(justShowWish ? (byte) 1 : 0), imdbScore};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "6d271df27152180e90b97ab4d789ccf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "6d271df27152180e90b97ab4d789ccf3");
            return;
        }
        // A null model hides the whole card and returns early: the board and praise rows keep
        // whatever state they had before.
        if (reputation == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Score panel when showSt is not 1 and the score is positive, for example showSt 0 and
        // score 8.6. showSt 1 selects the wish panel whatever the score. Because the test is
        // written as !(score <= 0), a NaN score also lands here; the inner score > 0 check then
        // fails only for NaN, so the else branch below runs only in that case.
        if (reputation.showSt != 1 && !(reputation.score <= 0.0f)) {
            this.mainScoreLayout.setVisibility(View.VISIBLE);
            this.bigWantLayout.setVisibility(View.GONE);
            this.watchedLayout.setVisibility(View.GONE);
            this.logoText.setText("星影综合评分");
            if (reputation.score > 0.0f) {
                this.watchedLayout.setVisibility(View.GONE);
                this.scoreText.setText(String.valueOf(reputation.score));
                this.ratingBar.setVisibility(View.VISIBLE);
                if (reputation.score > 0.0f) {
                    // Halves the score for the stars, so 8.6 gives a rating of 4.3.
                    this.ratingBar.setRating(reputation.score / 2.0f);
                }
                // The wish row needs at least 50 wishes: 49 hides it, 50 shows it.
                if (reputation.wishNum >= 50) {
                    this.wishLayout.setVisibility(View.VISIBLE);
                    // show the formatted number directly instead of scrolling to it
                    if (justShowWish) {
                        this.wishNumText.setText(formatNumber(String.valueOf(reputation.wishNum)));
                    } else {
                        this.wishNumText.setNumber(String.valueOf(reputation.wishNum), "", 1000, true);
                    }
                } else {
                    this.wishLayout.setVisibility(View.GONE);
                }
            } else {
                this.ratingBar.setVisibility(View.GONE);
                if (reputation.wishNum >= 50) {
                    this.wishLayout.setVisibility(View.VISIBLE);
                    if (justShowWish) {
                        this.wishNumText.setText(formatNumber(String.valueOf(reputation.wishNum)));
                    } else {
                        this.wishNumText.setNumber(String.valueOf(reputation.wishNum), "", 1000, true);
                    }
                } else {
                    // In this path a wish count under 50 hides the whole card, not just the wish
                    // row.
                    setVisibility(View.GONE);
                }
            }
            // IMDb text is hidden for null, empty, "0.0" or "0"; any other string is shown as is,
            // so "7.5" becomes "IMDb 7.5" and "0.00" would still be shown.
            if (!TextUtils.isEmpty(imdbScore) && !imdbScore.equals("0.0") && !imdbScore.equals("0")) {
                String imdbString = "IMDb " + imdbScore;
                this.imdbScoreText.setText(imdbString);
                this.imdbScoreText.setVisibility(View.VISIBLE);
            } else {
                this.imdbScoreText.setVisibility(View.GONE);
            }
        } else {
            this.mainScoreLayout.setVisibility(View.GONE);
            this.logoText.setText("星影想看");
            // Below 50 wishes the whole card is hidden. bigWantLayout is not changed here, so it
            // keeps its previous visibility.
            if (reputation.wishNum < 50) {
                setVisibility(View.GONE);
            } else {
                this.bigWantLayout.setVisibility(View.VISIBLE);
                this.watchedLayout.setVisibility(View.GONE);
                if (justShowWish) {
                    this.mainWishNumText.setText(formatNumber(String.valueOf(reputation.wishNum)));
                } else {
                    this.mainWishNumText.setNumber(String.valueOf(reputation.wishNum), "", 1000, true);
                }
            }
        }
        // Without movieReputationVo, nulls are passed so both the board and praise rows end up
        // hidden. The praise flag is true only when score and wishNum are both exactly zero.
        if (reputation.movieReputationVo != null) {
            showBoardRank(reputation.movieReputationVo.boardRank);
            showPraise(reputation.movieReputationVo.reputation, reputation.score == 0.0f && reputation.wishNum == 0);
        } else {
            showBoardRank((PraiseModel) null);
            showPraise((List<PraiseModel>) null, reputation.score == 0.0f && reputation.wishNum == 0);
        }
        // Checked last because the branches above and showPraise may each have set the card GONE.
        if (getVisibility() == View.VISIBLE) {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("b_movie_4r9fhgxi_mv"));
        }
    }

    /**
     * Parses the string as a BigDecimal and groups digits in threes with the default locale's
     * separator, so "1234567" becomes "1,234,567" in an English locale. A string that is not a
     * number makes BigDecimal throw NumberFormatException.
     */
    private String formatNumber(String string) {
        Object[] objArr = {string};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "d67b66ea9092c51ff2ee5364ffb94d93", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "d67b66ea9092c51ff2ee5364ffb94d93");
        }
        return new DecimalFormat("#,###").format(new BigDecimal(string));
    }

    /**
     * The row is shown only when both left and right are non-empty. The click listener captures
     * this model, and it is replaced on every call that shows the row.
     */
    private void showBoardRank(PraiseModel boardRankModel) {
        Object[] objArr = {boardRankModel};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "3d34b3d2f2eec75aca6f245f3e9a0ee1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "3d34b3d2f2eec75aca6f245f3e9a0ee1");
        } else if (boardRankModel == null || TextUtils.isEmpty(boardRankModel.left) || TextUtils.isEmpty(boardRankModel.right)) {
            this.boardLayout.setVisibility(View.GONE);
        } else {
            this.boardLayout.setVisibility(View.VISIBLE);
            this.boardLeftText.setText(boardRankModel.left);
            this.boardRightText.setText(boardRankModel.right);
            this.boardLayout.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    if (!PatchProxy.isSupport(objArr, this, quickRedirect, false, "d05786247c9bdf85d02903a29a6834f6", 4611686018427387904L)) {
                        // An empty schema makes the click do nothing but record the tap.
                        if (!TextUtils.isEmpty(boardRankModel.schema)) {
                            MovieIntents.openUri(TvVarietyReputationView.this.getContext(), boardRankModel.schema);
                        }
                        // The click is recorded for analytics whether the body or the patch
                        // dispatch ran.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "d05786247c9bdf85d02903a29a6834f6");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Only the first element's right text is used, and the row is shown only if that text is
     * non-empty. When the row is hidden, the whole card is also hidden if praise is true and the
     * board row is not visible.
     */
    private void showPraise(List<PraiseModel> praiseModelList, boolean praise) {
        Object[] objArr = {praiseModelList, Byte.valueOf(praise ? (byte) 1 : 0)};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "204e555d87afdb2ab57a13caf853f1df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "204e555d87afdb2ab57a13caf853f1df");
        } else if (CollectionUtils2.isEmpty(praiseModelList) || TextUtils.isEmpty(praiseModelList.get(0).right)) {
            this.praiseLayout.setVisibility(View.GONE);
            if (praise && this.boardLayout.getVisibility() != View.VISIBLE) {
                setVisibility(View.GONE);
            }
        } else {
            this.praiseLayout.setVisibility(View.VISIBLE);
            this.praiseTitleText.setText(praiseModelList.get(0).right);
        }
    }
}
