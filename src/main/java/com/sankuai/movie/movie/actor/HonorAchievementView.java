/*
 * Shows a compact honors card for one title, bound from a HonorAchiveVo: award count, nomination
 * count, festival line and prize description. The constructor inflates the layout into this view
 * and saves the nomination block's original left margin. setData then either hides the card or
 * fills it, adjusts that margin and reports a view event. The click listener set in setData calls
 * onHonorClick, which opens the award URL and reports a click event. setData may be called again
 * on the same view, so each call resets every field it touches.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class HonorAchievementView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View awardLayout;
    public View nominateLayout;
    public TextView tvAwardCount;
    public TextView tvFestivalName;
    public TextView tvNomCount;
    public TextView tvPrizeDesc;
    /**
     * Left margin of the nomination block as inflated from the layout, saved so that setData can
     * restore it after setting it to zero.
     */
    private int nominateLeftMargin;

    // Untyped entry point that delegates to the typed setter.
    public void setData(Object obj) {
        setData((HonorAchiveVo) obj);
    }

    public HonorAchievementView(Context context) {
        // The shorter constructors chain into the three-argument one, so the layout is inflated
        // there once; their own PatchProxy checks run only after that constructor has finished.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc1b27ceb9b5d789e27e638b61c3c9a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc1b27ceb9b5d789e27e638b61c3c9a1");
        }
    }

    public HonorAchievementView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd9a2c7691cbce6d5a5db92df6717ec7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd9a2c7691cbce6d5a5db92df6717ec7");
        }
    }

    public HonorAchievementView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cfbe466a192075574863813bd985a0ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cfbe466a192075574863813bd985a0ec");
            return;
        }
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_movie_detail_honor, this, true);
        this.tvAwardCount = (TextView) findViewById(R.id.awarwCount);
        this.tvNomCount = (TextView) findViewById(R.id.nomCount);
        this.tvFestivalName = (TextView) findViewById(R.id.festivalName);
        this.tvPrizeDesc = (TextView) findViewById(R.id.prizeDesc);
        this.awardLayout = findViewById(R.id.award);
        this.nominateLayout = findViewById(R.id.nominate);
        // Read here, before any setData call, because setData may overwrite this margin with 0.
        this.nominateLeftMargin = ((ConstraintLayout.LayoutParams) this.nominateLayout.getLayoutParams()).leftMargin;
    }

    public void setData(final HonorAchiveVo honorAchiveVo) {
        Object[] objArr = {honorAchiveVo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f093b9be312473e3a33ccfb9019a1e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f093b9be312473e3a33ccfb9019a1e0");
            return;
        }
        if (honorAchiveVo == null) {
            setVisibility(View.GONE);
            return;
        }
        int awardCount = honorAchiveVo.getAwardCount();
        int nomCount = honorAchiveVo.getNomCount();
        // A card with neither an award nor a nomination, for example 0 and 0, is hidden entirely
        // and nothing is reported.
        if (awardCount <= 0 && nomCount <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The view event fires on every bind that shows the card, with the record's id sent as
        // movie_id.
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("b_movie_uf1icixb_mv").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(honorAchiveVo.getId()))));
        // Example: awardCount 2 with nomCount 0 shows the award block alone; awardCount 0 with
        // nomCount 5 shows only nominations and takes the zero-margin branch below.
        if (awardCount <= 0) {
            this.awardLayout.setVisibility(View.GONE);
        } else {
            this.awardLayout.setVisibility(View.VISIBLE);
            this.tvAwardCount.setText(String.valueOf(awardCount));
        }
        if (nomCount == 0) {
            this.nominateLayout.setVisibility(View.GONE);
        } else {
            this.nominateLayout.setVisibility(View.VISIBLE);
            this.tvNomCount.setText(String.valueOf(nomCount));
        }
        // Only nominations shown: drop the left margin so they line up with the start.
        if (this.awardLayout.getVisibility() == View.GONE && this.nominateLayout.getVisibility() == View.VISIBLE) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.nominateLayout.getLayoutParams();
            layoutParams.leftMargin = 0;
            this.nominateLayout.setLayoutParams(layoutParams);
        } else {
            // Every other combination restores the saved margin, undoing a zero left by an earlier
            // bind.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.nominateLayout.getLayoutParams();
            layoutParams.leftMargin = this.nominateLeftMargin;
            this.nominateLayout.setLayoutParams(layoutParams);
        }
        // Builds the festival line from an optional session prefix and an optional name. For
        // example, sessionNum 3 with a name gives the formatted session string followed by the
        // name, while sessionNum 0 with no name gives an empty line.
        String str = "";
        if (honorAchiveVo.getSessionNum() > 0) {
            str = "" + getResources().getString(R.string.honor_achievement_sessionnum, Integer.valueOf(honorAchiveVo.getSessionNum()));
        }
        String festivalName = honorAchiveVo.getFestivalName();
        if (!TextUtils.isEmpty(festivalName)) {
            str = str + festivalName;
        }
        this.tvFestivalName.setText(str);
        String prizeDesc = honorAchiveVo.getPrizeDesc();
        if (!TextUtils.isEmpty(honorAchiveVo.getPrizeDesc())) {
            this.tvPrizeDesc.setText(prizeDesc);
        } else {
            // Cleared explicitly so that text from a previous bind does not remain.
            this.tvPrizeDesc.setText("");
        }
        // Replaces any earlier listener, so a click acts on the data from the latest bind.
        setOnClickListener(view -> onHonorClick(honorAchiveVo, view));
    }

    private static void onHonorClick(HonorAchiveVo honorAchiveVo, View view) {
        Object[] objArr = {honorAchiveVo, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "02042887380d824d264d1fb9da0acad3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "02042887380d824d264d1fb9da0acad3");
            return;
        }
        String awardUrl = honorAchiveVo.getAwardUrl();
        // A null or empty URL makes the click do nothing, including no click report; otherwise the
        // resolved intent is started before the event is reported.
        if (!TextUtils.isEmpty(awardUrl)) {
            MovieIntents.startIntentWithCallback(view.getContext(), MovieIntents.resolveIntent(awardUrl), null);
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("click").setBid("b_movie_uf1icixb_mc").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(honorAchiveVo.getId()))));
        }
    }
}
