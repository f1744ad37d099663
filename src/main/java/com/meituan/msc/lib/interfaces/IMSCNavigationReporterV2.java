/*
 * Also declares no methods, so an implementer takes on no members.
 */
package com.meituan.msc.lib.interfaces;

public interface IMSCNavigationReporterV2 {
}
