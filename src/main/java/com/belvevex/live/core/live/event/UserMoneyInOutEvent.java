package com.belvevex.live.core.live.event;

import com.belvevex.live.core.event.RequestEvent;

/** A user's money in and out: the diamonds sent as gifts and the beans received. */
public class UserMoneyInOutEvent extends RequestEvent {
    public long userId;
    public long diamondSend;
    public long beanReceived;
}
