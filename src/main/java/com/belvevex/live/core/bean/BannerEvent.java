package com.belvevex.live.core.bean;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The recharge page's banner: the picture the live server names.
 */
public class BannerEvent extends RequestEvent {
    public String bannerUrl;
}
