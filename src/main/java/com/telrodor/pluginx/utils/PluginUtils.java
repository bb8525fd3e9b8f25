/*
 * Loads and initialises a class through the given loader, then invokes one of its public static
 * methods by name and parameter types.
 */
package com.telrodor.pluginx.utils;

public class PluginUtils {

    /**
     * 通过 classLoader 加载类并调用其静态方法, 失败时记录日志并返回 null
     */
    public static Object invokeStaticMethod(ClassLoader classLoader, String className, String methodName,
            Class<?>[] parameterTypes, Object[] args) {
        try {
            return Class.forName(className, true, classLoader).getMethod(methodName, parameterTypes).invoke(null, args);
        } catch (Exception e) {
            TelrodorUtils.printExceptionLog(e);
            return null;
        }
    }
}
