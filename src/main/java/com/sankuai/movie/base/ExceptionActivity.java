/*
 * Replaces a failing screen with an error page. startWithException puts throwable.toString() into
 * the "exceptionStr" extra, starts this Activity and, when called from an Activity, finishes that
 * caller. onCreate reads the extra, sets the error layout and action-bar title, then showErrorView
 * reveals the error view and shows the raw exception text only when
 * MovieUtils.isUnPublishedVersion() is true and the text is present, else a fixed resource string.
 */
package com.sankuai.movie.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

public class ExceptionActivity extends DrareVelBaseActivity {
	public TextView errorMessageView;
	public String exceptionText;
	public static ChangeQuickRedirect changeQuickRedirect;

	public static void startWithException(Context context, Throwable throwable) {
		Object[] params = new Object[] { context, throwable };
		if (PatchProxy.isSupport(params, null, changeQuickRedirect, 5984128)) {
			PatchProxy.accessDispatch(params, null, changeQuickRedirect, 5984128);
			return;
		}
		// An Activity that is already finishing is not replaced; any other Context always starts
		// the error page.
		if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
			Intent intent = new Intent(context, ExceptionActivity.class);
			// throwable must be non-null, since toString is called on it.
			intent.putExtra("exceptionStr", throwable.toString());
			context.startActivity(intent);
			// Finishing the caller leaves the error page in its place.
			if (context instanceof Activity) {
				((Activity) context).finish();
				return;
			}
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		Object[] params = new Object[] { bundle };
		if (PatchProxy.isSupport(params, this, changeQuickRedirect, 9430503)) {
			PatchProxy.accessDispatch(params, this, changeQuickRedirect, 9430503);
			return;
		}
		super.onCreate(bundle);
		// Null when started without the extra; showErrorView then uses the fixed string.
		this.exceptionText = this.getIntent().getStringExtra("exceptionStr");
		this.setContentView(R.layout.error_view);
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(R.string.wrong_title);
		}
		this.showErrorView();
	}

	private void showErrorView() {
		Object[] params = new Object[] {};
		if (PatchProxy.isSupport(params, this, changeQuickRedirect, 8853686)) {
			PatchProxy.accessDispatch(params, this, changeQuickRedirect, 8853686);
			return;
		}
		View view = this.findViewById(R.id.net_error);
		view.setVisibility(View.VISIBLE);
		this.errorMessageView = (TextView) this.findViewById(R.id.no_info_text);
		ImageView imageView = (ImageView) this.findViewById(R.id.no_info_img);
		imageView.setImageResource(R.drawable.ic_lost);
		// Both conditions are needed, so builds where isUnPublishedVersion is false never show
		// exception details.
		if (MovieUtils.isUnPublishedVersion() && this.exceptionText != null) {
			this.errorMessageView.setText(this.exceptionText);
			return;
		}
		this.errorMessageView.setText(R.string.lost_string);
	}
}
