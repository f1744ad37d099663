/*
 * Empty marker interface for the value that SpawnRegistry hands out.
 */
package com.sankuai.android.spawn.util;

public interface SpawnItem {
}
