/*
 * Drives mobile-number registration in two server round trips. sendVerifyCode validates the
 * number, starts a countdown on the validate button, records the number and asks apiClient for a
 * code; the 2701 reply then stores the ticket. register checks the fields against that ticket and
 * number before submitting them. The 2103 reply saves the user name, returns it to the calling
 * activity and finishes that activity. The fragment receives results as apiClient's listener from
 * setupListeners until onDestroyView.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.util.CountdownButton;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.util.MobileValidator;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.volley.ResponseListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_register_mobile)
public class RegisterMobileFragment extends BaseModuleFragment implements View.OnFocusChangeListener, ResponseListener {

    @ViewById(R.id.mobileNumberEdit)
    EditText mobileEdit;
    @ViewById(R.id.validateMessageEdit)
    EditText validateCodeEdit;
    @ViewById(R.id.registerPWEdit)
    EditText passwordEdit;
    @ViewById(R.id.btn_validate)
    Button validateButton;

    /**
     * Null until a 2701 reply is parsed; register refuses to submit while it is null.
     */
    private String ticket;
    // the number the ticket was asked for
    private String ticketMobile;

    public interface RegisterListener {
        void submit(String mobile, String password);
    }

    @AfterViews
    void setupListeners() {
        apiClient.registerAPIListener(this);
        mobileEdit.setOnFocusChangeListener(this);
        validateCodeEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
    }

    @Click({R.id.btn_validate, R.id.btn_register, R.id.iv_see_password})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_validate:
                sendVerifyCode();
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.iv_see_password:
                // The icon's selected state serves as the toggle flag: selected means the password
                // is shown in plain text, unselected means it is masked.
                if (view.isSelected()) {
                    view.setSelected(false);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    view.setSelected(true);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
        }

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void register() {
        String password = passwordEdit.getText().toString();
        String verifyCode = validateCodeEdit.getText().toString();
        String mobile = mobileEdit.getText().toString();
        // Checks run in order and stop at the first failure, so an empty mobile number or code is
        // reported before any ticket or password problem.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verifyCode)) {
            showToast(R.string.enter_mobile_number_first);
        } else if (ticket == null || !mobile.equals(ticketMobile)) {
            showToast(R.string.validate_code_is_error);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.password_null);
        } else if (password.length() < 6) {
            showToast(R.string.password_too_short);
        } else if (password.length() > 16) {
            showToast(R.string.password_too_long);
        } else {
            apiClient.registerMobile(password, ticket, verifyCode);
            // The wait dialog is closed by dismissWaitDialog, either in the 2103 success branch or
            // in OnFetchDataFailed.
            showWaitDialog(getString(R.string.app_loading));
        }
    }

    private void sendVerifyCode() {
        String mobile = mobileEdit.getText().toString();
        if (mobile == null || "".equals(mobile)) {
            showToast(R.string.mobile_number_not_null);
        } else if (!MobileValidator.isValid("86", mobile)) {
            showToast(R.string.mobile_number_not_correct);
        } else {
            // The countdown starts and the number is recorded before the request goes out,
            // whatever its result turns out to be.
            startCountdown();
            ticketMobile = mobile;
            apiClient.sendMobileVerifyCode(mobile, "86", "1");
        }
    }

    private void startCountdown() {
        // A new CountdownButton is built for each request on validateButton, with the get_validate
        // label and the values 60 and 1.
        CountdownButton countdownButton = new CountdownButton(validateButton,
                getString(R.string.get_validate), 60, 1);
        countdownButton.setCountdownListener(new CountdownCallback(this));
        countdownButton.start();
        Logger.log("btn_validate-----2222");
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        switch (requestCode) {
            // verify code sent, the response carries the registration ticket
            case 2701:
                try {
                    // getString throws when the reply has no ticket key; that lands in the catch,
                    // which shows the error message parsed from the reply.
                    ticket = new JSONObject(result).getString("ticket");
                    Logger.log("validTicket received");
                    if (ticket != null) {
                        showToast(R.string.validate_has_been_sent);
                    } else {
                        showToast(getString(R.string.get_validate_code_is_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(JsonUtil.parseErrorMessage(result));
                }
                break;
            // mobile registration finished
            case 2103:
                dismissWaitDialog();
                showToast(R.string.register_success);
                // Only the account name is kept: the password stays with the user and the cloud.
                PreferenceUtil.put(getActivity(), "login_user_name", mobileEdit.getText().toString());
                // The caller receives RESULT_OK with the name under the same key used for the
                // preference, and then the screen is finished.
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("login_user_name", mobileEdit.getText().toString()));
                showToast(R.string.register_has_been_successed);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        // Every failed request, whatever its code, closes the wait dialog and shows the parsed
        // error text.
        dismissWaitDialog();
        showToast(JsonUtil.parseErrorMessage(result));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops replies from reaching this fragment once its views are gone.
        apiClient.unRegisterAPIListener(this);
    }

}
