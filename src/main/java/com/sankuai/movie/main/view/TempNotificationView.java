package com.sankuai.movie.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.rest.model.ranking.TempNotificationModel;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class TempNotificationView extends ConstraintLayout {
	public static ChangeQuickRedirect changeQuickRedirect;

	public TextView titleView;
	public TextView tipsView;
	public ConstraintLayout guideLayout;
	public TempNotificationModel data;

	public TempNotificationView(Context context) {
		this(context, null);
		if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, 10795567)) {
			PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, 10795567);
			return;
		}
	}

	private TempNotificationView(Context context, AttributeSet attrs) {
		this(context, null, 0);
		if (PatchProxy.isSupport(new Object[] { context, null }, this, changeQuickRedirect, 6415734)) {
			PatchProxy.accessDispatch(new Object[] { context, null }, this, changeQuickRedirect, 6415734);
			return;
		}
	}

	private TempNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, 0);
		if (PatchProxy.isSupport(new Object[] { context, attrs, 0 }, this, changeQuickRedirect, 11577587)) {
			PatchProxy.accessDispatch(new Object[] { context, attrs, 0 }, this, changeQuickRedirect, 11577587);
			return;
		}
		View inflate = LayoutInflater.from(context).inflate(R.layout.main_temp_notification_search_view, this, true);
		titleView = inflate.findViewById(R.id.tv_notification_search);
		tipsView = inflate.findViewById(R.id.tv_notification_search_tips);
		guideLayout = inflate.findViewById(R.id.csl_guide_search);
		MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int margin = DimensionUtils.dpToPx(12f);
		layoutParams.leftMargin = margin;
		layoutParams.rightMargin = margin;
		layoutParams.bottomMargin = DimensionUtils.dpToPx(15f);
		setLayoutParams(layoutParams);
		inflate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Analyse.sendEvent("");
				if (getContext() != null && data != null && !TextUtils.isEmpty(data.schema)) {
					MovieIntents.openUri(getContext(), data.schema);
				}
			}
		});
		setBackground(ContextCompat.getDrawable(context, R.drawable.movie_home_temp_notification_search));
		setVisibility(GONE);
	}

	public final void setData(TempNotificationModel data) {
		if (PatchProxy.isSupport(new Object[] { data }, this, changeQuickRedirect, 426343)) {
			PatchProxy.accessDispatch(new Object[] { data }, this, changeQuickRedirect, 426343);
			return;
		}
		this.data = data;
		if (data == null || TextUtils.isEmpty(data.notification)) {
			setVisibility(GONE);
			return;
		}
		Analyse.sendMge(Analyse.obtainMge().setEventId("").setLabel(""));
		if (TextUtils.isEmpty(data.schema)) {
			guideLayout.setVisibility(GONE);
		} else {
			guideLayout.setVisibility(VISIBLE);
			tipsView.setText(data.guideContent);
			tipsView.setVisibility(TextUtils.isEmpty(data.guideContent) ? GONE : VISIBLE);
		}
		titleView.setText(data.notification);
		setVisibility(VISIBLE);
	}

}
