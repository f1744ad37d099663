/*
 * Encodes boxed scalar values and strings as an int type tag followed by the value, and decodes by
 * switching on that tag. The tags in writeToParcel and readFromParcel must match: 1 Integer, 2
 * Float, 3 Boolean, 4 String, 5 Byte, 6 Long, 7 Double, 8 Character. Anything else gets tag 0 and
 * reads back as null.
 */
package com.android.meituan.multiprocess.transfer;

/**
 * 基础类型参数struct转换器
 */
public class PrimitiveTransfer implements Transfer {

    @Override
    public final boolean accepts(Object object) {
        // Short and any Number type outside this list are not accepted here, and null fails every
        // instanceof check.
        if (object instanceof Integer) {
            return true;
        } else if (object instanceof Float) {
            return true;
        } else if (object instanceof Boolean) {
            return true;
        } else if (object instanceof String) {
            return true;
        } else if (object instanceof Byte) {
            return true;
        } else if (object instanceof Long) {
            return true;
        } else if (object instanceof Double) {
            return true;
        } else if (object instanceof Character) {
            return true;
        }

        return false;
    }

    @Override
    public final void writeToParcel(Object object, android.os.Parcel out) {
        if (object instanceof Integer) {
            out.writeInt(1);
            out.writeInt((Integer) object);
        } else if (object instanceof Float) {
            out.writeInt(2);
            out.writeFloat((Float) object);
        } else if (object instanceof Boolean) {
            out.writeInt(3);
            // A Boolean is stored as an int, 1 for true and 0 for false; on read only 1 counts as
            // true.
            out.writeInt(((Boolean) object) ? 1 : 0);
        } else if (object instanceof String) {
            out.writeInt(4);
            out.writeString((String) object);
        } else if (object instanceof Byte) {
            out.writeInt(5);
            out.writeByte((Byte) object);
        } else if (object instanceof Long) {
            out.writeInt(6);
            out.writeLong((Long) object);
        } else if (object instanceof Double) {
            out.writeInt(7);
            out.writeDouble((Double) object);
        } else if (object instanceof Character) {
            out.writeInt(8);
            // A Character travels as a one-character string, and the read side takes its first
            // char back out.
            out.writeString(String.valueOf((Character) object));
        } else {
            out.writeInt(0);
        }
    }

    @Override
    public final Object readFromParcel(android.os.Parcel in) {
        int type = in.readInt();

        Object obj = null;

        switch (type) {
            case 0:
                break;
            case 1:
                obj = in.readInt();
                break;
            case 2:
                obj = in.readFloat();
                break;
            case 3:
                obj = (in.readInt() == 1) ? true : false;
                break;
            case 4:
                obj = in.readString();
                break;
            case 5:
                obj = in.readByte();
                break;
            case 6:
                obj = in.readLong();
                break;
            case 7:
                obj = in.readDouble();
                break;
            case 8:
                // Example: 'x' is written as tag 8 then the string x, and charAt(0) returns 'x',
                // boxed as a Character.
                obj = in.readString().charAt(0);
        }

        return obj;
    }

}
