/*
 * Wraps Java reflection so lookups and calls return null or false instead of throwing checked
 * exceptions, printing or logging the cause. The isPublic flag chooses getField or getMethod,
 * which find public members including inherited ones, over getDeclaredField or getDeclaredMethod,
 * which find members of any visibility declared on that class only. It also controls whether
 * setAccessible is called. setFieldValue by class and name turns both failures into a
 * ReflectException.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {
    public static Class loadClass(String name) {
        try {
            // Class.forName resolves with the caller's class loader; a missing class is logged and
            // gives null.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            Logger.log(e.toString(), new Object[0]);
            return null;
        }
    }

    public static Object newInstance(Class cls) {
        if (cls != null) {
            try {
                // Uses the no-argument constructor; access and instantiation errors print and
                // yield null.
                return cls.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Object invokeMethod(Object target, Method method, boolean isPublic, Object... args) {
        if (target == null || method == null) {
            return null;
        }
        try {
            // For non-public methods access checks are switched off first; with isPublic true the
            // method must already be callable.
            if (!isPublic && !method.isAccessible()) {
                method.setAccessible(true);
            }
            // An exception thrown by the invoked method arrives wrapped in
            // InvocationTargetException and yields null, the same as a null or void result.
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Passes isPublic true, so no setAccessible call is made.
     */
    public static Object invokeMethodAccessible(Object target, Method method, Object... args) {
        return invokeMethod(target, method, true, args);
    }

    public static Field findField(Class cls, String name) {
        return findField(cls, name, true);
    }

    public static Field findField(Class cls, String name, boolean isPublic) {
        if (cls == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            if (isPublic) {
                return cls.getField(name);
            }
            return cls.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Method findMethod(Class cls, String name, boolean isPublic, Class... parameterTypes) {
        if (cls == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            if (isPublic) {
                // parameterTypes must match the declared signature exactly; a mismatch is a
                // NoSuchMethodException and returns null.
                return cls.getMethod(name, parameterTypes);
            }
            return cls.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Method findMethod(Class cls, String name, Class... parameterTypes) {
        return findMethod(cls, name, true, parameterTypes);
    }

    /**
     * Returns true or throws: one message for a field that cannot be found, another for a set that
     * failed, including a null target.
     */
    public static boolean setFieldValue(Class cls, String name, Object target, boolean isPublic, Object value) throws ReflectException {
        Field field = findField(cls, name, isPublic);
        if (field != null) {
            if (setFieldValue(field, target, isPublic, value)) {
                return true;
            }
            throw new ReflectException(HexDecryptUtils.decrypt(new byte[]{}, 208));
        }
        throw new ReflectException(Base64DecryptUtils.decrypt(new byte[]{}, 8));
    }

    public static boolean setFieldValue(Field field, Object target, Object value) {
        return setFieldValue(field, target, true, value);
    }

    public static boolean setFieldValue(Field field, Object target, boolean isPublic, Object value) {
        // A null field or target returns false without attempting the set.
        if (!(field == null || target == null)) {
            try {
                if (!isPublic && !field.isAccessible()) {
                    field.setAccessible(true);
                }
                field.set(target, value);
                return true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static class ReflectException extends Exception {
        public ReflectException(String message) {
            super(message);
        }
    }
}
