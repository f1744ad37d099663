package com.sankuai.movie.account.handler;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.bus.BusApiFactory;

/**
 * A sign-in made on behalf of the app's other pages: they hear its success on the login stream of
 * the event bus.
 */
public class LoginHandler {

    public static void notifyLoginSuccess() {
        LoginEventModel<Object> event = new LoginEventModel<>();
        event.myLoginEvent = new Object();
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().post(event);
    }
}
