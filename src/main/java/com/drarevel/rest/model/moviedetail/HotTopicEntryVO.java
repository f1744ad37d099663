/*
 * Wraps a plain list of ActionVO entries and holds no logic.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HotTopicEntryVO {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ActionVO> actionList;
}
