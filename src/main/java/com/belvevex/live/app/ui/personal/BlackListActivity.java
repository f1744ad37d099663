/*
 * Shows the blocked-users list as the view side of a presenter. BlackListPresenterImpl loads and
 * refreshes the data, and this activity exposes BlackListView methods to hide the loading dialog,
 * redraw the list, show error toasts and toggle the empty view. The adapter is built over the list
 * object returned by presenter.getBlackList(), so a refresh shows only if the presenter changes
 * that same list and then calls refreshList. The presenter is attached and detached with the
 * window and refreshed on every resume.
 */
package com.belvevex.live.app.ui.personal;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.core.blacklist.BlackListPresenter;
import com.belvevex.live.core.blacklist.BlackListPresenterImpl;
import com.belvevex.live.app.adapter.BlackListAdapter;
import com.belvevex.live.app.sdk.ui.ListEmptyView;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.GGToolbar;

/**
 * “黑名单”Activity
 */
public class BlackListActivity extends LiveBaseFragmentActivity implements BlackListView {

    private RecyclerView recyclerView;
    private BlackListAdapter adapter;
    private ListEmptyView emptyView;

    private BlackListPresenter presenter;

    private void initViews() {
        // The loading dialog is shown before loadBlackList is requested; dismissLoading is the
        // callback that hides it.
        showLoadingDialog();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = (ListEmptyView) findViewById(R.id.lev_black_empty);

        this.presenter = new BlackListPresenterImpl();
        this.presenter.setView(this);
        this.presenter.loadBlackList();
        // Built after loadBlackList over the list the presenter returns, so later refreshList
        // calls redraw whatever that list holds.
        adapter = new BlackListAdapter(this, presenter.getBlackList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.presenter.onAttach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_black_list);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(getString(R.string.qiju_li_app_setting_black_person));
        initLeftButton(R.drawable.qiju_li_btn_back);
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.presenter.onDetach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.refresh();
    }

    @Override
    public void showErrorToast(int resId) {
        // Toasts are skipped once the activity is no longer started, so errors that arrive late
        // stay silent.
        if (isStarted()) {
            ToastUtils.show(this, resId);
        }
    }

    @Override
    public void updateEmptyView(boolean visible, int nodata) {
        if (visible) {
            // nodata is passed straight to the empty view as its error type.
            emptyView.setErrorType(nodata);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
