/*
 * A one-way relationship row from selfId to userId. DaoHelper's add path inserts at most one row
 * per pair, and getUserRelationShip treats exactly one matching row as true.
 */
package com.belvevex.live.app.sdk.room.green;

/**
 * 关系表
 */
public class RelationShip {
    public Long id;
    //自己的 userId
    public long selfId = -1;
    //对方关系
    public long userId = -1;


    public RelationShip(Long id, long selfId, long userId) {
        this.id = id;
        this.selfId = selfId;
        this.userId = userId;
    }
    /**
     * Both ids start at -1 until set.
     */
    public RelationShip() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getSelfId() {
        return this.selfId;
    }
    public void setSelfId(long selfId) {
        this.selfId = selfId;
    }
    public long getUserId() {
        return this.userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
