/*
 * Shows a list of socket devices under a header whose title comes from a string resource. initData
 * creates the device list, hands it to a SocketDeviceAdapter and registers this activity as the
 * adapter's item listener, then appends one device built in code.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.widget.ListView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.hmjd.gasfurnace.ui.adapter.SocketDeviceAdapter;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_virtual_experience)
public class VirtualExperienceActivity extends BaseActivity implements SocketDeviceAdapter.OnItemActionListener {
    private List<SocketDevice> devices;

    private SocketDeviceAdapter adapter;

    @ViewById
    ListView deviceList;

    @Override
    protected void initData() {
        setHeaderTitle(R.string.virtual_experience);

        devices = new ArrayList<>();
        adapter = new SocketDeviceAdapter(context, devices);
        adapter.setListener(this);
        deviceList.setAdapter(adapter);
        addTestDevice();
    }

    /**
     * Builds one SocketDevice with fixed field values and appends it to the list the adapter was
     * given, so it must run after initData has created devices.
     */
    private void addTestDevice() {
        SocketDevice socketDevice = new SocketDevice();
        socketDevice.setType("1");
        socketDevice.setCompany_id("1000");
        socketDevice.setTitle("测试");
        socketDevice.setId("1000");
        socketDevice.setOnline("0");
        socketDevice.setAbout("");
        socketDevice.setMstype("2");
        devices.add(socketDevice);
    }

    @Override
    public void onItemClick(int position) {
        // The position is used as an index into devices, so it has to match the adapter's row
        // order; List.get throws for a position outside the list.
        SocketDevice device = devices.get(position);
        if (device != null) {

        }
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void onSwitchChanged(int position, boolean isOn) {
    }
}
