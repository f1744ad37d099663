/*
 * Page of AssistInfo items plus a count; getData returns assistList to PageBase, while assistCount
 * is kept as a separate field.
 */
package com.drarevel.rest.model.idols;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.actor.AssistInfo;

import java.util.List;

public class StarsAssistVo extends PageBase<AssistInfo>{

    public int assistCount;
    public List<AssistInfo> assistList;

    @Override
    public List<AssistInfo> getData() {
        return assistList;
    }
}
