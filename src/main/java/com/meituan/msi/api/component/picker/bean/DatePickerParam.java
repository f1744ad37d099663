package com.meituan.msi.api.component.picker.bean;

import com.meituan.msi.annotations.MsiSupport;

/**
 * A date picker's request: which fields it picks ("year", "month" or "day"), the range it may pick
 * from and the date it starts on, each in the fields' pattern (yyyy, yyyy-MM, yyyy-MM-dd).
 */
@MsiSupport
public class DatePickerParam {
    public String fields;
    public Range range;
    public String current;

    @MsiSupport
    public static class Range {
        public String start;
        public String end;
    }
}
