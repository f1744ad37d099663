/*
 * Runs a face identity check through WbCloudFaceVerifySdk and reports the outcome to a caller's
 * FaceVerifyCallback. startFaceVerify builds the SDK input from a RealNameSubmitResult plus fixed
 * display and recording options, then calls initPlusSdk with a FaceLoginListener. When login
 * succeeds, that listener starts the check; when the check finishes, it releases the SDK and
 * reports success or failure. When login fails, it releases the SDK and reports an error.
 * resultToError and errorToVerifyError turn those outcomes into a FaceVerifyError with a fixed
 * title, dropping the SDK description for listed codes.
 */
package com.sankuai.movie.usercenter.face

import android.app.Activity
import android.os.Bundle
import com.sankuai.movie.usercenter.model.RealNameSubmitResult
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus

object FaceVerifyHelper {
    // 这些错误码不向用户展示SDK返回的错误描述
    private val silentErrorCodes = setOf(
            "66660000", "66660002", "66660003",
            "66660016", "66660044", "66660046", "66662001",
            "400101", "400103", "400106", "400600", "400601"
    )

    /**
     * Both mappers set title to the same retry text; message is null whenever the description is
     * hidden.
     */
    data class FaceVerifyError(var title: String, var message: String?)

    interface FaceVerifyCallback {

        /**
         * 本人身份认证成功的回调.
         *
         * @param  result result.
         */
        fun onVerifySuccess(result: WbFaceVerifyResult?)

        /**
         * 本人身份认证失败的回调.
         *
         * @param error error.
         */
        fun onVerifyError(error: WbFaceError?)

        /**
         * 本人身份认证状态失败的回调.
         *
         * @param result result.
         */
        fun onVerifyFailed(result: WbFaceVerifyResult?)
    }
    /**
     * Also hides the description when riskInfo.deviceInfoLevel parses to 3 or more; a missing or
     * non-numeric level counts as 0. For example, level "3" with an unlisted code gives a null
     * message, while level "abc" keeps it.
     */
    fun resultToError(result: WbFaceVerifyResult?): FaceVerifyError {
        val error = result?.error
        val info = result?.riskInfo
        val deviceInfoLevel = info?.deviceInfoLevel?.toIntOrNull() ?: 0
        val isSilent = (silentErrorCodes.contains(error?.code) || deviceInfoLevel >= 3)
        val message = "本人身份认证失败，请重试"
        val desc = if (isSilent.not()) error?.desc else null
        return FaceVerifyError(message, desc)
    }
    /**
     * Checks only the code list, with no risk level; a null error gives a null message.
     */
    fun errorToVerifyError(e: WbFaceError?) : FaceVerifyError {
        val isSilent = (silentErrorCodes.contains(e?.code))
        val message = "本人身份认证失败，请重试"
        val desc = if (isSilent.not()) e?.desc else null
        return FaceVerifyError(message, desc)
    }
    class FaceLoginListener(private val callback: FaceVerifyCallback, private val activity: Activity) : WbCloudFaceVerifyLoginListener {

        override fun onLoginSuccess() {
            val verifyResultListener = object : WbCloudFaceVerifyResultListener {
                override fun onFinish(result: WbFaceVerifyResult?) {
                    // Runs on every finish, before either callback is invoked.
                    WbCloudFaceVerifySdk.getInstance().release()
                    when {
                        // A null result or isSuccess false goes to onVerifyFailed, so that
                        // callback may receive null.
                        result?.isSuccess == true -> {
                            callback.onVerifySuccess(result)
                        }
                        else -> {
                            callback.onVerifyFailed(result)
                        }
                    }
                }
            }
            // The check starts only after login succeeds, on the activity given to the listener.
            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity, verifyResultListener)
        }

        override fun onLoginFailed(error: WbFaceError?) {
            WbCloudFaceVerifySdk.getInstance().release()
            callback.onVerifyError(error)
        }
    }

    /**
     * 调起腾讯云人脸核身认证
     * */
    fun startFaceVerify(activity: Activity, result: RealNameSubmitResult, callback: FaceVerifyCallback) {
        // Arguments are positional in the SDK's order; the mode is always GRADE.
        val data = WbCloudFaceVerifySdk.InputData(
                result.faceId,
                result.verifyId,
                result.appId,
                result.version,
                result.nonce,
                result.userId,
                result.sign,
                FaceVerifyStatus.Mode.GRADE,
                result.licence
        )
        val txBundle = Bundle()
        // These keys and values are strings the SDK reads from the bundle.
        txBundle.putSerializable("inputData", data)
        txBundle.putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn")
        txBundle.putString("colorMode", "white")
        // 是否录制视频上传，true录制上传/false不录制上传
        txBundle.putBoolean("videoUpload", false)
        // 是否播放语音
        txBundle.putBoolean("playVoice", false)
        // 是否支持横屏
        txBundle.putBoolean("isLandscape", false)
        // 是否跟随系统
        txBundle.putBoolean("isFollowSystem", false)
        // 对比类型
        txBundle.putString("compareType", "idCard")
        // 是否开启日志
        txBundle.putBoolean("isEnableLog", false)
        // Nothing starts here beyond login; the check itself begins from
        // FaceLoginListener.onLoginSuccess.
        WbCloudFaceVerifySdk.getInstance().initPlusSdk(activity, txBundle, FaceLoginListener(callback, activity))
    }
}
