/*
 * Holds a single home URL for the assemble entrance.
 */
package com.drarevel.rest.model.actor;

public class AssistAssembleEntranceInfo {
    public String homeUrl;
}
