/*
 * Base class for a JavaScript bridge module that maps method names to command classes. The
 * constructor fills ModuleInfo from the subclass's name, version and business name, creates the
 * command map, then calls onInit, where subclasses register commands through addCommand. Incoming
 * messages are matched by business name and module name, and getCommand builds a fresh command
 * instance for the message's method on every call.
 */
package com.meituan.android.mtnb;

import android.text.TextUtils;

import com.meituan.android.interfaces.JsMessage;
import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.interfaces.JsNativeModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public abstract class JsAbstractModule implements JsNativeModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Map<String, Class<? extends JsNativeCommand>> commandMap;
    public ModuleInfo info;

    @Override
    public ModuleInfo getInfo() {
        return this.info;
    }

    /**
     * The abstract getters and onInit run during construction, before subclass field initializers,
     * so overrides must not rely on subclass instance fields.
     */
    public JsAbstractModule() throws Exception {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "f9c42927ba782a08e39a799c3b1e5c73", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9c42927ba782a08e39a799c3b1e5c73", new Class[0], Void.TYPE);
            return;
        }
        this.info = new ModuleInfo();
        this.info.setBusinessName(getBusinessName());
        this.info.setVersion(getVersion());
        this.info.setName(getCurrentName());
        // The map must exist before onInit, because addCommand silently ignores registrations
        // while it is null.
        this.commandMap = new HashMap<>();
        onInit();
    }

    @Override
    public boolean isSupport(JsMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "b0370a48cb5392ae3d94bfbe0674105e", new Class[]{JsMessage.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "b0370a48cb5392ae3d94bfbe0674105e", new Class[]{JsMessage.class}, Boolean.TYPE)).booleanValue();
        }
        // A message is supported only when its business name equals this module's and a command
        // can actually be built for it. This check therefore instantiates and discards one
        // command.
        return message != null && TextUtils.equals(message.getBusinessName(), getBusinessName()) && getCommand(message) != null;
    }

    @Override
    public JsNativeCommand getCommand(JsMessage message) {
        JsNativeCommand command = null;
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "075f02a738cbe274edefb30cd6ede6d1", new Class[]{JsMessage.class}, JsNativeCommand.class)) {
            return (JsNativeCommand) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "075f02a738cbe274edefb30cd6ede6d1", new Class[]{JsMessage.class}, JsNativeCommand.class);
        } else if (this.commandMap == null || message == null) {
            return null;
        } else {
            String moduleName = message.getModuleName();
            // An empty module name matches any module; otherwise it must equal getCurrentName
            // ignoring case. For example, "Share" matches a module named "share", while a
            // different name falls through and returns null.
            if (TextUtils.isEmpty(moduleName) || moduleName.equalsIgnoreCase(getCurrentName())) {
                String methodName = message.getMethodName();
                if (TextUtils.isEmpty(methodName)) {
                    return null;
                }
                // Lookup by method name is exact and case-sensitive, unlike the module name check.
                Class<? extends JsNativeCommand> commandClass = this.commandMap.get(methodName);
                if (commandClass == null) {
                    return null;
                }
                try {
                    // The command class needs a no-argument declared constructor, which non-static
                    // inner classes lack, and setAccessible lets private constructors work. Any
                    // reflection or constructor failure is printed and yields null rather than
                    // throwing.
                    Constructor<? extends JsNativeCommand> constructor = commandClass.getDeclaredConstructor(new Class[0]);
                    constructor.setAccessible(true);
                    try {
                        command = constructor.newInstance(new Object[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            return command;
        }
    }

    /**
     * Registration is ignored when the map is missing, the key is empty or the class is null. A
     * repeated key replaces the earlier class.
     */
    public synchronized void addCommand(String commandKey, Class<? extends JsNativeCommand> command) throws Exception {
        if (PatchProxy.isSupport(new Object[]{commandKey, command}, this, changeQuickRedirect, false, "883969f2ad85b05fa3f60551af52323e", new Class[]{String.class, Class.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commandKey, command}, this, changeQuickRedirect, false, "883969f2ad85b05fa3f60551af52323e", new Class[]{String.class, Class.class}, Void.TYPE);
        } else if (this.commandMap != null && !TextUtils.isEmpty(commandKey) && command != null) {
            // Abstract classes, including interfaces whose modifiers also carry ABSTRACT, could
            // never be instantiated by getCommand, so they are rejected here.
            if (Modifier.isAbstract(command.getModifiers())) {
                throw new IllegalStateException("The command class [" + command.toString() + "] you want to register cant not be abstract");
            }
            this.commandMap.put(commandKey, command);
        }
    }

    public abstract String getCurrentName();

    public abstract String getVersion();

    public abstract String getBusinessName();

    public abstract void onInit() throws Exception;
}
