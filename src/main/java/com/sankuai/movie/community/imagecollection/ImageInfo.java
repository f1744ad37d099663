package com.sankuai.movie.community.imagecollection;

/**
 * One image of an image collection, as the collection's text lists them: its address and its
 * caption.
 */
public class ImageInfo {
    public String imageUrl;
    public String content;
}
