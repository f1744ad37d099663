package com.sankuai.movie.trade.cinema;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.base.copywriter.MovieCopyWriterInflaterFactory;
import com.meituan.android.movie.tradebase.indep.copywriter.callback.CopywriterCallback;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.cinema.view.MovieCinemaCallboardInfoBlock;
import com.drarevel.android.cinema.cinema.view.MovieCinemaServiceFeaturesBlock;
import com.drarevel.android.cinema.cinema.view.MoviePoiAddressBlock;
import com.drarevel.android.cinema.show.event.CinemaUrlEvent;
import com.drarevel.android.cinema.util.CinemaIntentFactory;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.util.PhoneDialUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.cinema.control.FavorControl;
import com.sankuai.movie.cinema.favor.CinemaFavorController;
import com.sankuai.movie.event.favor.FavorEvent;
import com.sankuai.movie.trade.MovieTradeBaseActivity;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Actions;

public class CinemaDetailActivity extends MovieTradeBaseActivity implements CopywriterCallback, CinemaFavorController.StatusListener {

    public static ChangeQuickRedirect changeQuickRedirect = null;
    public MenuItem favorMenuItem;
    public MovieCinema movieCinema;
    public CinemaFavorController presenter;
    public MovieCopyWriterInflaterFactory copyWriter;

    public CinemaDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.copyWriter = new MovieCopyWriterInflaterFactory();
    }

    public static MenuItem getFavorMenuItem(CinemaDetailActivity cinemaDetailActivity) {
        return cinemaDetailActivity.favorMenuItem;
    }

    public static CinemaFavorController getCinemaPresenter(CinemaDetailActivity cinemaDetailActivity) {
        return cinemaDetailActivity.presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        getSupportActionBar().setTitle(CopywriterProvider.getInstance((Context) this).getText(R.string.show_cinema_detail));
        setContentView(R.layout.movie_layout_trade_cinema_detail);
        this.presenter = CinemaFavorController.getInstance();
        this.movieCinema = (MovieCinema) getIntent().getSerializableExtra("movieCinema");
        this.presenter.setStatusListener(this);
        if (this.movieCinema != null) {
            MoviePoiAddressBlock moviePoiAddressBlock = (MoviePoiAddressBlock) findViewById(R.id.cinema_address);
            MovieCinemaServiceFeaturesBlock movieCinemaServiceFeaturesBlock = (MovieCinemaServiceFeaturesBlock) findViewById(R.id.features);
            MovieCinemaCallboardInfoBlock movieCinemaCallboardInfoBlock = (MovieCinemaCallboardInfoBlock) findViewById(R.id.call_board);
            moviePoiAddressBlock.setData(this.movieCinema);
            movieCinemaServiceFeaturesBlock.setData(this.movieCinema);
            movieCinemaCallboardInfoBlock.setData(this.movieCinema);
            moviePoiAddressBlock.phoneClicks().subscribe(cinema -> callCinema(cinema), Actions.empty());
            moviePoiAddressBlock.addressClicks().subscribe(cinema -> openCinemaMap(cinema), Actions.empty());
            movieCinemaServiceFeaturesBlock.getClickSubject().subscribe(event -> openServiceFeature(event), Actions.empty());
            return;
        }
        finish();
    }

    private void openServiceFeature(CinemaUrlEvent cinemaUrlEvent) {
        if (PatchProxy.isSupport(new Object[]{cinemaUrlEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cinemaUrlEvent}, this, changeQuickRedirect, false, "");
            return;
        }
        startActivity(MovieIntents.resolveIntent((String) cinemaUrlEvent.url));
    }

    private void openCinemaMap(MovieCinema movieCinema2) {
        if (PatchProxy.isSupport(new Object[]{movieCinema2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema2}, this, changeQuickRedirect, false, "");
            return;
        }
        CinemaIntentFactory.openMap(this, movieCinema2);
    }

    private void callCinema(MovieCinema movieCinema2) {
        if (PatchProxy.isSupport(new Object[]{movieCinema2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema2}, this, changeQuickRedirect, false, "");
            return;
        }
        PhoneDialUtils.dialPhoneNumber(this, movieCinema2.tel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        getMenuInflater().inflate(R.menu.favor_action, menu);
        this.favorMenuItem = menu.findItem(R.id.favor);
        CinemaFavorController cinemaPresenter = this.presenter;
        MovieCinema movieCinema2 = this.movieCinema;
        cinemaPresenter.setFavorSelected((movieCinema2 == null || movieCinema2.follow != 1) ? false : true, this.favorMenuItem);
        MenuItemCompat.getActionView(this.favorMenuItem).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                String str;
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                } else if (!CinemaDetailActivity.this.accountService.isLoggedIn() || CinemaDetailActivity.this.movieCinema == null) {
                    new LoginPromptHandler().sendEmptyMessageDelayed(0, 500);
                    Intent intent = new Intent(CinemaDetailActivity.this, DrarevelLoginActivity.class);
                    CinemaDetailActivity.this.startActivityForResult(intent, 100);
                    CinemaDetailActivity.this.setResult(Activity.RESULT_OK);
                } else {
                    Map<String, Object> analyticsParams = CinemaDetailActivity.this.getPageParams();
                    if (CinemaDetailActivity.this.movieCinema == null || CinemaDetailActivity.this.movieCinema.follow != 1) {
                        str = "collect";
                    } else {
                        str = "uncollect";
                    }
                    analyticsParams.put("status", str);
                    MovieStatistics.logClick(CinemaDetailActivity.this, "", analyticsParams, CinemaDetailActivity.this.getCid());
                    new FavorControl().changeFollow(CinemaDetailActivity.this.movieCinema.cinemaId, CinemaDetailActivity.getFavorMenuItem(CinemaDetailActivity.this), CinemaDetailActivity.this.movieCinema.follow == 1, null);
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onResume();
        CopywriterProvider.getInstance((Context) this).register((CopywriterCallback) this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        CopywriterProvider.getInstance((Context) this).unregister(this);
        this.copyWriter.clean();
    }

    @Override
    public final void refreshCopywriter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.copyWriter.applySkin();
    }

    @Override
    public final void onStatusChanged(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.movieCinema.follow = z ? 1 : 0;
        Intent intent = new Intent();
        intent.putExtra("isfollow", z ? 1 : 0);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onActivityResult(i, i2, intent);
        if (this.favorMenuItem != null && this.accountService.isLoggedIn() && i == 100) {
            new FavorControl().changeFollow(this.movieCinema.cinemaId, this.favorMenuItem, this.movieCinema.follow == 1, null);
            this.eventBus.post(new FavorEvent(1, this.movieCinema.cinemaId));
        }
    }

    // Shows a login hint toast once the login screen has been opened.
    static final class LoginPromptHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;

        private LoginPromptHandler() {
        }

        @Override
        public final void handleMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "");
                return;
            }
            ToastUtils.show(MovieApplication.getInstance(), CopywriterProvider.getInstance(MovieApplication.getAppContext()).getText(R.string.check_login_from_cinema_favor));
        }
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.movieCinema == null) {
            return new HashMap();
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("", this.movieCinema.poiId);
            hashMap.put("cinemaid", this.movieCinema.cinemaId);
            return hashMap;
        }
    }

    @Override
    public final String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return "";
    }
}
