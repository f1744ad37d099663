/*
 * Page of AssistInfo items; getData returns assistInfoList to PageBase, possibly null.
 */
package com.drarevel.rest.model.actor;

import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

public class AssistInfoWrap extends PageBase<AssistInfo> {

    public List<AssistInfo> assistInfoList;
    @Override
    public List<AssistInfo> getData() {
        return assistInfoList;
    }
}
