/*
 * Sends a reflected Method as its declaring class name, its name and its parameter types, and
 * looks it up again by reflection on read. The parameter types travel as a Class array through
 * ArrayTransfer, whose elements are each encoded by ClassTransfer.
 */
package com.android.meituan.multiprocess.transfer;

import com.android.meituan.multiprocess.Logger2;
import com.android.meituan.multiprocess.exception.TypeTransferExecption;

import java.lang.reflect.Method;

/**
 * 方法参数的struct转换器
 */
public class MethodTransfer implements Transfer {
    @Override
    public final boolean accepts(Object object) {
        if (object instanceof Method) {
            return true;
        }

        return false;
    }

    @Override
    public final void writeToParcel(Object object, android.os.Parcel out) {
        // accepts rejects null, so this placeholder is only written when writeToParcel is called
        // with null directly.
        if (object == null) {
            out.writeString("null");
            return;
        }

        Method method = (Method) object;
        out.writeString(method.getDeclaringClass().getName());
        out.writeString(method.getName());

        Class<?>[] argsTypes = method.getParameterTypes();
        Transfer transfer = TransferRegistry.findTransferFor(argsTypes);
        if (transfer != null) {
            out.writeString(transfer.getClass().getName());
            TransferRegistry.writeValue(argsTypes, out);
        } else {
            Logger2.log("writeToParcel, transfer(%s) not found" + argsTypes.toString());
            throw new IllegalArgumentException(TypeTransferExecption.getDescription(argsTypes.toString()));
        }
    }

    @Override
    public final Object readFromParcel(android.os.Parcel in) {
        try {
            String clsName = in.readString();
            if ("null".equals(clsName)) {
                return null;
            }

            Class clazz = Class.forName(clsName);

            String methodName = in.readString();

            // The cast holds because ArrayTransfer builds the array from the written component
            // type Class; for String.valueOf(int) it yields an array holding int.class.
            Class[] argsTypes = (Class[]) TransferRegistry.readValue(in.readString(), in);

            // getDeclaredMethod finds only methods declared on that class itself, not inherited
            // ones; a missing class or method yields null.
            return clazz.getDeclaredMethod(methodName, argsTypes);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
