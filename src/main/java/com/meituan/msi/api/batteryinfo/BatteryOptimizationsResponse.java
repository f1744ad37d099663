/*
 * A single-flag answer object; Gson writes the field as isIgnoring.
 */
package com.meituan.msi.api.batteryinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * isIgnoringBatteryOptimizations' answer.
 */
@MsiSupport
public class BatteryOptimizationsResponse {
    public boolean isIgnoring;
}
