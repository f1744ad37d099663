/*
 * Holder for a celebrity's id, name, redirect URL and pop value.
 */
package com.drarevel.rest.model.actor;

public class AssistAssembleCelebrityInfo {
    public long celebrityId;
    public String celebrityName;
    public String redirectUrl;
    public long popValue;
}
