/*
 * Holds one entry keyed by a long id rather than a String, with its bytes and a long
 * last_modified.
 */
package com.meituan.movie.model.dao;

/**
 * A row of ActorRelatedActorListDao's table ACTOR_RELATED_ACTOR_LIST; the fields follow its columns.
 */
public class ActorRelatedActorList {
    private long id;
    private byte[] data;
    private long last_modified;

    public ActorRelatedActorList() {
    }

    /**
     * The array is kept by reference, not copied, so later writes to it show through getData.
     */
    public ActorRelatedActorList(long id, byte[] data, long last_modified) {
        this.id = id;
        this.data = data;
        this.last_modified = last_modified;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * The accessor names keep the field's underscore, getLast_modified and setLast_modified,
     * unlike the lastModified accessors of the other rows.
     */
    public long getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(long last_modified) {
        this.last_modified = last_modified;
    }
}
