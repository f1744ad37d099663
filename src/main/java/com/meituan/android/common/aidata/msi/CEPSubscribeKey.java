/*
 * Composite map key that identifies a CEP subscription by subscriber ID and owning container ID,
 * so a released container's entries can be found.
 */
package com.meituan.android.common.aidata.msi;

import java.util.Objects;

public class CEPSubscribeKey {
    public String mSubscriberID;
    // 容器id，容器释放时用于清除缓存中的订阅
    public String mContainerID;

    public CEPSubscribeKey(String subscriberID, String containerID) {
        this.mSubscriberID = subscriberID;
        this.mContainerID = containerID;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping equal keys in one bucket.
        return Objects.hash(this.mContainerID, this.mSubscriberID);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            CEPSubscribeKey subscribeKey = (CEPSubscribeKey) o;
            // Both IDs must match; null IDs count as equal to null.
            return !Objects.equals(this.mSubscriberID, subscribeKey.mSubscriberID) ? false : Objects.equals(this.mContainerID, subscribeKey.mContainerID);
        } else {
            return false;
        }
    }

}
