/*
 * Empty marker interface with no members; implementing it adds no behavior.
 */
package com.facebook.react.listeners;

public interface ReactMarker {}
