package com.meituan.msi.api.router;

import com.meituan.msi.annotations.MsiSupport;

/**
 * openWxMiniProgram's request: the mini program's id, its type (0 release, 1 test, 2 preview)
 * and the path to open in it.
 */
@MsiSupport
public class OpenWxMiniProgramParam {
    public String miniProgramId;
    public int type;
    public String path;
}
