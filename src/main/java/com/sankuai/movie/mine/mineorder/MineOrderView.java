package com.sankuai.movie.mine.mineorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.drama.horn.DramaConfigCache;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.MineActions;
import com.sankuai.movie.order.OrderListActivity;

public class MineOrderView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View movieView;
    public TextView countView;
    public View showView;
    public View onlineView;
    public View shopView;

    public MineOrderView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public MineOrderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public MineOrderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_mine_order_view, this);
        setOrientation(LinearLayout.VERTICAL);
        this.movieView = findViewById(R.id.rl_movie);
        this.countView = (TextView) findViewById(R.id.tv_unused);
        this.showView = findViewById(R.id.ll_show);
        this.onlineView = findViewById(R.id.ll_online);
        this.shopView = findViewById(R.id.ll_shop);
    }

    public final void bindClicks(MineActions.LoginCallback loginCallback) {
        Object[] objArr = {loginCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.movieView.setOnClickListener(v -> onMovieClick(loginCallback, v));
        this.showView.setOnClickListener(v -> onShowClick(loginCallback, v));
        this.onlineView.setOnClickListener(v -> onOnlineClick(loginCallback, v));
        this.shopView.setOnClickListener(v -> onShopClick(v));
    }

    private void onMovieClick(MineActions.LoginCallback loginCallback, View view) {
        Object[] objArr = {loginCallback, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            requireLoginForMovie(loginCallback);
        }
    }

    private void onShowClick(MineActions.LoginCallback loginCallback, View view) {
        Object[] objArr = {loginCallback, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            requireLoginForShow(loginCallback);
        }
    }

    private void onOnlineClick(MineActions.LoginCallback loginCallback, View view) {
        Object[] objArr = {loginCallback, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            requireLoginForOnline(loginCallback);
        }
    }

    private void onShopClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            openShopOrders();
        }
    }

    public void setData(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.countView.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
        int i2 = 0;
        if (String.valueOf(i).length() > 1) {
            i2 = DimensionUtils.dpToPx(3.0f);
        }
        this.countView.setPadding(i2, 0, i2, 0);
        this.countView.setText(String.valueOf(i));
    }

    private void requireLoginForMovie(MineActions.LoginCallback loginCallback) {
        Object[] objArr = {loginCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        String string = getContext().getString(R.string.check_login_from_my_tickets);
        loginCallback.afterLoginTodo(string, () -> openMovieOrders());
    }

    private void openMovieOrders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Intent intent = new Intent(getContext(), OrderListActivity.class);
        intent.putExtra("tab", 10);
        intent.putExtra("", 0);
        getContext().startActivity(intent);
        Analyse.sendEvent("");
    }

    private void requireLoginForShow(MineActions.LoginCallback loginCallback) {
        Object[] objArr = {loginCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        String string = getContext().getString(R.string.check_login_from_my_tickets);
        loginCallback.afterLoginTodo(string, () -> openShowOrders());
    }

    private void openShowOrders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Uri uri = (DramaConfigCache.dramaTicket == null || !DramaConfigCache.dramaTicket.isShow()) ? MovieIntents.buildUri("", new String[0]) : MovieIntents.buildUri("", new String[0]);
        Intent intent = new Intent("", uri);
        MovieIntents.startIntentWithCallback(getContext(), intent, null);
        Analyse.sendEvent("");
    }

    private void requireLoginForOnline(MineActions.LoginCallback loginCallback) {
        Object[] objArr = {loginCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        String string = getContext().getString(R.string.check_login_from_my_tickets);
        loginCallback.afterLoginTodo(string, () -> openOnlineOrders());
    }

    private void openOnlineOrders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Intent intent = new Intent(getContext(), OrderListActivity.class);
        intent.putExtra("tab", 10);
        intent.putExtra("", 1);
        getContext().startActivity(intent);
        Analyse.sendEvent("");
    }

    private void openShopOrders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        MovieIntents.startIntentWithCallback(getContext(), MovieIntents.resolveIntent(CopyWriter.getInstance(getContext()).getText(R.string.movie_keep_derivative_order_list)), null);
        Analyse.sendEvent("");
    }
}
