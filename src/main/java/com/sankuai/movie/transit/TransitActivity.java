/*
 * Runs a short-lived translucent activity that hosts a caller-supplied TransitCallback and relays
 * results to it. start stores the callback in the static pendingCallbacks map under a nanoTime key
 * and launches an intent carrying that key. onCreate removes that entry, so each key is consumed
 * once. The callback's flag bits decide which events reach handleResult: bit 1 for
 * onActivityResult, bit 2 for permission results and bit 4 for results pushed through
 * ResultForwarder. A false return from attach or handleResult finishes the activity.
 */
package com.sankuai.movie.transit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Translucent relay activity: it picks up the callback registered under the "call_back_key" extra
 * and hands activity and permission results to it.
 */
public class TransitActivity extends FragmentActivity {

    /**
     * Relays results into a TransitActivity through a weak reference, so whoever holds the
     * forwarder does not keep a finished activity from being collected.
     */
    public static final class ResultForwarder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<TransitActivity> activityRef;

        public ResultForwarder(TransitActivity transitActivity) {
            Object[] active = new Object[]{transitActivity};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When PatchProxy reports a patch for this call, the patched code runs instead of the
            // body below; most methods in this class follow the same pattern.
            if (PatchProxy.isSupport(active, this, changeQuickRedirect2, 13969115)) {
                PatchProxy.accessDispatch(active, this, changeQuickRedirect2, 13969115);
            } else {
                this.activityRef = new WeakReference<>(transitActivity);
            }
        }

        public final void onResult(int requestCode, int resultCode, Intent data) {
            Object[] active = new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(active, this, changeQuickRedirect2, 14989163)) {
                PatchProxy.accessDispatch(active, this, changeQuickRedirect2, 14989163);
                return;
            }
            // get() returns null once the activity has been collected, and the result is then
            // dropped.
            TransitActivity activity = this.activityRef.get();
            // Results reach the callback only when its flags include bit 4; a false answer from
            // handleResult closes the activity, while true leaves it open.
            if (activity != null && TransitActivity.isActivityFlagSet(activity, 4) && !TransitActivity.getCallback(activity).handleResult(activity, requestCode, resultCode, data)) {
                activity.finish();
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public static Map<String, TransitCallback> pendingCallbacks = new HashMap();
    public TransitCallback callback;
    /**
     * The constructor sets this to true, so by default any touch that the window's views do not
     * consume closes the activity.
     */
    public boolean finishOnTouch;

    public TransitActivity() {
        Object[] active = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(active, this, changeQuickRedirect2, 7534572)) {
            PatchProxy.accessDispatch(active, this, changeQuickRedirect2, 7534572);
            return;
        }
        this.finishOnTouch = true;
    }

    /**
     * Static accessor that lets ResultForwarder read the callback field.
     */
    public static TransitCallback getCallback(TransitActivity transitActivity) {
        return transitActivity.callback;
    }

    public final ResultForwarder getResultForwarder() {
        Object[] active = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(active, this, changeQuickRedirect2, 1478294)) {
            return (ResultForwarder) PatchProxy.accessDispatch(active, this, changeQuickRedirect2, 1478294);
        }
        // Each call builds a new forwarder, and every one of them points to this same activity.
        return new ResultForwarder(this);
    }

    public static boolean isActivityFlagSet(TransitActivity transitActivity, int i) {
        return transitActivity.isFlagSet(4);
    }

    private boolean isFlagSet(int i) {
        Object[] active = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(active, this, changeQuickRedirect2, 7315404)) {
            return ((Boolean) PatchProxy.accessDispatch(active, this, changeQuickRedirect2, 7315404)).booleanValue();
        }
        TransitCallback transitCallback = this.callback;
        // Bitmask test where every bit of i must be set: with flags 5 (1|4), isFlagSet(1) and
        // isFlagSet(4) are true and isFlagSet(2) is false. A null callback yields false, which
        // keeps the handlers below from dereferencing it.
        return transitCallback != null && (transitCallback.getFlags() & i) == i;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] active = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(active, this, changeQuickRedirect2, 1684602)) {
            PatchProxy.accessDispatch(active, this, changeQuickRedirect2, 1684602);
            return;
        }
        super.onCreate(bundle);
        MovieUtils.setStatusBarTranslucent(getWindow());
        String stringExtra = getIntent().getStringExtra("call_back_key");
        if (!TextUtils.isEmpty(stringExtra)) {
            // Removing the entry hands the callback to this instance and drops it from the static
            // map.
            this.callback = pendingCallbacks.remove(stringExtra);
        }
        TransitCallback transitCallback = this.callback;
        // Closes at once when there was no key, the key matched nothing, or attach returned false.
        if (transitCallback == null || !transitCallback.attach(this)) {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] active = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(active, this, changeQuickRedirect2, 13618541)) {
            return ((Boolean) PatchProxy.accessDispatch(active, this, changeQuickRedirect2, 13618541)).booleanValue();
        } else if (this.finishOnTouch) {
            finish();
            // Returning true after finish marks the touch as handled, so the superclass never sees
            // it.
            return true;
        } else {
            return super.onTouchEvent(motionEvent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] active = {new Integer(requestCode), new Integer(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(active, this, changeQuickRedirect2, 1762346)) {
            PatchProxy.accessDispatch(active, this, changeQuickRedirect2, 1762346);
        } else if (!isFlagSet(1) || this.callback.handleResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
        Object[] active = {new Integer(requestCode), strArr, iArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(active, this, changeQuickRedirect2, 7016190)) {
            PatchProxy.accessDispatch(active, this, changeQuickRedirect2, 7016190);
            return;
        }
        super.onRequestPermissionsResult(requestCode, strArr, iArr);
        // Gated by bit 2, the outcome reaches handleResult after the superclass call, with
        // resultCode -1 (Activity.RESULT_OK) and a null data intent.
        if (isFlagSet(2) && !this.callback.handleResult(this, requestCode, -1, null)) {
            finish();
        }
    }

    public static void start(Context context, TransitCallback transitCallback) {
        Object[] active = {context, transitCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(active, null, changeQuickRedirect2, 2059186)) {
            PatchProxy.accessDispatch(active, null, changeQuickRedirect2, 2059186);
            return;
        }
        Intent buildIntent = buildIntent(context, transitCallback);
        if (buildIntent != null) {
            // setFlags replaces any flags already on the intent; NEW_TASK allows launching from a
            // context that is not an activity.
            buildIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Launch failures, such as no matching activity, are swallowed, so start does not
                // throw from this call.
                context.startActivity(buildIntent);
            } catch (Exception unused) {
            }
        }
    }

    private static Intent buildIntent(Context context, TransitCallback transitCallback) {
        Object[] active = {context, transitCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(active, null, changeQuickRedirect2, 6187290)) {
            return (Intent) PatchProxy.accessDispatch(active, null, changeQuickRedirect2, 6187290);
        } else if (context == null || transitCallback == null) {
            // A null context or callback registers nothing, and start then does nothing.
            return null;
        } else {
            String packageName = context.getPackageName();
            // The action is derived from the package name: package com.example.app gives
            // com.example.app.action.movie.transit. setPackage keeps resolution inside this app.
            Intent intent = new Intent(packageName + ".action.movie.transit");
            intent.setPackage(packageName);
            // This nanoTime string is the key that onCreate reads back from the extra.
            String valueOf = String.valueOf(System.nanoTime());
            pendingCallbacks.put(valueOf, transitCallback);
            intent.putExtra("call_back_key", valueOf);
            return intent;
        }
    }
}
