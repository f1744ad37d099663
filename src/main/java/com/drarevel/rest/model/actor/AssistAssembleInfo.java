/*
 * Holds a chance count plus create, running and my-assemble URLs.
 */
package com.drarevel.rest.model.actor;

public class AssistAssembleInfo {
    public int chanceNum;
    public String createAssembleUrl;
    public String runningAssembleUrl;
    public String myAssembleUrl;
}
