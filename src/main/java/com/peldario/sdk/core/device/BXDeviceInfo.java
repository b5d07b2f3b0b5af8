/*
 * Builds a device identifier string and answers a screen-shape question for an activity.
 * getDeviceinfo prefers an uppercase MD5 hex digest of telephony ids, the Android ID, the build
 * serial and a number derived from build field lengths. It falls back to a RandomUid key when MD5
 * is unavailable. The static IsLiuhai check first consults a fixed model list, then compares real
 * display height to width.
 */
package com.peldario.sdk.core.device;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.peldario.sdk.core.tools.RandomUid;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BXDeviceInfo {
    private Activity activity;

    public BXDeviceInfo(Activity activity) {
        this.activity = activity;
    }

    //-------------------------------------------------------获得设备信息---------------------------------------------------------------

    public String getDeviceinfo() {
        // currentDeviceMark returns null only when the MD5 algorithm is missing, which is the
        // single case that reaches the RandomUid fallback.
        String deviceinfo = currentDeviceMark(activity);
        if (deviceinfo == null) {
            RandomUid rU = new RandomUid(activity);
            rU.loadData();

            deviceinfo = rU.getKey();
        }
        return deviceinfo;
    }


    /**
     * The 13 length terms each lie in 0..9, so the sum is 0..117 and the result runs from "350" to
     * "35117"; a sum of 47 gives "3547".
     */
    public String m_szDevIDShortMaker() {
        // "35" followed by the sum of the build field lengths (each mod 10)
        String m_szDevIDShort = "35" +

                ((Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10)
                + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10));
        return m_szDevIDShort;
    }

    public String currentDeviceMark(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null return into the text "null" instead of failing, so
        // each part contributes some string.
        String imei = "" + tm.getDeviceId();					                //取出IMEI
        String tel = "" + tm.getSimSerialNumber();					    //取出SIM卡序列号
        String aid = "" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The serial is read only on SDK levels above 8; on older levels this part is empty.
        String sid = "" + (Build.VERSION.SDK_INT > 8 ? Build.SERIAL : "");
        String strT = imei + tel + aid + sid + m_szDevIDShortMaker();					    //拼接字符串

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        digest.update(strT.getBytes(), 0, strT.length());								//对字符串进行md5生成
        byte[] sig = digest.digest();
        String strHex = new String();
        for (int i = 0; i < sig.length; ++i) {
            int v = (sig[i] & 0xFF);														//取得正值
            // Values 0 to 15 give one hex digit, so the leading zero keeps each byte at two
            // characters and the 16-byte digest at 32; byte 0x0A becomes "0a", then "0A" after
            // uppercasing.
            if ( v <= 0xF ) {
                strHex += "0";
            }
            strHex += Integer.toHexString(v);
        }
        return strHex.toUpperCase();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    private static boolean notLiuhaiMode()
    {
        boolean isNotLiuhai = false;
        String model = getSystemModel();
        switch (model) {
            case "OPPO R11s":
                isNotLiuhai = true;
                break;
            case "JAT-AL00":
                isNotLiuhai = true;
                break;
            case "16 X":
                isNotLiuhai = true;
                break;
            case "vivo X20A":
                isNotLiuhai = true;
                break;
        }
        return isNotLiuhai;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean IsLiuhai(Activity mActivity)
    {
        // Models listed in notLiuhaiMode are reported as false before any measurement is taken.
        if (notLiuhaiMode())
            return false;

        int widthPixels;
        int heightPixels;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);

        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;

        // Integer division: 2340 by 1080 gives 2 and returns true, while 1920 by 1080 gives 1 and
        // returns false.
        if (heightPixels / widthPixels >= 2) {
            return true;
        }
        return false;
    }


}
