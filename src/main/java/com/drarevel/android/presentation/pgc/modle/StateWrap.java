/*
 * Result of ServicePgc.doActorFollow, carrying one int state.
 */
package com.drarevel.android.presentation.pgc.modle;

public class StateWrap {
    public int state;
}
