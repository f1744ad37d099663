package com.belvevex.live.core.room.model;

/**
 * One guard option that a room offers: its name and title (both carry the guard level), how many
 * months it lasts and its price in coins.
 */
public class GuardItem {

    public String name;

    public String title;

    public int months;

    public long price;
}
