/*
 * Mutable holder that pairs a visibility flag with an enabled flag, both starting false.
 */
package com.drarevel.android.presentation.comment;

public final class BooleanFlags {
    public boolean visible;
    public boolean enabled;

}
