/*
 * Handles a tap on the cancel button of one shared-user row built by ShareDeviceExpandableAdapter,
 * keeping the device and user bound to that row and sending their two ids to the adapter's cancel
 * listener.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.view.View;

import com.talvefen.hmjd.gasfurnace.bean.MyShareDevice;

class AuthCancelClickListener implements View.OnClickListener {
    final ShareDeviceExpandableAdapter outer;
             final MyShareDevice device;
             final MyShareDevice.ShareUser authorization;

         AuthCancelClickListener(ShareDeviceExpandableAdapter outer, MyShareDevice device, MyShareDevice.ShareUser authorization) {
                        this.outer = outer;
                        this.device = device;
                        this.authorization = authorization;
                    }

                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after binding still
                        // receives the tap; with none set the tap is ignored.
                        if (outer.listener != null) {
                            outer.listener.onAuthCancel(device.getDevice_id(), authorization.getUser_id());
                        }
                    }
                }
