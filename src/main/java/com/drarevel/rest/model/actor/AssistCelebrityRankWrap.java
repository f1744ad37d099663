/*
 * Page of AssistCelebrity items; getData hands PageBase the celebrityList field, which may be
 * null.
 */
package com.drarevel.rest.model.actor;

import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

public class AssistCelebrityRankWrap extends PageBase<AssistCelebrity> {

    public List<AssistCelebrity> celebrityList;

    @Override
    public List<AssistCelebrity> getData() {
        return celebrityList;
    }
}
