/*
 * Shows a horizontal progress bar with a percentage label that moves along it. initView inflates
 * the layout and caches the label, a spacer, the label's container and the ProgressBar. setRatio
 * then sets the progress and writes the label. It also splits layout weight between the spacer and
 * the label container, so the label sits roughly over the filled part of the bar.
 */
package com.sankuai.movie.movie.actor.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class SurpportProgressBar extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private TextView ratioText;
    private FrameLayout spaceView;
    private LinearLayout ratioBarNumLl;
    private ProgressBar progressBar;

    public SurpportProgressBar(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b9c1571cb1ba5e98db4cecd4ff3ac20a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b9c1571cb1ba5e98db4cecd4ff3ac20a");
            return;
        }
        this.context = context;
        initView();
    }

    public SurpportProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0fb52698bdc979bb1aa3a29cd6e75c2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0fb52698bdc979bb1aa3a29cd6e75c2e");
            return;
        }
        this.context = context;

        initView();
    }

    public SurpportProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "6fe4c3a0ae602a451077d5801479a8e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "6fe4c3a0ae602a451077d5801479a8e4");
            return;
        }
        this.context = context;

        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01fb96d535afe679879b892c4bfc62cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01fb96d535afe679879b892c4bfc62cf");
            return;
        }
        inflate(context, R.layout.surpport_progress, this);
        this.ratioText = findViewById(R.id.ratio_text);
        this.spaceView = findViewById(R.id.space_view);
        this.ratioBarNumLl = findViewById(R.id.ratio_bar_num_ll);
        this.progressBar = findViewById(R.id.progress_bar);
    }

    /**
     * ratio is expected in 0..1, as SurportCardView clamps it; percent may exceed 100 and is shown
     * unchanged in the label.
     */
    public final void setRatio(float ratio, int percent) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(ratio), new Integer(percent)}, this, changeQuickRedirect, false, "417c424d950b01f3907e805fa0b069a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(ratio), new Integer(percent)}, this, changeQuickRedirect, false, "417c424d950b01f3907e805fa0b069a9");
            return;
        }
        // LayoutParams here is LinearLayout.LayoutParams, so both children must sit directly in a
        // LinearLayout for these casts and weights to work.
        LayoutParams spaceLayoutParams = (LayoutParams) spaceView.getLayoutParams();
        LayoutParams ratioNumLayoutParams = (LayoutParams) ratioBarNumLl.getLayoutParams();
        // Percentages from 1 to 4 are drawn as 4 so a small nonzero amount stays visible; 0 stays
        // empty.
        if(percent > 0 && percent < 5){
            progressBar.setProgress(4);
        }else {
            progressBar.setProgress(percent);
        }
        String ratioStr = percent + "%";
        ratioText.setText(ratioStr);

        // Restored first because a previous call with ratio 0 may have hidden the spacer.
        spaceView.setVisibility(VISIBLE);
        // With no progress, the spacer is removed and the label container takes all the weight,
        // keeping the label at the start.
        if (ratio == 0){
            spaceView.setVisibility(GONE);
            ratioNumLayoutParams.weight = 1F;
        }else if (ratio <=0.2){
            // The spacer weight is the ratio scaled by 0.75, 0.85 or 0.95 depending on its band,
            // and the label container gets the rest, so the two weights sum to 1: ratio 0.2 gives
            // 0.15 and 0.85, 0.25 gives 0.2125 and 0.7875, and 0.4 gives 0.38 and 0.62.
            spaceLayoutParams.weight = ratio * 0.75f;
            ratioNumLayoutParams.weight = 1F - spaceLayoutParams.weight;
        }else if (ratio < 0.3){
            spaceLayoutParams.weight = ratio * 0.85f;
            ratioNumLayoutParams.weight = 1F - spaceLayoutParams.weight;
        }else if (ratio <= 0.5){
            spaceLayoutParams.weight = ratio * 0.95f;
            ratioNumLayoutParams.weight = 1F - spaceLayoutParams.weight;
        }else {
            // Above 0.5 the spacer weight equals the ratio, so at 1 the label container gets
            // weight 0.
            spaceLayoutParams.weight = ratio;
            ratioNumLayoutParams.weight = 1F - spaceLayoutParams.weight;
        }

        // Setting the params back makes the changed weights take effect in the next layout pass.
        spaceView.setLayoutParams(spaceLayoutParams);
        ratioBarNumLl.setLayoutParams(ratioNumLayoutParams);
    }

}
