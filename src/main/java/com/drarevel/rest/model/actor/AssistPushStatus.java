/*
 * Holds a single boolean push status flag.
 */
package com.drarevel.rest.model.actor;

public class AssistPushStatus {

    public boolean status;

}
