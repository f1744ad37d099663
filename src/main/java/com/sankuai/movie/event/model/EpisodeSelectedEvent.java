package com.sankuai.movie.event.model;

/**
 * An episode was selected.
 */
public class EpisodeSelectedEvent {
    public long episodeId;
    public int episodeNumber;
    public int index;
}
