// Stand-in for the Tencent Cloud face verification SDK's liveness page (served by no registry): no camera or face server here, so fetching the page's flash resources fails and the error dialog shows.
package com.tencent.cloud.huiyansdk.ui.page;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.tencent.cloud.huiyansdkface.facelight.ui.widget.ConfirmDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public class FaceLightPage extends Fragment {
    static final String TAG = "FaceLightPage";

    ConfirmDialog errorDialog;
    Dialog loadingDialog;
    Dialog tipDialog;
    final Config config = new Config();
    final Presenter presenter = new Presenter();
    boolean flashResourceRetried;

    static void access$7400(FaceLightPage page, Dialog dialog) {
        page.loadingDialog = dialog;
    }

    static void access$11400(FaceLightPage page, Dialog dialog) {
        page.tipDialog = dialog;
    }

    static void access$13500(FaceLightPage page, boolean retried) {
        page.flashResourceRetried = retried;
    }

    public void getFlashResource() {
        new Handler(Looper.getMainLooper()).post(new ErrorDialogTask(this, "The face server can't be reached.",
                "WBFaceErrorDomainGetInfoServer", "-1", "no face server"));
    }

    void quitWithError(String domain, String code, String desc, String reason) {
        WLogger.d(TAG, "quit with error " + domain + " " + code + " " + desc + " " + reason);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    static final class Presenter {
        int state;

        void switchState(int state) {
            this.state = state;
        }
    }

    static final class Config {
        private final LanguageTexts languageTexts = new LanguageTexts();

        LanguageTexts getLanguageTexts() {
            return languageTexts;
        }
    }

    static final class LanguageTexts {
        final String kyc_internet_error = "Network error";
        final String kyc_try_again = "Try again";
        final String kyc_no_more = "Quit";
    }
}
