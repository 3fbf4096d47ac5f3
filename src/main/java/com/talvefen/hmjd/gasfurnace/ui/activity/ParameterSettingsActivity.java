/*
 * Lists a furnace's internal parameters as name and value rows and lets the user edit the room set
 * temperature and calibrate the device clock. initTitle requests the stored status, sends a
 * query-all command to the device and asks for the weather. Replies arrive through
 * OnFetchDataSuccess (2206 status, 2900 weather) and onHardwareCmd (command 3 status, command 1
 * PID). Each parsed status replaces the shared protocol field, and refreshView rebuilds every row
 * from it, the cached PID and the weather temperature. Row names come from a string array indexed
 * by itemIndex, so the order of the add calls must match that array.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.hmjd.gasfurnace.bean.WeatherBean;
import com.talvefen.hmjd.gasfurnace.ui.adapter.DeviceManageAdapter;
import com.talvefen.sdk.api.v2.agent.ToolAgent;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.ByteUtil;
import com.talvefen.sdk.util.DialogUtil;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

/**
 * 内部参数设置界面
 *
 */
@EActivity(R.layout.activity_parameter_settings)
public class ParameterSettingsActivity extends BaseControlActivity implements DeviceManageAdapter.OnPositionClickListener {

    @ViewById
    ListView listView;

    /**
     * Holds the same items list instance, so refilling items and calling notifyDataSetChanged
     * updates the screen.
     */
    DeviceManageAdapter adapter;
    
    @Extra
    String deviceId;

    /**
     * Shared with the adapter; it is cleared and refilled, never replaced.
     */
    private ArrayList<DeviceManageAdapter.DeviceItem> items = new ArrayList<DeviceManageAdapter.DeviceItem>();
    
    private String[] itemNames;
    
    /**
     * Set at the start of each refreshItems, before any addStatusItem call reads it.
     */
    private String notAvailableText;

    /**
     * Index in itemNames of the next row's name; each add advances it by one, and the skipped
     * zero-cold-water block advances it by nine.
     */
    private int itemIndex = 0;
    
    /**
     * Weather temperature, used for the outdoor row only when the device has no outdoor sensor.
     */
    private String currentTemperature;
    
    /**
     * Latest parsed status; null until the first status reply, and refreshView does nothing while
     * it is null.
     */
    private HMJDProtocol protocol;
    
    private ToolAgent toolAgent;
    
    /**
     * Posted with a 500 ms delay in initTitle and removed from the list's queue when a command 1
     * reply arrives or the screen is destroyed.
     */
    private final Runnable hideLoadingTask = new ParameterSettingsPidRunnable(this);

    @Override
    protected void initTitle() {
        super.initTitle();
        
        setHeaderTitle(R.string.params_settings);
        
        // Loaded before any request is sent, since every reply ends in refreshItems, which indexes
        // this array.
        itemNames = getResources().getStringArray(R.array.params_settings_name_list);

        adapter = new DeviceManageAdapter(this, items);
        adapter.setListener(this);
        
        listView.setAdapter(adapter);

        // Its reply comes back as request code 2206.
        deviceAgent.getDeviceStatus(deviceId);
        
        showProgress(getString(R.string.app_loading));
        // The device's answer to this query comes through onHardwareCmd rather than
        // OnFetchDataSuccess.
        deviceAgent.controlSensor(deviceId, 1, "1", HMJDProtocol.getAllStatus());
        
        listView.postDelayed(hideLoadingTask, 500);
        
        toolAgent = new ToolAgent(this);
        toolAgent.registerAPIListener(this);
        // Its reply, code 2900, supplies the fallback outdoor temperature.
        toolAgent.getWeatherDetail("");
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		toolAgent.unRegisterAPIListener(this);
		// Removes the delayed task so it cannot run after the screen is gone.
		listView.removeCallbacks(hideLoadingTask);
	}

	private void addItem(String value) {
        // Throws ArrayIndexOutOfBoundsException if more rows are added than itemNames holds.
        items.add(new DeviceManageAdapter.DeviceItem(itemNames[itemIndex], value));
        itemIndex++;
    }
	
	/**
	 * Maps a two-state code to a label: null gives the not-available text, "00" gives names[0],
	 * and any other string, such as "01", gives names[1].
	 */
	private void addStatusItem(String value, String[] names) {
		String status = notAvailableText;
        if (value != null) {
        	if(value.equals("00")) {
        		status = names[0];
        	} else {
        		status = names[1];
        	}
        }
        
        items.add(new DeviceManageAdapter.DeviceItem(itemNames[itemIndex], status));
        itemIndex++;
	}

	/**
	 * Maps 1 to 7 to the week_1 to week_7 strings; any other value gives an empty string.
	 */
	private String weekName(int weekday) {
        String name = "";
        switch (weekday) {
        case 1:
            name = getString(R.string.week_1);
            break;
        case 2:
            name = getString(R.string.week_2);
            break;
        case 3:
            name = getString(R.string.week_3);
            break;
        case 4:
            name = getString(R.string.week_4);
            break;
        case 5:
            name = getString(R.string.week_5);
            break;
        case 6:
            name = getString(R.string.week_6);
            break;
        case 7:
            name = getString(R.string.week_7);
            break;
        }
        return name;
    }

    /**
     * Resets the index and the list, then appends the rows in the fixed order of itemNames, with
     * the PID first at position 0.
     */
    private void refreshItems() {
    	itemIndex = 0;
    	items.clear();
    	
    	// PID
    	addItem(HMJDProtocol.findPIDCache(deviceId));
    	
    	String temp = getString(R.string.temp_unit);
    	notAvailableText = getString(R.string.not_available);
    	
    	// 房间设置温度 弹出温度框修改
    	addItem(protocol.roomSettingTemp + temp);
    	// 校准时间
    	addItem(protocol.calibrationTime != null ? weekName(protocol.calibrationTime.weekday)
                + (protocol.calibrationTime.hour < 10 ? " 0" : " ") + protocol.calibrationTime.hour
                + (protocol.calibrationTime.minute < 10 ? ":0" : ":") + protocol.calibrationTime.minute :notAvailableText);
    	
    	// 机型
    	addStatusItem(protocol.useType, new String[]{"两用机", "单暖机"});
    	// 工程机型
    	addStatusItem(protocol.workType, new String[]{"板换机", "套管机"});
    	// 流量信号
    	addStatusItem(protocol.flowType, new String[]{"开关型", "频率型"});
    	// 采暖类型
    	addStatusItem(protocol.warmthType, new String[]{"散热片", "地暖"});
    	// 泵运行状态
    	addStatusItem(protocol.pumpState, new String[]{"间歇运行", "一直运行"});
    	// 水压
    	addItem(String.format("%.1f bar", (protocol.waterParessure  / 10f)));
    	// 燃气阀类别
    	addStatusItem(protocol.gasType, new String[]{"大电流阀", "小电流阀"});
    	// 回水温度
    	addItem(protocol.backwaterTemp + temp);
    	// 气候补偿温度
    	addItem(protocol.climateCompensation + temp);
    	// 采暖回水温度
    	addItem(protocol.warmthReturnTemp + temp);
    	// 防冻状态
    	if(protocol.secondaryAntifreezeState != null){
    		// Both branches fill the same row, preferring the secondary antifreeze state when
    		// present.
    		addStatusItem(protocol.secondaryAntifreezeState, new String[]{"正常状态", "二级防冻状态"});
    	}else{
    		addStatusItem(protocol.antifreezeState, new String[]{"正常状态", "防冻状态"});
    	}
    	// 流量开关状态
    	addStatusItem(protocol.flowSwitch, new String[]{"有用卫浴水", "未用卫浴水"});
    	// 室温控制
    	addStatusItem(protocol.roomTempControl, new String[]{"断开", "闭合"});
    	// 火焰检测
    	addItem(protocol.isFlame ? "有火" : "无火");
    	// 火焰档位
    	try {
    		addItem(protocol.flameGear + "档");
    	} catch (Exception e) {
    		Logger.e(e);
    		// Any exception while building the flame gear text is logged and the row shows gear 0
    		// instead.
    		addItem("0档");
    	}
    	// 防冻状态
    	addStatusItem(protocol.antifreezeState, new String[]{"正常状态", "防冻状态"});
    	// 室外温度：无室外温度传感器时显示天气温度
    	if(protocol.haveOutdoorTempSensor()){
    		// Falls back from the sensor value to the weather temperature, then to the
    		// not-available text, always followed by the unit.
    		addItem(protocol.getOutdoorTemp() + temp);
    	}else if(!TextUtils.isEmpty(currentTemperature)){
    		addItem(currentTemperature + temp);
    	}else{
    		addItem(notAvailableText + temp);
    	}
    	// 卫浴水温度
    	addItem(protocol.bathWaterTemp + temp);
    	// 采暖水温度
    	addItem(protocol.warmthWaterTemp + temp);
    	// 是否有室外温度模块
    	addItem(protocol.haveOutdoorTempSensor() ? "有" : "无");
    	// 燃烧状态模式
    	addStatusItem(protocol.combustionType, new String[]{"周期模式", "稳火模式"});
    	// 已消耗燃气量
    	addItem(protocol.consumedGas + "N/m3");
    	// 是否带回水传感器
    	addStatusItem(protocol.haveBackwaterSensor, new String[]{"有", "无"});
    	// 是否带太阳能
    	addStatusItem(protocol.haveSolarPower, new String[]{"有", "无"});
    	// 是否带水压
    	addStatusItem(protocol.haveParessureSensor, new String[]{"有", "无"});
		// 房间实际温度
    	addItem(protocol.roomCurrentTemp + temp);
    	// 数字风机今时最大输出功率
    	if("HMJD".equals("ANJ")){
    		addItem(protocol.maxPower + "");
        	// 数字风机今时最小输出功率
        	addItem(protocol.minPower + "");
        	// 数字风机点火输出功率
        	addItem(protocol.ignitionPower + "");
    	}else{
    		// Shown as two-digit uppercase hex, so 10 becomes "0A".
    		addItem(String.format("%02x", protocol.maxPower).toUpperCase());
        	// 数字风机今时最小输出功率
        	addItem(String.format("%02x", protocol.minPower).toUpperCase());
        	// 数字风机点火输出功率
        	addItem(String.format("%02x", protocol.ignitionPower).toUpperCase());
    	}
    	
    	// Without zero-cold-water mode these nine rows are left out, and itemIndex skips their
    	// nine names so it ends at the same place either way.
    	if (protocol.hasZeroColdWaterMode()) {
    		String speedUnit = getString(R.string.speed_unit);
			// 隔断阀门状态
		    addItem(protocol.sectionValveStatus == 0 ? "有" : "无");
		    // 风机今时功率设置A
		    addItem(protocol.fanMaxValue + "");
		    // 风机今时功率设置B
		    addItem(protocol.fanMinValue + "");
		    // 风机点火功率
		    addItem(protocol.fanIgniteValue + "");
		    // 风机今时转速设置A
		    addItem(protocol.fanMaxSpeed + speedUnit);
		    // 风机今时转速设置B
		    addItem(protocol.fanMinSpeed + speedUnit);
		    // 风机点火转速
		    addItem(protocol.fanIgniteSpeed + speedUnit);
		    // 零冷水水泵状态
		    addStatusItem(protocol.zeroColdWaterPumpState, new String[]{"停止", "运行"});
		    // 零冷水管路防冻状态
		    addStatusItem(protocol.zeroColdWaterPipelineAntifreeze, new String[]{"正常状态", "防冻状态"});
    	} else {
    		itemIndex += 9;
    	}
    }

    @Override
    public void onItemClick(int position) {
    	// Position 1 is the room set temperature row and position 2 the calibration time row,
    	// since the PID row takes position 0.
    	switch (position) {
		case 1:
			try {
			if(checkDevice(protocol, true)){
				if (!protocol.isOn) {
					showTip(R.string.tip_power_on);
				} else if (protocol.hasRoomSettingTemp()) {
					// TYPE_CLASS_NUMBER without flags offers digits only, with no sign or decimal
					// point.
					EditText editText = new EditText(this);
					editText.setInputType(InputType.TYPE_CLASS_NUMBER);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.title_parameter_settings);
					builder.setView(editText);

					// The confirm listener receives the EditText so it can read the entered value
					// when OK is pressed.
					builder.setPositiveButton(android.R.string.ok, new ParameterSettingsTempConfirmListener(this, editText));
					builder.setNegativeButton(android.R.string.cancel, null);
					// The dialog cannot be closed with back or an outside tap, only with OK or
					// Cancel.
					builder.setCancelable(false);
					builder.show();
				}
			}
			}catch (Exception e) {
				Logger.e(e);
			}
			break;
		case 2:
			// This case checks protocol for null itself; case 1 relies on its catch block to log
			// any failure.
			if(protocol != null && checkDevice(protocol, true)){
				if (!protocol.isOn) {
					showTip(R.string.tip_power_on);
				} else {
					DialogUtil.createConfirmDialog(this, getString(R.string.title_time_calibration), new ParameterSettingsCalibrateTimeListener(this)).show();
				}
			}
			break;
		default:
			break;
		}
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
    	super.OnFetchDataSuccess(requestCode, resultCode, result);
        // The progress dialog is hidden for every reply, not only for the status reply.
        hideProgress();
        switch (requestCode) {
            // device status
            case 2206:
                mSocketDevice = JSON.parseObject(result, SocketDevice.class);
                // The stored status is read from the S00 field; when it cannot be parsed, a tip is
                // shown and the rows stay as they were.
                protocol = HMJDProtocol.parse(mSocketDevice.getS00());
                if (protocol != null) {
                	refreshView();
                } else {
                    showTip(R.string.get_device_status_fail);
                }
                break;

            // weather detail
            case 2900:
            	try {
					WeatherBean config = JSON.parseObject(result,WeatherBean.class);
					// A weather reply that fails to parse is ignored, leaving currentTemperature
					// unchanged.
					currentTemperature = config.getTemperature_current();
					refreshView();
				} catch (Exception e) {}
				break;

            default:
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
    	super.OnFetchDataFailed(requestCode, error, result);
        hideProgress();
        // The toast shows the error message taken from the result body, not the raw string.
        showToast(JsonUtil.getErrorMessage(result));
    }

	@Override
	public void onHardwareCmd(HardwareCmd cmd) {
		super.onHardwareCmd(cmd);
		try{
			// Replies from other devices are ignored, and any reply from this device hides the
			// loading indicator.
			if(deviceId.equals(cmd.deviceId)){
				hideLoading();
				// Characters 6 to 8 of the hex data are parsed as a decimal number, so "03" gives
				// 3 and "01" gives 1; a value with hex letters, such as "0A", throws, and the
				// outer catch logs it.
				String cmdtype = cmd.data.substring(6, 8);
				int cmdId = Integer.parseInt(cmdtype);
				Logger.d("cmdId " + cmdId);
				switch (cmdId) {
				case 0x03:
					protocol = HMJDProtocol.parse(cmd.data);
					if (protocol != null) {
						refreshView();
						// false is passed here, unlike the true used before user actions in
						// onItemClick.
						checkDevice(protocol, false);
					}
					break;
				case 0x01:
					// A PID reply cancels the delayed task from initTitle.
					listView.removeCallbacks(hideLoadingTask);
					// Drops the first 16 and the last 14 hex characters and decodes the rest; with
					// 40 characters of data, characters 16 to 26 remain, 10 hex digits that make 5
					// bytes. The result is cached per device and shown as row 0.
					String pid = ByteUtil.hexToString(cmd.data.substring(16, cmd.data.length() - 14));
					HMJDProtocol.cachePID(deviceId, pid);
					refreshView();
					break;
				default:
					break;
				}
			}
		}catch(Exception e){
			Logger.e(e);
		}
	}
	
	private void refreshView() {
		// The rows are read from the status, so a weather or PID reply before it changes nothing.
		if (protocol == null) return;
		refreshItems();
		// The edit control is enabled under the same hasRoomSettingTemp condition that onItemClick
		// checks before opening the temperature dialog.
		if(protocol != null) adapter.setUnlockEnabled(protocol.hasRoomSettingTemp());
		adapter.notifyDataSetChanged();
	}

}
