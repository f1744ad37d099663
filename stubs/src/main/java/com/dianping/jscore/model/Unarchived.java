// Stand-in for the JS engine SDK: reader of archived JS data, handing out the archive's values in order.
package com.dianping.jscore.model;

public class Unarchived {
    private final Object[] values;
    private int position;

    public Unarchived() {
        this(new Object[0]);
    }

    public Unarchived(Object... values) {
        this.values = values == null ? new Object[0] : values;
    }

    /** The next value as text (null stays null); fails once the archive holds no more values. */
    public String readString() throws ArchiveException {
        if (position >= values.length) {
            throw new ArchiveException("no more values in the archive");
        }
        Object value = values[position++];
        return value == null ? null : String.valueOf(value);
    }
}
