/*
 * Pairs an AssistAssembleEntranceInfo with an AssistAssembleActivityInfo, so both results travel
 * as one value. The constructor stores both references unchecked, so either may be null.
 */
package com.drarevel.rest.model.actor;

public class AssistAssembleStarsHeaderZip {

    public AssistAssembleEntranceInfo assembleEntranceInfo;
    public AssistAssembleActivityInfo assistAssembleActivityInfo;

    public AssistAssembleStarsHeaderZip(AssistAssembleEntranceInfo assembleEntranceInfo, AssistAssembleActivityInfo assistAssembleActivityInfo) {
        this.assembleEntranceInfo = assembleEntranceInfo;
        this.assistAssembleActivityInfo = assistAssembleActivityInfo;
    }
}
