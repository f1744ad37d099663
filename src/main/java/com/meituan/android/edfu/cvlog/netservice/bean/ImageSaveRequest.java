package com.meituan.android.edfu.cvlog.netservice.bean;

/**
 * One sampled camera frame to be kept by the image log service: the project and group it belongs to, the
 * session that took it, its meta data (JSON) and the JPEG content (Base64).
 */
public class ImageSaveRequest {
    private String project_id;
    private String group_id;
    private String session_id;
    private String meta;
    private String content;

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
