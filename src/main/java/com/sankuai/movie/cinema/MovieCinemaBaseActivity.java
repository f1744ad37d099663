/*
 * Base activity for cinema screens that forwards Android lifecycle, input and result callbacks to
 * a list of TradeBaseDelegate objects, and installs a CopyWriterInflaterFactory on the layout
 * inflater. The factory is bound to the activity and installed in onCreate, refreshed through
 * execute, and restored in onDestroy; the activity registers itself with CopyWriterHelper in
 * onResume and unregisters in onDestroy. Delegates are called in the order they were added. Menu
 * selection and touch stop at the first delegate that claims the event, while back and key presses
 * reach every delegate before the superclass is considered. Every method first asks PatchProxy
 * whether a redirect exists for its id and, if so, hands the call over and skips its own body.
 */
package com.sankuai.movie.cinema;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.core.view.LayoutInflaterCompat;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.copywriter.CopyWriterInflaterFactory;
import com.drarevel.android.base.copywriter.callback.Callback2;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MovieCinemaBaseActivity extends DrareVelBaseActivity implements Callback2 {
    /**
     * Each method passes this to PatchProxy.isSupport together with its own id to decide whether
     * to run its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds delegates in registration order; addCallback appends without checking for duplicates,
     * so a delegate added twice is notified twice, and nothing here ever removes one.
     */
    public List<TradeBaseDelegate<?>> callbacks;
    /**
     * Stays null if the constructor returns early on the patch path, which is the case the null
     * checks in execute and onDestroy allow for.
     */
    public CopyWriterInflaterFactory helper;

    public MovieCinemaBaseActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Every method uses this pattern: isSupport takes the arguments, the instance, the
        // redirect and the method id, and when it reports a patch, accessDispatch runs instead;
        // methods with a return value return what accessDispatch yields.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12430537)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12430537);
            return;
        }
        this.callbacks = new ArrayList<>();
        this.helper = new CopyWriterInflaterFactory();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15684893)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15684893);
            return;
        }
        // The factory is set before super.onCreate because a LayoutInflater accepts a factory only
        // once, so it must be in place before anything else tries to set one.
        this.helper.setActivity(this);
        LayoutInflaterCompat.setFactory(getLayoutInflater(), this.helper);
        super.onCreate(bundle);
        resetFontScale();
    }

    /**
     * Pins fontScale to 1.0 in this activity's resources so sp text sizes ignore the system font
     * size setting; any Throwable while reading or updating the configuration is dropped, leaving
     * the scale as it was.
     */
    private void resetFontScale() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7147109)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7147109);
            return;
        }
        try {
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Throwable unused) {
        }
    }

    /**
     * A delegate only receives events dispatched after it is added; earlier lifecycle calls are
     * not replayed to it.
     */
    public final void addCallback(TradeBaseDelegate<?> tradeBaseDelegate) {
        Object[] objArr = {tradeBaseDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3304363)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3304363);
        } else {
            this.callbacks.add(tradeBaseDelegate);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 455480)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 455480);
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
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16362173)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16362173);
        }
        Iterator<TradeBaseDelegate<?>> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13190561)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13190561);
        }
        // The first delegate returning true claims the item, and later delegates and the
        // superclass are not asked; with delegates A then B, if A handles it, B never sees it.
        for (TradeBaseDelegate<?> delegate : this.callbacks) {
            if (delegate.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11499073)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11499073);
            return;
        }
        super.onStart();
        Iterator<TradeBaseDelegate<?>> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next();
        }
    }

    @Override
    public void onRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14528986)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14528986);
            return;
        }
        super.onRestart();
        for (TradeBaseDelegate<?> delegate : this.callbacks) {
            delegate.onStart();
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11842335)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11842335);
            return;
        }
        super.onResume();
        // The listener added here is removed in onDestroy.
        CopyWriterHelper.getInstance(this).addListener(this);
        for (TradeBaseDelegate<?> delegate : this.callbacks) {
            delegate.onPause();
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15315659)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15315659);
            return;
        }
        super.onPause();
        Iterator<TradeBaseDelegate<?>> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next();
        }
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10380912)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10380912);
            return;
        }
        super.onStop();
        for (TradeBaseDelegate<?> delegate : this.callbacks) {
            delegate.onResume();
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13203425)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13203425);
            return;
        }
        // Teardown order: unregister from CopyWriterHelper, restore the inflater factory, destroy
        // each delegate, and only then call super.onDestroy.
        CopyWriterHelper.getInstance(this).removeListener(this);
        CopyWriterInflaterFactory copyWriterInflaterFactory = this.helper;
        if (copyWriterInflaterFactory != null) {
            copyWriterInflaterFactory.restore();
        }
        for (TradeBaseDelegate<?> delegate : this.callbacks) {
            delegate.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1189416)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1189416);
            return;
        }
        super.onNewIntent(intent);
        for (TradeBaseDelegate<?> delegate : this.callbacks) {
            delegate.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1823814)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1823814);
            return;
        }
        // Delegates write into the same bundle after the superclass has filled it.
        super.onSaveInstanceState(bundle);
        for (TradeBaseDelegate<?> delegate : this.callbacks) {
            delegate.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9505263)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9505263);
            return;
        }
        super.onRestoreInstanceState(bundle);
        Iterator<TradeBaseDelegate<?>> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {requestCode, resultCode, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8917051)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8917051);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Delegates get the result unless the intent carries delegate_ignore=true or the request
        // code is 100123. A null intent counts as not ignored, so a result with no data still
        // reaches them. Example: request code 5 with delegate_ignore=false reaches every delegate,
        // and request code 100123 reaches none.
        if (intent == null || !intent.getBooleanExtra("delegate_ignore", false)) {
            if (requestCode != 100123) {
                for (TradeBaseDelegate<?> delegate : this.callbacks) {
                    delegate.onActivityResult(requestCode, resultCode, intent);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14238734)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14238734);
            return;
        }
        try {
            Iterator<TradeBaseDelegate<?>> it = this.callbacks.iterator();
            // Every delegate is asked even after one returns true, and the superclass back
            // handling runs only when none did. Any Exception from a delegate or the superclass is
            // dropped, ending the press there.
            boolean handled = false;
            while (it.hasNext()) {
                if (it.next().onBackPressed()) {
                    handled = true;
                }
            }
            if (!handled) {
                super.onBackPressed();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Object[] objArr = {keyCode, keyEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1591844)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1591844);
        }
        // All delegates see the key. Because of the short-circuit ||, super.onKeyDown runs only
        // when no delegate returned true; if one delegate handles the key, the method returns true
        // without the superclass seeing it.
        boolean handled = false;
        for (TradeBaseDelegate<?> delegate : this.callbacks) {
            if (delegate.onKeyDown(keyCode, keyEvent)) {
                handled = true;
            }
        }
        if (handled || super.onKeyDown(keyCode, keyEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9875492)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9875492);
        }
        // A delegate returning true consumes the event: later delegates and
        // super.dispatchTouchEvent are skipped, so views in the window do not receive it.
        for (TradeBaseDelegate<?> delegate : this.callbacks) {
            if (delegate.onTouchEvent(motionEvent)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5382320)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5382320);
            return;
        }
        // As the Callback2 method of the object passed to CopyWriterHelper.addListener, this only
        // asks the factory to refresh, and does nothing when helper is null.
        CopyWriterInflaterFactory copyWriterInflaterFactory = this.helper;
        if (copyWriterInflaterFactory != null) {
            copyWriterInflaterFactory.refresh();
        }
    }
}
