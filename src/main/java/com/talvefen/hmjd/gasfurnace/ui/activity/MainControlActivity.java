/*
 * Runs the control screen for one device. initViews starts a status poll that repeats every 500 ms
 * until the device answers a PID query. onHardwareCmd ignores replies for other devices and parses
 * status replies into an HMJDProtocol, which goes to setProtocol. updateFromProtocol derives the
 * season, the season icon, the radio colours and the zero-cold-water radio from that protocol, and
 * may move the selection between the heating, second and zero-cold-water tabs. onCheckedChanged
 * vetoes heating-tab selections the season forbids, selectFragment keeps one lazily built fragment
 * visible at a time, and the header buttons open a device-management sheet or toggle the season.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.content.res.ColorStateList;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.api.HmjdAgent;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;
import com.talvefen.hmjd.gasfurnace.ui.heating.BaseFragment;
import com.talvefen.hmjd.gasfurnace.ui.heating.HeatFragment;
import com.talvefen.hmjd.gasfurnace.ui.heating.HeatFragment_;
import com.talvefen.hmjd.gasfurnace.ui.heating.SwitchConfirmDialog;
import com.talvefen.hmjd.gasfurnace.ui.heating.SwitchConfirmDialog_;
import com.talvefen.hmjd.gasfurnace.ui.heating.ZeroColdWaterFragment;
import com.talvefen.hmjd.gasfurnace.ui.heating.ZeroColdWaterFragment_;
import com.talvefen.hmjd.gasfurnace.util.VenderUtil;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.ConfirmDialog;
import com.talvefen.sdk.util.HexUtil;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main_control)
public class MainControlActivity extends BaseControlActivity implements RadioGroup.OnCheckedChangeListener {

	@ViewById
	TextView titleView;
	@ViewById
	protected RadioGroup chooseGroup;
	@ViewById
	RadioButton phoneRadio;
	@ViewById
	RadioButton emailRadio;
	@ViewById
	RadioButton zcwRadio;
	@Extra
    String titleName;
    
    /**
     * Stays null if construction throws in initViews.
     */
    HmjdAgent agent;

    /**
     * The fragment currently shown; it is null until the first selection and is compared by
     * identity with the three tab fragments below.
     */
    private BaseFragment currentFragment;
    private HeatFragment phoneFragment;
    private SwitchConfirmDialog emailFragment;
    private ZeroColdWaterFragment zcwFragment;

    private HMJDProtocol protocol;

    /**
     * Holds 0 while the device reports season mode "00" and also before any status arrives, so the
     * heating tab is refused until a reply says otherwise; it holds 1 for any other season value.
     */
    int summerMode = 0;

    /**
     * Copied from the device data and replaced by 0x0A replies; "1" is the only value the lock
     * checks treat as locked.
     */
    private String lockState = "";
    
    /**
     * Read only for the ANJ vendor; when true, any heating-tab selection is sent back to the
     * second tab.
     */
    private boolean seasonSwitchable = false;

    private boolean hasZeroColdWater = false;

    @Override
    protected void initData() {
        super.initData();
    }
    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(titleName);
        try {
        	// If the agent cannot be built, the error is printed and setup continues without it.
        	agent = new HmjdAgent(this);
        	//	注册接口调用情况监听
        	agent.registerAPIListener(this);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        chooseGroup.setOnCheckedChangeListener(this);
        
        moreImage.setImageResource(R.drawable.btn_shezhi);
        moreImage.setVisibility(View.VISIBLE);
        rightImage2.setImageResource(R.drawable.btn_jijie_xiaji);
        rightImage2.setVisibility(View.VISIBLE);
        
        try{
            // Any failure reading the nested lock state, such as missing device data, leaves
            // lockState as the empty string, which the lock checks treat as unlocked.
            lockState = mSocketDevice.datas.lock_state;
        }catch (Exception e){
        }
        
        // Polling starts here and keeps running until a 0x01 reply or onDestroy removes the
        // callback.
        pollStatus();
    }

    // Requests the full status and schedules the next request until the device answers with its PID
    public void pollStatus(){
        sendCommand(HMJDProtocol.getAllStatus());
        // The view's handler serves only as a timer; the same Runnable instance is posted each
        // time, so a single removeCallbacks cancels it.
        phoneRadio.postDelayed(statusPoller, 500);
    }

    private final Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            pollStatus();
        }
    };

    @Override
	protected void onDestroy() {
		super.onDestroy();
        // Removes any poll still queued on the view.
        phoneRadio.removeCallbacks(statusPoller);
	}

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        Logger.d("onCheckedChanged " + checkedId);

        // Only the heating tab can be vetoed; the other ids go straight to selectFragment.
        if (checkedId == R.id.phoneRB) {
            if (summerMode == 0) {
                showToast("夏季模式不能设置采暖模式");
                // Checking the second radio re-enters this listener with its id, which selects
                // that fragment, so returning here keeps the heating tab from being shown.
                emailRadio.setChecked(true);
                return;
            }
            
            if (VenderUtil.ANJ.isAppVender()){
                // For the ANJ vendor, a switchable season also bounces the heating tab to the
                // second one in the same way.
                if(seasonSwitchable){
                    emailRadio.setChecked(true);
                    return;
                }
            }
        }
        
        selectFragment(checkedId);
    }


    public void selectFragment(int checkedId) {
        Logger.d("selectFragment " + checkedId);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Hiding the current fragment is only committed when a different tab ends up shown; the
        // early returns below drop the whole transaction.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        switch (checkedId) {
            case R.id.phoneRB:
                if(phoneFragment == null){
                    phoneFragment = HeatFragment_.builder().build();
                }
                // Checking by tag keeps a fragment from being added twice. The protocol is handed
                // over only on that first add, so the fragment keeps the protocol object that was
                // current at that moment.
                if(fm.findFragmentByTag("mFragmentByPhone") == null){
                    transaction.add(R.id.content, phoneFragment, "mFragmentByPhone");
                    phoneFragment.protocol = protocol;
                }
                // device is refreshed only when the tab actually changes.
                if(currentFragment != phoneFragment){
                    currentFragment = phoneFragment;
                    phoneFragment.device = mSocketDevice;
                }else{
                    return;
                }
                break;
            case R.id.emailRB:
                if(emailFragment == null){
                    emailFragment = SwitchConfirmDialog_.builder().build();
                }
                if(fm.findFragmentByTag("mFragmentByEmail") == null){
                    transaction.add(R.id.content, emailFragment, "mFragmentByEmail");
                    emailFragment.protocol = protocol;
                }
                if(currentFragment != emailFragment){
                    currentFragment = emailFragment;
                    emailFragment.device = mSocketDevice;
                }else{
                    return;
                }
                break;
            case R.id.zcwRB:
                if(zcwFragment == null){
                    zcwFragment = ZeroColdWaterFragment_.builder().build();
                }
                if(fm.findFragmentByTag("mFragmentZeroColdWater") == null){
                    transaction.add(R.id.content, zcwFragment, "mFragmentZeroColdWater");
                    zcwFragment.protocol = protocol;
                }
                if(currentFragment != zcwFragment){
                    currentFragment = zcwFragment;
                    zcwFragment.device = mSocketDevice;
                }else{
                    return;
                }
                break;
        }

        // An id matching none of the cases leaves currentFragment as it was and simply shows it
        // again.
        transaction.show(currentFragment);
        // commitAllowingStateLoss lets a switch triggered by a late status reply go through
        // without throwing after the activity state has been saved.
        transaction.commitAllowingStateLoss();

    }


    public void setProtocol(HMJDProtocol protocol) {
        // Every parsed status reply passes through here, so the tabs and icons are refreshed on
        // each one.
        this.protocol = protocol;
        updateFromProtocol();
    }
    
    private void updateFromProtocol() {
        if (protocol != null) {
            Logger.d("protocol.seasonMode " + protocol.seasonMode);
            // For example, seasonMode "00" gives summerMode 0, the summer icon and a grey heating
            // radio; if the heating tab is shown, the selection moves to the second tab.
            if (protocol.seasonMode.equals("00")) {
        	rightImage2.setImageResource(R.drawable.btn_jijie_xiaji);
                summerMode = 0;
                phoneRadio.setTextColor(getResources().getColor(R.color.grey));

                if (currentFragment == phoneFragment) {
                    emailRadio.setChecked(true);
                    // setChecked fires onCheckedChanged only when the checked button actually
                    // changes, so selectFragment is also called directly; if the listener has
                    // already switched, this call returns early.
                    selectFragment(R.id.emailRB);
                }
            } else {
        	rightImage2.setImageResource(R.drawable.btn_jijie_dongji);
                summerMode = 1;
                if(VenderUtil.ANJ.isAppVender()){
                    ColorStateList colorStateList = context.getResources().getColorStateList(R.color.radiobutton_textcolor);
                    phoneRadio.setTextColor(colorStateList);
                }else{
                    phoneRadio.setTextColor(getResources().getColor(R.color.white));
                }
            }

            Logger.d("currentFragment " + (currentFragment == null));
            
            // The first status reply picks the starting tab through the radio listener: the second
            // tab in summer, the heating tab otherwise.
            if (currentFragment == null) {
                if (summerMode == 0) {
                    emailRadio.setChecked(true);
                } else {
                    phoneRadio.setChecked(true);
                }
            }
            
            if(VenderUtil.ANJ.isAppVender()){
                // For the ANJ vendor, flowSwitch "01" together with seasonMode "01" forces the
                // heating tab, and any other pair forces the second tab. seasonSwitchable is set
                // before setChecked because the listener reads it and must let the heating tab
                // through.
                if(protocol.flowSwitch.equals("01") && protocol.seasonMode.equals("01")) {
                    seasonSwitchable = false;
                    if(emailRadio.isChecked()){
                        phoneRadio.setChecked(true);
                        selectFragment(R.id.phoneRB);
                    }
                }else{
                    seasonSwitchable = true;
                    if(phoneRadio.isChecked()){
                        emailRadio.setChecked(true);
                        selectFragment(R.id.emailRB);
                    }
                }
            }
            hasZeroColdWater = protocol.hasZeroColdWaterMode();

            if(zcwRadio != null) {
                // The zero-cold-water radio is hidden entirely, not just disabled, when the
                // protocol lacks that mode.
                zcwRadio.setVisibility((hasZeroColdWater)?View.VISIBLE:View.GONE);
            }
            
        }
    }

    @Click({R.id.more, R.id.iv_right2})
    void onViewClick(View ve) {
        switch (ve.getId()) {
            case R.id.more:
                // mStype holds the device id and is passed to every sheet listener that needs one.
                String mStype = mSocketDevice.getId();
                final String keystr = lockState;
                // A lockState of "1" labels the lock entry with device_lock; any other value,
                // including empty, uses device_un_lock.
                final String deviceLock = "1".equals(keystr) ? getResources().getString(R.string.device_lock) : getResources().getString(R.string.device_un_lock);
                // A device whose mstype is "1" gets only the unbind and network-setting entries;
                // any other device gets seven entries, including parameter, edit, sharing and
                // lock.
                if ("1".equals(mSocketDevice.getMstype())) {
                    new ActionSheetDialog(context).build()
                            .setCancelable(true)
                            .addSheetItem(getString(R.string.device_unbind), ActionSheetDialog.SheetItemColor.Black, new MainControlUnbindSheetListener(this, keystr, mStype))
                            .addSheetItem(getString(R.string.network_setting), ActionSheetDialog.SheetItemColor.Black, new NetworkSettingListener(this))
                            .show();
                } else {
                    new ActionSheetDialog(context).build()
                            .setCancelable(true)
                            .addSheetItem(getString(R.string.parameter_setting), ActionSheetDialog.SheetItemColor.Black, new MainControlParamSheetListener(this, mStype))
                            .addSheetItem(getString(R.string.device_edit), ActionSheetDialog.SheetItemColor.Black, new MainControlDeviceEditSheetListener(this, mStype))
                            .addSheetItem(getString(R.string.share_management), ActionSheetDialog.SheetItemColor.Black, new MainControlShareDevicesSheetListener(this, mStype))
                            .addSheetItem(getString(R.string.share_device), ActionSheetDialog.SheetItemColor.Black, new MainControlShareDeviceSheetListener(this, mStype))
                            .addSheetItem(deviceLock, ActionSheetDialog.SheetItemColor.Black, new MainControlLockSheetListener(this, keystr, mStype))
                            .addSheetItem(getString(R.string.device_unbind), ActionSheetDialog.SheetItemColor.Black, new MainControlUnbindSheetListener(this, keystr, mStype))
                            .addSheetItem(getString(R.string.network_setting), ActionSheetDialog.SheetItemColor.Black, new NetworkSettingListener(this))
                            .show();
                }
                break;
            case R.id.iv_right2:
                // Nothing happens until a status reply has set protocol.
                if (protocol != null) {
                    // The locked dialog needs both mstype "1" and lockState "1"; otherwise
                    // checkDeviceState with true decides whether the toggle may proceed.
                    if ("1".equals(mSocketDevice.getMstype()) && "1".equals(lockState)) {
                        showLockedDialog();
                    } else if (checkDeviceState(protocol, true)) {
                        if(!protocol.isOn){
                            showToast(R.string.tip_power_on);
                        }else {
                            // Sends the opposite season: "00" becomes "01", and any other value
                            // becomes "00".
                            if (protocol.seasonMode.equals("00")) {
                                sendCommand(HMJDProtocol.Status.seasonMode.getProtocol("01"));
                            } else {
                                sendCommand(HMJDProtocol.Status.seasonMode.getProtocol("00"));
                            }
                        }
                    }
                }
                break;
        }

    }
    
    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
    	super.OnFetchDataSuccess(requestCode, resultCode, result);
    	switch (requestCode) {
		// Only request 2204 is acted on here. Its success opens MainActivity_.
		case 2204:
			
			MainActivity_.intent(this).start();
			
			break;
		}
    }
    
    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        super.OnFetchDataFailed(requestCode, error, result);
    }

    @Override
    public void onHardwareCmd(HardwareCmd result) {
        try {
            // Replies for other devices are dropped before onDeviceResponded is called.
            if(!mSocketDevice.getId().equals(result.deviceId)) {
                return;
            }
            super.onDeviceResponded();
            if (result.optionCode == 0) {
                // Characters 6 and 7 of the data hold the command id and are parsed in base 10, so
                // "03" gives 3 and "01" gives 1, matching the cases below.
                int cmdIdValue = Integer.parseInt(result.data.substring(6, 8));
                Logger.d("cmdId " + cmdIdValue);
                switch (cmdIdValue) {
                    case 0x03:
                        // The reply is parsed, checked with checkDeviceState using false, and then
                        // passed to setProtocol, which redraws the tabs and icons from the new
                        // values.
                        protocol = HMJDProtocol.parse(result.data);
                        checkDeviceState(protocol, false);
                        setProtocol(protocol);
                        break;
                    case 0x01: // query pid
                        // The PID reply ends the status poll started in initViews.
                        phoneRadio.removeCallbacks(statusPoller);
                        // The PID text lies between the first 16 and the last 14 hex characters.
                        // For 40-character data that is characters 16 to 25, five bytes, which are
                        // turned into a string and cached under the device id.
                        String pid = HexUtil.hexToString(result.data.substring(16, result.data.length() - 14));
                        HMJDProtocol.cachePID(mSocketDevice.getId(), pid);
                        break;

                }
            }else if(result.optionCode == 0x0A){
                // For option code 0x0A, the whole data string becomes the lock state that the "1"
                // checks in onViewClick read.
                lockState = result.data;
                mSocketDevice.datas.lock_state = lockState;

                // Each tab fragment is pointed at the device object carrying the new lock state.
                phoneFragment.device = mSocketDevice;
                emailFragment.device = mSocketDevice;
                zcwFragment.device = mSocketDevice;
            }
        } catch (Exception e) {
            // Any exception during parsing or updating is logged, and the reply is otherwise
            // dropped.
            Logger.e(e);
        }
    }

   @Override
    protected void onPushConnected() {
        Logger.d("------------>OnPushConnected");
        // Push reconnection is forwarded only to the fragment currently shown, if any.
        if (currentFragment != null) {
            currentFragment.onPushConnected();
        }
   }
    
    private void showLockedDialog() {
        // The dialog's listener is a MainControlDismissListener created with this activity.
        ConfirmDialog.create(context, "设备已锁定", "设备已被主人锁定，您无法控制该设备", new MainControlDismissListener(this)).show();
    }
}
