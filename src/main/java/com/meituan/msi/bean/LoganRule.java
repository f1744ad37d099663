package com.meituan.msi.bean;

/**
 * How the calls of one MSI API are written to the log (held by the API's registry entry).
 */
public class LoganRule {
}
