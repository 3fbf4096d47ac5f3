/*
 * Gives each page one UserAgent from onCreate on and a single wait dialog that showWaitDialog and
 * dismissWaitDialog share.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.dialog.LoadingDialog;
import com.talvefen.hmjd.gasfurnace.ui.toast.ToastUtil;
import com.talvefen.sdk.api.v2.agent.UserAgent;

/**
 * Base of the account pages (modules, mine, registration): the account agent, the title hook, toasts
 * and the wait dialog. The generated subclasses call initViews and initData once the views are bound.
 */
public class BaseModuleFragment extends Fragment {

    protected UserAgent apiClient;

    private LoadingDialog waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apiClient is null until this runs.
        apiClient = new UserAgent(getActivity());
    }

    protected void afterInject() {
    }

    protected void initViews() {
        // A subclass that overrides initViews must call super to keep its title set.
        setTitle();
    }

    protected void initData() {
    }

    public void setTitle() {
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    protected void showToast(String text) {
        ToastUtil.showToastNow(getActivity(), text, Toast.LENGTH_SHORT);
    }

    protected void showWaitDialog(String message) {
        // Closing the old dialog first keeps at most one on screen.
        dismissWaitDialog();
        waitDialog = new LoadingDialog(getActivity(), message, R.drawable.anim_loading);
        waitDialog.show();
    }

    protected void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            // Cleared so a second dismiss does nothing.
            waitDialog = null;
        }
    }
}
