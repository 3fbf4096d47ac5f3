/*
 * Registration screen that swaps the content container between the e-mail and mobile registration
 * fragments whenever the radio choice changes.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.widget.RadioGroup;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.heating.GeneratedRegisterMobileFragment;
import com.talvefen.hmjd.gasfurnace.ui.heating.RegisterEmailFragment;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Hosts the registration pages: by mobile number (phoneRB) or by e-mail (emailRB).
 */
@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewById(R.id.chooseRG)
    RadioGroup chooseGroup;

    @Override
    protected void initViews() {
        setHeaderTitle(R.string.register);
        // The listener is set before check(), so the initial check already fires onCheckedChanged
        // and loads the mobile fragment. In the reverse order the page would start empty.
        chooseGroup.setOnCheckedChangeListener(this);
        chooseGroup.check(R.id.phoneRB);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than emailRB, including the initial phoneRB, gets the mobile fragment.
        // commitAllowingStateLoss does not throw after state is saved, but such a change may be
        // lost.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, checkedId == R.id.emailRB
                        ? RegisterEmailFragment.builder().build() : GeneratedRegisterMobileFragment.builder().build())
                .commitAllowingStateLoss();
    }
}
