package com.belvevex.live.base.upload;

/**
 * A picture to upload to the live server: its file, what it is for (its type, e.g.
 * "liveCover"), whose it is, and who hears the server's answer.
 */
public class UploadParams {

    /** Hears the server's answer as it came, or null when none came. */
    public interface Callback {
        void onResult(String result);
    }

    public String type;
    public long userId;
    public String filePath;
    public Callback callback;
}
