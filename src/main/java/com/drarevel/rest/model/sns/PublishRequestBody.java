/*
 * Serializable request body for a video post: URL, cover picture, duration, width, height, title,
 * topic strings, related items and a file id.
 */
package com.drarevel.rest.model.sns;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class PublishRequestBody implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String videoUrl;
    public String coverPicture;
    public int videoDuration;
    public int videoWidth;
    public int videoHeight;
    public String title;
    public List<String> topics;
    public List<RelatedProduct> relatedProducts;
    public String fileId;
}
