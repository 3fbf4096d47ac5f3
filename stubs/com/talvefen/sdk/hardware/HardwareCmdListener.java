// Stand-in for the vendor SDK's subscriber interface for device frames and push-channel state.
package com.talvefen.sdk.hardware;

public interface HardwareCmdListener {

    void onHardwareCmd(HardwareCmd cmd);

    void onPushConnected();
}
