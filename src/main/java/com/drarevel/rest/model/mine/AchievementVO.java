/*
 * Wraps a list of achievements; the getter returns the public field.
 */
package com.drarevel.rest.model.mine;

import java.util.List;

public class AchievementVO {

    public List<Achievement> achievements;

    public List<Achievement> getAchievements() {
        return achievements;
    }
}
