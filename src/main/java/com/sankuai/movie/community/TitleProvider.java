/*
 * Lets a component supply a title string through getTitle.
 */
package com.sankuai.movie.community;

public interface TitleProvider {

    String getTitle();
}
