package com.belvevex.live.module.room.model;

import java.io.Serializable;

/**
 * One administrator (controller) of an anchor's room: who it is. Handed to the administrator page
 * in its intent, hence serializable.
 */
public class ControlInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public long uid;
    public String nickName;
}
