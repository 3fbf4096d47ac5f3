/*
 * Click handler for the cancel button of one ShareDeviceAdapter row: it keeps the share record
 * bound to that row and, when tapped, sends its device id and user id to the adapter's listener,
 * doing nothing if none is set.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.view.View;

import com.talvefen.hmjd.gasfurnace.bean.ShareDeviceInfo;

class ShareCancelClickListener implements View.OnClickListener {
     final ShareDeviceAdapter outer;
             final ShareDeviceInfo info;

         ShareCancelClickListener(ShareDeviceAdapter outer, ShareDeviceInfo info) {
                        this.outer = outer;
                        this.info = info;
                    }

                    @Override
                    public void onClick(View v) {
                        if (outer.listener != null) {
                            outer.listener.onCancelShare(info.getDevice_id(), info.getUser_id());
                        }
                    }
                }
