package com.dm.mdstream.bridge;

/**
 * Decides whether a call from the page may reach a native handler.
 */
public interface SecurityPolicyChecker {
    /**
     * @param url        url of the page making the call
     * @param parameters data the page sent with the call
     * @return true to let the call through
     */
    boolean check(String url, String parameters);
}
