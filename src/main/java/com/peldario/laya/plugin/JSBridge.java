/*
 * Carries messages both ways between the script layer and the SDK. notifySdkUnified hands an
 * incoming message to the SDK manager. unifiedcallback posts the reply to a main-thread handler,
 * which logs it and calls the named JS callback through ExportJavaFunction.
 */
package com.peldario.laya.plugin;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.peldario.sdk.core.sdk.BXSDKManager;
import com.peldario.sdk.core.tools.BXLogTools;

import layaair.game.browser.ExportJavaFunction;

public class JSBridge {

    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    //SDK 统一消息接口
    public static void notifySdkUnified(String msg){
        BXSDKManager.getInstance().handlerNotifyUnified(msg);
    }

    public static void unifiedcallback(final String method, final String msg){
        // Posting makes the JS call run on the main looper, whatever thread the SDK answered from.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                BXLogTools.DebugLog("JSBridge:"+method+"|"+msg);
                ExportJavaFunction.CallBackToJS(JSBridge.class, method, msg);
            }
        });
    }


    //Android back key 监听
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        return true;
    }

    //Android back key 监听
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return true;
    }

    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return true;
    }

}
