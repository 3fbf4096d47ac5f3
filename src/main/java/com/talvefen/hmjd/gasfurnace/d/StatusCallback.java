/*
 * Declares two callbacks, one taking a status string and one with no arguments.
 */
package com.talvefen.hmjd.gasfurnace.d;

public interface StatusCallback {
    void onReset();
    void onStatusReceived(String status);
}
