/*
 * Shows the about screen. Once the views are bound, it sets the header title and a version line
 * made from a label, the app version name and a device-type suffix; if that throws, the line reads
 * "Unknown". The two agreement links open the agreement screen with type 0 or 1, and a quick
 * double tap on the icon opens a dialog with debug info.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.util.DeviceTypes;
import com.talvefen.sdk.util.AppInfoUtil;
import com.talvefen.sdk.util.DialogUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    @ViewById
    TextView versionText;

    private long lastClickTime = 0;

    @AfterViews
    void showVersion() {

        setHeaderTitle(R.string.menu_item_about_text);

        try {
            String versionCode = AppInfoUtil.getVersionName();
            versionText.setText(getString(R.string.app_about_version_code) + " " + versionCode + DeviceTypes.getVersionSuffix());
        } catch (Exception e) {
            e.printStackTrace();
            versionText.setText("Unknown");
        }
    }

    @Click({R.id.tv_user_legal, R.id.tv_privacy_policy, R.id.icon_wechat_login})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_legal:
                UserAgreementActivity_.intent(this).agreementType(0).start();
                break;
            case R.id.tv_privacy_policy:
                UserAgreementActivity_.intent(this).agreementType(1).start();
                break;
            case R.id.icon_wechat_login:
                // a second tap within 500 ms opens the info dialog
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    // Only a tap that starts a new pair is recorded here. A quicker tap, such as
                    // one at 1300 ms after one at 1000 ms, opens the dialog and leaves this time
                    // unchanged.
                    lastClickTime = System.currentTimeMillis();
                } else {
                    DialogUtil.createMessageDialog(this, AppInfoUtil.getDebugInfo()).show();
                }
                break;
        }
    }
}
