/*
 * Lists devices and offers actions for each one. initData shows a loading dialog, registers the
 * activity as an HmjdAgent listener, binds an adapter to deviceList and wires both pull-to-refresh
 * views. The list reply (code 2201) is parsed, filtered by device type, sorted and copied into
 * deviceList. Tapping a row opens an ActionSheetDialog whose items depend on the device's mstype,
 * and codes 4005 and 2204 trigger a new list request. updateRefreshState, run after each list
 * reply and each failure, stops any refresh spinner and shows devicePullView2 instead of
 * devicePullView when no device remains.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.api.HmjdAgent;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.hmjd.gasfurnace.ui.adapter.DeviceManagementAdapter;
import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;
import com.talvefen.hmjd.gasfurnace.util.DeviceTypes;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_device_management)
public class DeviceManagementActivity extends BaseControlActivity implements DeviceManagementAdapter.OnDeviceClickListener, AbPullToRefreshView.OnRefreshListener {

    @ViewById
    PullToRefreshView devicePullView;
    @ViewById
    PullToRefreshView devicePullView2;
    @ViewById
    ListView deviceListView;

    /**
     * Holds the sorted devices from the last successful list reply; onItemClick indexes into it by
     * row position.
     */
    List<SocketDevice> devices;

    HmjdAgent agent;

    /**
     * This is the list object handed to the adapter, and it is cleared and refilled in place
     * rather than replaced.
     */
    private List<SocketDevice> deviceList;
    DeviceManagementAdapter deviceAdapter;

    /**
     * These are set by onItemClick for the row last tapped, and the sheet listeners are built with
     * this activity.
     */
    String selectedDeviceId;
    String selectedLockState;

    @Override
    protected void initData() {
        super.initData();
        setHeaderTitleRes(R.string.device_management);
        showLoadingDialog(getString(R.string.app_loading));
        try {
            agent = new HmjdAgent(this);
            agent.registerAPIListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is created before the adapter and before the first request, so replies and
        // updateRefreshState find it non-null.
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceManagementAdapter(context, deviceList);
        deviceAdapter.setOnDeviceClickListener(this);
        deviceListView.setAdapter(deviceAdapter);
        devicePullView.setOnRefreshListener(this);
        devicePullView.setLoadMoreEnable(false);
        devicePullView2.setOnRefreshListener(this);
        devicePullView2.setLoadMoreEnable(false);
        deviceAgent.getDeviceList();
    }


    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        super.OnFetchDataSuccess(requestCode, resultCode, result);
        // The loading dialog is dismissed for every request code, not only for the list reply.
        dismissLoadingDialog();
        switch (requestCode) {
            // device list loaded
            case 2201:
                try {
                    Logger.debug("====" + result);
                    // The reply is read into a fresh list. Any parse exception is caught before
                    // devices and deviceList change, so the screen keeps its old rows, and the
                    // refresh state is still updated.
                    List<SocketDevice> loaded = new ArrayList<>();
                    JSONArray array = JSON.parseArray(result);
                    // Each array entry is a group with a type and a devices array. For example, a
                    // supported group with 2 devices and an unsupported one with 3 give 2 rows.
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (DeviceTypes.isSupported(object.getString("type"))) {
                            loaded.addAll(JSON.parseArray(object.getJSONArray("devices").toJSONString(), SocketDevice.class));
                        }
                    }
                    // Sorting before both devices and deviceList are set keeps row positions equal
                    // to indexes in devices, which onItemClick relies on.
                    Collections.sort(loaded, new DeviceSortComparator(this));
                    devices = loaded;
                    deviceList.clear();
                    deviceList.addAll(devices);
                    deviceAdapter.notifyDataSetChanged();
                    // Scrolls back to the first row after each reload.
                    deviceListView.setSelection(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateRefreshState();
                break;
            case 4005:
                showToast(getString(R.string.operation_successful));
                // After this operation succeeds, the whole list is fetched again so the rows show
                // the new state.
                deviceAgent.getDeviceList();
                break;
            case 2204:
                deviceAgent.getDeviceList();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        super.OnFetchDataFailed(requestCode, error, result);
        dismissLoadingDialog();
        showToast(JsonUtil.parseErrorMessage(result));
        // A failure also ends any pull refresh, so the spinner does not stay on screen.
        updateRefreshState();
    }

    private void updateRefreshState() {
        if (devicePullView != null && devicePullView.isRefreshing()) {
            devicePullView.onRefreshComplete();
        }
        if (devicePullView2 != null && devicePullView2.isRefreshing()) {
            devicePullView2.onRefreshComplete();
        }
        // An empty list shows devicePullView2, which has its own refresh listener, so pulling
        // still reloads when there are no rows.
        if (deviceList.size() == 0) {
            devicePullView2.setVisibility(View.VISIBLE);
            devicePullView.setVisibility(View.GONE);
        } else {
            devicePullView2.setVisibility(View.GONE);
            devicePullView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(AbPullToRefreshView abPullToRefreshView) {
        deviceAgent.getDeviceList();
    }

    @Override
    public void onItemClick(int position) {
        SocketDevice socketDevice = devices.get(position);
        selectedDeviceId = socketDevice.getId();
        selectedLockState = socketDevice.datas.lock_state;

        // The label shows the device_lock text when lock_state is "1", and device_un_lock
        // otherwise.
        String lockStateStr = "1".equals(selectedLockState) ? getResources().getString(R.string.device_lock) : getResources().getString(R.string.device_un_lock);

        // An mstype of "1" gets only unbind and network setting; any other value gets the titled
        // sheet with seven items, including the lock toggle.
        if ("1".equals(socketDevice.getMstype())) {
            new ActionSheetDialog(context).build()
                .setCancelable(true)
                .addSheetItem(getString(R.string.device_unbind), ActionSheetDialog.SheetItemColor.Black, new UnbindListener(this))
                .addSheetItem(getString(R.string.network_setting), ActionSheetDialog.SheetItemColor.Black, new NetworkSettingListener(this)).show();
        } else {
            new ActionSheetDialog(context).build()
                .setCancelable(true)
                .setTitle(deviceAdapter.getDevice(position).getTitle())
                .addSheetItem(getString(R.string.parameter_setting), ActionSheetDialog.SheetItemColor.Black, new ParameterSettingListener(this))
                .addSheetItem(getString(R.string.device_edit), ActionSheetDialog.SheetItemColor.Black, new DeviceEditListener(this))
                .addSheetItem(getString(R.string.share_management), ActionSheetDialog.SheetItemColor.Black, new ShareManagementListener(this))
                .addSheetItem(getString(R.string.share_device), ActionSheetDialog.SheetItemColor.Black, new ShareDeviceListener(this,position))
                .addSheetItem(lockStateStr, ActionSheetDialog.SheetItemColor.Black,  new LockToggleListener(this))
                .addSheetItem(getString(R.string.device_unbind), ActionSheetDialog.SheetItemColor.Black, new UnbindListener(this))
                .addSheetItem(getString(R.string.network_setting), ActionSheetDialog.SheetItemColor.Black, new NetworkSettingListener(this)).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // If the agent was never created, the NullPointerException is caught here as well.
            agent.unRegisterAPIListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
