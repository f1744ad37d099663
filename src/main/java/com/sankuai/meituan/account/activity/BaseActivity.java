/*
 * Base for the account screens. onCreate creates the Analytics tracker, and the activity reports
 * create, start, resume, pause and stop to it, naming the started page after the class plus the GA
 * parameters. gaParams collects a "GAFrom" value from activity results, the launch intent's data
 * query and its extras, and subclasses may add their own entries before onStart. startActivity and
 * startActivityForResult add CLEAR_TOP for deal-list targets and turn a launch failure into a
 * toast or a log entry.
 */
package com.sankuai.meituan.account.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import roboguice.activity.RoboFragmentActivity;
import roboguice.util.Ln;

import com.sankuai.movie.account.service.AccountService;

/**
 * 所有activity的基类，提供了stat和ga初始化
 */
public abstract class BaseActivity extends RoboFragmentActivity {
    
    @Inject protected AccountService mAccountService;
    /**
     * Null until onCreate runs, so trackResume and trackPause need onCreate to have completed
     * first.
     */
    protected Analytics statTracker;
    
    /**
     * Keyed by parameter name; onStart folds each value that is not empty into the page name.
     */
    protected HashMap<String, Object> gaParams = new HashMap<String, Object>();

    /**
     * Matches either a data URI whose path is exactly "/deal/list" or an explicit component naming
     * the deal fragment activity class. TextUtils.equals tolerates a null path or class name.
     */
    private static boolean isDealListIntent(Intent intent) {
        Uri uri = intent.getData();
        return (uri != null && TextUtils.equals(uri.getPath(), "/deal/list"))
                || (intent.getComponent() != null && TextUtils.equals(
                        intent.getComponent().getClassName(),
                        "com.sankuai.meituan.deal.DealWithFragment"));
    }

    protected final void trackResume(Context context) {
        this.statTracker.onActivityResume(context);
    }

    protected final void trackPause(Context context) {
        this.statTracker.onActivityPause(context);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A stored GAFrom stays in gaParams and is used the next time onStart builds the page
        // name.
        if (data != null) {
            String gaFrom = data.getStringExtra("GAFrom");
            if (!TextUtils.isEmpty(gaFrom)) {
                gaParams.put("GAFrom", gaFrom);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplicationContext();
        statTracker = Analytics.getInstance();
        statTracker.onActivityCreate(this);
    }

    @Override
    protected void onStart() {
        // GA参数包含外部传入参数
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                String data = getIntent().getData().getQueryParameter("GAFrom");
                if (data != null) {
                    gaParams.put("GAFrom", data);
                }
            }
            // Read after the query parameter, so an extra under the same key replaces it.
            String data = getIntent().getStringExtra("GAFrom");
            if (data != null) {
                gaParams.put("GAFrom", data);
            }
        }
        // Example: class Login with GAFrom "sina" gives the page name
        // PageNameBuilder.appendParam("Login", "GAFrom", "sina"). With no parameters, the bare
        // class name is used.
        String pageName = this.getClass().getSimpleName();
        if (gaParams != null && gaParams.size() > 0) {
            for (Map.Entry<String, Object> entry : gaParams.entrySet()) {
                if (!TextUtils.isEmpty(String.valueOf(entry.getValue()))) {
                    pageName = PageNameBuilder.appendParam(pageName, entry.getKey(),
                            String.valueOf(entry.getValue()));
                }
            }
        }
        // The tracker is told of the start before the framework's onStart runs. onStop below
        // likewise reports before calling super.
        statTracker.onActivityStart(this, pageName);
        super.onStart();
    }

    @Override
    protected void onStop() {
        statTracker.onActivityStop(this);
        super.onStop();
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // CLEAR_TOP brings an existing instance of the target in the task forward and closes
            // the activities above it.
            if (isDealListIntent(intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "不支持此操作", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            // Same handling as startActivity, for launches that expect a result.
            if (isDealListIntent(intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "不支持此操作", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Ln.e(e);
        }
    }
}
