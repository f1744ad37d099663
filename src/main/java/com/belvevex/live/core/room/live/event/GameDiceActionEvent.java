package com.belvevex.live.core.room.live.event;

/** The dice game's step in the room: 1 joining open, 2 playing, ... */
public class GameDiceActionEvent {
    public int action;
}
