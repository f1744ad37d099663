/*
 * Compound follow button: a LinearLayout that inflates a fixed layout into itself and exposes its
 * label, icon, tips text and clickable container. The one- and two-argument constructors chain to
 * the three-argument one, which does all the setup. setOnFollowListener attaches the click handler
 * to the container.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class StarFollowView extends LinearLayout {
	public static ChangeQuickRedirect changeQuickRedirect;
	public TextView signInView;
	public ImageView iconView;
	public TextView tipsView;
	public View container;

	public StarFollowView(Context context) {
		// The chained constructors have already inflated the layout before the patch check below
		// runs.
		this(context, (AttributeSet) null);
		if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "12623345a6f73bcdbfe20f874630796e", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "12623345a6f73bcdbfe20f874630796e");
			return;
		}
	}

	public StarFollowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1c184765001e06bd4a683ed16738ebcf", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1c184765001e06bd4a683ed16738ebcf");
			return;
		}
	}

	public StarFollowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "28f71f4db3ae517e750232dc548fab48", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "28f71f4db3ae517e750232dc548fab48");
			return;
		}
		// Passing this as the root attaches the inflated layout under this view and returns this,
		// so the lookups below search this view's children.
		View view = inflate(context, R.layout.layout_stars_sign_in_view, this);
		tipsView = (TextView) view.findViewById(R.id.tv_sign_in_tips);
		signInView = (TextView) view.findViewById(R.id.tv_sign_in);
		container = view.findViewById(R.id.ll_sign_in);
		iconView = (ImageView) view.findViewById(R.id.iv_sign_in);
		// Every instance starts with the same follow label, icon and visible tips text; nothing in
		// this class changes them later.
		signInView.setText("关注");
		iconView.setImageResource(R.drawable.ic_stars_follow);
		tipsView.setVisibility(View.VISIBLE);
		tipsView.setText(context.getResources().getText(R.string.stars_has_followed));
	}

	public void setOnFollowListener(View.OnClickListener onFollowListener) {
		if (PatchProxy.isSupport(new Object[]{onFollowListener}, this, changeQuickRedirect, false, "9acfa0f92ad4a42d0b1e6a7db3316a26", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{onFollowListener}, this, changeQuickRedirect, false, "9acfa0f92ad4a42d0b1e6a7db3316a26");
			return;
		}
		// A null listener is ignored, so an existing listener can't be cleared through this
		// method. Clicks are taken by the container, not by the whole view.
		if (null != onFollowListener) {
			container.setOnClickListener(onFollowListener);
		}
	}
}
