/*
 * Checks the typed address and password locally and only then sends registerEmail, behind a wait
 * dialog. A successful reply stores the address as the login name, hands it back to the calling
 * activity as a result and closes that activity. Any failure closes the dialog and shows the error
 * parsed from the reply.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.volley.ResponseListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Registration by e-mail: the account is created with the address and the password; the same password
 * rules as the mobile page apply.
 */
@EFragment(R.layout.fragment_register_email)
public class BaseRegisterEmailFragment extends BaseModuleFragment implements ResponseListener {

    @ViewById(R.id.emailEdittext)
    EditText emailEdit;
    @ViewById(R.id.passwdEdittext)
    EditText passwordEdit;

    @AfterViews
    void setupViews() {
        // Registered once the views exist and removed in onDestroyView.
        apiClient.registerAPIListener(this);
    }

    @Click(R.id.iv_see_password)
    void onSeePasswordClick(View view) {
        // Selected shows the password as plain text; unselected masks it again.
        view.setSelected(!view.isSelected());
        passwordEdit.setTransformationMethod(view.isSelected()
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    @Click(R.id.btn_register)
    void onRegisterClick(View view) {
        String email = emailEdit.getText().toString().trim();
        // Not trimmed, unlike the address, so spaces count toward the length.
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showToast(R.string.email_not_null);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast(R.string.email_not_correct);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.password_null);
        } else if (password.length() < 6) {
            showToast(R.string.password_too_short);
        } else if (password.length() > 16) {
            showToast(R.string.password_too_long);
        } else {
            showWaitDialog(getString(R.string.app_loading));
            apiClient.registerEmail(email, password);
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        if (requestCode == UserAgent.CODE_REGISTER_EMAIL) {
            dismissWaitDialog();
            showToast(R.string.register_success);
            String email = emailEdit.getText().toString().trim();
            // Only the account name is kept: the password stays with the user and the cloud.
            PreferenceUtil.put(getActivity(), "login_user_name", email);
            // The caller receives the same name under "login_user_name" with RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("login_user_name", email));
            getActivity().finish();
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        // There is no request-code check, so any failed request closes the dialog and shows the
        // parsed message.
        dismissWaitDialog();
        showToast(JsonUtil.parseErrorMessage(result));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in setupViews.
        apiClient.unRegisterAPIListener(this);
    }
}
