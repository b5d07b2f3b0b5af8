/*
 * Android entry Activity that builds the BXLayaMgr and BXSDKManager layer in onCreate, then
 * forwards each lifecycle callback and raw input event to it. Each lifecycle override makes the
 * framework's super call first and then calls the BXLayaMgr singleton. The key and generic-motion
 * overrides skip super and return JSBridge's answer as the consumed flag.
 */
package com.peldario.laya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.peldario.laya.plugin.BXLayaMgr;
import com.peldario.laya.plugin.JSBridge;
import com.peldario.sdk.core.sdk.BXSDKManager;

/**
 * The game's Activity: creates the SDK layer, sets it going and hands it the lifecycle.
 */
public class MainActivity extends Activity {

    /**
     * One bridge per activity instance; it is used here only for input, while JS-to-native calls
     * go through JSBridge's static notifySdkUnified.
     */
    private final JSBridge jsBridge = new JSBridge();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application-level setup and the activity config are both created before startFinish,
        // which comes last.
        BXLayaMgr.GetInstance().createApplication(getApplication());
        BXLayaMgr.GetInstance().createCustomConfig(this);
        BXSDKManager.getInstance().startFinish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        BXLayaMgr.GetInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BXLayaMgr.GetInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BXLayaMgr.GetInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BXLayaMgr.GetInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BXLayaMgr.GetInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BXLayaMgr.GetInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BXLayaMgr.GetInstance().onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is never called, so the Activity's default key handling does not run; the bridge's
        // return value alone says whether the key was consumed.
        return jsBridge.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return jsBridge.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return jsBridge.onGenericMotionEvent(event);
    }
}
