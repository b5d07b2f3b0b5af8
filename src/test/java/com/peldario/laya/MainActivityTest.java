/*
 * Checks what a plain launch leaves behind: exactly the ChannelSdk and VivoAd handlers, both
 * initialised, a logged failure for each of three handler classes that cannot be loaded, and a
 * first ActivityInit call to the game carrying the device id.
 */
package com.peldario.laya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import layaair.game.browser.ExportJavaFunction;

public class MainActivityTest extends GameTestBase {

    @Test
    public void startCreatesTheChannelAndAdHandlersAndSendsTheDeviceId() throws Exception {
        launch();

        assertEquals(new HashSet<>(Arrays.asList("ChannelSdk", "VivoAd")), handlers().keySet());
        assertNotNull("ChannelSdk initialised", VivoUnionSDK.accountCallback);
        assertEquals("VivoAd initialised", 1, VivoInterstitialAd.loadCount);
        // Each of these names fails in createHandler and is only logged, and start-up carries on.
        for (String absent : new String[] {"com.peldario.sdk.statistics.StatisticsHandle",
                "com.peldario.sdk.device.DeviceToolsHandle", "com.bxsdk.ad.applovin.ApplovinHandle"}) {
            assertTrue(absent, logged("BX createHandler Fail class for Name: " + absent));
        }
        ExportJavaFunction.Call first = ExportJavaFunction.calls.get(0);
        assertEquals("ActivityInit", first.method);
        // The device id sent first is 32 uppercase hex digits.
        assertTrue((String) first.value, ((String) first.value).matches("[0-9A-F]{32}"));
    }
}
