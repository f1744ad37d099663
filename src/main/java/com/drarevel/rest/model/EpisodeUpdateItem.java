/*
 * Public-field holder pairing a platform and movie id with update text and an icon URL.
 */
package com.drarevel.rest.model;

public class EpisodeUpdateItem {
    public int platform;
    public long movieId;
    public String updateInfo;
    public String iconUrl;
}
