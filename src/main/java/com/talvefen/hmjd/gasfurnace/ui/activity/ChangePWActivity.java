/*
 * initData turns the header's right text into a save button and registers for UserAgent replies.
 * Save checks both fields locally before sending anything. Each eye icon switches its own field
 * between plain and masked text. A password reply shows a toast and closes the screen, while a
 * failure shows the server's message and leaves the screen open.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.ResponseListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Changes the account password: the old one and a new one of 6 to 16 characters, each field with a
 * show/hide icon.
 */
@EActivity(R.layout.activity_change_pw)
public class ChangePWActivity extends BaseActivity implements ResponseListener {

    @ViewById(R.id.et_old_password)
    EditText oldPasswordEdit;
    @ViewById(R.id.et_new_password)
    EditText newPasswordEdit;

    private UserAgent apiClient;

    @Override
    protected void initData() {
        setHeaderTitle(R.string.change_password);
        rightText.setText(R.string.save);
        rightText.setVisibility(View.VISIBLE);
        apiClient = new UserAgent(this);
        apiClient.registerAPIListener(this);
    }

    @Click({R.id.iv_see_old_password, R.id.iv_see_new_password})
    void onSeePasswordClick(View view) {
        // One handler serves both icons: the view id picks the field, and any id other than the
        // old-password icon maps to the new-password field.
        EditText edit = view.getId() == R.id.iv_see_old_password ? oldPasswordEdit : newPasswordEdit;
        // The icon's selected state decides the mode. It is toggled first, then a selected icon
        // shows plain text and an unselected one masks it.
        view.setSelected(!view.isSelected());
        edit.setTransformationMethod(view.isSelected()
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    @Click(R.id.right)
    void onViewClicked(View view) {
        // Neither field is trimmed, so spaces count as characters and are sent as typed; only the
        // new password's length is checked.
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            showToast(R.string.password_null);
        } else if (newPassword.length() < 6) {
            showToast(R.string.password_too_short);
        } else if (newPassword.length() > 16) {
            showToast(R.string.password_too_long);
        } else {
            showLoadingDialog(getString(R.string.app_loading));
            apiClient.changePassword(oldPassword, newPassword);
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        // Replies with other request codes are ignored; for a password reply the toast is queued
        // before finish closes the screen.
        if (requestCode == UserAgent.CODE_PASSWORD) {
            dismissLoadingDialog();
            showToast(R.string.successfully_modified);
            finish();
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        // Runs for a failing request of any code: it closes the dialog and shows the parsed
        // message, but the screen stays open.
        dismissLoadingDialog();
        showToast(JsonUtil.parseErrorMessage(result));
    }

    @Override
    protected void onDestroy() {
        apiClient.unRegisterAPIListener(this);
        super.onDestroy();
    }
}
