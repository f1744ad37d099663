package com.meituan.android.mrn.container;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import java.util.Locale;

/**
 * Full-page MRN container. Subclasses name the bundle and component to load; the container shows a
 * progress view while loading and the error view when the bundle can't be loaded. No JS engine
 * runs in this build, so every load ends on the error view.
 */
public class MRNBaseActivity extends AppCompatActivity implements MRNSceneCompatDelegate.SceneHost {
    protected MRNSceneCompatDelegate sceneDelegate;
    protected FrameLayout containerView;
    // Set once a React root is attached; stays null without an engine
    protected ReactRootView reactRootView;
    // A transparent container (the page below shows through) sets this; the standard one is opaque
    protected boolean isTransparentContainer;
    // The container's own config; a ConfigMarker one makes the page lay out its views when the config is ready
    protected Object containerConfig;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getThemeResId() != 0) {
            setTheme(getThemeResId());
        }
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (!isTitleBarEnabled() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        sceneDelegate = createSceneDelegate();
        initContentView();
        loadBundle();
    }

    public void initContentView() {
        containerView = new FrameLayout(this);
        loadingView = createProgressView(this);
        if (loadingView != null) {
            containerView.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
        setContentView(containerView);
    }

    // The bundle can't be had without an engine: the page reports its load error
    private void loadBundle() {
        onLoadError();
    }

    private void onLoadError() {
        if (loadingView != null) {
            containerView.removeView(loadingView);
        }
        View errorView = createErrorView(this);
        if (errorView != null) {
            containerView.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public MRNSceneCompatDelegate createSceneDelegate() {
        return new MRNSceneCompatDelegate(this, this, null);
    }

    public MRNSceneCompatDelegate getSceneDelegate() {
        return sceneDelegate;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return sceneDelegate == null ? null : sceneDelegate.getReactInstanceManager();
    }

    // rn_<mrn_biz>_<mrn_entry> of the launch uri
    public String getBundleName() {
        Uri uri = getIntent() == null ? null : getIntent().getData();
        if (uri == null || TextUtils.isEmpty(uri.getQueryParameter("mrn_biz")) || TextUtils.isEmpty(uri.getQueryParameter("mrn_entry"))) {
            return null;
        }
        return String.format(Locale.ENGLISH, "%s_%s_%s", "rn", uri.getQueryParameter("mrn_biz"), uri.getQueryParameter("mrn_entry"));
    }

    public String getMainComponentName() {
        Uri uri = getIntent() == null ? null : getIntent().getData();
        return uri == null ? null : uri.getQueryParameter("mrn_component");
    }

    // Whether the page draws under the status bar by itself (then the container leaves the bar alone)
    public boolean isImmersiveStatusBar() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isTitleBarEnabled() {
        return false;
    }

    // Whether the container's remote (Horn) switch is on; a container that has one overrides it
    public boolean isHornEnabled() {
        return false;
    }

    // 0 keeps the theme the activity is declared with
    public int getThemeResId() {
        return 0;
    }

    public View createProgressView(Context context) {
        return new ProgressBar(context);
    }

    public View createErrorView(Context context) {
        return new View(context);
    }

    public View getLoadingView() {
        return loadingView;
    }

    public ViewGroup getContentView() {
        return containerView;
    }
}
