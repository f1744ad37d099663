package com.sankuai.movie.eventbus.event;

/**
 * A login step finished; the type tells which, the data carries its result.
 */
public class LoginEvent {
    private int type;
    private Object data;

    public LoginEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
