// Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect), the sign-in and share SDK: written from the app's calls only; QQ is never installed, so sign-in reports an error.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
