package com.sankuai.movie.eventbus.events;

/**
 * An episode was picked: its position in the list, its id and its number.
 */
public class EpisodeCheckEvent {
    public final int position;
    public final long episodeId;
    public final int episode;

    public EpisodeCheckEvent(int position, long episodeId, int episode) {
        this.position = position;
        this.episodeId = episodeId;
        this.episode = episode;
    }
}
