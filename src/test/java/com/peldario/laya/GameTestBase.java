/*
 * Shared Robolectric base for the app's tests. Before each test it clears the singletons and
 * static state that would otherwise leak from one test into the next. Tests then launch
 * MainActivity through a full lifecycle and send calls the way the game's JS does. Results are
 * read back from the recorded ExportJavaFunction calls and the Baxa log tag. The main looper is
 * idled after each launch and each JS call, so assertions see the results of posted tasks.
 */
package com.peldario.laya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.antiaddiction.sdk.AntiAddictionKit;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.peldario.laya.plugin.BXLayaMgr;
import com.peldario.laya.plugin.JSBridge;
import com.peldario.plugin.vivoad.BXVivoAdSdk;
import com.peldario.sdk.core.sdk.BXSDKManager;
import com.peldario.sdk.core.sdk.BXSDKUtils;
import com.peldario.sdk.core.sdk.handler.BXSDKHandler;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

/**
 * Starts each test from a clean SDK (its singletons and the stand-ins outlive a test), launches
 * MainActivity as the app does, and talks to the SDK as the game's JS does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * Set by launch(); tests use it for later lifecycle steps such as pause, stop, restart and
     * destroy.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void cleanState() throws Exception {
        // Nulling the private instance fields makes the next GetInstance/getInstance build fresh
        // managers, so no handlers remain from an earlier test.
        setStatic(BXSDKManager.class, "instance", null);
        setStatic(BXLayaMgr.class, "instance", null);
        BXSDKUtils.factory = null;
        // The ad plugin keeps its interstitial ready flag and load count in statics, and
        // VivoAdTest counts loads from zero.
        BXVivoAdSdk._isLoadInterstialReady = false;
        BXVivoAdSdk.initInterstitialLoadCount = 0;
        ExportJavaFunction.calls.clear();
        VivoUnionSDK.reset();
        AntiAddictionKit.reset();
        VivoInterstitialAd.noFill = false;
        VivoInterstitialAd.loadCount = 0;
        VivoVideoAd.noFill = false;
        VivoVideoAd.closedEarly = false;
        ShadowLog.clear();
    }

    protected void launch() {
        // setup() runs create, start, resume and visible, so onCreate's SDK start-up has run and
        // the activity is resumed.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected static void idle() {
        // Runs every task queued on the main looper now, so callbacks the SDK posts have run
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What JS calls: JSBridge.notifySdkUnified with handler, method and parameter. */
    protected static void js(String handlerName, String methodName, String methodParam) {
        // LinkedHashMap keeps the key order; the result is the JSON shape JS sends, e.g.
        // {"handlerName":"ChannelSdk","methodName":"loginSdk","methodParam":""}.
        Map<String, String> call = new LinkedHashMap<>();
        call.put("handlerName", handlerName);
        call.put("methodName", methodName);
        call.put("methodParam", methodParam);
        JSBridge.notifySdkUnified(new Gson().toJson(call));
        idle();
    }

    /** The values JS received through unifiedcallback, in order. */
    protected static List<String> unified() {
        List<String> values = new ArrayList<>();
        for (ExportJavaFunction.Call call : ExportJavaFunction.calls) {
            // Only calls to JSBridge's unifiedcallback count, so other recorded calls such as
            // ActivityInit are skipped.
            if (call.bridge == JSBridge.class && call.method.equals("unifiedcallback")) {
                values.add((String) call.value);
            }
        }
        return values;
    }

    protected static String lastUnified() {
        List<String> values = unified();
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    /** JSON objects compare by their members, whatever their order. */
    protected static void assertJson(String expected, String actual) {
        // A null actual is compared as null instead of being parsed, so it fails as an assertion
        // rather than with an exception.
        assertEquals(JsonParser.parseString(expected), actual == null ? null : JsonParser.parseString(actual));
    }

    protected static boolean logged(String text) {
        // Looks only at the Baxa tag and matches by substring, so callers can pass just the start
        // of a message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Baxa")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    protected static Map<String, BXSDKHandler> handlers() throws Exception {
        // Reads the manager's private handler map; the map returned is the manager's own object,
        // so handlers added after launch show up in it too.
        Field field = BXSDKManager.class.getDeclaredField("_sdkHandler");
        field.setAccessible(true);
        return (Map<String, BXSDKHandler>) field.get(BXSDKManager.getInstance());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // set(null, ...) has no receiver, so this works only for static fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
