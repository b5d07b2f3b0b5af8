/*
 * Tests the generic SDK core: routing of JS calls to handlers by name and method, pay-argument
 * parsing, fan-out of lifecycle and permission results to the registered handlers, the saved
 * random uid, and the JSON and map helpers. ProbeHandler is registered next to the app's own
 * handlers through BXSDKManager.createHandler. It records each callback in a shared static list,
 * so the tests clear that list after launch.
 */
package com.peldario.laya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.peldario.sdk.core.sdk.BXSDKManager;
import com.peldario.sdk.core.sdk.bean.BXGamePluginBean;
import com.peldario.sdk.core.sdk.handler.BXSDKHandler;
import com.peldario.sdk.core.tools.GJsonHelper;
import com.peldario.sdk.core.tools.JavaTools;
import com.peldario.sdk.core.tools.RandomUid;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoreTest extends GameTestBase {

    /** A handler that records the calls it gets; registered the way BXLayaMgr registers its own. */
    public static class ProbeHandler extends BXSDKHandler {
        /**
         * Static, so every ProbeHandler instance writes to the same list; the list outlives a
         * test, which is why the tests clear it.
         */
        static final List<String> calls = new ArrayList<>();
        /**
         * The answer each probe gives to onRequestPermissionsResult; being static, it is restored
         * in a finally block after a test sets it to false.
         */
        static boolean permissionsResult = true;

        @Override protected void onCreateApplication() { }
        @Override protected void init() { }
        @Override public void onStart() { calls.add("start"); }
        @Override public void onRestart() { calls.add("restart"); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void onStop() { calls.add("stop"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        @Override public void onNewIntent(Intent intent) { calls.add("newIntent"); }

        @Override
        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            calls.add("permissions");
            return permissionsResult;
        }
    }

    /**
     * An empty configData is accepted, unlike JSON that is not an object, which keeps the handler
     * out (see HandlerConfigTest).
     */
    private static void addProbe(String name) {
        BXGamePluginBean bean = new BXGamePluginBean();
        bean.setClassPath(ProbeHandler.class.getName());
        bean.setConfigData("");
        BXSDKManager.getInstance().createHandler(name, bean);
    }

    @Test
    public void unknownHandlerOrMethodIsOnlyLogged() {
        launch();
        js("NoSuchSdk", "loginSdk", "");
        // An unknown handler name and an unknown method are only logged under the Baxa tag, and
        // neither one sends anything to JS.
        assertTrue(logged("not sdkHandler definition:"));
        js("ChannelSdk", "noSuchMethod", "");
        assertTrue(logged("handlerNotifyUnified error:java.lang.NoSuchMethodException"));
        assertEquals(Arrays.asList(), unified());
    }

    @Test
    public void payWithBadJsonTellsJsAndGoodJsonReachesTheChannel() throws Exception {
        launch();
        js("ChannelSdk", "pay", "not json");
        // Pay JSON that cannot be parsed is reported back as id 1002, type 0, with a desc, rather
        // than thrown.
        assertEquals("{\"id\":\"1002\",\"type\":0,\"param\":{\"desc\":\"支付信息配置错误\"}}", lastUnified());

        BXSDKHandler channel = handlers().get("ChannelSdk");
        // A JSON array gives false; a minimal object with order, payName and an empty itemData
        // gives true.
        assertFalse(channel.pay("[1]"));
        assertTrue(channel.pay("{\"order\":\"o1\",\"payName\":\"vivo\",\"itemData\":{}}"));
    }

    @Test
    public void activityLifecycleReachesEveryHandlerAndJsBridgeConsumesInput() {
        launch();
        ProbeHandler.calls.clear();
        addProbe("Probe");
        // The probe is added after launch, so it misses create and start; in the expected list,
        // restart is followed by start and resume, and destroy comes last.
        controller.pause().stop().restart().resume().newIntent(new Intent()).pause().stop().destroy();
        assertEquals(Arrays.asList("pause", "stop", "restart", "start", "resume", "newIntent", "pause", "stop", "destroy"),
                ProbeHandler.calls);

        // MainActivity returns the bridge's answer for each input, so these check that JSBridge
        // consumes Back presses and a move event.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        long now = SystemClock.uptimeMillis();
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 0, 0)));
    }

    @Test
    public void permissionsResultStopsAtTheFirstFalse() {
        launch();
        ProbeHandler.calls.clear();
        ProbeHandler.permissionsResult = false;
        addProbe("ProbeA");
        addProbe("ProbeB");
        try {
            // Both probes answer false, and a single "permissions" entry shows that the second
            // probe was never asked.
            assertFalse(BXSDKManager.getInstance().onRequestPermissionsResult(1, new String[0], new int[0]));
            assertEquals(Arrays.asList("permissions"), ProbeHandler.calls);
        } finally {
            ProbeHandler.permissionsResult = true;
        }
        // With the flag back to true the combined result is true.
        assertTrue(BXSDKManager.getInstance().onRequestPermissionsResult(1, new String[0], new int[0]));
    }

    @Test
    public void randomUidIsMadeOnceSavedAndLoadedAgain() {
        launch();
        RandomUid first = new RandomUid(activity);
        first.loadData();
        // The key is a 36-character lowercase UUID string, saved in a RANDKEY file under filesDir.
        assertTrue(first.getKey().matches("[0-9a-f-]{36}"));
        assertTrue(new File(activity.getFilesDir(), "RANDKEY").isFile());

        // A second instance reads the same file, so it gets the same key.
        RandomUid again = new RandomUid(activity);
        again.loadData();
        assertEquals(first.getKey(), again.getKey());
    }

    @Test
    public void jsonHelperWantsAnObjectOrAnArrayWhereItSaysSo() {
        // parserJsonToArrayBean needs a JSON object, so an empty string, an array, a string
        // literal and null are each rejected.
        for (String notAnObject : new String[] {"", "[{}]", "\"text\"", "null"}) {
            try {
                GJsonHelper.parserJsonToArrayBean(notAnObject, BXGamePluginBean.class);
                fail("accepted " + notAnObject);
            } catch (RuntimeException expected) {
            }
        }
        try {
            // The array form rejects a bare object; given an object, it needs the name of the
            // member that holds the array.
            GJsonHelper.parserJsonToArrayBeans("{}", BXGamePluginBean.class);
            fail("accepted an object as an array");
        } catch (RuntimeException expected) {
        }
        assertEquals("p", GJsonHelper.parserJsonToArrayBeans("{\"list\":[{\"classPath\":\"p\"}]}", "list",
                BXGamePluginBean.class).get(0).getClassPath());
        try {
            // A missing member surfaces as a NullPointerException, not as null or an empty string.
            GJsonHelper.getNoteJsonString("{}", "missing");
            fail("found a missing note");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void javaToolsReadMissingAndNullValuesAsDefaults() {
        Map<String, Object> map = new HashMap<>();
        map.put("n", "7");
        map.put("f", "1.5");
        map.put("t", "true");
        map.put("T", "True");
        map.put("nil", null);
        // Worked cases: "7" reads as 7 and "1.5" as 1.5f, only lowercase "true" reads as true, and
        // a missing key or a null value gives 0, 0f, "" or false.
        assertEquals(7, JavaTools.getMapValueToInt(map, "n"));
        assertEquals(1.5f, JavaTools.getMapValueToFloat(map, "f"), 0);
        assertTrue(JavaTools.getMapValueToBool(map, "t"));
        assertFalse(JavaTools.getMapValueToBool(map, "T"));
        assertEquals(0, JavaTools.getMapValueToInt(map, "missing"));
        assertEquals(0f, JavaTools.getMapValueToFloat(map, "nil"), 0);
        assertEquals("", JavaTools.getMapValueToString(map, "nil"));
        assertFalse(JavaTools.getMapValueToBool(map, "missing"));
        try {
            // getMapValueToInt does not truncate: "1.5" throws NumberFormatException.
            JavaTools.getMapValueToInt(map, "f");
            fail("read 1.5 as an int");
        } catch (NumberFormatException expected) {
        }
        // isBeClass is true for a class name that can be loaded and false for StatisticsHandle,
        // which cannot be loaded here.
        assertTrue(JavaTools.isBeClass("java.lang.String"));
        assertFalse(JavaTools.isBeClass("com.peldario.sdk.statistics.StatisticsHandle"));
    }
}
