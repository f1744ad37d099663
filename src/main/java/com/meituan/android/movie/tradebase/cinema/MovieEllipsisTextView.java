/*
 * Shows text collapsed to a fixed line count with a trailing suffix, and restyles a sibling toggle
 * view inside a RelativeLayout to match. setEllipsizedText sets the full text and registers an
 * EllipsisPreDrawListener for the current text, toggle and backgrounds. applyLayout, reachable
 * from outside through the static layoutText, takes a line count and a line end offset. It then
 * either cuts the text and marks status 2, or restores the full text and marks status 1. The other
 * static helpers give outside code access to the private fields.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieEllipsisTextView extends TextView {

	public static ChangeQuickRedirect sPatchRedirect;
	/**
	 * 1 means the full text is shown and 2 means it is cut; the unpatched constructors start it at
	 * 1.
	 */
	private int status;
	/**
	 * Line limit used when collapsed, kept apart from TextView's own max lines; every unpatched
	 * constructor sets it to 1.
	 */
	private int maxLines;
	private String ellipsisText;

	public static int getCollapsedLines(MovieEllipsisTextView owner) {
		return owner.maxLines;
	}

	/**
	 * Sets status to 2, the collapsed value applyLayout also uses, and returns that value.
	 */
	public static int markEllipsized(MovieEllipsisTextView owner, int statusType) {
		owner.status = 2;
		return 2;
	}

	/**
	 * Gives outside code a way into the private applyLayout with the same arguments.
	 */
	public static void layoutText(MovieEllipsisTextView owner, int lineCount, int lineEnd, String text, View toggleView, int ellipsizedBackground, int normalBackground) {
		owner.applyLayout(lineCount, lineEnd, text, toggleView, ellipsizedBackground, normalBackground);
	}

	public static String getEllipsisSuffix(MovieEllipsisTextView owner) {
		return owner.ellipsisText;
	}

	/**
	 * A Java constructor must call super first, so the patch check runs after it; the same
	 * defaults are repeated in all three constructors.
	 */
	public MovieEllipsisTextView(Context context) {
		super(context);
		if (PatchProxy.isSupport(new Object[]{context}, this, sPatchRedirect, false,
				"ba4fcb43c00810ec8639ec5036960366", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, sPatchRedirect, false,
					"ba4fcb43c00810ec8639ec5036960366", new Class[]{Context.class}, Void.TYPE);
			return;
		}
		this.status = 1;
		this.maxLines = 1;
		this.ellipsisText = "...";
	}

	public MovieEllipsisTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (PatchProxy.isSupport(new Object[]{context, attrs}, this, sPatchRedirect, false,
				"995e3f92af836af9091c231001931d0c", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs}, this, sPatchRedirect, false,
					"995e3f92af836af9091c231001931d0c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
			return;
		}
		this.status = 1;
		this.maxLines = 1;
		this.ellipsisText = "...";
	}

	public MovieEllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, sPatchRedirect, false,
				"216fa191bd37778558477b0a80ca91c3", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, sPatchRedirect, false,
					"216fa191bd37778558477b0a80ca91c3", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
			return;
		}
		this.status = 1;
		this.maxLines = 1;
		this.ellipsisText = "...";
	}

	public int getStatus() {
		return this.status;
	}

	/**
	 * The full text is set first so layout can measure every line, and the cut is deferred to a
	 * pre-draw pass, when line positions are known. Each call adds another listener to the view
	 * tree observer.
	 */
	public final void setEllipsizedText(String text, View toggleView, int ellipsizedBackground, int normalBackground) {
		if (PatchProxy.isSupport(new Object[]{text, toggleView, ellipsizedBackground, normalBackground}, this, sPatchRedirect, false,
				"9c9ccc8dbb76ea3f61d2d7d5914ffe69", 4611686018427387904L, new Class[]{String.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{text, toggleView, new Integer(ellipsizedBackground), new Integer(normalBackground)}, this, sPatchRedirect, false,
					"9c9ccc8dbb76ea3f61d2d7d5914ffe69", new Class[]{String.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
		} else {
			this.setText(text);
			this.getViewTreeObserver().addOnPreDrawListener(new EllipsisPreDrawListener(this, toggleView, text, ellipsizedBackground, normalBackground));
		}
	}

	/**
	 * lineEndPosition is a character offset into originContent and must not exceed its length, or
	 * subSequence throws. toggleView must carry RelativeLayout.LayoutParams, or the casts below
	 * fail.
	 */
	private void applyLayout(int lineCount, int lineEndPosition, String originContent, View toggleView, int ellipsizedBackground, int normalBackground) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(lineCount), Integer.valueOf(lineEndPosition), originContent, toggleView, Integer.valueOf(ellipsizedBackground), Integer.valueOf(normalBackground)}, this, sPatchRedirect, false,
				"073caac62d8deb9d8dee28fc000fcfad", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, String.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(lineCount), Integer.valueOf(lineEndPosition), originContent, toggleView, Integer.valueOf(ellipsizedBackground), Integer.valueOf(normalBackground)}, this, sPatchRedirect, false,
					"073caac62d8deb9d8dee28fc000fcfad", new Class[]{Integer.TYPE, Integer.TYPE, String.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
		} else {
			// Too many lines: cut the text to the collapsed line count and append the ellipsis
			if(lineCount > this.maxLines) {
				this.status = 2;
				this.setMaxLines(this.maxLines);
				// Example: a lineEndPosition of 20 keeps the first 17 characters and appends the
				// three-character suffix, giving 20 characters. Math.max stops an end below 3 from
				// going negative, which leaves just the suffix.
				this.setText(originContent.subSequence(0, Math.max(0, lineEndPosition - 3)).toString() + this.ellipsisText);
				// The toggle switches to the collapsed background and centres vertically; an
				// anchor of 0 clears its bottom alignment rule.
				toggleView.setBackgroundResource(ellipsizedBackground);
				((RelativeLayout.LayoutParams)toggleView.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				((RelativeLayout.LayoutParams)toggleView.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, 0);
			} else {
				this.status = 1;
				// 100 lines acts as the expanded limit, so only text within that many lines shows
				// in full.
				this.setMaxLines(100);
				this.setText(originContent);
				// Text that fits restores the normal background and pins the toggle's bottom to
				// this view's id in place of the centring.
				toggleView.setBackgroundResource(normalBackground);
				((RelativeLayout.LayoutParams)toggleView.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
				((RelativeLayout.LayoutParams)toggleView.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, this.getId());
			}
		}
	}
}
