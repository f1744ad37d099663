package com.meituan.android.edfu.cvlog.netservice.bean;

/**
 * The image log service's sampling settings for a project and group.
 */
public class ConfigResult {
    private Config result;

    public Config getResult() {
        return result;
    }

    /**
     * Whether frames are uploaded, the warm-up before the first one (s), the JPEG quality, the interval
     * between frames (s), the most frames a session sends and the width they are scaled to.
     */
    public static class Config {
        private boolean upload;
        private int timeout;
        private int imagequality;
        private int interval;
        private int maxframe;
        private int imagewidth;

        public boolean getUpload() {
            return upload;
        }

        public int getTimeout() {
            return timeout;
        }

        public int getImagequality() {
            return imagequality;
        }

        public int getInterval() {
            return interval;
        }

        public int getMaxframe() {
            return maxframe;
        }

        public int getImagewidth() {
            return imagewidth;
        }
    }
}
