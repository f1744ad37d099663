package com.belvevex.live.core.room.model;

import java.io.Serializable;

/**
 * Host and port of a room's message server.
 */
public class ServerAddress implements Serializable {

    public String host;

    public int port;
}
