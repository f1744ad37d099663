package com.sankuai.movie.share.content;

/**
 * The page's text as a picture, sent to the apps that the system chooser offers.
 */
public class ShareText extends ShareImage {
}
