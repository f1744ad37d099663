/*
 * Base activity that hosts TradeBaseDelegate components and forwards lifecycle, menu, key, touch,
 * back, result and intent events to them. It also installs a CopyWriterInflaterFactory on the
 * layout inflater and reports page-view and page-disappear statistics. The first registered
 * component supplies the page label and the statistics parameters. Subclasses register components
 * with addComponent after super.onCreate, so events that arrive before registration reach no
 * component. Font scale is pinned to 1.0 through attachBaseContext.
 */
package com.meituan.android.movie.tradebase.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.copywriter.CopyWriterInflaterFactory;
import com.drarevel.android.base.copywriter.callback.Callback2;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.Labeled;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.statistics.PageStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MovieTradeBaseActivity extends AppCompatActivity implements Callback2, Labeled {

    /**
     * Kept in registration order. Menu selection and touch dispatch stop at the first delegate
     * that returns true, and the label and params come from index 0.
     */
    public List<TradeBaseDelegate<?>> components = new ArrayList<>();
    public CopyWriterInflaterFactory copywriter;
    /**
     * Set to true in onStart and back to false in onStop.
     */
    public boolean started = false;

    public MovieTradeBaseActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Installed before super.onCreate, so the factory is in place before any view is inflated.
        copywriter = new CopyWriterInflaterFactory();
        copywriter.setActivity(this);
        LayoutInflaterCompat.setFactory(getLayoutInflater(), copywriter);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Activity's persistable onCreate overload calls this one, so the null check stops a
        // second factory being built and set on the same inflater.
        if (copywriter == null) {
            copywriter = new CopyWriterInflaterFactory();
            copywriter.setActivity(this);
            LayoutInflaterCompat.setFactory(getLayoutInflater(), copywriter);
        }
        super.onCreate(savedInstanceState);
    }

    public final void addComponent(TradeBaseDelegate<?> delegate) {
        components.add(delegate);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // When the superclass did not handle up navigation, the activity finishes instead, so this
        // method always returns true.
        if (super.onSupportNavigateUp()) {
            return true;
        }
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (TradeBaseDelegate<?> c : components)
            ;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The first delegate that consumes the item wins, and later delegates and the superclass
        // are skipped.
        for (TradeBaseDelegate<?> delegate : components) {
            if (delegate.onMenuItemSelected(item))
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        for (TradeBaseDelegate<?> c : components)
            ;
    }

    @Override
    public void onRestart() {
        // On restart, each delegate gets onStart again.
        super.onRestart();
        for (TradeBaseDelegate<?> r : components)
            r.onStart();
    }

    @Override
    public void onResume() {
        // The page view is reported before super.onResume. With no components, the label is "" and
        // the params are null.
        reportPageView();
        super.onResume();
        // Registers this activity with CopyWriterHelper as a Callback2; the matching removal
        // happens in onDestroy.
        CopyWriterHelper.getInstance(this).addListener(this);
        // A delegate's onPause is its step on showing, its onResume its step on leaving.
        for (TradeBaseDelegate<?> r : components)
            r.onPause();
    }

    private void reportPageView() {
        PageStatistics.instance(getApplication()).pv(this, getLabel(), getStatisticsParams());
    }

    @Override
    public String getLabel() {
        if (components.size() > 0) {
            return components.get(0).getLabel();
        }
        return "";
    }

    private Map<String, Object> getStatisticsParams() {
        if (components.size() > 0) {
            return components.get(0).getPageParams();
        }

        return null;
    }

    @Override
    public void onPause() {
        // The disappear event uses the same label and params as the page view in onResume.
        reportPageDisappear();

        super.onPause();
        for (TradeBaseDelegate<?> c : components)
            ;
    }

    private void reportPageDisappear() {
        PageStatistics.instance(getApplication()).pd(this, getLabel(), getStatisticsParams());
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        for (TradeBaseDelegate<?> r : components)
            r.onResume();
    }

    @Override
    public void onDestroy() {
        // The listener is removed and the factory restored before delegates are destroyed and
        // before super.onDestroy.
        CopyWriterHelper.getInstance(this).removeListener(this);
        if (null != copywriter) {
            copywriter.restore();
        }
        for (TradeBaseDelegate<?> r : components)
            r.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (TradeBaseDelegate<?> r : components)
            r.onNewIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (TradeBaseDelegate<?> r : components)
            r.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only on API 28: if the saved view-hierarchy bundle has no class loader, or has the boot
        // loader, it gets the app's class loader so view states of app classes can be
        // unmarshalled.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            Bundle viewState = savedInstanceState.getBundle("android:viewHierarchyState");
            if (null != viewState) {
                ClassLoader classLoader = viewState.getClassLoader();
                if (null == classLoader || classLoader.getClass().getSimpleName().equals("BootClassLoader")) {
                    viewState.setClassLoader(getApplicationContext().getClassLoader());
                }
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
        for (TradeBaseDelegate<?> r : components)
            ;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result Intent with delegate_ignore set to true goes only to the superclass and skips
        // every delegate.
        if (null != data && data.getBooleanExtra("delegate_ignore", false)) {
            return;
        }

        // Results with this request code are also kept from delegates.
        if (requestCode != 100123)
            for (TradeBaseDelegate<?> r : components)
                r.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        try {
            // Unlike menu handling, every delegate sees the back press even after one handles it,
            // and super runs only if none did. Any exception is swallowed, so the press is then
            // dropped.
            boolean handled = false;
            for (TradeBaseDelegate<?> r : components)
                if (r.onBackPressed())
                    handled = true;
            if (!handled)
                super.onBackPressed();
        } catch (Exception e) {
            //no capture
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every delegate is asked. The superclass is skipped by short-circuit when any delegate
        // returned true.
        boolean handled = false;
        for (TradeBaseDelegate<?> r : components)
            if (r.onKeyDown(keyCode, event))
                handled = true;
        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch stops at the first consuming delegate. An IllegalArgumentException from normal
        // dispatch is swallowed and reported as not handled.
        for (TradeBaseDelegate<?> r : components)
            if (r.onTouchEvent(ev))
                return true;

        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public final void execute() {
        // Reached through Callback2. It refreshes the factory only if onCreate installed one.
        if (null != copywriter) {
            copywriter.refresh();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // A launch failure such as ActivityNotFoundException is logged instead of thrown, so
        // callers cannot tell whether the launch happened.
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            DrarevelCodeLog.e(this, CodeLogScene.Movie.TRADE, "startActivity", e);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            DrarevelCodeLog.e(this, CodeLogScene.Movie.TRADE, "startActivityForResult", e);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(overrideFontScale(newBase));
    }

    /**
     * Builds a new context from the configuration with fontScale forced to 1.0, so the system font
     * size setting does not scale this activity's text.
     */
    private Context overrideFontScale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = 1.0F;
        return context.createConfigurationContext(configuration);
    }
}
