/*
 * Groups a list of ItemColumn entries under an int type. Both classes implement Serializable,
 * because Java serialization needs every object in the graph to be serializable, and this includes
 * the List assigned to worksPerformances. The static changeQuickRedirect fields are not
 * serialized.
 */
package com.drarevel.android.domain.actor.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ActorWorkPerformance implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public List<ItemColumn> worksPerformances;

    /**
     * Pairs each value with a separate unit String, as in mboxValue with mboxValueUnit and
     * workValue with workValueUnit.
     */
    public static class ItemColumn implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bottomDesc;
        public int mbox;
        public String mboxValue;
        public String mboxValueUnit;
        public int role;
        public String roleDesc;
        public int type;
        public String url;
        public String workValue;
        public String workValueUnit;
    }
}
