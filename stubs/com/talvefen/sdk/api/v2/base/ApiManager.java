// Stand-in for the vendor SDK's API layer set-up; the agents talk to the in-memory cloud (com.talvefen.sdk.cloud.Cloud).
package com.talvefen.sdk.api.v2.base;

import com.talvefen.sdk.util.Logger;

public class ApiManager {

    public static void init() {
        Logger.debug("api layer ready");
    }
}
