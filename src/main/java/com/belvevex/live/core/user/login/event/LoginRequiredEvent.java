package com.belvevex.live.core.user.login.event;

/**
 * Posted on the live event bus when the server answers that the login has expired (code 200300);
 * the live main screen then logs the user out.
 */
public class LoginRequiredEvent {
}
