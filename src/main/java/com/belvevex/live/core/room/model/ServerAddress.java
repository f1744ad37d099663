package com.belvevex.live.core.room.model;

import java.io.Serializable;

/**
 * Host and port of a room's message server, with the token to sign in there and the CDN node the
 * room's stream comes from.
 */
public class ServerAddress implements Serializable {

    public String host;

    public int port;

    public String token;

    public String cdnHost;

    public int cdnPort;
}
