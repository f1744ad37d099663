/*
 * Request body of three string lists (images, videos and file ids), with no logic.
 */
package com.drarevel.rest.model.sns;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PublishCancelRequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<String> images;
    public List<String> videos;
    public List<String> fileIds;

}
