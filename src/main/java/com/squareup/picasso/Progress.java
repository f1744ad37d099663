package com.squareup.picasso;

/**
 * The download progress of images: the listener that a wrapped image stream tells how many of
 * its bytes were read.
 */
public final class Progress {

    /** Told each image's progress; does nothing until a listener is set. */
    static volatile ProgressListener listener = new ProgressListener() {
        @Override
        public void a(String url, long bytesRead, long contentLength, boolean done) {
        }
    };

    private Progress() {
    }

    public static ProgressListener a() {
        return listener;
    }

    /**
     * Told the bytes read so far of the image at url, out of its content length; done once the
     * stream has ended.
     */
    public interface ProgressListener {
        void a(String url, long bytesRead, long contentLength, boolean done);
    }
}
