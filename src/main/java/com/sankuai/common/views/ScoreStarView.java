/*
 * Draws a single rating star as full, half or empty according to status, sized to the space the
 * parent offers. onMeasure records the width and height from the measure specs, and onDraw
 * stretches the drawables loaded in the constructors over that rectangle. Each constructor sets
 * status to -1, which draws an empty star.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

// 评分星星显示视图
public class ScoreStarView extends View {
	public static ChangeQuickRedirect changeQuickRedirect;

	public int measuredWidth;
    public int measuredHeight;
	public Drawable fullStar;
    public Drawable emptyStar;
	/**
	 * 0 means a full star, 1 means the left half filled, and any other value an empty star.
	 */
	public int status;

	public ScoreStarView(Context context) {
		super(context);
		if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "036bb4ec0305d6d8c7f4276dd71ee066", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "036bb4ec0305d6d8c7f4276dd71ee066");
			return;
		}
		this.fullStar = null;
		this.emptyStar = null;
		this.status = -1;
		// Both drawables must exist before the first onDraw, which uses them without null checks.
		loadDrawables();
	}

	public ScoreStarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "abbfc46f48db43c2f409648a1670ddac", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "abbfc46f48db43c2f409648a1670ddac");
			return;
		}
		this.fullStar = null;
		this.emptyStar = null;
		this.status = -1;
		loadDrawables();
	}

	public ScoreStarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "bc3e668257c99261b383c8019eeee038", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "bc3e668257c99261b383c8019eeee038");
			return;
		}
		this.fullStar = null;
		this.emptyStar = null;
		this.status = -1;
		loadDrawables();
	}

	private void loadDrawables() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "28fb25eedea32ae33c24d0689853f034", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "28fb25eedea32ae33c24d0689853f034");
			return;
		}
		this.fullStar = getResources().getDrawable(R.drawable.movie_detail_score_start_all);
		this.emptyStar = getResources().getDrawable(R.drawable.movie_detail_score_start_none);
	}

	public int getStatus() {
		return this.status;
	}

	/**
	 * Only stores the value. Nothing here calls invalidate, so the new state shows when the view
	 * is next drawn.
	 */
	public void setStatus(int status2) {
		this.status = status2;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "afe2ef0ec5ff801cfb57d551cb8d5997", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "afe2ef0ec5ff801cfb57d551cb8d5997");
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// These are the sizes from the parent's specs, read whatever their mode, and they become
		// the star bounds in onDraw.
		this.measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		this.measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "7ed2d9459984e6232cd4de5c52b9ff82", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "7ed2d9459984e6232cd4de5c52b9ff82");
			return;
		}
		switch (this.status) {
		case 0:
			this.fullStar.setBounds(0, 0, this.measuredWidth, this.measuredHeight);
			this.fullStar.draw(canvas);
			return;
		case 1:
			this.emptyStar.setBounds(0, 0, this.measuredWidth, this.measuredHeight);
			this.emptyStar.draw(canvas);
			// Half star: the empty star is drawn whole, then the full star is drawn clipped to the
			// left half. For a width of 41 the clip is 0..20 because of integer division. save and
			// restore keep the clip from reaching later drawing on this canvas.
			canvas.save();
			canvas.clipRect(0, 0, this.measuredWidth / 2, this.measuredHeight);
			this.fullStar.setBounds(0, 0, this.measuredWidth, this.measuredHeight);
			this.fullStar.draw(canvas);
			canvas.restore();
			return;
		// Covers -1, the value each constructor sets, and every status other than 0 and 1.
		default:
			this.emptyStar.setBounds(0, 0, this.measuredWidth, this.measuredHeight);
			this.emptyStar.draw(canvas);
			return;
		}
	}
}
