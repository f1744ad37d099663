package com.belvevex.live.core.room.logic.event;

/** The live server could not validate the signed-in user for the room. */
public class LoginValidateErrorEvent {
}
