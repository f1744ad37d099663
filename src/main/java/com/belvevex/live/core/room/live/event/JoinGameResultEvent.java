package com.belvevex.live.core.room.live.event;

/** The answer to joining the dice game: 0 and 2 joined, 1 the players are full. */
public class JoinGameResultEvent {
    public int result;
}
