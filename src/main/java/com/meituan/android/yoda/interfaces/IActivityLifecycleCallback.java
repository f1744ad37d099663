package com.meituan.android.yoda.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * A page that follows the lifecycle of the activity hosting it (registered with the activity's
 * {@code IActivityLifecycleController}), including its back press, results and permission answers.
 */
public interface IActivityLifecycleCallback {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceStated(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);

    void onActivityResulted(int requestCode, int resultCode, Intent data);

    void onActivityRequestPermissionsResulted(int requestCode, String[] permissions, int[] grantResults);

    /** @return true if the page handled the back press. */
    boolean onActivityBackPressed();
}
