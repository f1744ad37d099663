// Stand-in for the OPPO (ColorOS) push SDK's app message (com.coloros.mcssdk.e): the content that the app's push server sent.
package com.coloros.mcssdk.e;

public class AppMessage {
    private final String content;

    public AppMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
