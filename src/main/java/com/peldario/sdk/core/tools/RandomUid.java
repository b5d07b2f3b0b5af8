/*
 * Keeps a random identifier in a private app file. loadData reads it through AndroidFile and, if
 * nothing usable was read, creates a UUID and saves it, so calling loadData before getKey yields a
 * key that persists across launches.
 */
package com.peldario.sdk.core.tools;

import android.app.Activity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.UUID;

public class RandomUid {
    private static String RANDKEY_FILE = "RANDKEY";
    private String key = "";
    private AndroidFile file = null;

    public RandomUid(Activity act) {
        file = new AndroidFile(act);
    }

    public String getKey() {
        return key;
    }

    public void saveData() {
        DataOutputStream dos = file.openWrite(RANDKEY_FILE);
        if (null != dos) {
            try {
                // writeUTF stores a length prefix then modified UTF-8, the format readUTF in
                // loadData expects.
                dos.writeUTF(key);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                file.close();
            }
        }else{
            // A null stream can mean a reader is still open, and close clears it so a later
            // openWrite can succeed.
            file.close();
        }
    }

    public void loadData() {
        DataInputStream dis = file.openRead(RANDKEY_FILE);
        if (null != dis) {
            try {
                key = dis.readUTF();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                file.close();
            }
        }else{
            file.close();
        }
        // Covers a missing file, a failed read and a stored empty string alike.
        if (key==null || key.equals("") ) {
            key = UUID.randomUUID().toString();
            saveData();
        }
    }

}
