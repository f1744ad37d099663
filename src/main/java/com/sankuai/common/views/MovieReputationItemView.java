package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.drarevel.rest.model.moviedetail.ReputationItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieReputationItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView scoreLevelView;
    public ProgressBar yellowProgressBar;

    public void setData(Object obj) {
        setData((ReputationItemModel) obj);
    }

    public MovieReputationItemView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieReputationItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieReputationItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View inflate = inflate(context, R.layout.layout_movie_reputation_item, this);
        this.scoreLevelView = (TextView) inflate.findViewById(R.id.tv_score_section);
        this.yellowProgressBar = (ProgressBar) inflate.findViewById(R.id.progressbar_yellow);
    }

    public void setData(ReputationItemModel reputationItemModel) {
        if (PatchProxy.isSupport(new Object[]{reputationItemModel}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reputationItemModel}, this, changeQuickRedirect, false, "");
            return;
        }
        setPadding(0, DimensionUtils.dpToPx(4.0f), 0, 0);
        this.scoreLevelView.setText(reputationItemModel.scoreLevel);
        float f = 0.0f;
        try {
            f = Float.parseFloat(reputationItemModel.proportion);
        } catch (NumberFormatException e) {
        }
        this.yellowProgressBar.setProgress((int) f);
    }
}
