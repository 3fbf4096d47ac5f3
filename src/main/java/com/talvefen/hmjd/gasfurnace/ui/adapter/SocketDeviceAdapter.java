/*
 * Binds SocketDevice entries into device-list rows showing the title, online status, an optional
 * type header, a share or experience corner label, and temperatures decoded from the device's S00
 * text through HMJDProtocol.parse. Rows are reused through a DeviceViewHolder tag. The type,
 * corner, title and temperature views are given a value or visibility on every path through
 * getView, so no recycled row keeps stale content. Click and long-click go through small listener
 * objects that read the listener field when the event happens. The type header appears only on the
 * first row of each run of equal types, so the order of the list decides which rows carry a
 * header.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.hmjd.gasfurnace.util.VenderUtil;
import com.talvefen.sdk.api.v2.bean.Device;

import java.util.List;

public class SocketDeviceAdapter extends BaseAdapter {

    Context context;

    List<SocketDevice> devices;
    OnItemActionListener listener;

    /**
     * Text shown for outdoor temperature when no value is available; it is public, so a caller can
     * change it.
     */
    public String placeholder = "-";
    Handler handler;

    public SocketDeviceAdapter(Context context, List<SocketDevice> devices) {
        this.context = context;
        this.devices = devices;
        handler = new Handler();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    public Device getDevice(int position) {
        // Returns null for positions at or past the end of the list.
        return position < getCount() ? devices.get(position) : null;
    }

    public SocketDevice getSocketDevice(int position) {
        // The cast holds because the backing list is typed as SocketDevice.
        return position < getCount() ? (SocketDevice) getDevice(position): null;
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contenrtView, ViewGroup parent) {

        if (position < getCount()) {
            SocketDevice device = devices.get(position);

            DeviceViewHolder holder = null;

            if (contenrtView == null) {
                contenrtView = LayoutInflater.from(context).inflate(R.layout.item_deivcelist, null);
                holder = new DeviceViewHolder();
                holder.titleView = (TextView) contenrtView.findViewById(R.id.deviceItemLabelTitle);
                holder.statusView = (TextView) contenrtView.findViewById(R.id.deviceItemStatus);
                holder.typeView = (TextView) contenrtView.findViewById(R.id.tv_devices_type);
                holder.rootView = contenrtView.findViewById(R.id.deviceItemRootView);
                holder.cornerView = (TextView) contenrtView.findViewById(R.id.tv_corner);
                holder.tempTypeView = (TextView) contenrtView.findViewById(R.id.tv_temp_type);
                holder.heatingTempView = (TextView) contenrtView.findViewById(R.id.tv_heating_temp);
                holder.settingTempView = (TextView) contenrtView.findViewById(R.id.tv_setting_temp);
                holder.outdoorTempView = (TextView) contenrtView.findViewById(R.id.tv_outdoor_temp);
                contenrtView.setTag(holder);
            } else {
                holder = (DeviceViewHolder) contenrtView.getTag();
            }

            // New listeners on every bind keep a recycled row from reporting the position it had
            // before.
            holder.rootView.setOnLongClickListener(new DeviceLongClickListener(this,position));
            holder.rootView.setOnClickListener(new DeviceClickListener(this,position));
            holder.statusView.setText(device.isOnline() ? context.getString(R.string.online) : context.getString(R.string.offline));
            holder.statusView.setEnabled(device.isOnline());
            // A type header is possible only when VenderUtil.isShowDeviceListBar() is true and the
            // device has a non-empty type; otherwise the header is cleared and hidden.
            if(VenderUtil.isShowDeviceListBar() && !TextUtils.isEmpty(device.getType())){

                String currentType=device.getType();
                // Example: types "1","1","2" show a header on row 0 (the product_name_1 text),
                // hide it on row 1, and show "2" on row 2. A null type on the previous row counts
                // as different.
                if(position==0||!(currentType.equals(devices.get(position-1).getType()))){

                    holder.typeView.setVisibility(View.VISIBLE);
                    if(currentType.equals("1")){
                        holder.typeView.setText(R.string.product_name_1);
                    }else{
                        holder.typeView.setText(currentType);
                    }

                }else{
                    holder.typeView.setVisibility(View.GONE);
                    holder.typeView.setText("");
                }
            }else{
                holder.typeView.setText("");
                holder.typeView.setVisibility(View.GONE);
            }

            /*
            投影的类型和分享、体验：
            0不是体验、分享过来的设备
            1分享类型
            2体验类型
             */
            if(!TextUtils.isEmpty(device.getMstype())){
                if("0".equals(device.getMstype())){
                    holder.cornerView.setVisibility(View.GONE);
                }else if("1".equals(device.getMstype())){
                    holder.cornerView.setVisibility(View.VISIBLE);
                    holder.cornerView.setText(R.string.share);
                }else if("2".equals(device.getMstype())){
                    holder.cornerView.setVisibility(View.VISIBLE);
                    holder.cornerView.setText(R.string.experience);
                    // Experience devices blank the online/offline text set earlier in this method,
                    // so this step must stay after that setText.
                    holder.statusView.setText("");
                }else{
                    holder.cornerView.setVisibility(View.GONE);
                }
            }else{
                holder.cornerView.setVisibility(View.GONE);
            }

            // When parse returns null, the row falls back to the plain title, the hot-water label
            // and dashes.
            HMJDProtocol hmjdProtocol = HMJDProtocol.parse(device.getS00());
            if (hmjdProtocol != null) {
                String heating, setting;
                int id;
                // Only seasonMode "00" selects summer, which shows bath water and bath set
                // temperatures. Any other value, including null, selects winter with heating
                // temperatures. For example, "00" gives a title like "Name[" + summer text + "]".
                if ("00".equals(hmjdProtocol.seasonMode)) {
                    id = R.string.summer;
                    holder.tempTypeView.setText(R.string.text_hot_water);
                    // An offline device shows "-" instead of the values decoded from S00.
                    if(device.isOnline()) {
                        heating = hmjdProtocol.bathWaterTemp + "";
                        setting = hmjdProtocol.bathTemp + "";
                    }else{
                        heating = "-";
                        setting = "-";
                    }
                } else {
                    id = R.string.winter;
                    holder.tempTypeView.setText(R.string.text_heating_temp);
                    if(device.isOnline()) {
                        heating = hmjdProtocol.warmthWaterTemp + "";
                        setting = hmjdProtocol.warmthTemp + ""; //供暖设定温度
                    }else{
                        heating = "-";
                        setting = "-";
                    }
                }

                holder.titleView.setText(device.getTitle(context) + "[" + context.getString(id) + "]");
                holder.heatingTempView.setText(heating);
                holder.settingTempView.setText(setting);
            } else {
                holder.titleView.setText(device.getTitle(context));

                holder.tempTypeView.setText(R.string.text_hot_water);
                holder.heatingTempView.setText("-");
                holder.settingTempView.setText("-");
            }

            // Outdoor temperature depends only on the sensor being present, not on online state,
            // so an offline device can still show it.
            if (hmjdProtocol != null && hmjdProtocol.haveOutdoorTempSensor()) {
                holder.outdoorTempView.setText(hmjdProtocol.getOutdoorTemp() + "");
            } else {
                holder.outdoorTempView.setText(placeholder);
            }
        }

        return contenrtView;
    }

    class DeviceViewHolder {
        View rootView;
        TextView titleView;
        TextView statusView;
        TextView typeView;
        TextView cornerView;
        TextView tempTypeView; // 热水类型
        TextView heatingTempView; // 供暖温度/热水温度
        TextView settingTempView; // 设定温度
        TextView outdoorTempView; // 外部传感器温度
    }

    /**
     * Receives row positions from the click and long-click listeners.
     */
    public interface OnItemActionListener {
        void onItemClick(int source);

        void onItemLongClick(int source);

        void onSwitchChanged(int source, boolean value);
    }
}
