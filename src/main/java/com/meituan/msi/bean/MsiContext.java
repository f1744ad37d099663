package com.meituan.msi.bean;

/**
 * The call context an API method may take as its only parameter: it answers the call like an
 * {@link ApiCallback}.
 */
public abstract class MsiContext extends ApiCallback {

    /**
     * Sends an event of one running task (an upload's or download's progress) to the container;
     * the event names its task itself.
     */
    public void dispatchEvent(String name, Object data, String taskId) {
        dispatchEvent(name, data);
    }
}
