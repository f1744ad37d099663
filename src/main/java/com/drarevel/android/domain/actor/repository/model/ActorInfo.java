/*
 * Carries an actor's profile as public fields: numeric counters and ids, two String lists and 29
 * String fields. The constructor is the only behavior. It sets every String field to an empty
 * string rather than null, so readers can compare or concatenate them without null checks. Numbers
 * start at zero, and the photos and titleList lists stay null.
 */
package com.drarevel.android.domain.actor.repository.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ActorInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long attachUserId;
    public int followCount;
    public int followRank;
    public int followState;
    public int height;
    public long id;
    public long lastModified;
    public int photoNum;
    /**
     * photos and titleList are lists kept apart from the photoList and titles Strings, and the
     * constructor initializes neither list.
     */
    public List<String> photos;
    public long present;
    public long sumBox;
    public List<String> titleList;
    public int userDailyPresent;
    public String cnm;
    public String enm;
    public String sexy;
    public String birthday;
    public String constellation;
    public String bloodType;
    public String birthplace;
    public String desc;
    public String avatar;
    public String photoList;
    public String representative;
    public String titles;
    public String bgImg;
    public String deathDate;
    public String sendWord;
    public String receiveWord;
    public String presentImg;
    public String nationality;
    public String nation;
    public String zodiac;
    public String graduateSchool;
    public String company;
    public String dieLoc;
    public String fansName;
    public String signImg;
    public String govSite;
    public String aliasName;
    public String boardUrl;
    public String celebrityAlias;

    public ActorInfo() {
        // If PatchProxy redirects the constructor, none of these assignments run and every String
        // field stays null. The empty-string default therefore holds only on the normal path.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7229350)) {
            this.cnm = "";
            this.enm = "";
            this.sexy = "";
            this.birthday = "";
            this.constellation = "";
            this.bloodType = "";
            this.birthplace = "";
            this.desc = "";
            this.avatar = "";
            this.photoList = "";
            this.representative = "";
            this.titles = "";
            this.bgImg = "";
            this.deathDate = "";
            this.sendWord = "";
            this.receiveWord = "";
            this.presentImg = "";
            this.nationality = "";
            this.nation = "";
            this.zodiac = "";
            this.graduateSchool = "";
            this.company = "";
            this.dieLoc = "";
            this.fansName = "";
            this.signImg = "";
            this.govSite = "";
            this.aliasName = "";
            this.boardUrl = "";
            this.celebrityAlias = "";
            // Returning here stops the normal path from also calling accessDispatch.
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7229350);
    }
}
