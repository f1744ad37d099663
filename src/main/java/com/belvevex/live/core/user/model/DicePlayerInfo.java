package com.belvevex.live.core.user.model;

import com.belvevex.live.core.room.model.ApplyInfo;

/**
 * A player of the room's dice game: the user in the seat and the three dice the server rolled for
 * them.
 */
public class DicePlayerInfo {

    public ApplyInfo user;

    public int[] diceResults;
}
