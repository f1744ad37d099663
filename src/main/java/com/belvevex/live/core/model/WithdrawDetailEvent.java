package com.belvevex.live.core.model;

import com.belvevex.live.core.event.RequestEvent;

import java.util.ArrayList;

/**
 * One page of the signed-in user's withdrawal records, as the server writes it: the page (from 1),
 * whether more follow, the total withdrawn, and the records.
 */
public class WithdrawDetailEvent extends RequestEvent {

    public int page;
    public boolean more;
    public double total;
    public ArrayList<WithdrawRecord> records;

    /** A withdrawal: its amount in yuan, its date, and its state (0 to review, 1 passed, 2 paying, 3 paid, 4 failed). */
    public static class WithdrawRecord {
        public String amount;
        public String date;
        public int state;
    }
}
