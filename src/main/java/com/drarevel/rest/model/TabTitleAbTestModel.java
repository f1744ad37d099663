/*
 * Result of an experiment check: whether the experiment was hit, and its expId.
 */
package com.drarevel.rest.model;

import com.meituan.robust.ChangeQuickRedirect;

public class TabTitleAbTestModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean hitExperiment;

    public long expId;
}
