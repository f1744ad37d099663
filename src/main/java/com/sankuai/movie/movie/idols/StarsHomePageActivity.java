package com.sankuai.movie.movie.idols;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.WindowUtils;
import com.drarevel.rest.model.idols.StarsHeader;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.bookdetail.AbstracBlockedDetailActivity;
import com.sankuai.movie.share.member.ShareTask;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StarsHomePageActivity extends AbstracBlockedDetailActivity implements StarsActionListener, StarsDataProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CustomActionBar actionBar;
    public View actionButton;
    public FrameLayout contentLayout;
    public Handler handler;
    public StarsHeader header;
    public View moreButton;
    public SharedPreferences preferences;
    public StarsHomePageFragment signInFragment;
    public View shareTipsView;
    public boolean tipsShown;

    public StarsHomePageActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.handler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public final View getImmersionView() {
        return this.contentLayout;
    }

    @Override
    public final void loadInfoSuccess(Object obj) {
        bindHeader((StarsHeader) obj);
    }

    @Override
    public final void onShare() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            onActionButtonClick();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        this.contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        if (getIntent() == null || getIntent().getData() == null) {
            return;
        }
        long id = MovieIntents.getLongParam(getIntent().getData(), "", () -> reloadPage());
        this.actionBar = MovieUtils.showCustomActionbar(this, this, getSupportActionBar(), getString(R.string.stars_sign_in_page), "");
        this.actionBar.hideHomeButton();
        this.signInFragment = new StarsHomePageFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putLong("", id);
        this.signInFragment.setArguments(bundle2);
        this.signInFragment.setHeaderCallback((StarsActionListener) this);
        this.signInFragment.setDataProvider((StarsDataProvider) this);
        bindDetailFragment(this.signInFragment);
        this.actionButton = this.actionBar.getActionButton();
        this.moreButton = this.actionBar.getMoreButton();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.signInFragment).commit();
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return "";
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onPause();
        dismissShareTips();
    }

    private void bindHeader(StarsHeader starsHeader) {
        if (PatchProxy.isSupport(new Object[]{starsHeader}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{starsHeader}, this, changeQuickRedirect, false, "");
            return;
        }
        this.header = starsHeader;
        loadBg(BitmapFactory.decodeResource(getResources(), R.drawable.bg_stars_header));
        if (TextUtils.isEmpty(starsHeader.cname)) {
            this.actionBar.setTitle(starsHeader.ename);
        } else {
            this.actionBar.setTitle(starsHeader.cname).setSubtitle(starsHeader.ename);
        }
        this.moreButton.setVisibility(starsHeader.subscribeStatus == 0 ? View.GONE : View.VISIBLE);
        if (!this.tipsShown && starsHeader.subscribeStatus == 0) {
            showShareTipsIfNewDay();
            this.tipsShown = true;
        }
        this.moreButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                } else {
                    StarsHomePageActivity.getSignInFragment(StarsHomePageActivity.this).headerBlock.showCancelFollowDialog();
                }
            }
        });
    }

    @Override
    public final void setMoreButtonVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
        } else {
            this.moreButton.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    private void reloadPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            reload();
        }
    }

    @Override
    public final void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.header != null) {
            new ShareTask(this, this.header).show();
            Analyse.sendEvent("", new Object[]{});
        } else {
            SnackbarUtils.show(getApplicationContext(), getString(R.string.share_fail_try_refresh));
        }
    }

    // Shows the share tips at most once per calendar day.
    private void showShareTipsIfNewDay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.preferences = getSharedPreferences("share_tips", Context.MODE_PRIVATE);
        String string = this.preferences.getString("save_date", "");
        if (TextUtils.isEmpty(string)) {
            showShareTips(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return;
        }
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (string.equals(format)) {
            return;
        }
        showShareTips(format);
    }

    private void showShareTips(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.preferences != null) {
            this.preferences.edit().putString("save_date", str).apply();
        }
        if (this.shareTipsView == null) {
            this.shareTipsView = LayoutInflater.from(this).inflate(R.layout.layout_star_sign_in_share_tips, null);
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.type = 1000;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.packageName = getPackageName();
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.format = 1;
        // Top-right gravity: x is measured from the right screen edge, anchored below the action button.
        int[] iArr = new int[2];
        this.actionButton.getLocationOnScreen(iArr);
        layoutParams.token = this.actionButton.getWindowToken();
        layoutParams.x = DeviceInfo2.screenWidth - iArr[0];
        layoutParams.y = DimensionUtils.dpToPx(13.0f) + iArr[1];
        WindowUtils.addViewSafely(getWindowManager(), this.shareTipsView, layoutParams);
        this.handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                StarsHomePageActivity.getHandler(StarsHomePageActivity.this).removeCallbacksAndMessages(null);
                StarsHomePageActivity.this.dismissShareTips();
            }
        }, 3000L);
    }

    public final void dismissShareTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.shareTipsView == null || getWindowManager() == null) {
        } else {
            WindowUtils.removeViewSafely(getWindowManager(), this.shareTipsView);
        }
    }

    public static StarsHomePageFragment getSignInFragment(StarsHomePageActivity starsHomePageActivity) {
        return starsHomePageActivity.signInFragment;
    }

    public static Handler getHandler(StarsHomePageActivity starsHomePageActivity) {
        return starsHomePageActivity.handler;
    }
}
