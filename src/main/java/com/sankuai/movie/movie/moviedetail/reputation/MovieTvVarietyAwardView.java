/*
 * Award row for a title's honor data, showing a name built from session number, festival and prize
 * text, plus award and nomination counts beside a cup icon, and hiding itself when there is
 * nothing to show. The constructors inflate the row and cache its child views. bindAwardData fills
 * them and sets a click handler that logs an analytics event and opens the award link. It then
 * calls scheduleLayoutAdjust, which posts a check that drops the counts that do not fit next to
 * the name. The posted check reads measured widths, so it depends on a measure pass having run
 * before it executes.
 */
package com.sankuai.movie.movie.moviedetail.reputation;

import com.drarevel.utils.MovieIntents;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieTvVarietyAwardView  extends LinearLayout{
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout awardInfoLayout;
    public TextView awardNameView;
    public TextView nominationTimesView;
    public TextView awardTimesView;
    public ImageView awardCupView;
    /**
     * Gap between the award count and the nomination count; the posted check shows it only when
     * both counts are present.
     */
    public Space timesSpace;
    public Space timeNameSpace;

    public MovieTvVarietyAwardView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fa50b02a5d81273eaeebb71386639e6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fa50b02a5d81273eaeebb71386639e6c");
        }
    }

    public MovieTvVarietyAwardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7cc2ae4851e79d9f9b6929fd00454d1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7cc2ae4851e79d9f9b6929fd00454d1f");
        }
    }

    public MovieTvVarietyAwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "20f4bac938e9360dbbe568308b63195b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "20f4bac938e9360dbbe568308b63195b");
            return;
        }
        // Child references must be cached here before bindAwardData, which uses them all.
        bindViews(context);
    }

    private void bindViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2146324bc693ec41f2c8cacd37b8732d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2146324bc693ec41f2c8cacd37b8732d");
            return;
        }
        // Inflated with this row as root and attached, so the layout's views become children of
        // this row and findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.view_award_link_new, this);
        awardInfoLayout = (LinearLayout) findViewById(R.id.ll_award_info);
        awardNameView = findViewById(R.id.tv_award_name);
        awardTimesView = findViewById(R.id.tv_award_times);
        nominationTimesView = findViewById(R.id.tv_nomination_times);
        awardCupView = findViewById(R.id.iv_award_cup);
        timesSpace = findViewById(R.id.space_between_times);
        timeNameSpace = findViewById(R.id.space_between_time_name);
    }

    public final void bindAwardData(final HonorAchiveVo honorAchiveVo, final long movieId) {
        if (PatchProxy.isSupport(new Object[]{honorAchiveVo, new Long(movieId)}, this, changeQuickRedirect, false, "ea35c3abeecd7fa623625621b1085837", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{honorAchiveVo, new Long(movieId)}, this, changeQuickRedirect, false, "ea35c3abeecd7fa623625621b1085837");
            return;
        }
        // Hides the whole row for null data, an empty festival name, or when neither count is
        // positive, e.g. awardCount 0 and nomCount 0.
        if (honorAchiveVo == null || (honorAchiveVo.getAwardCount() <= 0 && honorAchiveVo.getNomCount() <= 0) || TextUtils.isEmpty(honorAchiveVo.getFestivalName())) {
            setVisibility(GONE);
            return;
        }
        // Undoes a GONE left by an earlier bind that had nothing to show.
        setVisibility(VISIBLE);
        // A zero count hides its text and the space between the two counts. A positive count
        // shows its view again, since the posted task reads these visibilities.
        if (honorAchiveVo.getAwardCount() <= 0) {
            awardTimesView.setVisibility(GONE);
            timesSpace.setVisibility(GONE);
        } else {
            awardTimesView.setText(getResources().getString(R.string.honor_achievement_awardnum, honorAchiveVo.getAwardCount()));
            awardTimesView.setVisibility(VISIBLE);
        }
        if (honorAchiveVo.getNomCount() <= 0) {
            nominationTimesView.setVisibility(GONE);
            timesSpace.setVisibility(GONE);
        } else {
            nominationTimesView.setText(getResources().getString(R.string.honor_achievement_nominationnum, honorAchiveVo.getNomCount()));
            nominationTimesView.setVisibility(VISIBLE);
        }
        // timeNameSpace is only ever hidden in this method; it is shown again only by the posted
        // check in scheduleLayoutAdjust.
        if (awardTimesView.getVisibility() == GONE && nominationTimesView.getVisibility() == GONE) {
            timeNameSpace.setVisibility(GONE);
        }
        // The name is the session text when sessionNum is positive, then the festival name, then a
        // space and the prize description when present; sessionNum 0, festival "X" and prize "Y"
        // give "X Y".
        String foese = "";
        if (honorAchiveVo.getSessionNum() > 0) {
            foese = foese + this.getResources().getString(R.string.honor_achievement_sessionnum, honorAchiveVo.getSessionNum());
        }
        foese += honorAchiveVo.getFestivalName();
        if (!TextUtils.isEmpty(honorAchiveVo.getPrizeDesc())) {
            foese += " " + honorAchiveVo.getPrizeDesc();
        }
        awardNameView.setText(foese);
        // Called after the texts and count visibilities are set, because it captures which counts
        // are shown at this moment.
        scheduleLayoutAdjust();
        // Each bind sets a new listener that replaces the old one and captures this call's data
        // and movieId.
        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b7c012d2dba6dc9857c26487f9f08d26", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b7c012d2dba6dc9857c26487f9f08d26");
                    return;
                }
                // The click is logged with the movie id before any navigation, even when there is
                // no award URL.
                IAnalyseClient.AnalyseEvent feoes = new IAnalyseClient.AnalyseEventBuilder().setPageId("b_8j3cett4").setParams(AnalyseMapUtils.buildMap("movie_id", movieId)).setEventName("click").build();
                com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(feoes);
                if (!TextUtils.isEmpty(honorAchiveVo.getAwardUrl())) {
                    MovieIntents.startIntentWithCallback(getContext(), MovieIntents.resolveIntent(honorAchiveVo.getAwardUrl()), null);
                }
            }
        });
    }

    private void scheduleLayoutAdjust() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9db2344423036703bf7799ebde8aa75a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9db2344423036703bf7799ebde8aa75a");
            return;
        }
        // With both counts hidden there is nothing to fit, so no task is posted; bindAwardData has
        // already hidden timeNameSpace in that case.
        if (awardTimesView.getVisibility() == GONE && nominationTimesView.getVisibility() == GONE) {
            return;
        }

        // Captured before posting because the task itself sets these views to GONE, and reading
        // them at run time would lose which counts exist.
        final boolean hasAward = awardTimesView.getVisibility() != GONE;
        final boolean hasNomination = nominationTimesView.getVisibility() != GONE;
        post(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8adbc810588b8ee2a6f60fe2dce4f4af", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8adbc810588b8ee2a6f60fe2dce4f4af");
                return;
            }
            // Room for the text row is this view's measured width minus its own and the info
            // layout's start and end padding, the cup's measured width and its end margin; 360 -
            // 16 - 16 - 0 - 0 - 40 - 8 gives 280.
            final int awardNameViewRemainWidth = getMeasuredWidth() - awardInfoLayout.getPaddingStart()
                    - awardInfoLayout.getPaddingEnd()
                    - getPaddingStart()
                    - getPaddingEnd()
                    - awardCupView.getMeasuredWidth()
                    - ((ViewGroup.MarginLayoutParams) awardCupView.getLayoutParams()).getMarginEnd();

            int characterLength = awardNameView.getMeasuredWidth();
            int timesLength = hasAward ? awardTimesView.getMeasuredWidth() : 0;
            int nominationTimesViewLength = hasNomination ? nominationTimesView.getMeasuredWidth() : 0;
            // A fixed 12dp allowance added to both width checks below.
            int timesSpaceSpan = com.drarevel.utils.DimensionUtils.dpToPx(12.0f);
            int timesSpaceViewLength = hasAward && hasNomination ? timesSpace.getMeasuredWidth() : 0;
            // With 280 available, name 150, award 50, 12dp as 36px, a 10px gap and nomination 60,
            // the sum 306 exceeds 280, while 150 + 50 + 36 = 236 fits, so the next branch drops
            // the nomination.
            if (characterLength + timesLength + timesSpaceSpan + timesSpaceViewLength + nominationTimesViewLength <= awardNameViewRemainWidth) {
                // 奖项描述、奖数和提名显示下
                timeNameSpace.setVisibility(VISIBLE);
                awardTimesView.setVisibility(hasAward ? VISIBLE : GONE);
                timesSpace.setVisibility(hasAward && hasNomination ? VISIBLE : GONE);
                nominationTimesView.setVisibility(hasNomination ? VISIBLE : GONE);
            } else if (characterLength + timesLength + timesSpaceSpan <= awardNameViewRemainWidth) {
                awardTimesView.setVisibility(hasAward ? VISIBLE : GONE);
                timeNameSpace.setVisibility(hasAward ? VISIBLE : GONE);
                nominationTimesView.setVisibility(GONE);
                timesSpace.setVisibility(GONE);
            } else {
                timeNameSpace.setVisibility(GONE);
                awardTimesView.setVisibility(GONE);
                nominationTimesView.setVisibility(GONE);
                timesSpace.setVisibility(GONE);
            }
        });
    }
}
