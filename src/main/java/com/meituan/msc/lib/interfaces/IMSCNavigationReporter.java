/*
 * Empty interface with no methods, so implementing it adds no contract.
 */
package com.meituan.msc.lib.interfaces;

public interface IMSCNavigationReporter {
}
