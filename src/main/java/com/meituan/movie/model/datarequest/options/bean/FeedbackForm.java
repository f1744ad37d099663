package com.meituan.movie.model.datarequest.options.bean;

public class FeedbackForm {
    public String content;
    public String userName;
    public String clientType;
    public String deviceModel;
    public String osInfo;

    public String getContent() {
        return content;
    }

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
}
