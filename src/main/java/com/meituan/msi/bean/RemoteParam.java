package com.meituan.msi.bean;

/**
 * A call of a {@code RemoteApi} sent to another process: the API class to run there and its
 * parameter.
 */
public class RemoteParam {
    private String className;
    private Object realIPCParam;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Object getRealIPCParam() {
        return realIPCParam;
    }

    public void setRealIPCParam(Object realIPCParam) {
        this.realIPCParam = realIPCParam;
    }
}
