/*
 * Unfollow result holding only a success flag.
 */
package com.drarevel.rest.model.idols;

public class StarUnFollowResult {

    public boolean success;

}
