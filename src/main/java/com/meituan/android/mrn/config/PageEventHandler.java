/*
 * Contract mapping a string to an int code and deciding interception from a SceneContainer and
 * ErrorInfo.
 */
package com.meituan.android.mrn.config;

import com.meituan.android.mrn.container.SceneContainer;

public interface PageEventHandler {
    int getCode(String str);

    boolean shouldIntercept(SceneContainer sceneContainer, ErrorInfo errorInfo);
}
