/*
 * Collects a feedback message with the sender's user name, email and phone, plus client facts:
 * client type, device model and id, OS info, channel and app version. Every field has a setter,
 * but only content and userName have getters, so the other fields are read through the public
 * fields.
 */
package com.meituan.movie.model.datarequest.options.bean;

public class FeedbackForm {
    public String content;
    public String userName;
    public String clientType;
    public String deviceModel;
    public String osInfo;
    public String channel;
    public String appVer;
    public String email;
    public String phoneNum;
    public String deviceId;

    public String getContent() {
        return content;
    }

    /**
     * Stores content as given, null included, with no trimming or length check.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
