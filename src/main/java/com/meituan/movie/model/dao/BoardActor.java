/*
 * Holds one actor entry as plain public fields with matching getters and setters, so it can be
 * filled field by field or through the all-argument constructor. Both constructors first ask
 * PatchProxy whether the call is redirected. When it is, the arguments go to accessDispatch and
 * none of the field setup below runs, so the fields keep their Java defaults.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BoardActor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * avatar, cnm, desc, movies and pos start as empty strings, not null, whenever a constructor
     * runs its own body.
     */
    public String avatar;

    public String cnm;

    public String desc;

    public String movies;

    public String pos;

    /**
     * posState, pv and id are plain ints and stay 0 when built through the no-argument
     * constructor.
     */
    public int posState;

    public int pv;

    public int id;

    public BoardActor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6557864)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6557864);
            return;
        }
        this.avatar = "";
        this.cnm = "";
        this.desc = "";
        this.movies = "";
        this.pos = "";
    }

    public BoardActor(String avatar, String cnm, String desc, String movies, String pos, int posState, int pv, int id) {
        // The ints are boxed with Integer.valueOf so that all eight arguments fit one Object array
        // for PatchProxy.
        Object[] args = {avatar, cnm, desc, movies, pos, Integer.valueOf(posState), Integer.valueOf(pv), Integer.valueOf(id)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1157540)) {
            PatchProxy.accessDispatch(args, this, redirect, 1157540);
            return;
        }
        // These empty-string defaults are overwritten just below, so passing null for a string
        // argument leaves that field null.
        this.avatar = "";
        this.cnm = "";
        this.desc = "";
        this.movies = "";
        this.pos = "";
        this.avatar = avatar;
        this.cnm = cnm;
        this.desc = desc;
        this.movies = movies;
        this.pos = pos;
        this.posState = posState;
        this.pv = pv;
        this.id = id;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCnm() {
        return this.cnm;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMovies() {
        return this.movies;
    }

    public void setMovies(String movies) {
        this.movies = movies;
    }

    public String getPos() {
        return this.pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public int getPosState() {
        return this.posState;
    }

    public void setPosState(int posState) {
        this.posState = posState;
    }

    public int getPv() {
        return this.pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
