package com.belvevex.live.core.room.model;

/** An entrance (kind 0) or level-up (kind 1) shown in the room for a user: name, level and type. */
public class EnterAnimation {
    public String name;
    public int level;
    public int kind;
    public int type;

    public EnterAnimation(String name, int level, int kind, int type) {
        this.name = name;
        this.level = level;
        this.kind = kind;
        this.type = type;
    }
}
