package com.facebook.react.log;

/**
 * A page of React views whose node counts ReactPageManager keeps while it is open.
 */
public interface ReactPage {
}
