/*
 * One term with an id, term number, start and end times, and type.
 */
package com.drarevel.rest.model.actor;

public class AssistTerm {

    public long id;
    public int term;
    public long startTime;
    public long endTime;
    public int type;

}
