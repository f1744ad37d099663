/*
 * Hosts a full-screen WebView page whose URL, title and share data come from intent extras, with
 * the intent's data URI path as a fallback URL. onCreate reads the extras and inflates the layout,
 * then initWebView sets up the toolbar and WebView settings. It attaches ActivityWebViewClient,
 * which sends page commands through a WebCmdHandler and registers this activity as its
 * WebCmdParserListener, and TitleChromeClient. The chrome client records each page title in
 * titleHistory keyed by URL, and the back button drops the current entry to restore the previous
 * title. onResume reloads the URL when reloadPending is set, and onDestroy detaches and destroys
 * the WebView.
 */
package com.belvevex.live.app.sdk.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.base.manager.web.CmdWebViewClient;
import com.belvevex.live.base.manager.web.WebCmdHandler;
import com.belvevex.live.base.manager.web.WebCmdParser;
import com.belvevex.live.base.manager.web.WebCmdParserListener;
import com.belvevex.live.app.ui.share.ShareDialog;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public class WebViewActivity extends BaseFragmentActivity implements WebCmdParserListener {
	/**
	 * Public so other code can request a reload; onResume clears it and reloads url before the
	 * activity shows again.
	 */
	public boolean reloadPending;
	protected String url;
	protected CustomWebView webView;
	protected String title;

	protected String shareImageUrl;
	protected String shareContent;

	protected View loadingView;
	protected boolean showTitle = true;
	protected WebCmdParser cmdParser;
	protected boolean showProgress = false;
	/**
	 * Insertion-ordered URL-to-title map whose last value onLeftBtnClick treats as the title to
	 * restore; putting an existing URL again updates its title but keeps its original position.
	 */
	private LinkedHashMap<String, String> titleHistory;

	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initWebView() {
		webView = (CustomWebView) findViewById(R.id.webview);
		if (showTitle) {
			setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
			initLeftButton(R.drawable.qiju_li_btn_back);
			if (!TextUtils.isEmpty(title)) {
				setTitle(title);
			}
		} else {
			findViewById(R.id.toolbar_layout).setVisibility(View.GONE);
		}
		loadingView = findViewById(R.id.rl_loading);
		// The loading view is only made visible here when showProgress is true, and the web client
		// hides it again under the same condition.
		if (showProgress) {
			loadingView.setVisibility(View.VISIBLE);
		}

		WebSettings webSettings = webView.getSettings();

		webSettings.setAppCacheEnabled(true);

		// Loads go to the network instead of the HTTP cache, so each visit fetches fresh content.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// The flag is set on the whole window; any exception is only printed, so page setup
		// continues.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both clients are attached before loadUrl so the first load's callbacks reach them.
		CmdWebViewClient webViewClient = new ActivityWebViewClient(this);
		webViewClient.setWebCmdParserListener(this);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new TitleChromeClient(this));
		webView.loadUrl(url);
		Logger.debug("WebViewActivity", url);
		// The network check runs after the load has already started, so an offline user sees a
		// toast while the load is still attempted.
		if (!ScreenUtils.isNetworkAvailable(UserManager.getInstance()
				.getContext())) {
			ToastUtils.show(UserManager.getInstance()
					.getContext(), UserManager.getInstance()
					.getContext()
					.getString(R.string.qiju_li_room_net_error));
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public int getLayoutId() {
		return R.layout.qiju_li_activity_webview;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		Intent intent = getIntent();

		// Read before super.onCreate, so anything the base class does during creation already sees
		// the intent's value; defaults to true.
		showTitle = intent.getBooleanExtra("show_title", true);
		super.onCreate(savedInstanceState);
		EventBusHelper.getInstance()
				.register(this);
		title = intent.getStringExtra("extra_title");
		url = intent.getStringExtra("url");
		if (!TextUtils.isEmpty(title))
			setTitle(title);

		setContentView(getLayoutId());

		// Without a url extra, the URL is the data URI path minus its first character, e.g. path
		// "/page.html" gives "page.html"; with no data the activity finishes early and webView
		// stays null, which onDestroy tolerates.
		if (TextUtils.isEmpty(url)) {
			Uri uri = intent.getData();
			if (uri == null) {
				finish();
				return;
			} else
				url = uri.getPath()
						.substring(1);
		}
		// Seeded with the start URL and the extra title, which may be null.
		titleHistory = new LinkedHashMap<>();
		titleHistory.put(url, title);
		showProgress = intent.getBooleanExtra("need_show_progress", true);
		initWebView();
		// Share fields are only filled when can_share is true; otherwise they stay null when
		// onRightBtnClick passes them to ShareDialog.
		if (intent.getBooleanExtra("can_share", false)) {
			initRightButton(R.drawable.qiju_li_ic_share);
			rightButton.setVisibility(View.VISIBLE);
			shareContent = intent.getStringExtra("share_content");
			shareImageUrl = intent.getStringExtra("share_image_url");
		}
		WebViewSetup.apply(this);
	}

	@Override
	protected void onDestroy() {
		EventBusHelper.getInstance()
				.unregister(this);
		if (webView != null) {
			// Detaching, stopping, disabling JavaScript and clearing happen before destroy(), and
			// all of it before super.onDestroy.
			ViewParent parent = webView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(webView);
			}

			webView.stopLoading();
			webView.getSettings()
					.setJavaScriptEnabled(false);
			webView.clearView();
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onLeftBtnClick(View v) {
		// Example: with titleHistory {A:"Home", B:"Detail"} and getUrl() returning B, B is removed
		// and the loop leaves "Home" as the last value; if the map ends up empty, the title
		// becomes a single space.
		if (webView.canGoBack()) {
			webView.goBack();
			titleHistory.remove(webView.getUrl());
			String title = " ";
			for (String temp : titleHistory.values()) {
				title = temp;
			}
			setTitle(title);
		} else {
			super.onLeftBtnClick(v);
		}
	}

	/**
	 * Holds the activity only weakly, while the WebCmdHandler created in the constructor receives
	 * the activity itself.
	 */
	private static class ActivityWebViewClient extends CmdWebViewClient {
		private WeakReference<WebViewActivity> activityRef;

		public ActivityWebViewClient(WebViewActivity activity) {
			activityRef = new WeakReference<>(activity);
			setWebCmdHandler(new WebCmdHandler(activityRef.get()));
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			Logger.debug("WebViewActivity", url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (activityRef.get().showProgress)
				activityRef.get().loadingView.setVisibility(View.GONE);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			if (activityRef.get().showProgress)
				activityRef.get().loadingView.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
									   SslError error) {
			handler.cancel();// 证书无效时不加载
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = super.shouldOverrideUrlLoading(view, url);
			// When the base client does not take the URL and no extra title was given, the title
			// is blanked until onReceivedTitle supplies one.
			if (!result && TextUtils.isEmpty(activityRef.get().title)) {
				//不可解析的时候，显示空标题
				activityRef.get().setTitle(" ");
			}
			return result;
		}

	}

	private static class TitleChromeClient extends WebChromeClient {

		private WeakReference<WebViewActivity> activityRef;

		public TitleChromeClient(WebViewActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String resivedTitle) {
			super.onReceivedTitle(view, resivedTitle);
			Logger.info("WebViewActivity", "onReceivedTitle title="+resivedTitle);
			// This is the only callback here that checks whether the activity is still reachable.
			if(activityRef.get()==null)
				return;

			if(!TextUtils.isEmpty(activityRef.get().title))
				resivedTitle = activityRef.get().title;
			else if(view.getUrl()
					.contains(resivedTitle))
				//如果链接中包含title，则为不可解析
				resivedTitle = " ";
			activityRef.get().setTitle(resivedTitle);
			// Every title is stored under the current URL, which is what onLeftBtnClick later
			// reads back.
			activityRef.get().titleHistory.put(view.getUrl(), resivedTitle);
		}

	}


	@Override
	public void onRightBtnClick(View v) {
		// Shares the url field, which is the starting URL from onCreate, not the page the user may
		// have navigated to.
		new ShareDialog(this, url, shareContent, shareImageUrl).show();
	}

	@Override
	public void setWebCmdParser(WebCmdParser parser) {
		// Receives the parser through the listener registered on the web client in initWebView.
		cmdParser = parser;
	}

	@Override
	protected void onResume() {
		// The reload happens before super.onResume, and the flag is cleared first so it fires only
		// once per request.
		if (reloadPending) {
			reloadPending = false;
			Logger.info("WebViewActvity", "webview reload");
			webView.loadUrl(url);
		}
		super.onResume();
	}
}
