/*
 * Contract for a model whose approval flag and approval count can be read and changed.
 */
package com.drarevel.android.common.model;

public interface ApproveSensible {

    boolean isApprove();
    int getApproveCount();

    void setApprove(boolean approve);
    void setApproveCount(int count);
}
