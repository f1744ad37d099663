// Stand-in for the Tencent Cloud object-storage SDK's client-side exception (not served by Maven Central): the message-and-cause exception that upload errors extend.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
