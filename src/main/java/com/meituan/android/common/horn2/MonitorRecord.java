package com.meituan.android.common.horn2;

/**
 * What became of one config request: how it was answered (mode), what asked it (source), the
 * version and ETag applied, the time to the first callback and a callback's error.
 */
public class MonitorRecord {
    public String mType;
    public String mMode;
    public String mSource;
    public String mETag;
    public long mVersion;
    public long lastRequestDelta;
    public long mFirstCallbackMs;
    public String mCallbackError;

    public MonitorRecord() {
    }

    public MonitorRecord(String type) {
        mType = type;
    }

    public void setMode(String mode) {
        mMode = mode;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setETag(String eTag) {
        mETag = eTag;
    }

    public String getETag() {
        return mETag;
    }

    public void setVersion(long version) {
        mVersion = version;
    }

    public void setFirstCallbackMs(long firstCallbackMs) {
        mFirstCallbackMs = firstCallbackMs;
    }

    public void setCallbackError(String callbackError) {
        mCallbackError = callbackError;
    }

    @Override
    public String toString() {
        return "MonitorRecord{type=" + mType + ", mode=" + mMode + ", source=" + mSource + ", eTag=" + mETag
                + ", version=" + mVersion + ", firstCallbackMs=" + mFirstCallbackMs + ", callbackError=" + mCallbackError + "}";
    }
}
