package com.belvevex.live.core.live.model;

import java.io.Serializable;

/**
 * Where an anchor's stream is pushed: the CDN node's address and the push url.
 */
public class CdnInfo implements Serializable {

    public String ip;

    public int port;

    public String url;
}
