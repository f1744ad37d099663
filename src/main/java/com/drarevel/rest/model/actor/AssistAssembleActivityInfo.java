/*
 * Holder for an assemble activity's id, URL and tip text.
 */
package com.drarevel.rest.model.actor;

public class AssistAssembleActivityInfo {
    public long assembleActivityId;
    public String assembleActivityUrl;
    public String tip;
}
