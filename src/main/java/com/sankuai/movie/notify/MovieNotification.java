package com.sankuai.movie.notify;

/**
 * A notice of movies released tomorrow: type 0 none, 1 one movie (with its name and id), 2 several.
 */
public class MovieNotification {
    public String tickerText;
    public String content;
    public String movieName;
    public long movieId;
    public int type;

    public MovieNotification(String tickerText, String content, String movieName, long movieId, int type) {
        this.tickerText = tickerText;
        this.content = content;
        this.movieName = movieName;
        this.movieId = movieId;
        this.type = type;
    }
}
