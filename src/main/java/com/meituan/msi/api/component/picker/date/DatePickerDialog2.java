/*
 * Shows a dialog of one, two or three number wheels (year, year and month, or year, month and day)
 * and reports the picked date through the inherited callback as a string in the same pattern the
 * inputs were parsed with. The start, end and current strings are parsed into calendars, then each
 * wheel is bounded by the range. Listeners keep the wheels linked: a year change re-bounds the
 * month wheel, which in turn re-bounds the day wheel. The confirm click builds the result from
 * whichever wheels exist and dismisses the dialog.
 */
package com.meituan.msi.api.component.picker.date;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;

import com.meituan.msi.api.component.picker.bean.DatePickerParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DatePickerDialog2 extends PickerDialog {

    /**
     * Each wheel field is assigned only when the chosen field count reaches its position, so the
     * month and day wheels may stay null and are null-checked on confirm.
     */
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    // for datePicker
    private NumberPicker.OnValueChangeListener yearListener, monthListener;

    public DatePickerDialog2(Activity activity) {
        super(activity);
    }

    /**
     * Throws IllegalArgumentException for a null param or range, unparsable dates, or a current
     * date outside the range.
     */
    public final void showPicker(DatePickerParam param) throws IllegalArgumentException {
        if (param == null) {
            throw new IllegalArgumentException("param is null");
        }
        if (param.range == null) {
            throw new IllegalArgumentException("range is null");
        }
        SimpleDateFormat dateFormat;
        int pickCount;
        if ("month".equals(param.fields)) {
            pickCount = 2;
            dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        } else if ("day".equals(param.fields)) {
            pickCount = 3;
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        } else if ("year".equals(param.fields)) {
            pickCount = 1;
            dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        } else {
            pickCount = 1;
            dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        }

        // The pickers must be bound before the confirm click is set and the dialog is shown, since
        // the click handler reads the wheel fields.
        initPickers(pickCount, dateFormat, param.range.start, param.range.end, param.current);
        bindConfirmClick(dateFormat);
        super.show();
    }

    /**
     * 初始化选择器
     */

    private void initPickers(int pickCount, SimpleDateFormat dateFormat, String start, String end, String current) throws IllegalArgumentException {
        Calendar selectedCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        try {
            // DateFormat.parse(String) reads only the leading text that matches the pattern, so
            // these defaults also work for the "yyyy" and "yyyy-MM" patterns; for example
            // "9999-12-31" under "yyyy-MM" gives December 9999.
            if (TextUtils.isEmpty(start)) {
                start = "1-01-01";
            }
            startCalendar.setTime(dateFormat.parse(start));
            if (TextUtils.isEmpty(end)) {
                end = "9999-12-31";
            }
            endCalendar.setTime(dateFormat.parse(end));
            selectedCalendar.setTime(dateFormat.parse(current));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        // The check uses full calendar instants, so dates parsed with a shorter pattern are
        // compared at the first day of their month or year.
        if (endCalendar.before(startCalendar) || selectedCalendar.before(startCalendar) || selectedCalendar.after(endCalendar)) {
            throw new IllegalArgumentException("range error");
        }

        NumberPicker[] pickers = createPickers(pickCount, null);
        if (pickers.length <= 0) {
            return;
        }
        // Wheels are set up in year, month, day order because each later one reads values bounded
        // by the earlier ones.
        yearPicker = pickers[0];
        initYearPicker(startCalendar, endCalendar, selectedCalendar);
        if (pickers.length < 2) {
            return;
        }
        monthPicker = pickers[1];
        initMonthPicker(startCalendar, endCalendar, selectedCalendar);
        if (pickers.length < 3) {
            return;
        }
        dayPicker = pickers[2];
        initDayPicker(startCalendar, endCalendar, selectedCalendar);
    }

    /**
     * The maximum is set before the minimum; the value must fall inside both or NumberPicker
     * clamps it.
     */
    private void initYearPicker(Calendar startCalendar, final Calendar endCalendar, Calendar selectedCalendar) {
        yearPicker.setMaxValue(endCalendar.get(Calendar.YEAR));
        yearPicker.setMinValue(startCalendar.get(Calendar.YEAR));
        yearPicker.setValue(selectedCalendar.get(Calendar.YEAR));
    }

    private void initMonthPicker(final Calendar startCalendar, final Calendar endCalendar, Calendar selectedCalendar) {
        // 初始化月选择器
        // 由于Calendar中月份从0开始计，在显示时需要转换
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Calendar months run 0 to 11, so index 2 is displayed as "3".
                return value + 1 + "";
            }
        });
        // 设置监听器
        yearListener =
                new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // Only the end year caps the month and only the start year floors it; for
                        // a start of March 2020, picking 2020 gives months 2..11, shown as 3 to
                        // 12.
                        int maxMonth = newVal == endCalendar.get(Calendar.YEAR) ? endCalendar.get(Calendar.MONTH) : Calendar.DECEMBER;
                        int minMonth = newVal == startCalendar.get(Calendar.YEAR) ? startCalendar.get(Calendar.MONTH) : Calendar.JANUARY;
                        monthPicker.setMaxValue(maxMonth);
                        monthPicker.setMinValue(minMonth);
                        // When the month wheel is set up this is still null, because the month
                        // listener is created only in initDayPicker, which then refreshes the day
                        // range itself.
                        if (monthListener != null) {
                            // 给月选择器设置最小最大值后，需要刷新当前月选择器的值
                            monthListener.onValueChange(monthPicker, monthPicker.getValue(), monthPicker.getValue());
                        }
                    }
                };
        yearPicker.setOnValueChangedListener(yearListener);
        // 给月选择器设置最小最大值后，需要刷新当前月选择器的值
        yearListener.onValueChange(yearPicker, 0, selectedCalendar.get(Calendar.YEAR));
        // 设置当前值
        monthPicker.setValue(selectedCalendar.get(Calendar.MONTH));
    }

    /**
     * The day range is bounded by the range's first or last day only in its boundary month,
     * otherwise by the real month length.
     */
    private void initDayPicker(final Calendar startCalendar, final Calendar endCalendar, Calendar selectedCalendar) {
        // 初始化日选择器
        // 获取当前月份最大天数并且更新日选择器的最大值
        // 设置监听器
        monthListener =
                new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        int chooseYear = yearPicker.getValue();
                        int chooseMonth = newVal;
                        int maxDate = -1;
                        // For start 2020-03-15 and end 2021-05-10, May 2021 gives days 1..10 and
                        // March 2020 gives 15..31, the 31 coming from getActualMaximum.
                        if (chooseYear == endCalendar.get(Calendar.YEAR) && newVal == endCalendar.get(Calendar.MONTH)) {
                            maxDate = endCalendar.get(Calendar.DATE);
                        }
                        int minDate = -1;
                        if (chooseYear == startCalendar.get(Calendar.YEAR) && newVal == startCalendar.get(Calendar.MONTH)) {
                            minDate = startCalendar.get(Calendar.DATE);
                        }
                        if (maxDate == -1 || minDate == -1) {
                            Calendar calendar = Calendar.getInstance();
                            // 先置为1号，避免当前日期超出所选月份天数时月份被顺延
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.YEAR, chooseYear);
                            calendar.set(Calendar.MONTH, chooseMonth);
                            if (maxDate == -1) {
                                maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                            }
                            if (minDate == -1) {
                                minDate = 1;
                            }
                        }
                        dayPicker.setMaxValue(maxDate);
                        dayPicker.setMinValue(minDate);
                    }
                };
        monthPicker.setOnValueChangedListener(monthListener);
        // 给日选择器设置最小最大值后，需要刷新当前日选择器的值
        monthListener.onValueChange(monthPicker, 0, selectedCalendar.get(Calendar.MONTH));
        // 设置当前值
        dayPicker.setValue(selectedCalendar.get(Calendar.DATE));
    }

    /**
     * The date is rebuilt from today's calendar, so in year-only mode the month stays as today's;
     * the pattern formats only the fields it contains.
     */
    private void bindConfirmClick(final SimpleDateFormat dateFormat) {
        // 确认
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通过Calendar获取系统时间
                Calendar calendar = Calendar.getInstance();
                // 先置为1号，避免当前日期超出所选月份天数时月份被顺延
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // 年
                calendar.set(Calendar.YEAR, yearPicker.getValue());
                // 月
                if (monthPicker != null) {
                    calendar.set(Calendar.MONTH, monthPicker.getValue());
                }
                // 日
                if (dayPicker != null) {
                    // The day wheel's range already limits this value to days that exist in the
                    // chosen month.
                    calendar.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
                }

                Map<String, Object> json = new HashMap<>();
                json.put("value", dateFormat.format(calendar.getTime()));
                // The dialog is dismissed even when no callback is set.
                if (callback != null) callback.onResult(json);
                dismiss();
            }
        });
    }
}
