/*
 * Hosts a JavaScript-enabled WebView payment page for an order and hands off to PayResult.
 * onCreate reads orderId, info, payment and url from the intent extras and sets up the WebView. It
 * then posts a PageLoader for the URL and installs PayWebViewClient and a progress chrome client.
 * showPayResult copies payment into payInfo, starts PayResult with orderId and info, and finishes
 * this screen. The back key walks the web history before leaving. payment and the url field
 * survive recreation through saved state, where RestoreLoader reloads the saved URL.
 */
package com.sankuai.movie.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sankuai.movie.R;
import com.sankuai.movie.activity.BaseFragmentActivity;

import roboguice.util.Ln;

import com.sankuai.movie.account.ProgressWebChromeClient;
import com.sankuai.movie.activity.TitleBarHelper;
import com.sankuai.movie.pay.bean.PayInfo;

public class AlipayByWeb extends BaseFragmentActivity {

    ProgressBar progressBar;

    private Bundle extras;

    private TitleBarHelper actionBarHelper;

    String orderId;

    PayInfo payInfo;

    int payment;

    String url = "";

    WebView webView;

    static void showPayResult(AlipayByWeb web) {
        // payment comes from the extras or from restored state, so the result screen receives the
        // payment type currently held.
        web.payInfo.setPayment(web.payment);
        Intent intent = new Intent(web, PayResult.class);
        intent.putExtra("orderId", web.orderId);
        intent.putExtra("info", web.payInfo);
        web.startActivity(intent);
        web.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBarHelper = new TitleBarHelper(this);
        actionBarHelper.setup();

        setContentView(R.layout.activity_webbuy);

        actionBarHelper.setup();
        extras = this.getIntent().getExtras();
        orderId = extras.getString("orderId");

        progressBar = (ProgressBar) findViewById(R.id.progress);
        payInfo = (PayInfo) extras.getSerializable("info");
        payment = extras.getInt("payment");

        actionBarHelper.setTitle("支付");
        // This local shadows the url field until the last line of onCreate copies it over.
        String url = extras.getString("url");

        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Turns off the WebView's offer to save passwords typed into the payment page.
        settings.setSavePassword(false);

        // post defers loading until the view's queue runs, so the web and chrome clients set on
        // the next lines are already in place.
        webView.post(new PageLoader(this, url));

        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
        // onSaveInstanceState writes this field, so it must hold the starting URL.
        this.url = url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page only while the WebView has history; otherwise the
        // activity handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {

            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarHelper.setup();
        actionBarHelper.showBackButton();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // Any exception here, such as a missing key or view, is caught and logged so restoring
            // cannot crash the screen.
            payment = savedInstanceState.getInt("payment");
            String url = savedInstanceState.getString("url");
            Ln.d("onRestoreInstanceState url = " + url);
            webView.post(new RestoreLoader(this, url));
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Ln.d("onSaveInstanceState url = " + url);
        outState.putInt("payment", payment);
        outState.putString("url", url);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // enablePlatformNotifications and disablePlatformNotifications are paired with onStart and
        // onStop, so WebView platform notifications are on only while this screen is visible.
        WebView.enablePlatformNotifications();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            WebView.disablePlatformNotifications();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

}
