// Stand-in for the vendor SDK's build flags.
package com.talvefen.sdk.config;

public class BuildFlags {

    public static boolean debugLog;
    public static boolean releaseMode = true;
    public static boolean verboseLog;
    public static boolean testServer;
}
