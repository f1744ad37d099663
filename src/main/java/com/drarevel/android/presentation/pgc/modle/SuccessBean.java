/*
 * Result of both approval calls in ContentApiPgc, holding only a success flag.
 */
package com.drarevel.android.presentation.pgc.modle;

public class SuccessBean {
    public boolean success;
}
