/*
 * Carries the project id, group id and upload flag that ImageUploader.init reads, and is built
 * through the nested UploadConfigBuilder. build passes the builder to the private constructor,
 * which copies its fields. The builder has no setter for frameCount, so that field stays 0 unless
 * it is assigned directly.
 */
package com.meituan.android.edfu.cvlog.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UploadConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int frameCount;
    public boolean upload;
    public String projectId;
    public String groupId;

    public final boolean isUpload() {
        return upload;
    }

    public final String getProjectId() {
        return projectId;
    }

    public final String getGroupId() {
        return groupId;
    }

    /**
     * Copies the builder's fields at build time, so later changes to the builder do not reach this
     * object.
     */
    private UploadConfig(UploadConfigBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 15384466)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 15384466);
            return;
        }
        this.frameCount = builder.frameCount;
        this.upload = builder.upload;
        this.projectId = builder.projectId;
        this.groupId = builder.groupId;
    }

    /**
     * Setters return this so calls can be chained; each call to build creates a new UploadConfig.
     */
    public static final class UploadConfigBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int frameCount;
        public boolean upload;
        public String projectId;
        public String groupId;

        // The argument is ignored; upload is always set to false.
        public final UploadConfigBuilder setUpload(boolean value) {
            upload = false;
            return this;
        }

        public final UploadConfigBuilder setProjectId(String value) {
            projectId = value;
            return this;
        }

        public final UploadConfigBuilder setGroupId(String value) {
            groupId = value;
            return this;
        }

        public final UploadConfig build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6661872)) {
                return (UploadConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6661872);
            }
            return new UploadConfig(this);
        }
    }
}
