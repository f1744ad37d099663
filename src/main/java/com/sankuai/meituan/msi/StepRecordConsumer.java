/*
 * Passes each sorted step entry to SpeedMeterMsi.recordStep, carrying the identifier and callback
 * of the record call so every step lands in the same task, looked up again each time.
 */
package com.sankuai.meituan.msi;

import com.meituan.msi.bean.ApiCallback;

import java.util.Map;
import java.util.function.Consumer;

final class StepRecordConsumer implements Consumer<Map.Entry<String, Long>> {
    private final SpeedMeterMsi msi;
    private final String identifier;
    private final ApiCallback callback;

    StepRecordConsumer(SpeedMeterMsi msi, String identifier, ApiCallback callback) {
        this.msi = msi;
        this.identifier = identifier;
        this.callback = callback;
    }

    @Override
    public void accept(Map.Entry<String, Long> entry) {
        msi.recordStep(identifier, callback, entry);
    }
}
