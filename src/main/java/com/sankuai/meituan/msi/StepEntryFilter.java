/*
 * Stateless predicate that drops step entries with a null timestamp before sorting, deferring to
 * SpeedMeterMsi.isValidStep.
 */
package com.sankuai.meituan.msi;

import java.util.Map;
import java.util.function.Predicate;

final class StepEntryFilter implements Predicate<Map.Entry<String, Long>> {
    public static final StepEntryFilter INSTANCE = new StepEntryFilter();

    @Override
    public boolean test(Map.Entry<String, Long> entry) {
        return SpeedMeterMsi.isValidStep(entry);
    }
}
