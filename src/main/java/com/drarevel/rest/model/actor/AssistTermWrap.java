/*
 * Wraps a list of AssistTerm behind a getter and setter; the list is stored and returned by
 * reference.
 */
package com.drarevel.rest.model.actor;

import java.util.List;

public class AssistTermWrap {

    private List<AssistTerm> termList;

    public List<AssistTerm> getTermList() {
        return termList;
    }

    public void setTermList(List<AssistTerm> termList) {
        this.termList = termList;
    }


}
