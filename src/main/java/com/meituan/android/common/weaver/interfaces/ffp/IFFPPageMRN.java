package com.meituan.android.common.weaver.interfaces.ffp;

/**
 * An activity that hosts an MRN page and names it by its bundle biz, entry and component.
 */
public interface IFFPPageMRN {
    boolean isMRNPage();

    String mrnBiz();

    String mrnEntry();

    String mrnComponent();
}
