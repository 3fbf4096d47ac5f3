/*
 * Sets the header and the body text from agreementType when initViews runs; the type arrives as an
 * intent extra.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the user agreement (agreementType 0) or the privacy policy (1).
 */
@EActivity(R.layout.activity_user_agreement)
public class UserAgreementActivity extends BaseActivity {

    @Extra
    int agreementType;

    @ViewById(R.id.tv_agreement)
    TextView agreementText;

    @Override
    protected void initViews() {
        // Only 1 picks the privacy policy. 0, the default when no extra is passed, and every other
        // number give the user agreement.
        setHeaderTitle(agreementType == 1 ? R.string.privacy_policy : R.string.user_agreement);
        agreementText.setText(agreementType == 1 ? R.string.privacy_policy_text : R.string.user_agreement_text);
    }
}
