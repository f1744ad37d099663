package com.meituan.msi.bean;

/**
 * One call into MSI as a container sends it: the request JSON ({"scope", "name", "args"}, and the
 * optional "source") and the time the native side started it.
 */
public class ApiRequest {

    public final String requestData;
    public final long nativeStartTime;

    private ApiRequest(Builder builder) {
        this.requestData = builder.requestData;
        this.nativeStartTime = builder.nativeStartTime;
    }

    public static class Builder {
        private String requestData;
        private long nativeStartTime;

        public Builder requestData(String requestData) {
            this.requestData = requestData;
            return this;
        }

        public Builder nativeStartTime(long nativeStartTime) {
            this.nativeStartTime = nativeStartTime;
            return this;
        }

        public ApiRequest build() {
            return new ApiRequest(this);
        }
    }
}
