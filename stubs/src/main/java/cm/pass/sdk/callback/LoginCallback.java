// Stand-in for the operator one-key login SDK's sign-in callback (cm.pass.sdk.callback), which no registry serves.
package cm.pass.sdk.callback;

public interface LoginCallback {
    void onLoginResult(boolean result, String resultCode, String txt, String mobile, String openId, String accessToken,
                       String timestamp, String logType, String metaInfo, String resvParam, String smsLength, String smsPort);
}
