package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.mine.MineFragment;

public class UserMovieCommentActivity extends BaseActivity implements View.OnClickListener, UserMovieCommentHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long userId;
    private String shortCommentTag;
    private String longCommentTag;
    private String tabKey;
    private LinearLayout tapsLayout;
    public TextView[] tabViews;
    public TextView totalCountView;
    public int currentTab;

    public UserMovieCommentActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.shortCommentTag = "shortComment";
        this.longCommentTag = "longComment";
        this.tabKey = "tab";
        this.tabViews = new TextView[2];
    }

    public static Intent newIntent(Context context, long j) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j)}, null, changeQuickRedirect, true, "", new Class[]{Context.class, Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Long(j)}, null, changeQuickRedirect, true, "", new Class[]{Context.class, Long.TYPE}, Intent.class);
        }
        Intent intent = new Intent(context, UserMovieCommentActivity.class);
        intent.putExtra("userId", j);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_movie_comment);
        this.totalCountView = (TextView) findViewById(R.id.total_count);
        ((Toolbar) findViewById(R.id.toolbar)).setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.userId = extras.getLong("userId");
        }
        // The placeholder id stands for the logged-in user
        if (this.userId == MineFragment.SELF_USER_ID) {
            this.userId = this.accountService.getUserId();
        }
        getSupportActionBar().setTitle(getString(R.string.user_movie_comment));
        if (bundle != null) {
            this.currentTab = bundle.getInt(this.tabKey, 0);
        }
        initTabs(this.currentTab);
        showShortComments();
    }

    private void initTabs(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.tapsLayout = (LinearLayout) findViewById(R.id.taps_ll);
        this.tapsLayout.setVisibility(View.VISIBLE);
        this.tabViews[0] = (TextView) findViewById(R.id.action_one);
        this.tabViews[1] = (TextView) findViewById(R.id.action_two);
        findViewById(R.id.action_three).setVisibility(View.GONE);
        this.tabViews[0].setText(R.string.short_movie_comment);
        this.tabViews[1].setText(R.string.long_movie_comment);
        this.tabViews[0].setOnClickListener(this);
        this.tabViews[1].setOnClickListener(this);
        updateTabSelection(i);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        bundle.putInt(this.tabKey, this.currentTab);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
            return;
        }
        long userId = ServiceLoaderFacade.load(getApplicationContext(), ILoginSession.class).getUserId();
        switch (view.getId()) {
            case R.id.action_one:
                Analyse.sendEvent("", new Object[]{});
                this.currentTab = 0;
                showShortComments();
                hideLongComments();
                break;
            case R.id.action_two:
                this.currentTab = 1;
                Analyse.sendEvent("", new Object[]{});
                showLongComments();
                hideShortComments();
                break;
        }
        updateTabSelection(this.currentTab);
    }

    @Override
    public final String getPageName() {
        return "";
    }

    private void showShortComments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        UserMovieShortCommentListFragment userMovieShortCommentListFragment = (UserMovieShortCommentListFragment) getSupportFragmentManager().findFragmentByTag(this.shortCommentTag);
        if (userMovieShortCommentListFragment == null) {
            userMovieShortCommentListFragment = UserMovieShortCommentListFragment.newInstance(this.userId);
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, userMovieShortCommentListFragment, this.shortCommentTag).commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().show(userMovieShortCommentListFragment).commitAllowingStateLoss();
        onCommentCountChanged(userMovieShortCommentListFragment.getCommentCount(), this.currentTab);
    }

    private void hideShortComments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(this.shortCommentTag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    private void showLongComments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        UserFilmReviewListFragment userFilmReviewListFragment = (UserFilmReviewListFragment) getSupportFragmentManager().findFragmentByTag(this.longCommentTag);
        if (userFilmReviewListFragment == null) {
            userFilmReviewListFragment = UserFilmReviewListFragment.newInstance(this.userId);
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, userFilmReviewListFragment, this.longCommentTag).commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().show(userFilmReviewListFragment).commitAllowingStateLoss();
        onCommentCountChanged(userFilmReviewListFragment.getTotalCount(), this.currentTab);
    }

    private void hideLongComments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(this.longCommentTag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    private void updateTabSelection(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.tabViews[i].setSelected(true);
        this.tabViews[i].setClickable(false);
        this.tabViews[1 - i].setSelected(false);
        this.tabViews[1 - i].setClickable(true);
    }

    @Override
    public final void onCommentCountChanged(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (i2 == this.currentTab) {
            if (i <= 0) {
                this.totalCountView.setVisibility(View.GONE);
                return;
            }
            this.totalCountView.setVisibility(View.VISIBLE);
            if (this.userId == this.accountService.getUserId()) {
                this.totalCountView.setText(getString(R.string.mine_total_movie_comment, new Object[]{Integer.valueOf(i)}));
            } else {
                this.totalCountView.setText(getString(R.string.other_total_movie_comment, new Object[]{Integer.valueOf(i)}));
            }
        }
    }
}
