/*
 * initData turns the header's right text into a save button, hooks ChangeNickNameObserver to the
 * observable and registers for UserAgent replies. Save sends the trimmed name. A nickname reply
 * closes the dialog and notifies the observers. A failure closes the dialog and shows the server's
 * message. onDestroy drops the observers and the API listener.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.text.TextUtils;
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
 * Edits the account's nickname; the screen closes once the account has taken the new name.
 */
@EActivity(R.layout.activity_change_nick_name)
public class ChangeNickNameActivity extends BaseActivity implements ResponseListener {

    @ViewById(R.id.et_nickname)
    EditText nicknameEdit;

    private final NicknameObservable nicknameObservable = new NicknameObservable();
    private UserAgent apiClient;

    @Override
    protected void initData() {
        setHeaderTitle(R.string.change_nickname);
        rightText.setText(R.string.save);
        rightText.setVisibility(View.VISIBLE);
        nicknameObservable.addObserver(new ChangeNickNameObserver(this));
        apiClient = new UserAgent(this);
        apiClient.registerAPIListener(this);
    }

    @Click(R.id.right)
    void onViewClicked(View view) {
        // The input is trimmed, so a name made only of spaces counts as empty and is rejected
        // before any request is made.
        String nickname = nicknameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showToast(R.string.nickname_null);
            return;
        }
        showLoadingDialog(getString(R.string.app_loading));
        apiClient.updateNickname(nickname);
    }

    void onNameUpdated() {
        showToast(R.string.successfully_modified);
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        // Replies with other request codes are ignored here and leave the loading dialog showing.
        if (requestCode == UserAgent.CODE_NICKNAME) {
            dismissLoadingDialog();
            nicknameObservable.notifyNameUpdated();
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        // Runs for a failing request of any code: it closes the dialog and toasts the message
        // parsed from the reply body.
        dismissLoadingDialog();
        showToast(JsonUtil.parseErrorMessage(result));
    }

    @Override
    protected void onDestroy() {
        // Clears the observers and the API registration so that no later notification or reply
        // reaches the destroyed screen.
        nicknameObservable.deleteObservers();
        apiClient.unRegisterAPIListener(this);
        super.onDestroy();
    }
}
