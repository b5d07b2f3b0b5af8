/*
 * Opens one private app file at a time for either writing or reading through Data streams, and
 * reads whole asset files into strings. At most one direction is open: openWrite returns the
 * existing output stream whatever file name is asked for, or null while a reader is open, and
 * openRead mirrors this. close releases both and is needed before switching direction. An
 * IOException during opening is printed and the method returns the stream field as it stands, null
 * on a first open.
 */
package com.peldario.sdk.core.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AndroidFile {
    private Activity activity;
    private FileOutputStream fos;
    private DataOutputStream dos;
    private FileInputStream fis;
    private DataInputStream dis;


    private static final String SD_PATH = "/baxanet";
    /**
     * With this true, the condition in openWrite and openRead holds without regard to the external
     * storage state.
     */
    private static final boolean SAVE_SANDBOX = true;

    public AndroidFile(Activity act) {
        activity = act;
    }

    public DataOutputStream openWrite(String fileName) {
        if (null != dos) {
            return dos;
        }
        if (null != dis) {
            return null;
        }
        try {
            String sdState = Environment.getExternalStorageState();
            if (SAVE_SANDBOX || sdState.equals(Environment.MEDIA_REMOVED)) {
                // MODE_PRIVATE replaces any existing content of the file rather than appending.
                fos = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
                dos = new DataOutputStream(fos);
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return dos;
    }

    public DataInputStream openRead(String fileName) {
        if (null != dis) {
            return dis;
        }
        if (null != dos) {
            return null;
        }
        try {
            String sdState = Environment.getExternalStorageState();
            if (SAVE_SANDBOX || sdState.equals(Environment.MEDIA_REMOVED)) {
                // A missing file raises FileNotFoundException, which the catch takes, so dis stays
                // null and null is returned.
                fis = activity.openFileInput(fileName);
                dis = new DataInputStream(fis);
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return dis;
    }

    /**
     * Each data wrapper closes before its file stream. The fields are reset only if no close
     * throws; after an exception the object still counts as open.
     */
    public void close() {
        try {
            if (null != dos) {
                dos.close();
            }
            if (null != fos) {
                fos.close();
            }
            if (null != dis) {
                dis.close();
            }
            if (null != fis) {
                fis.close();
            }
            dos = null;
            fos = null;
            dis = null;
            fis = null;
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns the asset's full text decoded as UTF-8, or "" when opening or reading fails.
     */
    public String loadAssetsFile(String path){
        String result="";
        try {
            InputStream is = activity.getAssets().open(path);
            // Read the entire asset, however many read calls it takes.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which the > 0 test stops on.
            for (int n; (n = is.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            is.close();
            // Convert the bytes into a string.
            result = out.toString("UTF-8");
        }catch (IOException e){
            BXLogTools.DebugForceLog("loadAssetsFile  Error:"+path+":"+e.toString());

        }
        return result;
    }
}
