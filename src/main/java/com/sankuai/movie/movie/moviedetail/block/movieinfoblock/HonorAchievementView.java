/*
 * Shows one movie's award and nomination summary as a tappable block, and logs analytics when it
 * is shown and clicked. setData uses the two counts to decide what is visible. It then fills the
 * count, festival and prize texts, adjusts the nomination view's left margin and installs a click
 * listener that holds the bound data. A click, or a call to handleAwardClick from elsewhere, goes
 * through openAwardUrl.
 */
package com.sankuai.movie.movie.moviedetail.block.movieinfoblock;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class HonorAchievementView extends ConstraintLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView awardCountView;
    public TextView festivalNameView;
    public TextView nomCountView;
    public TextView prizeDescView;
    public View awardView;
    public View nominateView;
    /**
     * Left margin the nomination view has in the inflated layout, captured on the first bind and
     * null until then. It lets a later bind restore the margin after an earlier bind set it to 0.
     */
    private Integer nominateLeftMargin;

    public HonorAchievementView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8139930)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8139930);
        }
    }

    public HonorAchievementView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 1577214)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 1577214);
        }
    }

    public HonorAchievementView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // When PatchProxy reports a redirect, accessDispatch handles the call and inflation is
        // skipped, so every view field stays null.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, 2258599)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, 2258599);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_movie_detail_honor, this, true);
        awardCountView = (TextView) findViewById(R.id.awarwCount);
        nomCountView = (TextView) findViewById(R.id.nomCount);
        festivalNameView = (TextView) findViewById(R.id.festivalName);
        prizeDescView = (TextView) findViewById(R.id.prizeDesc);
        awardView = findViewById(R.id.award);
        nominateView = findViewById(R.id.nominate);
    }

    /**
     * Null data, or no positive count, hides the whole block. Otherwise the block is shown, a view
     * event is logged with the movie id, and each sub-view appears only for its own count.
     */
    public void setData(HonorAchiveVo honorAchiveVo) {
        if (PatchProxy.isSupport(new Object[]{honorAchiveVo}, this, changeQuickRedirect, 1547181)) {
            PatchProxy.accessDispatch(new Object[]{honorAchiveVo}, this, changeQuickRedirect, 1547181);
        } else if (honorAchiveVo == null) {
            setVisibility(GONE);
        } else {
            int awardCount = honorAchiveVo.getAwardCount();
            int nomCount = honorAchiveVo.getNomCount();
            // Example: awardCount 0 and nomCount 0 hide the block and log nothing. awardCount 0
            // and nomCount 2 continue with only the nomination part visible.
            if (awardCount <= 0 && nomCount <= 0) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            // Sent on every call that reaches this point, so binding the same data twice logs the
            // view event twice.
            Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("b_movie_uf1icixb_mv").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(honorAchiveVo.getId()))));
            if (awardCount <= 0) {
                awardView.setVisibility(View.GONE);
            } else {
                awardView.setVisibility(View.VISIBLE);
                awardCountView.setText(String.valueOf(awardCount));
            }
            if (nomCount == 0) {
                nominateView.setVisibility(View.GONE);
            } else {
                nominateView.setVisibility(View.VISIBLE);
                nomCountView.setText(String.valueOf(nomCount));
            }
            // 只有提名时去掉提名的左边距
            LayoutParams layoutParams = (LayoutParams) nominateView.getLayoutParams();
            // Read before any change is made, so the cached value is the layout's own margin and
            // not a zeroed one.
            if (nominateLeftMargin == null) {
                nominateLeftMargin = layoutParams.leftMargin;
            }
            // Example: award 0 and nomination 3 give margin 0. A later bind with award 2 and
            // nomination 1 puts the cached margin back.
            if (awardView.getVisibility() == View.GONE && nominateView.getVisibility() == View.VISIBLE) {
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = nominateLeftMargin;
            }
            nominateView.setLayoutParams(layoutParams);

            // When the session number is positive, the text is the formatted session string
            // followed directly by the festival name, with no separator. If both are absent, the
            // text is empty.
            StringBuilder honorDescBuilder = new StringBuilder();
            if (honorAchiveVo.getSessionNum() > 0) {
                honorDescBuilder.append(getResources().getString(R.string.honor_achievement_sessionnum, honorAchiveVo.getSessionNum()));
            }
            String festivalName = honorAchiveVo.getFestivalName();
            if (!TextUtils.isEmpty(festivalName)) {
                honorDescBuilder.append(festivalName);
            }
            festivalNameView.setText(honorDescBuilder.toString());
            String prizeDesc = honorAchiveVo.getPrizeDesc();
            if (!TextUtils.isEmpty(honorAchiveVo.getPrizeDesc())) {
                prizeDescView.setText(prizeDesc);
            } else {
                // Set to empty explicitly, so a rebind clears the prize text left by the previous
                // data.
                prizeDescView.setText("");
            }
            // Replaces any earlier listener, so a click uses the data from the latest bind that
            // reached this line.
            setOnClickListener(new AwardClickListener(honorAchiveVo));
        }
    }

    private static class AwardClickListener implements View.OnClickListener {
        private HonorAchiveVo honorAchiveVo;

        public AwardClickListener(HonorAchiveVo honorAchiveVo) {
            this.honorAchiveVo = honorAchiveVo;
        }

        @Override
        public void onClick(View v) {
            openAwardUrl(honorAchiveVo, v);
        }
    }

    /**
     * Does nothing when the URL is null or empty, and no click is logged then. Otherwise it starts
     * the web page from the view's context and then logs the click with the movie id.
     */
    private static void openAwardUrl(HonorAchiveVo honorAchiveVo, View v) {
        if (PatchProxy.isSupport(new Object[]{honorAchiveVo, v}, null, changeQuickRedirect, 8389872)) {
            PatchProxy.accessDispatch(new Object[]{honorAchiveVo, v}, null, changeQuickRedirect, 8389872);
            return;
        }
        String awardUrl = honorAchiveVo.getAwardUrl();
        if (!TextUtils.isEmpty(awardUrl)) {
            MovieIntents.startIntentWithCallback(v.getContext(), MovieIntents.openWebUrl(awardUrl), null);
            Analyse.sendMge(Analyse.obtainMge().setAction("click").setEventId("b_movie_uf1icixb_mc").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(honorAchiveVo.getId()))));
        }
    }

    /**
     * Gives another layout the same open-and-log behaviour without needing an instance of this
     * view.
     */
    public static void handleAwardClick(HonorAchiveVo honorAchiveVo, View layout) {
        openAwardUrl(honorAchiveVo, layout);
    }
}
