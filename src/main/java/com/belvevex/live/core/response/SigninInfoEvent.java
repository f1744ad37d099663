package com.belvevex.live.core.response;

import com.belvevex.live.core.event.RequestEvent;

/** The signed-in user's daily sign-in: the days signed, whether today is, and the server's time. */
public class SigninInfoEvent extends RequestEvent {
    public long serverTime;
    public int signinDays;
    public boolean signedToday;
}
