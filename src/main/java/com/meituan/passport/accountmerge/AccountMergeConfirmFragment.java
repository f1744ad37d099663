/*
 * Shows an account-merge web page inside a SafeWebView, carrying a token taken from the host
 * activity's intent. launch adds the fragment under the tag "accountmerge". onCreateView builds
 * the WebView, and onViewCreated configures it, installs a WebViewClient and loads the start URL
 * with the token appended. The client finishes the activity with RESULT_OK when a URL containing
 * the success marker appears, and re-sends same-origin navigations with the token attached.
 * goBackIfPossible lets the host activity route back presses into the page history.
 */
package com.meituan.passport.accountmerge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.android.paycommon.lib.WebView.SafeWebView;
import com.meituan.passport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AccountMergeConfirmFragment extends Fragment {
	public static ChangeQuickRedirect patchRedirect;
	/**
	 * Stays null when onViewCreated returns early for a missing token or URL; goBackIfPossible
	 * then returns false.
	 */
	private WebView webView;
	private String token;
	/**
	 * The scheme and host of this URL decide which later navigations isJumpHost treats as the jump
	 * site.
	 */
	private String jumpUrl;

	public AccountMergeConfirmFragment() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8f6015a0591cb34adc2dd263f2e92446", 4611686018427387904L, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8f6015a0591cb34adc2dd263f2e92446", new Class[0], void.class);
		}
	}

	public static void launch(String token, String jumpUrl, FragmentActivity activity) {
		if (PatchProxy.isSupport(new Object[]{token, jumpUrl, activity}, null, patchRedirect, true, "e47966de1e6ab70dce93d942078431d4", 4611686018427387904L, new Class[]{String.class, String.class, FragmentActivity.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{token, jumpUrl, activity}, null, patchRedirect, true, "e47966de1e6ab70dce93d942078431d4", new Class[]{String.class, String.class, FragmentActivity.class}, void.class);
			return;
		}
		Bundle bundle = new Bundle();
		// Arguments are stored under "token" and "jumpUrl", but onViewCreated reads those keys
		// from the activity's intent instead.
		bundle.putString("token", token);
		bundle.putString("jumpUrl", jumpUrl);
		AccountMergeConfirmFragment fragment = new AccountMergeConfirmFragment();
		fragment.setArguments(bundle);
		// The host activity's onBackPressed looks up this "accountmerge" tag to reach
		// goBackIfPossible.
		activity.getSupportFragmentManager().beginTransaction()
				.add(R.id.activity_container, fragment, "accountmerge").commit();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "6a639fbeb72122c0a1e12b237cd95239", 4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "6a639fbeb72122c0a1e12b237cd95239", new Class[]{Bundle.class}, void.class);
			return;
		}
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "8e05b58824b536b9ad178b889d4a9cec", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
			return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "8e05b58824b536b9ad178b889d4a9cec", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
		}
		// The view is built in code rather than inflated, and it gets R.id.webview so
		// onViewCreated can find it again.
		SafeWebView view = new SafeWebView(getActivity());
		view.setId(R.id.webview);
		return view;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "0873586c1359fe20ef536c60061dfbb8", 4611686018427387904L, new Class[]{View.class, Bundle.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "0873586c1359fe20ef536c60061dfbb8", new Class[]{View.class, Bundle.class}, void.class);
			return;
		}
		super.onViewCreated(view, savedInstanceState);
		token = getActivity().getIntent().getStringExtra("token");
		String url = getActivity().getIntent().getStringExtra("jumpUrl");
		// If either value is empty, the WebView is left unconfigured and blank, with no page
		// loaded.
		if (TextUtils.isEmpty(token) || TextUtils.isEmpty(url)) {
			return;
		}
		jumpUrl = url;

		webView = (WebView) view.findViewById(R.id.webview);
		try {
			webView.getSettings().setJavaScriptEnabled(true);
		} catch (Exception e) {
			// JavaScript stays disabled if the setting fails
		}
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// Saved passwords and form data are turned off so values typed into the page are not
		// stored by the WebView.
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new WebViewClient() {
			public static ChangeQuickRedirect patchRedirect;

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				if (PatchProxy.isSupport(new Object[]{view, url}, this, patchRedirect, false, "f377a92c47a5a52dd750094e8b9a0f2c", 4611686018427387904L, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
					return (Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, patchRedirect, false, "f377a92c47a5a52dd750094e8b9a0f2c", new Class[]{WebView.class, String.class}, Boolean.TYPE);
				}
				// The success marker finishes the host activity with RESULT_OK. Returning true
				// keeps the WebView from trying to load the custom-scheme URL itself.
				if (url != null && url.contains("imeituan://www.meituan.com?accountVerifiedSucceed")) {
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
					return true;
				} else if (isJumpHost(url)) {
					view.loadUrl(appendToken(url, token));
					return true;
				} else {
					return false;
				}
			}

			@Override
			public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
				if (PatchProxy.isSupport(new Object[]{view, url, favicon}, this, patchRedirect, false, "502c9823c3e5e114e153a7582e9bc9c9", 4611686018427387904L, new Class[]{WebView.class, String.class, Bitmap.class}, void.class)) {
					PatchProxy.accessDispatch(new Object[]{view, url, favicon}, this, patchRedirect, false, "502c9823c3e5e114e153a7582e9bc9c9", new Class[]{WebView.class, String.class, Bitmap.class}, void.class);
					return;
				}
				// Loads started by loadUrl, including the first one below, do not pass through
				// shouldOverrideUrlLoading, so the marker is checked here as well.
				if (url != null && url.contains("imeituan://www.meituan.com?accountVerifiedSucceed")) {
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}
			}
		});
		webView.loadUrl(appendToken(url, token));
	}

	private String appendToken(final String url, final String token) {
		if (PatchProxy.isSupport(new Object[]{url, token}, this, patchRedirect, false, "640ebc1355789a5a566c37cdef66a7c7", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[]{url, token}, this, patchRedirect, false, "640ebc1355789a5a566c37cdef66a7c7", new Class[]{String.class, String.class}, String.class);
		}
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		return url + (url.contains("?") ? "&token=" + token : "?token=" + token);
	}

	private boolean isJumpHost(final String url) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(jumpUrl)) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri origin = Uri.parse(jumpUrl);
		return target.getHost() != null && target.getHost().equalsIgnoreCase(origin.getHost())
				&& target.getScheme() != null && target.getScheme().equalsIgnoreCase(origin.getScheme());
	}

	public final boolean goBackIfPossible() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a4593eed7b4318d2ddece7874ad2f121", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a4593eed7b4318d2ddece7874ad2f121", new Class[0], Boolean.TYPE);
		}
		// Returns true only when a history step was taken; false tells the activity to run its
		// default back handling.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}
}
