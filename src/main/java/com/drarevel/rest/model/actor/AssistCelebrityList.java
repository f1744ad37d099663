/*
 * Wraps a list of AssistCelebrity behind a getter and setter; the list is stored and returned by
 * reference.
 */
package com.drarevel.rest.model.actor;

import java.util.List;

public class AssistCelebrityList {
    private List<AssistCelebrity> celebrityList;

    public List<AssistCelebrity> getCelebrityList() {
        return celebrityList;
    }

    public void setCelebrityList(List<AssistCelebrity> celebrityList) {
        this.celebrityList = celebrityList;
    }

}
