/*
 * Holds a title, content, image and name for a book material item.
 */
package com.drarevel.rest.model.bookdetail;

public class BookMaterial {
    public String title;
    public String content;
    public String img;
    public String name;
}
