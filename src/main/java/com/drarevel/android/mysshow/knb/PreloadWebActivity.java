/*
 * Hosts a KnbWebFragment that loads the URL carried in the launching intent's data URI, the URI
 * built on the preload scheme. onCreate reuses a fragment restored under its tag, or builds a new
 * one from the URI's query parameters, and finishes when the intent has no data. onCreate,
 * onPostCreate and onResume first check that the activity belongs to a task; if it does not, they
 * kill the process on API levels above 23 or otherwise finish. Permission and activity results are
 * forwarded to the fragment, and back presses go to it first.
 */
package com.drarevel.android.mysshow.knb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sankuai.titans.base.R;
import com.sankuai.titans.base.TitansFragment;

import java.lang.reflect.Field;

/**
 * 预加载页面 容器 activity
 */

public class PreloadWebActivity extends AppCompatActivity {
    public static final String PARAM_URL = "url";
    public static final String PARAM_BACKUP_URL = "backupUrl";
    /**
     * The fixed tag lets onCreate find a fragment that the FragmentManager restored after the
     * activity was recreated.
     */
    private static final String TAG_CONTENT_FRAGMENT = "drarevel_preload_web_fragment";

    public Fragment contentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A task-less instance calls only super.onCreate and does no other setup.
        if (finishIfTaskInvalid(this)) {
            // The framework requires super.onCreate to be called, so it runs even though the
            // activity is being torn down.
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.titans_activity);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentByTag(TAG_CONTENT_FRAGMENT);
        // Reusing the restored fragment avoids stacking a second one into the container.
        if (fragment instanceof KnbWebFragment) {
            contentFragment = fragment;
            return;
        }
        final Bundle arguments = buildFragmentArguments();
        if (arguments == null) {
            finish();
            return;
        }
        final KnbWebFragment knbWebFragment = new KnbWebFragment();
        knbWebFragment.setArguments(arguments);
        contentFragment = knbWebFragment;
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, knbWebFragment, TAG_CONTENT_FRAGMENT)
                .commitAllowingStateLoss();
    }

    private Bundle buildFragmentArguments() {
        final Intent intent = getIntent();
        final Uri data = intent.getData();
        if (data == null) {
            return null;
        }
        final Bundle arguments = new Bundle();
        String url = getQueryParam(data, PARAM_URL);
        String fragment = data.getFragment();
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(fragment)) {
                url = url + "#" + fragment;
            }
            String params = getQueryParam(data, "params");
            if (!TextUtils.isEmpty(params)) {
                url = url + params;
            }
        }
        // The URL is stored even when empty, because getQueryParam returns "" rather than null.
        arguments.putString(PARAM_URL, url);
        String backupUrl = getQueryParam(data, PARAM_BACKUP_URL);
        if (!TextUtils.isEmpty(backupUrl)) {
            arguments.putString(PARAM_BACKUP_URL, backupUrl);
        }
        return arguments;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if (finishIfTaskInvalid(this)) {
            return;
        }
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        if (finishIfTaskInvalid(this)) {
            return;
        }
        // Any failure from super.onResume is swallowed. Only on API 24 through 28 is mCalled
        // forced and the stack trace printed.
        try {
            super.onResume();
        } catch (Throwable e) {
            if (Build.VERSION.SDK_INT > 23 && Build.VERSION.SDK_INT <= 28) {
                forceCalledFlag();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (contentFragment != null) {
            contentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first. Its true return means it consumed the press and
        // the activity stays open.
        if (contentFragment instanceof TitansFragment) {
            if (((TitansFragment) contentFragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Returns "" for a missing key, and also when getQueryParameter throws, as it does for
     * non-hierarchical URIs.
     */
    private static String getQueryParam(Uri uri, String key) {
        String value = "";
        try {
            value = uri.getQueryParameter(key);
            if (value == null) {
                value = "";
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    private static boolean finishIfTaskInvalid(Activity activity) {
        // A task id of -1 means the activity is not attached to any task.
        if (activity.getTaskId() == -1) {
            if (Build.VERSION.SDK_INT > 23) {
                Process.killProcess(Process.myPid());
            } else {
                activity.finish();
            }
            return true;
        }
        return false;
    }

    private void forceCalledFlag() {
        try {
            // mCalled is the private Activity flag the framework checks after a lifecycle callback
            // to see whether super was called. Setting it true lets that check pass after the
            // swallowed failure.
            Field field = Activity.class.getDeclaredField("mCalled");
            field.setAccessible(true);
            field.setBoolean(this, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
