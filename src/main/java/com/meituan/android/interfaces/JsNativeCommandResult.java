package com.meituan.android.interfaces;

/**
 * What a native command hands to its response handler: a status code (10, 11, 12 as the
 * commands set them), the page's callback id, the reply data and data kept for the handler only.
 */
public class JsNativeCommandResult {
    private int status;
    private String handlerId;
    private Object data;
    private Object innerData;

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHandlerId() {
        return this.handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public Object getData() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getInnerData() {
        return this.innerData;
    }

    public void setInnerData(Object innerData) {
        this.innerData = innerData;
    }
}
