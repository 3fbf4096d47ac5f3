/*
 * Serializable bean holding four device strings (address, id, lock state and title), each with a
 * getter and setter.
 */
package com.talvefen.hmjd.gasfurnace.bean;

import java.io.Serializable;

public class DeviceInfosBean implements Serializable {


       /**
        * The fields are package-private, so classes in this package can read or write them without
        * the accessors.
        */
       String device_address;
       String device_id;
       String lock_state;
       String title;

    public String getDevice_address() {
        return device_address;
    }

    public void setDevice_address(String device_address) {
        this.device_address = device_address;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getLock_state() {
        return lock_state;
    }

    public void setLock_state(String lock_state) {
        this.lock_state = lock_state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
