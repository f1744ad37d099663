package com.drarevel.utils;

/**
 * 应用内跳转，同 IntentUtils
 */
public final class SchemaUtils extends IntentUtils {
}
