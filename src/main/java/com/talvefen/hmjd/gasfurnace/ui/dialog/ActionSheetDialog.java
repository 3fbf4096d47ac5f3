/*
 * Builds an action sheet that sits along the bottom of the screen. Calls must follow a set order:
 * build inflates the layout and creates the Dialog, addSheetItem queues SheetItem records, and
 * show turns the queued records into rows and displays the dialog. setTitle, setCancelable and
 * setCanceledOnTouchOutside must come after build, because they use the views or the Dialog that
 * build creates. A row click goes through SheetItemClickListener, which reports the row's 1-based
 * position and dismisses the sheet. The cancel text dismisses through DismissClickListener, and an
 * optional check box passes its touches on through TouchForwardListener.
 */
package com.talvefen.hmjd.gasfurnace.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    /**
     * Each constant holds a hex color string that populateItems passes to Color.parseColor, so any
     * value given through setName must stay in a form parseColor accepts.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Black("#000000");
        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() { return name; }

        public void setName(String name) { this.name = name; }
    }

    private Context context;
    /**
     * Package-visible so the click listeners in this package can dismiss it; it stays null until
     * build runs.
     */
    Dialog dialog;
    private TextView cancelView;
    /**
     * Created on the first addSheetItem call; populateItems treats null and empty alike and adds
     * no rows.
     */
    private List<SheetItem> items;
    private LinearLayout contentLayout;
    private Display display;
    private ScrollView scrollView;
    /**
     * Set only by setTitle and read by populateItems to choose row backgrounds, so the title has
     * to be set before show for the shapes to match.
     */
    private boolean hasTitle = false;
    private TextView titleView;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept so build can give the sheet the display's width as its minimum width.
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        view.setMinimumWidth(display.getWidth());
        // 获取自定义Dialog布局中的控件
        scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) view
                .findViewById(R.id.lLayout_content);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        // Only the cancel text is wired here; the item rows get their listeners later, in
        // populateItems.
        cancelView.setOnClickListener(new DismissClickListener(this));
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Gravity bottom-left with zero x and y offsets pins the window flush to the bottom edge,
        // starting at the left.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);

        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Shorthand for a centered row with the default text size, no icon and no check box; the two
     * -1 values are the markers populateItems tests for.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        return addSheetItem(strItem, color, Gravity.CENTER, -1, -1, false, false, listener);
    }

    /**
     * 添加选项
     *
     * @param strItem    选项文字
     * @param color      选项字体显示的颜色
     * @param gravity    选项显示的位置,Gravity.LEFT等
     * @param textSize   选项字体的大小
     * @param iconRes    选项图标的资源
     * @param showCheck  是否显示勾选框
     * @param isChecked  勾选框是否选中
     * @param listener   选项点击的回调
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, int gravity, float textSize,
                                          @DrawableRes int iconRes, boolean showCheck, boolean isChecked, OnSheetItemClickListener listener) {
        // The list is created on first use.
        if (items == null) {
            items = new ArrayList<SheetItem>();
        }
        // Items are only queued here and no view is made until show, so an item added after show
        // appears on the next show.
        items.add(new SheetItem(strItem, color, gravity, textSize, iconRes, showCheck, isChecked, listener));
        return this;
    }

    /**
     * 设置选项
     *
     */
    private void populateItems() {
        // A second show builds the items again, so the old ones go first.
        contentLayout.removeAllViews();
        // 获取所有的选项，遍历后放入布局
        if (items != null && items.size() > 0) {
            // 选项的高度；单位：dp
            final int defaultItemHeight = 45;

            int size = items.size();
            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 45dp to whole pixels with rounding: at density 3.0, 45 * 3.0 + 0.5 = 135.5,
            // which truncates to 135 px.
            int itemHeight = (int) (defaultItemHeight * scale + 0.5f);

            // 最多显示多少个选项
            final int itemCountMax = 7;
            // From seven items on, the scroll view is capped at seven rows, e.g. 7 * 135 = 945 px
            // at density 3.0, and further rows scroll; below seven it keeps the height from its
            // layout.
            if (size >= itemCountMax) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                        .getLayoutParams();
                params.height = itemHeight * itemCountMax;
                scrollView.setLayoutParams(params);
            }

            // i runs from 1 to size so it serves both as the position handed to the listener and
            // for the first/last tests below; the list index is i - 1.
            for (int i = 1; i <= size; i++) {
                SheetItem sheetItem = items.get(i - 1);
                final String strItem = sheetItem.text;
                SheetItemColor color = sheetItem.color;
                float textSize = sheetItem.textSize;
                final int iconRes = sheetItem.iconRes;
                final boolean showCheck = sheetItem.showCheckBox;
                final boolean isChecked = sheetItem.checked;
                final OnSheetItemClickListener listener = sheetItem.listener;

                View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_action_sheet, contentLayout, false);
                // 判断是否是多项还是一项，并设置背景
                if (size == 1) {
                    if (hasTitle) {
                        itemLayout.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    } else {
                        itemLayout
                                .setBackgroundResource(R.drawable.actionsheet_single_selector);
                    }
                } else {
                    // With a title on top, every row but the last gets the middle shape and the
                    // last gets the bottom shape. Without a title the first row also gets the top
                    // shape, so three rows give top, middle, bottom.
                    if (hasTitle) {
                        if (i >= 1 && i < size) {
                            itemLayout.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                        } else {
                            itemLayout.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                        }
                    } else {
                        if (i == 1) {
                            itemLayout.setBackgroundResource(R.drawable.actionsheet_top_selector);
                        } else if (i < size) {
                            itemLayout.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                        } else {
                            itemLayout.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                        }
                    }
                }

                // The listener receives i, so the first item reports 1, not 0.
                itemLayout.setOnClickListener(new SheetItemClickListener(this, listener, i));

                // 文字
                TextView textView = (TextView) itemLayout.findViewById(R.id.tv_item);
                textView.setText(strItem);
                // -1 means no size was given and falls back to 18sp; any other value is applied as
                // raw pixels, not sp.
                if (textSize == -1) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                textView.setGravity(sheetItem.gravity);
                // A null color falls back to blue.
                if (color == null) {
                    textView.setTextColor(Color.parseColor(SheetItemColor.Blue.getName()));
                } else {
                    textView.setTextColor(Color.parseColor(color.getName()));
                }
                // Keeps the width from the inflated layout but forces the computed row height, so
                // the seven-row cap above matches the rows.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textView.getLayoutParams().width,
                        itemHeight, 1.0f);
                textView.setLayoutParams(params);
                // 图标
                ImageView imageView = (ImageView) itemLayout.findViewById(R.id.iv_item);
                // -1 hides the icon; any other value must be a drawable resource id.
                if (iconRes != -1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(iconRes);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // 勾选框
                CheckBox cb = (CheckBox) itemLayout.findViewById(R.id.cb_item);
                if (showCheck) {
                    cb.setVisibility(View.VISIBLE);
                    cb.setChecked(isChecked);
                    // Touches on the box go to the box's parent view instead of being handled by
                    // the box itself.
                    cb.setOnTouchListener(new TouchForwardListener(this));
                } else {
                    cb.setVisibility(View.GONE);
                }

                // 添加条目到容器的布局
                contentLayout.addView(itemLayout);
            }
        }
    }

    /**
     * Rows are rebuilt from the queued items on each show, so items added with addSheetItem
     * between shows are included; build must have run first.
     */
    public void show() {
        populateItems();
        dialog.show();
    }

    // 定义选项显示的样式
    public static class SheetItem {

        String text;
        SheetItemColor color;
        OnSheetItemClickListener listener;
        /**
         * -1 selects the default size; any other value is in pixels.
         */
        float textSize;
        int gravity;
        /**
         * -1 means no icon.
         */
        @DrawableRes
        int iconRes;
        boolean showCheckBox;
        boolean checked;

        public SheetItem(String text, SheetItemColor color, int gravity, float textSize, @DrawableRes int iconRes, boolean showCheckBox, boolean checked, OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.textSize = textSize;
            this.gravity = gravity;
            this.iconRes = iconRes;
            this.showCheckBox = showCheckBox;
            this.checked = checked;
            this.listener = listener;
        }
    }

    /**
     * Receives the 1-based position of the tapped row, counted in the order the items were added.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
