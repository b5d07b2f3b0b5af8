package com.peldario.sdk.core.config;

/**
 * Shape of the decoded bxgameconfig.inf JSON.
 */
public class BXGameConfig {
    /**
     * Stays false when the JSON has no debug member.
     */
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }
}
