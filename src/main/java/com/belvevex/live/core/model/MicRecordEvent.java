package com.belvevex.live.core.model;

import android.text.TextUtils;

import com.belvevex.live.core.event.RequestEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the signed-in anchor's live records: the page and page count (pages count from 0),
 * the diamonds earned and the time spent live in all, and the page's records.
 */
public class MicRecordEvent extends RequestEvent {

    public int page;
    public int pageCount;
    public long diamondCount;
    /** Seconds live in all. */
    public long liveDuration;
    public List<RecordItem> records = new ArrayList<>();

    public boolean hasMessage() {
        return !TextUtils.isEmpty(getErrorMessage());
    }

    public String getMessage() {
        return getErrorMessage();
    }

    /** One live show: its day and how long it lasted, as the server words them. */
    public static class RecordItem {
        public String date;
        public String duration;
    }
}
