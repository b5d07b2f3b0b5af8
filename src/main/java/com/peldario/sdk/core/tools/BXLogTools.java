/*
 * DebugLog writes info under tag Baxa only while debug is set; DebugForceLog always writes errors.
 */
package com.peldario.sdk.core.tools;

import android.util.Log;

public class BXLogTools {

    public static boolean debug=true;
    public static void DebugLog(String msg){
        if(debug)
        Log.i("Baxa",msg);
    }
    public static void DebugForceLog(String msg){
        Log.e("Baxa",msg);
    }
}
