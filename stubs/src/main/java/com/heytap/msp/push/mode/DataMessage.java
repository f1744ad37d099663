// Stand-in for the OPPO (HeyTap) push SDK's data message (com.heytap.msp.push.mode): the content that the app's push server sent.
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
