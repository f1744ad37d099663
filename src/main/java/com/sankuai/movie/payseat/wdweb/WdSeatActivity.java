package com.sankuai.movie.payseat.wdweb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.google.inject.Inject;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.android.paycommon.lib.WebView.SafeWebView;
import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.dao.Movie;
import com.meituan.movie.model.datarequest.cinema.bean.Show;
import com.meituan.movie.model.datarequest.order.bean.MigrateVO;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.Login;
import com.sankuai.movie.account.bindphone.BindPhoneActivity;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.share.helper.ShareHelper;

import roboguice.inject.InjectView;

public class WdSeatActivity extends BaseActivity {
    @InjectView(R.id.loading_progress)
    private ProgressBar progressBar;
    @Inject
    FingerprintManager fingerprintManager;
    @InjectView(R.id.seat_error)
    private LinearLayout errorView;
    @InjectView(R.id.web_view)
    SafeWebView webView;
    private ShareHelper shareHelper;
    Show show;
    Cinema cinema;
    private Movie movie;
    String date;
    String migrate;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_seat);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.show = this.gsonProvider.get().fromJson(extras.getString("show"), Show.class);
            this.cinema = this.gsonProvider.get().fromJson(extras.getString("cinema"), Cinema.class);
            this.movie = this.gsonProvider.get().fromJson(extras.getString("movie"), Movie.class);
            this.date = extras.getString("date");
            this.migrate = extras.getString("migrate");
            getSupportActionBar().setTitle(this.cinema != null ? this.cinema.getNm() : getString(R.string.seat_title));
            initWebView();
            if (!this.accountService.isLoggedIn()) {
                startActivityForResult(new Intent(this, Login.class), 100);
                ToastUtils.show(getApplicationContext(), R.string.not_login);
            } else if (!hasBindPhone()) {
                startBindPhone();
            } else {
                loadSeatPage();
            }
        }
    }

    String buildMigrateParams(String str) {
        JsonObject params = new JsonObject();
        MigrateVO migrateVO = !TextUtils.isEmpty(str) ? this.gsonProvider.get().fromJson(str, MigrateVO.class) : null;
        params.addProperty("migrateTarget", Boolean.valueOf(migrateVO != null));
        params.addProperty("sourceOrderId", Long.valueOf(migrateVO != null ? migrateVO.getSeatId() : -1L));
        return params.toString();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.webView != null && this.webView.canGoBack()) {
            loadSeatPage();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!(this.show == null || this.movie == null || this.cinema == null)) {
            getMenuInflater().inflate(R.menu.share_gift, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = true;
        if (menuItem.getItemId() == R.id.share_gift) {
            if (this.shareHelper == null) {
                this.shareHelper = new ShareHelper(this, this.movie, this.cinema, this.show, this.cinema.getId());
            }
            StatUtils.logEvent(Long.valueOf(this.movie.getId()), "", "");
            this.shareHelper.show();
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    @Override
    public final void onLoginSuccess() {
        loadSeatPage();
    }

    protected final void onLoginCancelled(int i, Intent intent) {
        finish();
    }

    @Override
    public final void onOtherResult(int i, Intent intent) {
        if (hasBindPhone()) {
            loadSeatPage();
        } else {
            startBindPhone();
        }
    }

    private void loadSeatPage() {
        new LoadSeatPageTask(this).execute(new Void[0]);
    }

    private boolean hasBindPhone() {
        return !TextUtils.isEmpty(this.accountService.getMobile());
    }

    private void startBindPhone() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("phone", "");
        startActivityForResult(intent, 101);
        ToastUtils.show(getApplicationContext(), R.string.bind_phone_tip);
    }

    private void initWebView() {
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new SeatWebViewClient(this));
        this.webView.setWebChromeClient(new ProgressChromeClient(this.errorView, this.progressBar));
    }

    final void loadPage(String str) {
        new LoadPageTask(this, str).execute(new Void[0]);
    }
}
