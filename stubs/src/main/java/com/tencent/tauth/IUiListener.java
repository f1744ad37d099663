// Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect), the sign-in and share SDK: written from the app's calls only; QQ is never installed, so sign-in reports an error.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
