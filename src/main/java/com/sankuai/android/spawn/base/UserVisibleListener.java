package com.sankuai.android.spawn.base;

/**
 * Marks a parent fragment, target fragment or activity that hears when a child fragment becomes
 * visible to the user.
 */
public interface UserVisibleListener {
}
