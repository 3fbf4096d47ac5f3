/*
 * Compares two SocketDevice entries by their title text.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;

import java.util.Comparator;

/**
 * Orders the managed devices by title.
 */
class DeviceSortComparator implements Comparator<SocketDevice> {
    final DeviceManagementActivity activity;

    DeviceSortComparator(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(SocketDevice a, SocketDevice b) {
        // String.valueOf turns a null title into the text "null"; the comparison is
        // case-sensitive, so "Zeta" sorts before "alpha".
        return String.valueOf(a.getTitle()).compareTo(String.valueOf(b.getTitle()));
    }
}
