/*
 * Callback contract for sending a content string to a server id.
 */
package com.peldario.sdk.core.sdk.delegate;

public interface NotifyClientFactory {
    void Send(String serverID,String content);
}
