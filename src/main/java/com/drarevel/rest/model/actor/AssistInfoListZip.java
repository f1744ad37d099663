/*
 * Groups three AssistInfo lists: hot, pre and on.
 */
package com.drarevel.rest.model.actor;

import java.util.List;

public class AssistInfoListZip {

    public List<AssistInfo> assistHotList;
    public List<AssistInfo> assistPreList;
    public List<AssistInfo> assistOnList;
}
