/*
 * A transparent activity that checks who launched it, then hands the caller's request to
 * WAuthService. The calling package must be this app or the one allowed package, and that
 * package's signing certificate must match a stored SHA-256 hash. The four intent extras are then
 * checked against length, character and range rules, wrapped in WParams and passed to the service.
 * The result comes back through onNewIntent, which returns the new intent to the caller with
 * RESULT_OK and finishes. A second onResume without that result also finishes, so the invisible
 * screen never lingers.
 */
package com.meituan.android.yoda.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.WParams;

import com.meituan.android.yoda.monitor.log.LogTracker;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

public class AuthActivity extends BaseActivity {
    /**
     * Besides this app's own package, this is the only calling package accepted, and its signature
     * is checked whenever the hash set is non-empty.
     */
    public static final String ALLOWED_PACKAGE = "cn.cyberIdentity.certification";

    // SHA-256 hashes of the trusted caller's signing certificate, used to verify caller identity
    public static final Set<String> TRUSTED_SIGNATURE_HASHES = new HashSet<>();
    static {
        // Entries must be lowercase hex, because verifyCallerSignature lowercases the computed
        // hash before the lookup.
        TRUSTED_SIGNATURE_HASHES.add("f9f565086cb680b5417445f493e588349e8527418ece5ba9e91eb5a75c9ebb73");
    }

    public String TAG = "AuthActivity";
    /**
     * Set to false by the first onResume after onCreate; any later resume finishes the activity.
     */
    public boolean isFirstResume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller is checked before any view is created, so a rejected launch only finishes.
        if (!verifyCaller()) {
            LogTracker.trace(TAG, "Unauthorized caller, reject!", true);
            finish();
            return;
        }

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundResource(android.R.color.transparent);
        setContentView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // With alpha 0 the full-screen transparent layout shows nothing while the external flow
        // runs.
        params.alpha = 0;
        this.getWindow().setAttributes(params);

        LogTracker.trace(TAG, "onCreate requestCode=" + mRequestCode
                             + " taskId=" + getTaskId()
                             + " callingActivity=" + getCallingActivity()
                             + " intentFlags=0x" + Integer.toHexString(getIntent().getFlags()), true);

        Intent intent = getIntent();
        String orgId = intent.getStringExtra("orgId");
        String appId = intent.getStringExtra("appId");
        // A missing type extra defaults to 0, which still passes the 0 to 10 range check.
        int bizType = intent.getIntExtra("type", 0);
        String bizSeq = intent.getStringExtra("bizSeq");

        if (!validateParams(orgId, appId, bizSeq, bizType)) {
            LogTracker.trace(TAG, "Invalid params, reject!", true);
            finish();
            return;
        }

        LogTracker.trace("AuthActivity", "onCreate, bizSeq: " + bizSeq, true);

        // WParams takes bizSeq before bizType, unlike the order in which the extras are read.
        WParams wParams = new WParams(orgId, appId, bizSeq, bizType);
        WAuthService authService = new WAuthService(this, wParams);
        authService.getAuthFromIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            LogTracker.trace(TAG, "onNewIntent taskId=" + getTaskId()
                                 + " intentFlags=0x" + Integer.toHexString(intent.getFlags())
                                 + " intent=" + intent.toString(), true);
            // The delivered intent is passed back unchanged as the result; a null intent leaves
            // the activity open.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogTracker.trace(TAG, "onActivityResult requestCode=" + requestCode
                             + " resultCode=" + resultCode
                             + " hasIntent=" + (data != null)
                             + " taskId=" + getTaskId(), true);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, the activity resumes once after onCreate, then resumes again when the user
        // returns without a new intent, and only that second resume finishes it.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            finish();
        }
    }

    /**
     * The four empty overrides reflect that this screen has no background, title or toolbar to
     * update.
     */
    @Override
    public void setBackground(int resId) {

    }

    @Override
    public void pageBackTrack() {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setToolBarVisibility(int visibility) {

    }

    // Accepts own package and the allowed package (signature-checked); unknown callers are rejected
    private boolean verifyCaller() {
        // A null or empty package is rejected; it is null when the activity was not started for a
        // result.
        String callingPkg = getCallingPackage();

        if (callingPkg == null || callingPkg.isEmpty()) {
            LogTracker.trace(TAG, "Cannot verify caller, reject!", true);
            return false;
        }

        if (callingPkg.equals(getPackageName())) {
            return true;
        }

        if (ALLOWED_PACKAGE.equals(callingPkg)) {
            // If the hash set were empty, the allowed package would pass by name alone.
            if (!TRUSTED_SIGNATURE_HASHES.isEmpty()) {
                return verifyCallerSignature(callingPkg);
            }
            return true;
        }

        LogTracker.trace(TAG, "Unknown caller: " + callingPkg + ", reject!", true);

        return false;
    }

    private boolean verifyCallerSignature(String callingPkg) {
        try {
            PackageManager pm = getPackageManager();
            Signature[] sigs;

            // From API 28, SigningInfo is used: current signers when there are several, otherwise
            // the certificate history. Older versions use the deprecated signatures field.
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo info = pm.getPackageInfo(callingPkg, PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo == null) {
                    return false;
                }
                if (info.signingInfo.hasMultipleSigners()) {
                    sigs = info.signingInfo.getApkContentsSigners();
                } else {
                    sigs = info.signingInfo.getSigningCertificateHistory();
                }
            } else {
                PackageInfo info = pm.getPackageInfo(callingPkg, PackageManager.GET_SIGNATURES);
                sigs = info.signatures;
            }

            if (sigs == null || sigs.length == 0) {
                return false;
            }

            // Only the first certificate in the array is hashed and compared.
            String sigHash = getSha256Hash(sigs[0].toByteArray());
            return TRUSTED_SIGNATURE_HASHES.contains(sigHash.toLowerCase());
        } catch (Exception e) {
            LogTracker.trace(TAG, "Signature verification failed: " + e.getMessage(), true);
            return false;
        }
    }

    private String getSha256Hash(byte[] data) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(data);
        StringBuilder hexBuilder = new StringBuilder();
        for (byte b : hash) {
            // The format "%02x" gives two lowercase digits per byte, for example the byte -1
            // becomes "ff", so a 32-byte digest yields 64 characters.
            hexBuilder.append(String.format("%02x", b));
        }
        return hexBuilder.toString();
    }

    /**
     * All three strings must be non-empty. orgId and appId may have at most 64 characters each,
     * drawn from letters, digits, underscore and hyphen, and bizSeq may have at most 128
     * characters of any kind. For example, orgId "org_1" passes, "org.1" fails, and bizType 11
     * fails.
     */
    private boolean validateParams(String orgId, String appId, String bizSeq, int bizType) {
        if (TextUtils.isEmpty(orgId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(bizSeq)) {
            return false;
        }

        if (orgId.length() > 64 || appId.length() > 64 || bizSeq.length() > 128) {
            return false;
        }

        if (!orgId.matches("^[a-zA-Z0-9_-]+$") || !appId.matches("^[a-zA-Z0-9_-]+$")) {
            return false;
        }

        if (bizType < 0 || bizType > 10) {
            return false;
        }

        return true;
    }
}
