/*
 * The `_` subclasses shown bind the header views into these fields and then call initHeader
 * followed by afterViews. afterViews runs initTitle, initViews and initData in that order, so
 * subclasses put their setup in these hooks. Header clicks arrive at onTitleClick, at onBackClick
 * and at onViewClicked, which forwards to onRightClick. Only one loading dialog is held at a time.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.dialog.LoadingDialog;
import com.talvefen.hmjd.gasfurnace.ui.toast.ToastUtil;
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;

/**
 * Header, hooks, toasts and the loading dialog shared by every screen. The `_` classes bind the
 * header fields and call the hooks.
 */
public abstract class BaseActivity extends FragmentActivity {

    Context context = this;
    ActivityHelper activityHelper;

    TextView headerTitle, headerTitle2, headerTitle3, rightText;
    ImageButton leftButton;
    ImageView moreImage, rightImage2;

    private LoadingDialog loadingDialog;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    protected void afterInject() {
    }

    protected void afterExtras() {
    }

    /**
     * initData runs last, after the views are bound and after the other hooks, so it can use
     * header fields such as rightText, as the nickname and password screens do.
     */
    protected void afterViews() {
        initTitle();
        initViews();
        initData();
    }

    protected void initHeader() {
    }

    /**
     * setupViews and onViewsBound each run only initHeader; the shown `_` classes call initHeader
     * themselves instead.
     */
    protected void setupViews() {
        initHeader();
    }

    protected void onViewsBound() {
        initHeader();
    }

    protected void initTitle() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    void onTitleClick() {
    }

    void onBackClick() {
        finish();
    }

    void onViewClicked(View view) {
        onRightClick(view);
    }

    public void onRightClick(View view) {
    }

    public void setHeaderTitle(int resId) {
        // headerTitle stays null until a `_` subclass binds the views, so the title setters work
        // only from afterViews onward.
        headerTitle.setText(resId);
    }

    public void setHeaderTitle(String title) {
        headerTitle.setText(title);
    }

    public void setHeaderTitleRes(int resId) {
        setHeaderTitle(resId);
    }

    public void setTitleText(String title) {
        setHeaderTitle(title);
    }

    public void showToast(String text) {
        ToastUtil.showToastNow(this, text, Toast.LENGTH_SHORT);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showTip(int resId) {
        showToast(resId);
    }

    public void showLoadingDialog(String message) {
        // Closes any dialog already showing first, so repeated calls replace the dialog instead of
        // stacking them and the field always points at the one on screen.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(this, message, R.drawable.anim_loading);
        loadingDialog.show();
    }

    public void showProgress(String message) {
        showLoadingDialog(message);
    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog is up, so callers such as onDeviceResponded can call it
        // freely; clearing the field lets the next showLoadingDialog start fresh.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void hideProgress() {
        dismissLoadingDialog();
    }
}
