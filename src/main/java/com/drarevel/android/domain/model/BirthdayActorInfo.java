/*
 * Holds an actor's name, images, greeting text, film lists, box-office total, birthday, link and
 * id as public mutable fields with no behavior.
 */
package com.drarevel.android.domain.model;

public class BirthdayActorInfo {
    public String name;
    public String avatar;
    public String bgImg;
    public String blessWords;
    public String recentMovies;
    public String role;
    public int sumBox;
    public String famousMovies;
    public String birthday;
    public String redirectUrl;
    public int id;

}
