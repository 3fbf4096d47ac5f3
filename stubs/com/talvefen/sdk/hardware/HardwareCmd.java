// Stand-in for the vendor SDK's device frame bean (one frame or push from a furnace).
package com.talvefen.sdk.hardware;

public class HardwareCmd {

    public String deviceId;

    /** 0: data is a whole frame (hex); 0x0A: data is the lock state pushed by the cloud. */
    public int optionCode;

    public String data;

    public HardwareCmd(String deviceId, int optionCode, String data) {
        this.deviceId = deviceId;
        this.optionCode = optionCode;
        this.data = data;
    }
}
