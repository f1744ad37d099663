// Stand-in for the OPPO (ColorOS) push SDK's app message (com.coloros.mcssdk.e): the content that the app's push server sent.
package com.coloros.mcssdk.e;

public class a_2 {
    private final String content;

    public a_2(String content) {
        this.content = content;
    }

    public String a() {
        return content;
    }
}
