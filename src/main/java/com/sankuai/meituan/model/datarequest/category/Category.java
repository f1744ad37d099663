/*
 * Holds one category record, filled and read through Gson and Java serialization, whose child
 * categories sit in a nested list of the same type. clone returns copyCategory's result: a
 * field-by-field copy that shares every value with the original except the list, which gets a
 * fresh ArrayList. The constructor and copyCategory first ask PatchProxy whether
 * changeQuickRedirect holds a redirect and, if so, return accessDispatch's result instead of
 * running their own body.
 */
package com.sankuai.meituan.model.datarequest.category;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NoProguard
public class Category implements Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int count;
    private String dataType;
    private boolean hasHomepage;
    private Long id;
    private int labelType;
    private List<Category> list;
    private String name;
    private Long parentID;
    private boolean onRed;
    /**
     * Gson reads and writes this field under the JSON key "hasAttr".
     */
    @SerializedName("hasAttr")
    private boolean showFilter;
    private boolean withNoDeal;
    private Long groupId;
    private String showStyle;
    private String label;
    private int recommend;
    private String iconUrl;
    private String type;
    private String refUrl;
    private long labelStartTime;
    private long labelEndTime;

    public Category() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d06c6e709b7b4fcb6c9f3af25cf5776", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d06c6e709b7b4fcb6c9f3af25cf5776", new Class[0], void.class);
            return;
        }
        // New categories start with groupId -1, unless the redirect check above returns first and
        // skips these defaults.
        this.groupId = -1L;
        this.recommend = 0;
    }

    private List<Category> getList() {
        return this.list;
    }

    private void setList(List<Category> list) {
        this.list = list;
    }

    private Category copyCategory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ff50b8ef9ce259b56c717ad183a467c", 4611686018427387904L, new Class[0], Category.class)) {
            return (Category) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ff50b8ef9ce259b56c717ad183a467c", new Class[0], Category.class);
        }
        Category category = null;
        try {
            category = (Category) super.clone();
        } catch (CloneNotSupportedException e) {
            // Category implements Cloneable, so this is not expected.
        }
        // Give the copy its own list so both objects don't share it.
        if (getList() != null) {
            // Only the container is new: the child Category objects are the same instances, so
            // editing a child through the copy also changes it in the original, and a null list
            // stays null in the copy.
            category.setList(new ArrayList(getList()));
        }
        return category;
    }

    @Override // java.lang.Object
    public Object clone() throws CloneNotSupportedException {
        return copyCategory();
    }
}
