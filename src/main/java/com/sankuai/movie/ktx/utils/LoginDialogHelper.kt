/*
 * Shows a re-login dialog for one activity when a token failure is reported. The constructor
 * builds the dialog in a main-thread task. handleTokenFailure, also on the main thread, closes
 * token-failure views and builds logout info from account request params plus the exception
 * message. It then logs out through AccountNotifyManager and lets NetErrorHandler decide whether
 * onTokenFail shows the dialog.
 */
package com.sankuai.movie.ktx.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.drarevel.android.net.utils.NetErrorHandler
import com.drarevel.ktx.scenes.util.runOnMainThread
import com.meituan.passport.pojo.LogoutInfo
import com.sankuai.common.utils.MovieUtils
import com.sankuai.common.views.DialogBuilder
import com.sankuai.movie.R
import com.sankuai.movie.account.DrarevelLoginActivity
import com.sankuai.movie.notify.AccountNotifyManager

class LoginDialogHelper(private var activity: FragmentActivity) {

    /**
     * Assigned only inside the init block's main-thread task and read only in onTokenFail.
     */
    private lateinit var  loginDialog: DialogBuilder

    init {
        runOnMainThread {
            loginDialog = MovieUtils.showDrarevelDialog(
                activity,
                activity.getString(R.string.text_dialog_title),
                "登录状态过期，请重新登录",
                0,
                activity.getString(R.string.button_accept),
                activity.getString(R.string.button_cancel),
                Runnable {
                    val intent = Intent(activity, DrarevelLoginActivity::class.java)
                    // Request code 100 is delivered back to this activity's onActivityResult.
                    activity.startActivityForResult(intent, 100)
                },
                Runnable { }
            ).setCanceledOnTouchOutside(false).dialog
        }
    }

    fun handleTokenFailure(throwable: Throwable?) {
        runOnMainThread {
            MovieUtils.checkToFinishTokenFailView(activity)
            val map: HashMap<String, String> =
                accountService.buildRequestParams()
            // The exception entry is added only when both the throwable and its message are
            // non-null.
            throwable?.message?.let { map.put("exception", it) }
            val logoutInfo =
                LogoutInfo(
                    "com.sankuai.movie",
                    LogoutInfo.DefaultData("DialogUtils.kt 登出"),
                    map
                )
            AccountNotifyManager.getInstance().logout(logoutInfo)
            NetErrorHandler.handleError(activity,throwable,
                object : NetErrorHandler.TokenFailListener {
                    override fun onTokenFail() {
                        // Repeated token failures reuse the single dialog instead of showing it
                        // again while it is visible.
                        if (!loginDialog.isShowing) {
                            loginDialog.show()
                        }
                    }
                }
            )
        }
    }


}
