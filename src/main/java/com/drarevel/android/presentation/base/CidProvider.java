package com.drarevel.android.presentation.base;

/**
 * A screen that reports its analytics page id; fragments and views hosted in it read it for their
 * own events.
 */
public interface CidProvider {
    String getCid();
}
