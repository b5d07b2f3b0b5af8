/*
 * Small helpers: one checks whether a class name loads, and the others read a map value through
 * getMapValueToObject and convert it, with a missing key giving 0, "" or false.
 */
package com.peldario.sdk.core.tools;

import android.util.Log;

import java.util.Map;

public class JavaTools {

    public static boolean isBeClass(String className) {
        try {
            // When found, Class.forName also initializes the class.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            Log.e("BX JavaTools", "Not Class " + className);
            return false;
        }
    }

    public static float getMapValueToFloat(Map srcMap, Object key) {
        Object obj = getMapValueToObject(srcMap, key);
        // A present value whose text is not a number makes parseFloat throw NumberFormatException;
        // "3.5" gives 3.5f.
        return obj == null ? 0 : Float.parseFloat(obj.toString());
    }

    public static int getMapValueToInt(Map srcMap, Object key) {
        Object obj = getMapValueToObject(srcMap, key);
        return obj == null ? 0 : Integer.parseInt(obj.toString());
    }

    public static String getMapValueToString(Map srcMap, Object key) {
        Object obj = getMapValueToObject(srcMap, key);
        return obj == null ? "" : obj.toString();
    }

    public static boolean getMapValueToBool(Map srcMap, Object key) {
        Object obj = getMapValueToObject(srcMap, key);
        // Only text exactly "true" gives true; "TRUE" or "1" give false.
        return obj == null ? false : obj.toString().equals("true");
    }

    public static Object getMapValueToObject(Map srcMap, Object key) {
        // A key mapped to null and an absent key both give null, and so the same default.
        return srcMap.containsKey(key) ? srcMap.get(key) : null;
    }
}
