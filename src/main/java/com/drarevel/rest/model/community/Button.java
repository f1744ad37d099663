package com.drarevel.rest.model.community;

/**
 * An entry button on the community home: its title and the page it opens.
 */
public class Button {
    public String name;
    public String url;
}
