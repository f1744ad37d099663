/*
 * Runs a share picked elsewhere in the app through the QQ SDK. The constructor builds an observer;
 * onCreate registers it on the app-wide share-transmission stream; the first model carrying a
 * QQShareBase is handed to share, which stores it in the inherited shareTarget and either starts
 * it or finishes. Later SDK results, arriving through onNewIntent or onActivityResult, are routed
 * back to that same shareTarget as the SDK callback.
 */
package com.sankuai.movie.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ShareQQTransmissionModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.TencentLoginCallback;
import com.sankuai.movie.share.type.QQShareBase;
import com.sankuai.movie.share.util.ShareAppUtils;
import com.tencent.tauth.Tencent;

public class QQShareActivity extends ShareActivity<QQShareBase> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Registered in onCreate and removed by itself once it has started a share, so a later
     * emission on the stream cannot start a second share.
     */
    public Observer<ShareQQTransmissionModel> transmissionObserver;

    public QQShareActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5528357)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5528357);
            return;
        }

        transmissionObserver = new Observer<ShareQQTransmissionModel>() {
            @Override
            public final void onChanged(ShareQQTransmissionModel shareQQTransmissionModel) {
                // Null models and models whose qqShare is not a QQShareBase are ignored, and the
                // observer then stays registered for the next emission.
                if (shareQQTransmissionModel == null) {
                    return;
                }
                if (shareQQTransmissionModel.qqShare instanceof QQShareBase) {
                    doShare(QQShareActivity.this,
                            (QQShareBase) shareQQTransmissionModel.qqShare);
                    // Unregistering after the first usable model keeps a re-emitted value from
                    // sharing twice.
                    BusApiFactory.createProxy(EventStreams.class)
                            .observeShareQQTransmission()
                            .removeObserver(transmissionObserver);
                }
            }
        };
    }

    /**
     * Entry point the anonymous observer uses to reach the private share method.
     */
    public static void doShare(QQShareActivity activity, QQShareBase share) {
        activity.share(share);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13242248)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13242248);
            return;
        }

        super.onCreate(savedInstanceState);
        // Passing this activity as lifecycle owner ties delivery to the activity's lifecycle, so
        // the stream stops delivering once it is destroyed.
        BusApiFactory.createProxy(EventStreams.class)
                .observeShareQQTransmission()
                .observe(QQShareActivity.this, transmissionObserver);
    }

    /**
     * A null target finishes at once. A target that is a TencentLoginCallback, or any target when
     * a supported QQ version is installed, is started and the activity stays open for the result.
     * Otherwise a snackbar reports the missing client and the activity finishes.
     */
    private void share(final QQShareBase share) {
        if (PatchProxy.isSupport(new Object[]{share}, this, changeQuickRedirect, 11039112)) {
            PatchProxy.accessDispatch(new Object[]{share}, this, changeQuickRedirect, 11039112);
            return;
        }
        this.shareTarget = share;
        if (shareTarget != null) {
            if (shareTarget instanceof TencentLoginCallback || ShareAppUtils.isQqVersionSupported(this)) {
                shareTarget.doShare(this);
                return;
            }
            SnackbarUtils.showLong(MovieApplication.getAppContext(), "未安装QQ客户端");
        }

        supportFinishAfterTransition();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 9096150)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 9096150);
            return;
        }
        super.onNewIntent(intent);
        // The SDK result is parsed with shareTarget as the listener; shareTarget may still be null
        // if no share was started.
        Tencent.handleResultData(intent, shareTarget);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 14941393)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 14941393);
            return;
        }

        // Finishing is only requested here and takes effect after this method returns, so the SDK
        // still receives the result. The superclass call below runs in every case.
        if (shareTarget != null) {
            // request codes used by the QQ SDK for its share and login screens
            if (requestCode == 10103
                    || requestCode == 10104
                    || requestCode == 11101
                    || resultCode == Activity.RESULT_OK) {
                this.supportFinishAfterTransition();
                Tencent.onActivityResultData(requestCode, resultCode, data, shareTarget);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
