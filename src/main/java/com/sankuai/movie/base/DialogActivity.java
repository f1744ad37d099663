/*
 * Shows one dialog whose title, message and OK action come from query parameters of the launching
 * Intent's data URI, and finishes the Activity when the dialog is dismissed. onCreate reads title,
 * message, consumeContext and consumeType through MovieIntents.getStringParamOrDefault, parsing
 * consumeType as an int that falls back to 0. Pressing OK hands consumeType and consumeContext to
 * openConsumeUri, which for type 1 opens consumeContext as a VIEW Intent. The static helpers give
 * other classes access to private fields and methods; the four trigger helpers each lead to
 * showExceptionPage.
 */
package com.sankuai.movie.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.CommonDialogBuilder;

public class DialogActivity extends DrareVelBaseActivity {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 1 means open consumeContext as a URI; any other value, including the default 0, makes OK do
	 * nothing beyond closing.
	 */
	public int consumeType;
	/**
	 * Parsed with Uri.parse when consumeType is 1.
	 */
	public String consumeContext;
	public String message;
	public String title;

	/**
	 * Like the next three private methods, it only calls showExceptionPage after the patch check.
	 */
	private void startLoginActivity() {
		Object[] params = new Object[] {};
		if (PatchProxy.isSupport(params, this, changeQuickRedirect, 14693731)) {
			PatchProxy.accessDispatch(params, this, changeQuickRedirect, 14693731);
			return;
		}
		this.showExceptionPage();
	}

	private void onUserProfileOpened() {
		Object[] params = new Object[] {};
		if (PatchProxy.isSupport(params, this, changeQuickRedirect, 7030320)) {
			PatchProxy.accessDispatch(params, this, changeQuickRedirect, 7030320);
			return;
		}
		this.showExceptionPage();
	}

	private void onActionButtonClick() {
		Object[] params = new Object[] {};
		if (PatchProxy.isSupport(params, this, changeQuickRedirect, 14269935)) {
			PatchProxy.accessDispatch(params, this, changeQuickRedirect, 14269935);
			return;
		}
		this.showExceptionPage();
	}

	private void refreshOnCreate() {
		Object[] params = new Object[] {};
		if (PatchProxy.isSupport(params, this, changeQuickRedirect, 8568577)) {
			PatchProxy.accessDispatch(params, this, changeQuickRedirect, 8568577);
			return;
		}
		this.showExceptionPage();
	}

	/**
	 * Public static wrappers that let code outside this class reach its private members.
	 */
	public static void triggerRefresh(DialogActivity dialogActivity) {
		dialogActivity.startLoginActivity();
	}

	public static void triggerReload(DialogActivity dialogActivity) {
		dialogActivity.onUserProfileOpened();
	}

	public static void triggerRefreshData(DialogActivity dialogActivity) {
		dialogActivity.onActionButtonClick();
	}

	public static void triggerRefreshState(DialogActivity dialogActivity) {
		dialogActivity.refreshOnCreate();
	}

	public static int getConsumeType(DialogActivity dialogActivity) {
		return dialogActivity.consumeType;
	}

	public static void startConsumeUri(DialogActivity dialogActivity, int type, String uriString) {
		dialogActivity.openConsumeUri(type, uriString);
	}

	public static String getConsumeContext(DialogActivity dialogActivity) {
		return dialogActivity.consumeContext;
	}

	@Override
	public void onCreate(Bundle bundle) {
		Object[] params = new Object[] { bundle };
		if (PatchProxy.isSupport(params, this, changeQuickRedirect, 13318929)) {
			PatchProxy.accessDispatch(params, this, changeQuickRedirect, 13318929);
			return;
		}
		super.onCreate(bundle);
		Intent intent = this.getIntent();
		Uri uri = intent.getData();
		// With no data URI every field keeps its default, so the dialog shows a null title and
		// message and OK takes no action.
		if (uri != null) {
			this.title = MovieIntents.getStringParamOrDefault(false, uri, "title", new DialogPositiveListener(this));
			this.message = MovieIntents.getStringParamOrDefault(false, uri, "message", new DialogNegativeListener(
					this));
			this.consumeContext = MovieIntents.getStringParamOrDefault(false, uri, "consumeContext",
					new DialogNeutralListener(this));
			String consumeTypeParam = MovieIntents.getStringParamOrDefault(false, uri, "consumeType", new DialogActivityCallback(
					this));
			try {
				// For example "1" gives 1, an empty or missing value gives 0, and "abc" or a
				// number beyond int range throws NumberFormatException and also gives 0.
				this.consumeType = TextUtils.isEmpty(consumeTypeParam) ? 0 : Integer.parseInt(consumeTypeParam);
			} catch (NumberFormatException e) {
				this.consumeType = 0;
			}
		}
		new CommonDialogBuilder(this).setTitle(this.title).setMessage(this.message)
				.setPositiveButton(android.R.string.ok, new Runnable(){

					@Override
					public final void run() {
						// Skips the action if the Activity is already closing.
						if (DialogActivity.this.isFinishing()) {
							return;
						}
						// Routed through the static helpers, which read the same fields set in
						// onCreate.
						DialogActivity.startConsumeUri(DialogActivity.this, DialogActivity.getConsumeType(DialogActivity.this),
								DialogActivity.getConsumeContext(DialogActivity.this));
					}
				}).setOnDismissListener(new Runnable(){

					@Override
					public final void run() {
						if (DialogActivity.this.isFinishing()) {
							return;
						}
						// This Activity exists only to host the dialog, so dismissing it ends the
						// Activity too.
						DialogActivity.this.finish();
					}
				}).show();
	}

	private void openConsumeUri(int type, String uriString) {
		Object[] params = new Object[] { type, uriString };
		if (PatchProxy.isSupport(params, this, changeQuickRedirect, 11398316)) {
			PatchProxy.accessDispatch(params, this, changeQuickRedirect, 11398316);
			return;
		}
		// Only type 1 has a case; other values fall through with no effect.
		switch (type) {
			case 1: {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uriString));
				MovieIntents.startIntent(this, intent);
				break;
			}
		}
	}

}
