package com.facebook.react.payload;

/**
 * Extra state an event payload carries; a copied payload gets its own copy of it.
 */
public interface CopyableState {
    CopyableState copy();
}
