/*
 * Edits one device, picked by the deviceId extra. It loads the device's details through an
 * HmjdAgent and shows the title, address and lock state. A lock change is sent as soon as the
 * switch is clicked, and the edited address is sent when the finish button is clicked. Replies
 * arrive in OnFetchDataSuccess or OnFetchDataFailed by request code, because initData registers
 * the activity as the agent's listener and onDestroy unregisters it. The agent must exist before
 * onResume runs, since onResume calls it directly.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.api.HmjdAgent;
import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.volley.ResponseListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_device_edit)
public class DeviceEditActivity extends BaseControlActivity implements ResponseListener {

    @ViewById
    TextView nameText;
    @ViewById
    EditText addressEdit;
    @ViewById
    TextView statusText;
    @ViewById(R.id.cb_show_locked)
    SwitchView lockSwitch;
    @ViewById
    Button finishButton;

    @Extra
    String deviceId;

    HmjdAgent agent;


    /**
     * These hold values from the latest details reply (request 4003), and updateUi reads title,
     * deviceAddress and lockState from them.
     */
    String deviceAddress;
    String title;
    String lockState;
    String fetchedDeviceId;

    @Override
    protected void initData() {
        super.initData();
        setHeaderTitle(getString(R.string.device_editing));

        try {
            agent = new HmjdAgent(this);
            agent.registerAPIListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are requested on every resume, so coming back to this screen reloads them, and
        // updateUi then overwrites any unsaved text in the address field.
        agent.getDeviceInfos(deviceId);
    }

    @Click({R.id.cb_show_locked, R.id.btnFinish})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_show_locked:
                // The switch state read here decides the value sent: opened sends 1 and closed
                // sends 0. The status text changes at once, before any reply arrives.
                if (lockSwitch.isOpened()) {
                    statusText.setText(R.string.text_lock);
                    agent.lockDevice(deviceId, 1);
                } else {
                    statusText.setText(R.string.text_un_lock);
                    agent.lockDevice(deviceId, 0);
                }
                break;
            case R.id.btnFinish:
                String nameTextStr = nameText.getText().toString().trim();
                String addressStr = addressEdit.getText().toString().trim();
                String statusTextStr = statusText.getText().toString().trim();
                // Only the trimmed address is sent, and the activity closes when the 4004 reply
                // arrives.
                agent.updateDeviceAddress(deviceId, addressStr);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        super.OnFetchDataSuccess(requestCode, resultCode, result);

        switch (requestCode) {
            // device details loaded
            case 4003:
                Logger.info("==========" + result);
                deviceAddress = JsonUtil.getString(result, "device_address");
                fetchedDeviceId = JsonUtil.getString(result, "device_id");
                lockState = JsonUtil.getString(result, "lock_state");
                title = JsonUtil.getString(result, "title");
                updateUi();
                break;
            // address updated
            case 4004:
                showToast(getString(R.string.successfully_modified));
                finish();
                break;
        }
    }

    private void updateUi() {
        nameText.setText(title);
        addressEdit.setText(deviceAddress);
        // Only the exact string "1" counts as locked; "0", any other value or a missing field
        // shows as unlocked.
        if ("1".equals(lockState)) {
            statusText.setText(R.string.text_lock);
            lockSwitch.setOpened(true);
        } else {
            statusText.setText(R.string.text_un_lock);
            lockSwitch.setOpened(false);
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        super.OnFetchDataFailed(requestCode, error, result);
        // A failure only shows the parsed error message, and the screen stays open with its
        // current values.
        showToast(JsonUtil.parseErrorMessage(result));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            agent.unRegisterAPIListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
