/*
 * Combines five results, StarsHeader, GiftPackageResult, StarsAssistVo, AssistTermWrap and
 * AssistAssembleInfo, into one object so they can be handed on together. The constructor stores
 * each reference as given, so any part may be null.
 */
package com.drarevel.rest.model.idols;

import com.drarevel.rest.model.actor.AssistAssembleInfo;
import com.drarevel.rest.model.actor.AssistTermWrap;

public class StarsHeaderZip {

    public StarsHeader starsHeader;
    public GiftPackageResult giftPackageResult;
    public StarsAssistVo starsAssistVo;
    public AssistTermWrap assistTermWrap;
    public AssistAssembleInfo assistAssembleInfo;

    public StarsHeaderZip(StarsHeader starsHeader, GiftPackageResult giftPackageResult, StarsAssistVo starsAssistVo, AssistTermWrap assistTermWrap, AssistAssembleInfo assistAssembleInfo) {
        this.starsHeader = starsHeader;
        this.giftPackageResult = giftPackageResult;
        this.starsAssistVo = starsAssistVo;
        this.assistTermWrap = assistTermWrap;
        this.assistAssembleInfo = assistAssembleInfo;
    }
}
