/*
 * Sends notifications from Java to Unity and helps the SDK manager read its encrypted assets. The
 * notify helpers wrap an id, an int type and a string map into a BXNotifyDataBean, serialise it to
 * JSON and post it to the main thread. There the static factory, if one is set, delivers it.
 * handlerNotifyUnified goes the other way, calling a handler method by name through reflection.
 */
package com.peldario.sdk.core.sdk;

import Decoder.BASE64Decoder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.peldario.sdk.core.sdk.bean.BXHandlerNotifyBean;
import com.peldario.sdk.core.sdk.bean.BXNotifyDataBean;
import com.peldario.sdk.core.sdk.delegate.NotifyClientFactory;
import com.peldario.sdk.core.sdk.handler.BXSDKHandler;
import com.peldario.sdk.core.tools.AndroidFile;
import com.peldario.sdk.core.tools.BXLogTools;
import com.peldario.sdk.core.tools.Des3Util;
import com.peldario.sdk.core.tools.GJsonHelper;

import java.util.Map;

public class BXSDKUtils {
    /**
     * Left null until set from outside; while it is null, notifications are only logged.
     */
    public static NotifyClientFactory factory = null;

    public static void payNotify(Activity activity, int i, Map<String, String> data) {
        BXNotifyDataBean bxNotifyDataBean = new BXNotifyDataBean();
        bxNotifyDataBean.setId(BXSDKConfig.NOTIFY_DATA_ID_PAY);
        bxNotifyDataBean.setType( i);
        bxNotifyDataBean.setParam(data);

        BXSDKUtils.notifyUnitySdk(activity, bxNotifyDataBean);
    }

    public static void loginNotify(Activity activity, int i, Map<String, String> data) {
        BXNotifyDataBean bxNotifyDataBean = new BXNotifyDataBean();
        bxNotifyDataBean.setId(BXSDKConfig.NOTIFY_DATA_ID_LOGIN);
        bxNotifyDataBean.setType(i);
        bxNotifyDataBean.setParam(data);

        BXSDKUtils.notifyUnitySdk(activity, bxNotifyDataBean);
    }

    //激活游戏消息
    public static void activityGameNotify(Activity activity, int i, Map<String, String> data) {
        BXNotifyDataBean bxNotifyDataBean = new BXNotifyDataBean();
        bxNotifyDataBean.setId(BXSDKConfig.NOTIFY_DATA_ID_ACTIVITY_GAME);
        bxNotifyDataBean.setType( i);
        bxNotifyDataBean.setParam(data);

        BXSDKUtils.notifyUnitySdk(activity, bxNotifyDataBean);
    }

    public static void notifyUnitySdk(final Activity activity, final String methodName, final String parameter) {
        // Posting to the main looper defers the send, so even a call made from the main thread is
        // queued and runs after the current work finishes.
        Looper looper = activity.getMainLooper();
        Handler handler = new Handler(looper);
        handler.post(new Runnable(){
            @Override
            public void run() {
                try {
                    if (factory != null) {
                        factory.Send(methodName, parameter);
                    }
                    BXLogTools.DebugLog("Unity SendMessage:" + methodName + "|" + parameter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    BXLogTools.DebugForceLog(e.toString());
                }
            }
        });

    }

    public static void notifyUnitySdk(Activity activity, final BXNotifyDataBean bxNotifyData) {
        notifyUnitySdk(activity,BXSDKConfig.NOTIFY_CALLBACK_UNIFIED, GJsonHelper.toJsonString(bxNotifyData));
    }

    public static void handlerNotifyUnified(BXSDKHandler sdkHandler,final BXHandlerNotifyBean handlerNotifyBean) {
        try {
            Class<?> classType = sdkHandler.getClass();
            BXLogTools.DebugLog(classType.getName() + ";" + handlerNotifyBean.getMethodName());
            BXLogTools.DebugLog(handlerNotifyBean.getMethodName());
            // Looks up a public method, declared or inherited, that has the message's name and
            // takes one String, then passes it the message parameter. A missing method, a wrong
            // signature or an exception inside the call is logged and swallowed.
            classType.getMethod(handlerNotifyBean.getMethodName(),String.class).invoke(sdkHandler, handlerNotifyBean.getMethodParam());
        }catch (Exception e) {
            e.printStackTrace();
            BXLogTools.DebugForceLog("handlerNotifyUnified error:" + e.toString());
        }

    }

    public static String loadSdkAssetsData(Activity activity, String fileName) {
        AndroidFile andfile = new AndroidFile(activity);
        String data = andfile.loadAssetsFile(BXSDKConfig.SDK_ASSETS_PATH + fileName);
        // The file object is closed before returning, so only the loaded text outlives this call.
        andfile.close();
        return data;
    }

    public static String decoderGameBase64(String data) {
        // Empty input is returned unchanged without touching the decoder.
        if (data.equals(""))
            return data;

        String base64Data = "";
        try {
            byte[] kBytes = new BASE64Decoder().decodeBuffer(BXSDKConfig.BASE64_KEY);
            byte[] dBytes = new BASE64Decoder().decodeBuffer(data);
            // Both the key and the payload are Base64 text; the decoded payload is passed with the
            // decoded key to Des3Util.ees3DecodeECB, and the resulting bytes are read as UTF-8.
            byte[] bytes = Des3Util.ees3DecodeECB(kBytes, dBytes);
            base64Data = new String(bytes, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Any failure in decoding or decryption returns "" instead of throwing, so callers see an
        // empty string.
        return base64Data;
    }
}
