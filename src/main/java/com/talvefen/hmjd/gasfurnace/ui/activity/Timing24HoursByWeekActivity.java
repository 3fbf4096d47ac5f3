/*
 * initData fills 24 hour labels and 24 false states, binds them to the grid and sends a timerQuery
 * for the weekday. onHardwareCmd copies a matching reply's hour states into the grid, and taps go
 * to the adapter. Save packs the adapter's states into an HMJDTimer24 and sends it.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.ui.adapter.CheckableListAdapter;
import com.talvefen.hmjd.gasfurnace.util.DeviceTypes;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 24-hour timer of one weekday (1..7): asks the device for it, shows one cell per hour and
 * saves the cells as that weekday's timer24.
 */
@EActivity(R.layout.activity_timing24_hours_by_week)
public class Timing24HoursByWeekActivity extends BaseControlActivity implements AdapterView.OnItemClickListener {

    @Extra
    int weekday;

    @ViewById(R.id.gv_timer)
    GridView timerGrid;

    private final List<String> hours = new ArrayList<String>();
    private final List<Boolean> checkedStates = new ArrayList<Boolean>();
    private CheckableListAdapter gridAdapter;

    @Override
    protected void initData() {
        // The extra runs 1..7 while weekName is given weekday - 1, so weekday 1 is passed as 0.
        setHeaderTitle(DeviceTypes.weekName(weekday - 1));
        rightText.setText(R.string.save);
        rightText.setVisibility(View.VISIBLE);
        // Labels "0" to "23" and all-false states fill the grid until the device answers.
        for (int i = 0; i < 24; i++) {
            hours.add(i + "");
            checkedStates.add(false);
        }
        gridAdapter = new CheckableListAdapter(this, hours, checkedStates);
        timerGrid.setAdapter(gridAdapter);
        timerGrid.setOnItemClickListener(this);
        sendCommand(HMJDProtocol.Status.timerQuery.getProtocol(weekday));
    }

    @Override
    public void onHardwareCmd(HardwareCmd cmd) {
        try {
            // A command counts only if it is for this device, has option code 0, and its
            // characters 6 to 7 parse to 3. Short or non-numeric data throws and is logged below.
            if (mSocketDevice.getId().equals(cmd.deviceId) && cmd.optionCode == 0
                    && Integer.parseInt(cmd.data.substring(6, 8)) == 3) {
                HMJDProtocol protocol = HMJDProtocol.parse(cmd.data);
                // Replies for another weekday, or without timer24 data, leave the grid unchanged.
                if (protocol != null && protocol.timer24 != null && protocol.timer24.weekday == weekday) {
                    // The final list is refilled in place rather than replaced, since it is the
                    // one handed to the adapter.
                    checkedStates.clear();
                    checkedStates.addAll(Arrays.asList(protocol.timer24.times));
                    gridAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        gridAdapter.setSelectedPosition(position);
    }

    @Override
    public void onRightClick(View view) {
        HMJDProtocol.HMJDTimer24 timer24 = new HMJDProtocol.HMJDTimer24();
        // toArray writes into timer24.times in place, which requires that array to hold at least
        // the adapter's 24 states.
        gridAdapter.getCheckedStates().toArray(timer24.times);
        timer24.weekday = weekday;
        sendCommand(HMJDProtocol.Status.timer24.getProtocol(timer24));
    }
}
