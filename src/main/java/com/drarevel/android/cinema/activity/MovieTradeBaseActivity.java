/*
 * Hosts trade screens by keeping an ordered list of TradeBaseDelegate components. It hands only
 * some activity events on to them: onRestart, onResume, onDestroy, onNewIntent,
 * onSaveInstanceState and a filtered onActivityResult. Creation installs a
 * CopyWriterInflaterFactory on the layout inflater before the superclass runs, each resume
 * subscribes to CopyWriterHelper, and execute refreshes that factory. onDestroy unsubscribes,
 * restores the factory, destroys the components and then calls the superclass, in that order.
 * Every method except onCreate(Bundle) first asks PatchProxy.isSupport and, when it returns true,
 * returns the accessDispatch result without running its own body.
 */
package com.drarevel.android.cinema.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.core.view.LayoutInflaterCompat;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.copywriter.CopyWriterInflaterFactory;
import com.drarevel.android.base.copywriter.callback.Callback2;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity for trade screens. It forwards lifecycle callbacks to the registered
 * TradeBaseDelegate instances and refreshes copywriter text when it changes.
 */
public class MovieTradeBaseActivity extends MovieCompatActivity implements Callback2 {
    /**
     * Shared by all instances and passed to each PatchProxy check in this class; the checks decide
     * per call whether the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delegates are called in the order they were added. Nothing removes entries, and addComponent
     * does not reject duplicates, so a delegate added twice gets each forwarded event twice.
     */
    public List<TradeBaseDelegate<?>> components;
    /**
     * Stays null until onCreate builds it, which is why execute and onDestroy check for null
     * before using it.
     */
    public CopyWriterInflaterFactory copywriterDelegate;

    /**
     * True from the end of onStart until onStop, and false before the first onStart.
     */
    public boolean started;

    public MovieTradeBaseActivity() {
        // When PatchProxy takes the constructor call, the field setup below is skipped and the
        // fields keep their Java defaults.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2966ef7ba699f12af29373d1570591b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2966ef7ba699f12af29373d1570591b");
            return;
        }
        this.components = new ArrayList<>();
        this.started = false;
    }

    @Override
    public void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        if (PatchProxy.isSupport(new Object[]{bundle, persistableBundle}, this, changeQuickRedirect, false, "6f666c7d5c9a2e33c20b2e4b7a07dd7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle, persistableBundle}, this, changeQuickRedirect, false, "6f666c7d5c9a2e33c20b2e4b7a07dd7e");
            return;
        }
        // The factory is built and installed before super.onCreate so that views inflated during
        // creation already go through it; a LayoutInflater takes only one factory and throws if
        // another is set.
        this.copywriterDelegate = new CopyWriterInflaterFactory();
        this.copywriterDelegate.setActivity(this);
        LayoutInflaterCompat.setFactory(getLayoutInflater(), this.copywriterDelegate);
        // The framework's two-argument onCreate calls onCreate(Bundle), which then finds
        // copywriterDelegate already set and does not install the factory a second time.
        super.onCreate(bundle, persistableBundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This is null when creation comes straight through this one-argument path and non-null
        // when it arrives from the two-argument overload, so the factory is installed once either
        // way.
        if (this.copywriterDelegate == null) {
            this.copywriterDelegate = new CopyWriterInflaterFactory();
            this.copywriterDelegate.setActivity(this);
            LayoutInflaterCompat.setFactory(getLayoutInflater(), this.copywriterDelegate);
        }
        super.onCreate(bundle);
    }

    public final void addComponent(TradeBaseDelegate<?> tradeComponent) {
        if (PatchProxy.isSupport(new Object[]{tradeComponent}, this, changeQuickRedirect, false, "059c67546dcf56cb87899b6d375747cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tradeComponent}, this, changeQuickRedirect, false, "059c67546dcf56cb87899b6d375747cc");
        } else {
            // A component can be added at any point; one added after onResume first hears from the
            // next forwarded event, such as onDestroy.
            this.components.add(tradeComponent);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b11beacc7baa6bb5fbf0f28c4f7594b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b11beacc7baa6bb5fbf0f28c4f7594b")).booleanValue();
        } else if (super.onSupportNavigateUp()) {
            return true;
        } else {
            finish();
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "39e7b02d3a932d7d9a1439e608f73c87", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "39e7b02d3a932d7d9a1439e608f73c87")).booleanValue();
        }
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "f0c9e2152673b12f54639330a95483e7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "f0c9e2152673b12f54639330a95483e7")).booleanValue();
        }
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef3831775a46c99d389ab69af0632f5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef3831775a46c99d389ab69af0632f5b");
            return;
        }
        super.onStart();
        // Set only after super.onStart returns, so code running inside the superclass's start
        // still sees false.
        this.started = true;
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea9f5de7b2dcc6dcad419aa85bb72b61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea9f5de7b2dcc6dcad419aa85bb72b61");
            return;
        }
        super.onRestart();
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
            // Components get onRestart after the superclass has finished its own restart handling.
            tradeComponent.onRestart();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6d871cb8bace722b7210c08b40b6a61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6d871cb8bace722b7210c08b40b6a61");
            return;
        }
        super.onResume();
        // Registers this activity as the Callback2 whose execute refreshes copywriter text. The
        // matching removeListener call is in onDestroy, not onPause, so refreshes can still arrive
        // while the activity is paused or stopped.
        CopyWriterHelper.getInstance(this).addListener(this);
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
            tradeComponent.onResume();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6a5106dcad2d7099b9072e5d75cbba7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6a5106dcad2d7099b9072e5d75cbba7");
            return;
        }
        super.onPause();
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a0e1c4bb0383283e5677759b26f759e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a0e1c4bb0383283e5677759b26f759e");
            return;
        }
        super.onStop();
        // Cleared after super.onStop, which mirrors the order used in onStart.
        this.started = false;
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b256523ae8641bdc575e73db854fa854", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b256523ae8641bdc575e73db854fa854");
            return;
        }
        // Unsubscribing comes before restore and before component teardown, so execute is not
        // called again while the rest of destruction runs.
        CopyWriterHelper.getInstance(this).removeListener(this);
        if (this.copywriterDelegate != null) {
            this.copywriterDelegate.restore();
        }
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
            tradeComponent.onDestroy();
        }
        // The superclass is destroyed last, after every registered component has run its own
        // onDestroy.
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "c7d54d0a4266cc62f3ed20d21c1b99e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "c7d54d0a4266cc62f3ed20d21c1b99e1");
            return;
        }
        super.onNewIntent(intent);
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
            // Each component receives the same intent object after the superclass has handled it.
            tradeComponent.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "cd4ddbb97ffaa503c7e377c074d8abd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "cd4ddbb97ffaa503c7e377c074d8abd7");
            return;
        }
        super.onSaveInstanceState(bundle);
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
            // The superclass saves its state first, then each component writes into the same
            // bundle, so all their keys share one namespace.
            tradeComponent.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "a7f95687012cecd8facf2f59ad578228", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "a7f95687012cecd8facf2f59ad578228");
            return;
        }
        super.onRestoreInstanceState(bundle);
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "d481d5aede9468c1de79d2a3b13bac02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "d481d5aede9468c1de79d2a3b13bac02");
            return;
        }
        super.onActivityResult(i, i2, intent);
        // A result is forwarded only when the intent is null or lacks a true "delegate_ignore"
        // extra. For example, a null intent with request code 5 reaches every component, while an
        // intent carrying delegate_ignore=true reaches none.
        if (intent == null || !intent.getBooleanExtra("delegate_ignore", false)) {
            // Request code 100123 is never forwarded, whatever the intent holds; for example
            // (100123, RESULT_OK, null) stops here after the superclass call.
            if (i != 100123) {
                for (TradeBaseDelegate<?> tradeComponent : this.components) {
                    tradeComponent.onActivityResult(i, i2, intent);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af82f2176e3e8527d47b572dfa4a65e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af82f2176e3e8527d47b572dfa4a65e7");
            return;
        }
        // Any exception thrown during back handling, including one from super.onBackPressed, is
        // caught and discarded, so a back press never throws out of this method.
        try {
            for (TradeBaseDelegate<?> tradeComponent : this.components) {
            }
            super.onBackPressed();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), keyEvent}, this, changeQuickRedirect, false, "6f3fc150cea2eba2b95c00c176b6b9b5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), keyEvent}, this, changeQuickRedirect, false, "6f3fc150cea2eba2b95c00c176b6b9b5")).booleanValue();
        }
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
        }
        // The result is the superclass's result, true when it consumed the key and false
        // otherwise.
        if (super.onKeyDown(i, keyEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "b58e16b84e9d13410a193f6e95785392", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "b58e16b84e9d13410a193f6e95785392")).booleanValue();
        }
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void execute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a164287e0271948ef60985861dc9ad75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a164287e0271948ef60985861dc9ad75");
        } else if (this.copywriterDelegate != null) {
            this.copywriterDelegate.refresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), strArr, iArr}, this, changeQuickRedirect, false, "f557790023509601c365eca1b855c3fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), strArr, iArr}, this, changeQuickRedirect, false, "f557790023509601c365eca1b855c3fc");
            return;
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
        for (TradeBaseDelegate<?> tradeComponent : this.components) {
        }
    }
}
