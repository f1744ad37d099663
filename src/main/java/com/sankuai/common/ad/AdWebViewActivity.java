/*
 * Displays a web page in a WebView for the "url" extra, with the "title" extra in the title bar,
 * and finishes at once when no url was passed. JavaScript is enabled, links open inside the same
 * WebView, the progress bar follows the chrome client's progress and is hidden when a page
 * finishes, and the back key steps through the page history before leaving.
 */
package com.sankuai.common.ad;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.movie.R;
import com.sankuai.movie.activity.BaseFragmentActivity;

import roboguice.inject.InjectView;

import com.sankuai.movie.activity.TitleBarHelper;

public class AdWebViewActivity extends BaseFragmentActivity {
	@InjectView(R.id.ad_webview)
	WebView webView;
	@InjectView(R.id.ad_progress)
	ProgressBar progressBar;
	@InjectView(R.id.title_text)
	private TextView titleText;
	@InjectView(R.id.button_back)
	private ImageView backButton;
	private TitleBarHelper titleBarHelper;
	
	Bundle extras;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBarHelper = new TitleBarHelper(this);
		titleBarHelper.requestFeatures();
		setContentView(R.layout.ad_webview);
		// Kept in a field because LoadUrlRunnable reads the url from it later.
		extras = getIntent().getExtras();
		
		if (extras == null || !extras.containsKey("url")) {
			finish();
			return;
		}
		
		webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient webClient = new AdWebViewClient();
        webView.setWebViewClient(webClient);
        WebChromeClient chromeClient = new AdWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        
        // Posting defers the load until the WebView's queue runs it, after onCreate has returned.
        webView.post(new LoadUrlRunnable());
        
        titleText.setText(extras.getString("title"));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true to consume the key while there is history; otherwise the activity handles
		// back normally.
		if((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()){
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
        titleBarHelper.setup();
        // The helper is given the activity's own title here, not the title extra set on titleText.
        titleBarHelper.setTitle(getTitle());
	}

	private class AdWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the url here and returning true keeps every followed link inside this
			// WebView.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Hidden on every finished page, including pages opened after the first.
			progressBar.setVisibility(View.GONE);
		}
	}

	private class AdWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progressBar.setProgress(newProgress);
		}
	}

	private class LoadUrlRunnable implements Runnable {
		@Override
		public void run() {
			webView.loadUrl(extras.getString("url"));
		}
	}

	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}
}
