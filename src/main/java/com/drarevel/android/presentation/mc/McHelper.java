package com.drarevel.android.presentation.mc;

/**
 * Helper that the screenshot share dialog keeps while its view lives; the dialog only creates it.
 */
public class McHelper {
}
