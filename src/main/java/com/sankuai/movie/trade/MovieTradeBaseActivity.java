/*
 * Base activity that passes lifecycle, menu, key, touch, result and back events to
 * TradeBaseDelegate components registered through addComponent, in registration order. During
 * onCreate it installs a CopyWriterInflaterFactory on the layout inflater. It refreshes that
 * factory whenever CopyWriterHelper calls execute, which can happen from onResume until the
 * listener is removed in onDestroy, and restores the factory on destroy. After creation, the font
 * scale in this activity's resource configuration is set to 1.0. Depending on the event,
 * components are called after the superclass, before it, or instead of it when one of them
 * consumes the event.
 */
package com.sankuai.movie.trade;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.core.view.LayoutInflaterCompat;

import com.drarevel.android.base.copywriter.callback.Callback2;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.copywriter.CopyWriterInflaterFactory;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MovieTradeBaseActivity extends DrareVelBaseActivity implements Callback2 {
    /**
     * When PatchProxy.isSupport reports a replacement through this field, the guarded method hands
     * off to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registration order is dispatch order. Components are only ever added, never removed, so a
     * component added twice is called twice for each event passed on.
     */
    public List<TradeBaseDelegate<?>> components;
    /**
     * Installed as the layout inflater factory in onCreate, refreshed by execute, and restored in
     * onDestroy.
     */
    public CopyWriterInflaterFactory copywriterHelper;

    public MovieTradeBaseActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14575032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14575032);
            return;
        }
        // Both are created in the constructor, before any lifecycle call, so addComponent and the
        // factory setup in onCreate can rely on them.
        this.components = new ArrayList();
        this.copywriterHelper = new CopyWriterInflaterFactory();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13526506)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13526506);
            return;
        }
        // The factory gets the activity and is installed before super.onCreate, so it is in place
        // for any inflation the superclass does. LayoutInflater accepts one factory per inflater,
        // so a second install on it would fail.
        this.copywriterHelper.setActivity(this);
        LayoutInflaterCompat.setFactory(getLayoutInflater(), this.copywriterHelper);
        super.onCreate(bundle);
        resetFontScale();
    }

    private void resetFontScale() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2814735)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2814735);
            return;
        }
        // Any Throwable from reading or updating the resources is caught and dropped, and the
        // scale then stays as the system set it.
        try {
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            // The system font size setting is overridden for this activity's resources; for
            // example, a scale of 1.3 becomes 1.0.
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Throwable unused) {
        }
    }

    /**
     * Appends a component. It receives only events passed on after this call, and nothing removes
     * it later.
     */
    public final void addComponent(TradeBaseDelegate<?> tradeBaseDelegate) {
        Object[] objArr = {tradeBaseDelegate};
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6483671)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6483671);
        } else {
            this.components.add(tradeBaseDelegate);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10591024)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10591024)).booleanValue();
        } else if (super.onSupportNavigateUp()) {
            return true;
        } else {
            finish();
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] objArr = {menu};
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11809807)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11809807)).booleanValue();
        }
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 54102)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 54102)).booleanValue();
        }
        // The first component that returns true consumes the item, and later components and the
        // superclass are not asked.
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
            if (tradeBaseDelegate.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10073707)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10073707);
            return;
        }
        super.onStart();
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
        }
    }

    @Override
    public void onRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16353868)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16353868);
            return;
        }
        // On restart, each component gets onStart, after the superclass has restarted.
        super.onRestart();
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
            tradeBaseDelegate.onStart();
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1566113)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1566113);
            return;
        }
        super.onResume();
        // Registers this activity for CopyWriterHelper callbacks to execute on every resume; it is
        // removed only in onDestroy.
        CopyWriterHelper.getInstance(this).addListener(this);
        // Components resume after the superclass.
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
            tradeBaseDelegate.onResume();
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11422928)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11422928);
            return;
        }
        super.onPause();
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
        }
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8212602)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8212602);
            return;
        }
        super.onStop();
        // Components stop after the superclass has stopped.
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
            tradeBaseDelegate.onStop();
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2086154)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2086154);
            return;
        }
        // Teardown order: remove the callback, restore the inflater factory, destroy the
        // components, and only then call super.onDestroy.
        CopyWriterHelper.getInstance(this).removeListener(this);
        CopyWriterInflaterFactory copyWriterInflaterFactory = this.copywriterHelper;
        // The field is public and not final, so it is checked before restore.
        if (copyWriterInflaterFactory != null) {
            copyWriterInflaterFactory.restore();
        }
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
            // Components are destroyed before super.onDestroy runs.
            tradeBaseDelegate.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3202710)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3202710);
            return;
        }
        super.onNewIntent(intent);
        // Components see the new intent after the superclass.
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
            tradeBaseDelegate.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11221401)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11221401);
            return;
        }
        super.onSaveInstanceState(bundle);
        // Components write into the same bundle after the superclass, so their keys share one
        // namespace with it.
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
            tradeBaseDelegate.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15415037)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15415037);
            return;
        }
        super.onRestoreInstanceState(bundle);
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9714825)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9714825);
            return;
        }
        // The superclass always receives the result, including results that components never see.
        super.onActivityResult(i, i2, intent);
        // A result whose intent carries delegate_ignore=true is not passed on. A null intent is
        // still passed on.
        if (intent != null && intent.getBooleanExtra("delegate_ignore", false)) {
            return;
        }
        // Request code 100123 is also kept from components; every other code goes to all
        // components in order.
        if (i != 100123) {
            for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
                tradeBaseDelegate.onActivityResult(i, i2, intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7231088)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7231088);
            return;
        }
        // Any Exception thrown by a component or by super.onBackPressed is caught and dropped, so
        // the press ends with no further action.
        try {
            boolean z = false;
            // Every component is offered the back press even after one returns true, so more than
            // one can act on a single press. The superclass runs only if none returns true.
            for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
                if (tradeBaseDelegate.onBackPressed()) {
                    z = true;
                }
            }
            if (z) {
                return;
            }
            super.onBackPressed();
        } catch (Exception unused) {
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Object[] objArr = {Integer.valueOf(i), keyEvent};
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11685830)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11685830)).booleanValue();
        }
        boolean z = false;
        // As with back, each component sees the key even after one has consumed it. Any true
        // result skips the superclass and returns true.
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
            if (tradeBaseDelegate.onKeyDown(i, keyEvent)) {
                z = true;
            }
        }
        if (z) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12432136)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12432136)).booleanValue();
        }
        // Unlike keys, touch dispatch stops at the first component that consumes the event, and
        // super.dispatchTouchEvent is then never called.
        for (TradeBaseDelegate<?> tradeBaseDelegate : this.components) {
            if (tradeBaseDelegate.onTouchEvent(motionEvent)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTradeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5214585)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5214585);
            return;
        }
        // Callback2 entry point, invoked by CopyWriterHelper while this activity is registered. It
        // asks the inflater factory to refresh, and does nothing when the field is null.
        CopyWriterInflaterFactory copyWriterInflaterFactory = this.copywriterHelper;
        if (copyWriterInflaterFactory != null) {
            copyWriterInflaterFactory.refresh();
        }
    }
}
