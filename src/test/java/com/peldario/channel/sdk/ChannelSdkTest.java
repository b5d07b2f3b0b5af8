/*
 * Drives the ChannelSdk handler through JSBridge as the game would, with VivoUnionSDK's static
 * fields set to script the account, missed orders and exit choice. Each test checks the toasts,
 * the anti-addiction level and the JSON sent back through unifiedcallback. Login results arrive as
 * id 1001, missed-order grants as 1002 and exit as 1003, and the type field carries the outcome.
 */
package com.peldario.channel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.antiaddiction.sdk.AntiAddictionKit;
import com.peldario.laya.GameTestBase;
import com.peldario.sdk.antiaddiction.BXAntiMgr;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class ChannelSdkTest extends GameTestBase {

    /**
     * The callback for a successful login of the account that account(...) sets up: id 1001, type
     * 1, the openid as user and the username as payName.
     */
    private static final String LOGGED_IN =
            "{\"id\":\"1001\",\"type\":1,\"param\":{\"desc\":\"\",\"payName\":\"player1\",\"user\":\"oid-1\"}}";

    /**
     * Sets the account the next vivo login returns; realName may be null, and the tests treat null
     * and false alike.
     */
    private static void account(Boolean realName, int age) {
        VivoUnionSDK.username = "player1";
        VivoUnionSDK.openid = "oid-1";
        VivoUnionSDK.authToken = "token";
        VivoUnionSDK.realName = realName;
        VivoUnionSDK.age = age;
    }

    private static void login() {
        js("ChannelSdk", "loginSdk", "");
    }

    @Test
    public void loginReportsTheRoleSetsTheAgeLevelAndTellsJs() {
        account(true, 20);
        launch();
        login();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A verified age of 20 falls in the band from 18 up, which maps to level 4.
        assertEquals(4, BXAntiMgr.getInstance().getUserType("oid-1"));
        assertEquals(1, VivoUnionSDK.roleReports.size());
        assertJson(LOGGED_IN, lastUnified());
    }

    @Test
    public void realNameAgeGivesTheAntiAddictionLevel() {
        launch();
        // Each row is {age, expected level}; the rows sit on both sides of each boundary, so the
        // level changes between 7 and 8, 15 and 16, and 17 and 18.
        int[][] ageToType = {{18, 4}, {17, 3}, {16, 3}, {15, 2}, {8, 2}, {7, 1}};
        for (int[] row : ageToType) {
            account(true, row[0]);
            // Calls the login callback directly instead of loginSdk, which would not open vivo
            // again for a user who is already logged in; idle() lets posted work finish before the
            // level is read.
            VivoUnionSDK.accountCallback.onVivoAccountLogin("player1", "oid-1", "token");
            idle();
            assertEquals("age " + row[0], row[1], BXAntiMgr.getInstance().getUserType("oid-1"));
        }
    }

    @Test
    public void unverifiedOrFailedRealNameLogsInUserZeroAtTheLowestLevel() {
        launch();
        for (Boolean realName : new Boolean[] {false, null}) {
            // Reset between passes so that the first pass's user-0 login does not carry into the
            // second.
            AntiAddictionKit.reset();
            account(realName, 30);
            VivoUnionSDK.accountCallback.onVivoAccountLogin("player1", "oid-1", "token");
            idle();
            assertEquals("实名认证失败", ShadowToast.getTextOfLatestToast());
            // A failed real-name check still reports the login to JS, but the anti-addiction kit
            // logs in user "0" at level 1 and the real openid gets no level (0).
            assertEquals(1, BXAntiMgr.getInstance().getUserType("0"));
            assertEquals(0, BXAntiMgr.getInstance().getUserType("oid-1"));
            assertJson(LOGGED_IN, lastUnified());
        }
    }

    @Test
    public void repeatedLoginAnswersTheSameUserWithoutOpeningVivoAgain() {
        account(true, 20);
        launch();
        login();
        login();
        // The second loginSdk is answered from the remembered user: the SDK login count stays at
        // 1, yet JS still gets a second, identical login message.
        assertEquals(1, VivoUnionSDK.loginCount);
        assertEquals(2, unified().size());
        assertJson(LOGGED_IN, unified().get(0));
        assertJson(LOGGED_IN, unified().get(1));
        assertEquals("已登录成功，禁止重复登录", ShadowToast.getTextOfLatestToast());

        // A vivo logout clears the remembered user, so the next loginSdk opens vivo again and
        // reports the new openid.
        VivoUnionSDK.accountCallback.onVivoAccountLogout(0);
        VivoUnionSDK.openid = "oid-2";
        login();
        assertEquals(2, VivoUnionSDK.loginCount);
        assertJson(LOGGED_IN.replace("oid-1", "oid-2"), lastUnified());
    }

    @Test
    public void cancelledLoginAndVivoLogoutTellJs() {
        launch();
        // No account was set, so the login comes back as cancelled: type 2 with empty fields.
        login();
        assertEquals("用户取消登录", ShadowToast.getTextOfLatestToast());
        assertJson("{\"id\":\"1001\",\"type\":2,\"param\":{\"desc\":\"\",\"payName\":\"\",\"user\":\"\"}}", lastUnified());

        // A logout with a non-zero code is reported as type 0 and puts the anti-addiction kit back
        // on user 0 at level 1.
        VivoUnionSDK.accountCallback.onVivoAccountLogout(3);
        idle();
        assertEquals("登录错误:3", ShadowToast.getTextOfLatestToast());
        assertJson("{\"id\":\"1001\",\"type\":0,\"param\":{\"desc\":\"\",\"payName\":\"\",\"user\":\"\"}}", lastUnified());
        assertEquals(1, BXAntiMgr.getInstance().getUserType("0"));
    }

    @Test
    public void missedOrdersAreGrantedThenReportedCompleteTogether() {
        account(true, 20);
        // Two orders are missed for this openid; login queries them, sends one 1002 grant per
        // order in list order, then reports both transaction numbers complete in a single batch
        // call.
        VivoUnionSDK.missedOrders.put("oid-1", Arrays.asList(new OrderResultInfo("c1", "t1"), new OrderResultInfo("c2", "t2")));
        launch();
        login();
        assertEquals(Collections.singletonList(Arrays.asList("t1", "t2")), VivoUnionSDK.completedOrderReports);
        assertJson("{\"id\":\"1002\",\"type\":1,\"param\":{\"order\":\"c1\"}}", unified().get(0));
        assertJson("{\"id\":\"1002\",\"type\":1,\"param\":{\"order\":\"c2\"}}", unified().get(1));
    }

    @Test
    public void noMissedOrdersReportsNothing() {
        account(true, 20);
        launch();
        login();
        assertTrue(VivoUnionSDK.completedOrderReports.isEmpty());
    }

    @Test
    public void confirmedExitLogsOutAndTellsJsWhileCancelSendsNothing() {
        account(true, 20);
        launch();
        login();
        // exitConfirmed is still unset, so the first sdkExit acts as a cancelled exit: nothing is
        // sent and the anti-addiction user stays logged in.
        int sent = unified().size();
        js("ChannelSdk", "sdkExit", "");
        assertEquals(sent, unified().size());
        assertEquals("oid-1", AntiAddictionKit.currentUser);

        VivoUnionSDK.exitConfirmed = true;
        js("ChannelSdk", "sdkExit", "");
        // A confirmed exit logs the user out of the kit and sends id 1003, type 99, with no param.
        assertNull(AntiAddictionKit.currentUser);
        assertJson("{\"id\":\"1003\",\"type\":99}", lastUnified());
    }

    @Test
    public void activityResumeAndStopReachTheAntiAddictionKit() {
        account(true, 20);
        launch();
        login();
        // Stopping the activity ends the play-time count (countingSince -1) and stores the time
        // under the openid; restart and resume start the count again.
        controller.pause().stop();
        assertEquals(-1, AntiAddictionKit.countingSince);
        assertTrue(AntiAddictionKit.playMillis.containsKey("oid-1"));
        controller.restart().resume();
        assertTrue(AntiAddictionKit.countingSince >= 0);
    }
}
