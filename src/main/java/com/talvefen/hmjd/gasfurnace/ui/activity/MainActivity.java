/*
 * Loads the device list each time the screen resumes and fills the list from the reply, keeping
 * only groups whose type DeviceTypes supports. The bottom bar switches between the device page,
 * which lives in the layout, and two fragments that are created on first use and afterwards only
 * hidden and shown. Device taps reach onItemClick through SocketDeviceAdapter, and onItemClick
 * opens the control screen with that device and its title.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.hmjd.gasfurnace.ui.adapter.SocketDeviceAdapter;
import com.talvefen.hmjd.gasfurnace.ui.heating.GeneratedModuleFragment;
import com.talvefen.hmjd.gasfurnace.ui.heating.MineFragment;
import com.talvefen.hmjd.gasfurnace.ui.widget.BottomBar;
import com.talvefen.hmjd.gasfurnace.util.DeviceTypes;
import com.talvefen.sdk.util.JsonUtil;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the account's devices, the modules page and the mine page, switched by the
 * bottom bar. A tapped device opens its control screen.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseControlActivity implements SocketDeviceAdapter.OnItemActionListener, RadioGroup.OnCheckedChangeListener {

    @ViewById
    BottomBar bottomBar;

    View devicePage;
    /**
     * Passed to the adapter at set-up; it is refilled in place and never replaced.
     */
    private final List<SocketDevice> devices = new ArrayList<>();
    private SocketDeviceAdapter deviceAdapter;
    private Fragment moduleFragment;
    private Fragment mineFragment;
    /**
     * After each tab change, null exactly when the device page is the one shown.
     */
    private Fragment currentFragment;

    @Override
    protected void initViews() {
        super.initViews();
        setHeaderTitle(R.string.app_name);
        devicePage = findViewById(R.id.device_page);
        deviceAdapter = new SocketDeviceAdapter(context, devices);
        deviceAdapter.setListener(this);
        ((ListView) findViewById(R.id.device_list)).setAdapter(deviceAdapter);
        bottomBar.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen refreshes the list.
        deviceAgent.getDeviceList();
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        if (requestCode == 2201) {
            // Cleared first so that repeated fetches replace the entries instead of appending to
            // them.
            devices.clear();
            JSONArray array = JSON.parseArray(result);
            for (int i = 0; i < array.size(); i++) {
                JSONObject group = array.getJSONObject(i);
                // Each group holds a type and a devices array; a group of an unsupported type is
                // skipped whole.
                if (DeviceTypes.isSupported(group.getString("type"))) {
                    devices.addAll(JSON.parseArray(group.getJSONArray("devices").toJSONString(), SocketDevice.class));
                }
            }
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        // Every failed request, whatever its code, ends in a toast with the parsed error text.
        showToast(JsonUtil.parseErrorMessage(result));
    }

    @Override
    public void onItemClick(int position) {
        SocketDevice device = deviceAdapter.getSocketDevice(position);
        MainControlActivity_.intent(this).withSocketDevice(device).withTitleName(device.getTitle(context)).start();
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    public void onSwitchChanged(int position, boolean value) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            // Hidden rather than removed, so each fragment keeps its state between tab switches.
            transaction.hide(currentFragment);
        }
        currentFragment = null;
        if (checkedId == R.id.tab_module) {
            // Built and added only the first time its tab is chosen; after that it is only shown
            // again.
            if (moduleFragment == null) {
                moduleFragment = GeneratedModuleFragment.builder().build();
                transaction.add(R.id.main_content, moduleFragment);
            }
            currentFragment = moduleFragment;
        } else if (checkedId == R.id.tab_mine) {
            if (mineFragment == null) {
                mineFragment = MineFragment.builder().build();
                transaction.add(R.id.main_content, mineFragment);
            }
            currentFragment = mineFragment;
        }
        if (currentFragment != null) {
            transaction.show(currentFragment);
        }
        // Allows the commit even after the activity's state was saved, though the change can then
        // be lost on restore.
        transaction.commitAllowingStateLoss();
        // Any checked id other than the two tabs leaves currentFragment null and brings the device
        // page back.
        devicePage.setVisibility(currentFragment == null ? View.VISIBLE : View.GONE);
    }
}
