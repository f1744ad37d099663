/*
 * Runs a full-screen fingerprint prompt and reports its outcome to the calling screen as a result
 * code. onCreate reads a VerifyFingerprintParam from the "param" extra, builds a
 * FingerprintVerifyProcessor through the factory and starts it listening. The callbacks from that
 * processor finish the activity with a success, verify-fail or sensor-error code. A failed touch
 * only updates the UI. onPause and onResume stop and restart listening and toggle isActive, which
 * gates the success and sensor-error callbacks.
 */
package com.meituan.android.paybase.fingerprint;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paybase.common.animation.view.ShakeAnimator;
import com.meituan.android.paybase.fingerprint.keystore.auth.model.AuthSignatureResult;
import com.meituan.android.paybase.fingerprint.processor.FingerprintCallback;
import com.meituan.android.paybase.fingerprint.processor.FingerprintProcessorFactory;
import com.meituan.android.paybase.fingerprint.processor.FingerprintVerifyProcessor;
import com.meituan.android.paybase.utils.AnalyticsUtils;

import java.util.HashMap;

public class OfflineVerifyFingerprintActivity extends BasePayActivity {
    /**
     * Result codes handed back through setResult: 10 success, 12 user cancel, 13 verify failure,
     * 17 missing param, 18 sensor or init error.
     */
    private static final int RESULT_USER_CANCEL = 12;
    private static final int ON_UPLOAD_EXCEPTION_RESULT = 17;
    private static final int ON_FINGERPRINT_VERIFY_FAIL_RESULT = 13;
    private static final int ON_SENSOR_EXCEPTION_RESULT = 18;

    private static final int ON_SUCCESS_RESULT = 10;

    private TextView tipTextView;
    private ImageView fingerprintIcon;
    private VerifyFingerprintParam param;
    private FingerprintVerifyProcessor fingerprintVerifyProcessor;
    /**
     * True only between onResume and onPause; success and sensor-error callbacks are ignored while
     * false.
     */
    private boolean isActive;
    /**
     * Set by onPause so that onResume restarts listening on the existing processor instead of
     * rebuilding it.
     */
    private boolean isListeningStopped;
    /**
     * Filled only on success and returned under the "verifyResult" extra.
     */
    private HashMap<String, String> verifyResult = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paybase__verify_fingerprint_activity);
        if (getIntent() != null) {
            param = (VerifyFingerprintParam) getIntent().getSerializableExtra("param");
            // Without a param there is no scene or process to work with, so the activity ends at
            // once with code 17.
            if (param == null) {
                onUpLoadKeyFail();
                return;
            }
        }
        // The processor field is still null in a fresh instance, so this branch always calls
        // initFingerprintLib here; a failed start finishes with code 18.
        if (fingerprintVerifyProcessor == null || isSensorError()) {
            if (!initFingerprintLib()) {
                AnalyticsUtils.logSceneEvent(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__verify_fingerprint_init_error), param.getScene(), String.valueOf(param.getProcess()));
                onFingerprintSensorError();
            }
        }
        getSupportActionBar().hide();
        getWindow().setBackgroundDrawableResource(R.color.paybase__toast_background_color);
        initViews();
        // A null bundle means a first launch, so the enter event is not logged again when the
        // activity is recreated.
        if (savedInstanceState == null) {
            AnalyticsUtils.logSceneEvent(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__verify_fingerprint_enter), param.getScene(), String.valueOf(param.getProcess()));
        }
    }

    /**
     * Text from param replaces the layout's text only when it is non-empty; the offline tip view
     * is shown only when a tip exists.
     */
    private void initViews() {

        tipTextView = (TextView) findViewById(R.id.fingerprint_pay_desc);
        TextView offlineTipsTextView = (TextView) findViewById(R.id.fingerprint_pay_tip);
        fingerprintIcon = (ImageView) findViewById(R.id.fingerprint_pay_icon);
        findViewById(R.id.cancel).setOnClickListener(this::onCancelClick);
        if (param != null) {
            TextView titleTextView = (TextView) findViewById(R.id.title);
            if (!TextUtils.isEmpty(param.getTitle())) {
                titleTextView.setText(param.getTitle());
            }
            if (!TextUtils.isEmpty(param.getSubTip())) {
                tipTextView.setText(param.getSubTip());
            }
            if (!TextUtils.isEmpty(param.getTip())) {
                offlineTipsTextView.setText(param.getTip());
                offlineTipsTextView.setVisibility(View.VISIBLE);
            } else {
                offlineTipsTextView.setVisibility(View.GONE);
            }
        }
    }

    private void onCancelClick(View view) {
        cancel();
    }

    private void cancel() {
        AnalyticsUtils.logSceneEvent(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__btn_cancel), param.getScene(), String.valueOf(param.getProcess()));
        // Unlike onUpLoadKeyFail, a new empty Intent is passed with code 12.
        setResult(RESULT_USER_CANCEL, new Intent());
        finish();
    }

    private void onUpLoadKeyFail() {
        AnalyticsUtils.logEvent(getString(R.string.paybase__verify_fingerprint_page), "onUpLoadKeyFail");
        setResult(ON_UPLOAD_EXCEPTION_RESULT);
        finish();
    }

    private void onFingerprintVerifyFail() {
        AnalyticsUtils.logSceneEvent(getString(R.string.paybase__verify_fingerprint_page), "fingerprintVerifyFail", param.getScene(), String.valueOf(param.getProcess()));
        setResult(ON_FINGERPRINT_VERIFY_FAIL_RESULT, new Intent());
        finish();
    }

    private void onFingerprintSensorError() {
        AnalyticsUtils.logSceneEvent(getString(R.string.paybase__verify_fingerprint_page), "sensorError", param.getScene(), String.valueOf(param.getProcess()));
        setResult(ON_SENSOR_EXCEPTION_RESULT, new Intent());
        finish();
    }

    private void stopListener() {
        if (fingerprintVerifyProcessor != null) {
            fingerprintVerifyProcessor.stopListening();
        }
    }

    /**
     * Builds the processor with the param's process and scene, then starts it listening. Returns
     * false if the factory returns null or startListening reports failure.
     */
    @SuppressLint("NewApi")
    private boolean initFingerprintLib() {
        fingerprintVerifyProcessor = FingerprintProcessorFactory.create(new FingerprintCallback() {

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (isActive) {
                    // Passes null, so on this path the result map carries only the ok flag.
                    onVerifySuccess(null);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // A rejected finger keeps the activity open so the user can retry.
                onFingerprintFail();
            }

            @Override
            public void onSensorError() {
                if (isActive) {
                    onFingerprintSensorError();
                    AnalyticsUtils.logSceneEvent(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__verify_fingerprint_sensor_error), param.getScene(), String.valueOf(param.getProcess()));
                }
            }

            @Override
            public void onVerifyFail() {
                // Unlike the success and sensor-error callbacks, this one is not gated by
                // isActive.
                onFingerprintVerifyFail();
            }
        }, param.getProcess(), param.getScene());
        return fingerprintVerifyProcessor != null && fingerprintVerifyProcessor.startListening();
    }

    /**
     * Adds the auth JSON and its signature when a result is given, then always sets the ok flag.
     * For example, a null argument returns {is_fingerprint_verify_ok=1} with code 10.
     */
    private void onVerifySuccess(AuthSignatureResult authenticatedResult) {
        if(authenticatedResult != null ) {
            verifyResult.put("auth_json", authenticatedResult.getAuthJson());
            verifyResult.put("auth_json_signature", authenticatedResult.getSignature());
        }
        verifyResult.put("is_fingerprint_verify_ok", "1");
        AnalyticsUtils.logSceneEvent(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__verify_fingerprint_success), param.getScene(), String.valueOf(param.getProcess()));
        Intent intent = new Intent();
        intent.putExtra("verifyResult", verifyResult);
        setResult(ON_SUCCESS_RESULT, intent);
        finish();
    }

    /**
     * Shakes the icon and swaps the tip for the warning-coloured try-again text; nothing finishes
     * here.
     */
    private void onFingerprintFail() {
        if (fingerprintIcon != null) {
            ShakeAnimator.shake(fingerprintIcon);
        }
        tipTextView.setText(R.string.paybase__fingerprint_try_again);
        tipTextView.setTextColor(getResources().getColor(R.color.paybase__warning_text));
    }

    /**
     * Calls straight into the processor, so callers must rule out a null processor first, as the
     * null test before || does.
     */
    private boolean isSensorError() {
        return fingerprintVerifyProcessor.isSensorError();
    }

    @Override
    public void onBackPressed() {
        AnalyticsUtils.logSceneEvent(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__btn_cancel), param.getScene(), String.valueOf(param.getProcess()));
        // The code must be set before super.onBackPressed finishes the activity. Code 12 is sent
        // here with no Intent, unlike cancel().
        setResult(RESULT_USER_CANCEL);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        // Re-create the processor when it is missing or its sensor reported an error
        if (fingerprintVerifyProcessor == null || isSensorError()) {
            if (!initFingerprintLib()) {
                AnalyticsUtils.logSceneEvent(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__verify_fingerprint_init_error), param.getScene(), String.valueOf(param.getProcess()));
                onFingerprintSensorError();
            }
        } else if (isListeningStopped) {
            fingerprintVerifyProcessor.startListening();
        }
        // The flags are reset after any restart or rebuild, so the isActive-gated callbacks act
        // only from here until the next onPause.
        isListeningStopped = false;
        isActive = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Cleared first so that gated callbacks arriving while the activity is paused do not
        // finish it.
        isActive = false;
        stopListener();
        // Records the stop so onResume knows to call startListening again.
        isListeningStopped = true;
        super.onPause();
    }
}
