/*
 * Shows the devices the user has shared in an expandable list, with each device as a group whose
 * children are the users it is shared with, and lets a share be revoked. initData registers the
 * activity with a DeviceAgent and asks for the full share list. Reply 2210 is parsed, bound to the
 * adapter and ends any refresh. A revoke from the adapter calls removeDeviceShare, and its reply
 * 2209 requests the list again. Two pull-to-refresh views take turns, one holding the list and one
 * shown when it is empty, and both reload the same list.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.MyShareDevice;
import com.talvefen.hmjd.gasfurnace.ui.adapter.ShareDeviceExpandableAdapter;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.volley.ResponseListener;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分享界面
 */
@EActivity(R.layout.activity_my_share_devices)
public class MyShareDevicesActivity extends BaseActivity implements ShareDeviceExpandableAdapter.OnAuthCancelListener, AbPullToRefreshView.OnRefreshListener, ResponseListener {

	/**
	 * Created in initData and used for every request; onDestroy unregisters it, so that method
	 * depends on initData having run.
	 */
	private DeviceAgent deviceAgent;

    private ShareDeviceExpandableAdapter shareAdapter;

    @ViewById
    PullToRefreshView pullView;
    
    @ViewById
    PullToRefreshView pullView2;

    @ViewById
    ExpandableListView deviceListView;

    @Override
    protected void initData() {
    	deviceAgent = new DeviceAgent(context);
    	deviceAgent.registerAPIListener(this);
    	deviceAgent.getDeviceShareAll();
        // The adapter is attached to deviceListView only in bindDevices, but updateEmptyView reads
        // it after every reply, failures included, so it must exist from here on.
        shareAdapter = new ShareDeviceExpandableAdapter(context);
        shareAdapter.setListener(this);
        
        pullView.setOnRefreshListener(this);
        // Load more is off on both views because getDeviceShareAll returns the whole list in one
        // reply.
        pullView.setLoadMoreEnable(false);
        pullView2.setOnRefreshListener(this);
        pullView2.setLoadMoreEnable(false);
    }

    @Override
    protected void initTitle() {
        setHeaderTitle(R.string.menu_item_my_share);
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		deviceAgent.unRegisterAPIListener(this);
	}

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        switch (requestCode) {
		// share removed, reload the list
		case 2209:
			// The list is not edited locally; reloading it is what removes the revoked user from
			// view.
			deviceAgent.getDeviceShareAll();
			break;
		// share list loaded
		case 2210:
            List<MyShareDevice>  devices = JSON.parseArray(result, MyShareDevice.class);
            bindDevices(devices);
            refreshComplete();
			break;

		default:
			break;
		}
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        // Spinners are stopped on failure too, so a failed pull does not leave either view
        // refreshing.
        showToast(result);
        refreshComplete();
    }

    @Override
    public void onAuthCancel(String deviceId, String userId) {
    	// Only sends the request; the list changes once its 2209 reply triggers a reload.
    	deviceAgent.removeDeviceShare(deviceId, userId);
    }

	@Override
	public void onRefresh(AbPullToRefreshView view) {
		deviceAgent.getDeviceShareAll();
	}
	
	private void refreshComplete() {
		// The null checks cover a reply that arrives before the views are bound.
		if (pullView != null && pullView.isRefreshing()) {
			pullView.finishRefresh();
        }
		if (pullView2 != null && pullView2.isRefreshing()) {
			pullView2.finishRefresh();
        }
        updateEmptyView();
	}
	
    /**
     * Exactly one pull view is visible: pullView2 when the adapter reports zero groups, for
     * example after the server returns an empty array, and pullView otherwise.
     */
    private void updateEmptyView() {
        if (shareAdapter.getGroupCount() == 0) {
            pullView2.setVisibility(View.VISIBLE);
            pullView.setVisibility(View.GONE);
        } else {
            pullView2.setVisibility(View.GONE);
            pullView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds parallel lists in which group i is device i and child list i is a copy of that
     * device's user list, so the adapter can match them by index. A null list leaves the adapter
     * as it was.
     */
    private void bindDevices(List<MyShareDevice> devices) {
        if(devices!=null){
            List<MyShareDevice> devicetmps = new ArrayList<MyShareDevice>();
            List<List<MyShareDevice.ShareUser>> lstChildren = new ArrayList<List<MyShareDevice.ShareUser>>();
            for (int i = 0; i < devices.size(); i++) {
            	devicetmps.add(devices.get(i));
                List<MyShareDevice.ShareUser> lstTmp = new ArrayList<MyShareDevice.ShareUser>();
                lstTmp.addAll(devices.get(i).getUser_list());
                lstChildren.add(lstTmp);
            }

            shareAdapter.setDevices(devicetmps);
            shareAdapter.setChildren(lstChildren);
            deviceListView.setAdapter(shareAdapter);
        }

    }
    
}
