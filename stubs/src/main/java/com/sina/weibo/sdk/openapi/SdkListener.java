// Stand-in for the Weibo share SDK (outside code, served by no registry): result of registering the app.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
