/*
 * Serializable holder for device data strings, where setting s03 also fills the derived power
 * value.
 */
package com.talvefen.hmjd.gasfurnace.bean;

import java.io.Serializable;

public class AppDatas implements Serializable {

    String s03;
    String s901;

    /**
     * Filled only by setS03 through HardwareSocketStatus.parseS03, so writing s03 any other way
     * leaves this value stale.
     */
    public int mChakongCurrentPower;

    /**
     * "1" when the owner has locked the device.
     */
    public String lock_state;

    public String getS03() {
        return s03;
    }

    public void setS03(String s03) {
        this.s03 = s03;
        mChakongCurrentPower = HardwareSocketStatus.parseS03(s03);
    }

    public String getS901() {
        return s901;
    }

    public void setS901(String s901) {
        this.s901 = s901;
    }


    @Override
    public String toString() {
        return super.toString();
    }
}
