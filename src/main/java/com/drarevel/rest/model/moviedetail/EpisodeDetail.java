/*
 * Holds one episode's details in public fields, each read directly or through a getter that
 * returns it unchanged; nothing is computed or checked.
 */
package com.drarevel.rest.model.moviedetail;

public class EpisodeDetail {
    public int dur;
    public String intro;
    public String name;
    public String pubDesc;
    public String title;

    public int getDur() {
        return dur;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getPubDesc() {
        return pubDesc;
    }

    public String getTitle() {
        return title;
    }
}
