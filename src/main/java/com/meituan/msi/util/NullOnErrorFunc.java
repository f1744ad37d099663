package com.meituan.msi.util;

/**
 * The "switchApiExecutorConfig" part of MSI's Horn config (ConfigHolder.MsiConfig); nothing in
 * this app reads its content yet.
 */
public class NullOnErrorFunc {
}
