/*
 * Registers extra BXChannelSdk handlers under new names to check how configData is read. A
 * {"datas":{...}} object answers getSdkParam, and a missing key gives "". Config that is not a
 * JSON object makes createHandler log a failure and leave the handler out.
 */
package com.peldario.sdk.core.sdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldario.laya.GameTestBase;
import com.peldario.sdk.core.sdk.BXSDKManager;
import com.peldario.sdk.core.sdk.bean.BXGamePluginBean;

import org.junit.Test;

public class HandlerConfigTest extends GameTestBase {

    private static void create(String name, String configData) {
        BXGamePluginBean bean = new BXGamePluginBean();
        bean.setClassPath("com.peldario.channel.sdk.BXChannelSdk");
        bean.setConfigData(configData);
        BXSDKManager.getInstance().createHandler(name, bean);
    }

    @Test
    public void configDataAnswersGetSdkParam() throws Exception {
        launch();
        create("Configured", "{\"datas\":{\"k\":\"v\"}}");
        BXSDKHandler handler = handlers().get("Configured");
        assertEquals("v", handler.getSdkParam("k"));
        assertEquals("", handler.getSdkParam("missing"));
        // ChannelSdk's own config has no "k", so it also gives "".
        assertEquals("", handlers().get("ChannelSdk").getSdkParam("k"));
    }

    @Test
    public void configThatIsNotAnObjectLeavesTheHandlerOut() throws Exception {
        launch();
        create("Broken", "[\"k\"]");
        assertFalse(handlers().containsKey("Broken"));
        assertTrue(logged("BX createHandler Fail class for Name: com.peldario.channel.sdk.BXChannelSdk"));
    }
}
