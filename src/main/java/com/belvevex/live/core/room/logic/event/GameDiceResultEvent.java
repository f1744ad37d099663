/*
 * Holds a round's dice as four public int fields, which the constructor fills in argument order
 * and which later code may still change.
 */
package com.belvevex.live.core.room.logic.event;

/** The four dice of a played round. */
public class GameDiceResultEvent {
    public int first;
    public int second;
    public int third;
    public int fourth;

    public GameDiceResultEvent(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
