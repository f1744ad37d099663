package com.meituan.android.turbo.adapter;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.meituan.android.turbo.exceptions.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * The abstract JSON adapter.
 * <p>
 * Subclasses override the operations they support; the defaults throw {@link UnsupportedOperationException}.
 */
public abstract class BaseJsonAdapter {
    /**
     * Shared by every instance. Each subclass declares its own static field of this name, which
     * hides this one, so each class is hooked separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Writes an value to a stream.
     *
     * @param src    any object to be written
     * @param writer the stream to write
     * @throws IOException if a exception occurs
     */
    public <T> void write(T src, JsonWriter writer) throws IOException, JsonParseException {
        // When PatchProxy reports support, the arguments go to accessDispatch and the default
        // below is skipped. Otherwise writing is unsupported for this adapter.
        if (PatchProxy.isSupport(new Object[]{src, writer}, this, changeQuickRedirect, 12761937)) {
            PatchProxy.accessDispatch(new Object[]{src, writer}, this, changeQuickRedirect, 12761937);
        } else {
            throw new UnsupportedOperationException("This method does not support.");
        }
    }

    /**
     * reads data from stream into an object.
     *
     * @param type   the type of the object to read
     * @param reader the stream to read
     * @return Convert to object that was read
     * @throws IOException if a exception occurs
     */
    public <T> T read(Type type, JsonReader reader) throws IOException, JsonParseException {
        // The dispatched result is cast to T unchecked, so a wrong type shows up only at the
        // caller.
        if (PatchProxy.isSupport(new Object[]{type, reader}, this, changeQuickRedirect, 1067387)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, reader}, this, changeQuickRedirect, 1067387);
        } else {
            throw new UnsupportedOperationException("This method does not support.");
        }
    }

    /**
     * reads data from a JSON element into an object.
     *
     * @param type        the type of the object to read
     * @param jsonElement the element to read
     * @return Convert to object that was read
     * @throws IOException if a exception occurs
     */
    public <T> T read(Type type, JsonElement jsonElement) throws IOException, JsonParseException {
        // Subclasses must override this tree form separately; overriding the stream read does not
        // cover it.
        if (PatchProxy.isSupport(new Object[]{type, jsonElement}, this, changeQuickRedirect, 15199814)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, jsonElement}, this, changeQuickRedirect, 15199814);
        } else {
            throw new UnsupportedOperationException("This method does not support.");
        }
    }
}
