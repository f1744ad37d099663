/*
 * Holds one scan configuration: a mode int, a target, a tag and a ScanParams, with getters only
 * and a private constructor, so instances come from Builder.build. The builder starts from tag
 * "default" and mode 2, and build supplies a ScanParams with enabled true and limit 50 when none
 * was set.
 */
package com.android.scancenter.scan.setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ScanSetting {

    private int mode;
    private String tag;
    private ScanTarget target;
    private ScanParams params;

    /**
     * Private, so Builder.build is the only way to create a ScanSetting; values are stored as
     * given, null target or tag included.
     */
    private ScanSetting(@ScanMode int mode, ScanTarget target, String tag, ScanParams params) {
        this.mode = mode;
        this.target = target;
        this.tag = tag;
        this.params = params;
    }

    public final ScanParams getParams() {
        return params;
    }

    public final int getMode() {
        return mode;
    }

    public final ScanTarget getTarget() {
        return target;
    }

    public final String getTag() {
        return tag;
    }

    /**
     * SOURCE retention drops the annotation at compile time; it marks mode ints for tools and has
     * no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanMode {
    }

    public static final class ScanParams {
        private boolean enabled = true;
        private int limit = 50;

        private ScanParams() {
        }

        private ScanParams(boolean enabled, int limit) {
            this.enabled = enabled;
            this.limit = limit;
        }

        public final boolean isEnabled() {
            return enabled;
        }

        public final int getLimit() {
            return limit;
        }

        public static ScanParams createDefault() {
            return new ScanParams();
        }

        public static ScanParams create(boolean enabled, int limit) {
            return new ScanParams(enabled, limit);
        }

    }

    public static final class Builder {
        ScanTarget target;
        private String tag = "default";
        private int mode = 2;
        private ScanParams params;

        public Builder(ScanTarget target) {
            this.target = target;
        }

        public final Builder setMode(@ScanMode int mode) {
            this.mode = mode;
            return this;
        }

        public final Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public final Builder setParams(ScanParams params) {
            this.params = params;
            return this;
        }

        public final ScanSetting build() {
            if (params == null) {
                // Written back into the builder, so later build calls on the same builder share
                // this default ScanParams instance.
                params = ScanParams.createDefault();
            }
            return new ScanSetting(mode, target, tag, params);
        }
    }
}
