/*
 * Holds an album name, an image and a singer as strings, each read through a getter.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class MovieMusicAlbum {
    public String albumName;
    public String img;
    public String singer;

    public String getAlbumName() {
        return albumName;
    }

    public String getImg() {
        return img;
    }

    public String getSinger() {
        return singer;
    }
}
