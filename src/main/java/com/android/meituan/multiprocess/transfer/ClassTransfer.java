package com.android.meituan.multiprocess.transfer;

import android.os.Parcel;

/**
 * Class参数struct转换器
 */
public class ClassTransfer implements Transfer {

    //存放基本类型的class的名字
    private static final String booleanName = boolean.class.getName();
    private static final String charName = char.class.getName();
    private static final String byteName = byte.class.getName();
    private static final String shortName = short.class.getName();
    private static final String intName = int.class.getName();
    private static final String longName = long.class.getName();
    private static final String floatName = float.class.getName();
    private static final String doubleName = double.class.getName();
    private static final String voidName = void.class.getName();


    /**
     * The kind code is written first and compared on read, so sender and receiver must agree on
     * these values.
     */
    private int nullKind = -1;      //class为null
    private int objectKind = 0;     //class为对象
    private int primitiveKind = 1;  //class为基础类型
    private int arrayKind = 2;      //class为数组


    @Override
    public final boolean accepts(Object object) {
        // instanceof is false for null, so the registry routes a null Class to NullTransfer; the
        // null kind is only written when writeToParcel is handed null directly.
        return object instanceof Class;
    }

    @Override
    public final void writeToParcel(Object object, Parcel out) {
        Class clazz = (Class) object;
        int kind = clazz == null ? nullKind : (clazz.isPrimitive() ? primitiveKind
                : (clazz.isArray() ? arrayKind : objectKind));
        out.writeInt(kind);
        out.writeString((kind == nullKind) ? "null" : clazz.getName());
    }

    @Override
    public final Object readFromParcel(Parcel in) {
        int kind = in.readInt();
        String name = in.readString();

        // The placeholder name was already read above, so the Parcel position stays aligned when
        // returning here.
        if (kind == nullKind) {
            return null;
        }

        if (kind == primitiveKind) {
            if (booleanName.equals(name)) {
                return boolean.class;
            } else if (charName.equals(name)) {
                return char.class;
            } else if (byteName.equals(name)) {
                return byte.class;
            } else if (shortName.equals(name)) {
                return short.class;
            } else if (intName.equals(name)) {
                return int.class;
            } else if (longName.equals(name)) {
                return long.class;
            } else if (floatName.equals(name)) {
                return float.class;
            } else if (doubleName.equals(name)) {
                return double.class;
            } else if (voidName.equals(name)) {
                return void.class;
            }
        }

        // Reached for object and array kinds, and for a primitive kind whose name matches none of
        // the cached names; a class that cannot be loaded is logged and read back as null.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
