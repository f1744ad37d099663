package com.belvevex.live.core.room.live.event;

/** The anchor's income in this live changed: the new total. */
public class UserIncomeChangeEvent {
    public double income;

    public UserIncomeChangeEvent(double income) {
        this.income = income;
    }
}
