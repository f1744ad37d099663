package com.meituan.msc.lib.interfaces;

/**
 * The type under which the metrics SDK offers MSC its page-route keeper (the service loader's
 * "msc_page_route_listener", {@code MSCPageRouteManager}): the keeper's route state is static and
 * read by the metrics side; no member of it is called through this type.
 */
public interface IMSCPageRouteListener {
}
