package com.meituan.msi.api.file;

import com.meituan.msi.annotations.MsiSupport;

/**
 * openDocument's request: the file to open (an absolute path or a path the file provider resolves)
 * and, optionally, its type (an extension without the dot) that chooses the MIME type.
 */
@MsiSupport
public class OpenDocumentParam {
    public String filePath;
    public String fileType;
}
