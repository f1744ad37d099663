/*
 * Carries an integer status and a map from header name to its list of values as a VideoAction,
 * both held in public, mutable fields.
 */
package com.drarevel.android.video.action;

import java.util.List;
import java.util.Map;

public final class ResultAction implements VideoAction {

    public int status;

    public Map<String,List<String>> headers;

    public ResultAction(int status, Map<String,List<String>> headers){
        this.status = status;
        this.headers = headers;
    }
}
