/*
 * Keeps directors and actors in two lists, each with a getter and setter, alongside the id, a
 * total and actorType. total is set on its own, so nothing keeps it equal to the sum of the list
 * sizes; for example, 3 directors and 10 actors may sit beside a total of 20.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.Actor;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * The cast of a movie split into directors and actors, with the movie's id, the cast total and
 * the movie's style.
 */
public class MovieActorListResult {
    /**
     * Static, so it belongs to the class rather than to any one result and is not part of an
     * instance's state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public int total;
    public int actorType;
    public List<Actor> actors;
    public List<Actor> directors;

    public long getId() {
        return this.id;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getActorType() {
        return this.actorType;
    }

    public void setActorType(int actorType) {
        this.actorType = actorType;
    }

    public List<Actor> getActors() {
        return this.actors;
    }

    public void setActors(List<Actor> actors) {
        this.actors = actors;
    }

    public List<Actor> getDirectors() {
        return this.directors;
    }

    public void setDirectors(List<Actor> directors) {
        this.directors = directors;
    }
}
