/*
 * Mine page flow: onResume asks the account agent for user info each time, and the reply sets
 * signedIn and the nickname text. The click handler reads signedIn to choose between the nickname
 * editor and registration. It also opens the device, password, help, dialer and about screens. The
 * listener is registered in initData and removed in onDestroyView.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.activity.AboutActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.ChangeNickNameActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.ChangePWActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.CommonProblemActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.ConfigDeviceActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.ConfigDeviceChoiceActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.DeviceManagementActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.RegisterActivity_;
import com.talvefen.hmjd.gasfurnace.ui.widget.CircleImageView;
import com.talvefen.hmjd.gasfurnace.ui.widget.TipEditText;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.ResponseListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The mine page: the signed-in account's nickname and one row per account or app screen. Without an
 * account the user row leads to registration.
 */
@EFragment(R.layout.fragment_mine)
public class BaseMineFragment extends BaseModuleFragment implements ResponseListener {

    @ViewById(R.id.tv_nickname)
    TextView nicknameText;
    @ViewById(R.id.iv_header)
    CircleImageView headerImage;
    @ViewById(R.id.tet_phone_feedback)
    TipEditText phoneFeedbackText;
    @ViewById(R.id.header_title)
    TextView headerTitle;

    /**
     * false until a user-info reply arrives, so a tap before then goes to registration.
     */
    private boolean signedIn;

    @Override
    public void setTitle() {
        headerTitle.setText(R.string.tab_mine);
    }

    @Override
    protected void initData() {
        // Registered only once the views exist, since the replies write into nicknameText.
        apiClient.registerAPIListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so coming back from the nickname or registration screen shows
        // the current name.
        apiClient.getUserInfo();
    }

    @Click({R.id.rl_user_info, R.id.tet_management, R.id.tet_add, R.id.tet_scan, R.id.tet_setting,
            R.id.tet_feedback, R.id.tet_phone_feedback, R.id.tet_about})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info:
                if (signedIn) {
                    ChangeNickNameActivity_.intent(getActivity()).start();
                } else {
                    RegisterActivity_.intent(getActivity()).start();
                }
                break;
            case R.id.tet_management:
                DeviceManagementActivity_.intentBuilder(getActivity()).start();
                break;
            case R.id.tet_add:
                ConfigDeviceChoiceActivity_.intent(getActivity()).start();
                break;
            case R.id.tet_scan:
                // scans the Wi-Fi networks for a furnace to set up
                ConfigDeviceActivity_.intent(getActivity()).start();
                break;
            case R.id.tet_setting:
                ChangePWActivity_.intent(getActivity()).start();
                break;
            case R.id.tet_feedback:
                CommonProblemActivity_.intent(getActivity()).start();
                break;
            case R.id.tet_phone_feedback:
                // ACTION_DIAL with no number only opens the dialer; it places no call.
                startActivity(new Intent(Intent.ACTION_DIAL));
                break;
            case R.id.tet_about:
                AboutActivity_.intent(getActivity()).start();
                break;
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        // Replies for other request codes are ignored.
        if (requestCode == UserAgent.CODE_USER_INFO) {
            signedIn = true;
            // Example: a result holding "nickname":"furnace" shows furnace.
            nicknameText.setText(JsonUtil.getString(result, "nickname"));
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        if (requestCode == UserAgent.CODE_USER_INFO) {
            // Any failed user-info request, a network error included, is treated as signed out,
            // and the row then offers registration.
            signedIn = false;
            nicknameText.setText(R.string.register);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData, so later replies no longer reach the destroyed
        // views.
        apiClient.unRegisterAPIListener(this);
    }
}
