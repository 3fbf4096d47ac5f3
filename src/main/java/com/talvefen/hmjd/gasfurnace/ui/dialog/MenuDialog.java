/*
 * Builds a menu dialog at the bottom of the screen, with one row per entry of a string array
 * resource plus a cancel row. init stretches the window to full width along the bottom and gives
 * each array row the matching id from itemIds. It then adds a gap, the cancel row, and a bottom
 * spacer. Every row carries a MenuItemHolder as its tag and sends its click to the listener passed
 * to the constructor, which can read the row's id from the holder.
 */
package com.talvefen.hmjd.gasfurnace.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;

public class MenuDialog extends Dialog implements View.OnClickListener {
	private final Context context;
	
	public static final int ID_FIRST = 0;
	public static final int ID_SECOND = 1;
	public static final int ID_THIRD = 2;

	
	private static final int DEFAULT_ID = 0;
	private static final int ID_EXTRA_1 = 1;
	private static final int ID_EXTRA_2 = 2;
	private static final int ID_EXTRA_3 = 3;
	
	/**
	 * These run parallel to the string array: entry i gets itemIds[i] and itemExtras[i], so the
	 * array can hold at most three entries.
	 */
	private int[] itemIds = {
			ID_FIRST, ID_SECOND, ID_THIRD};
	private int[] itemExtras = {
			ID_EXTRA_1, ID_EXTRA_2, ID_EXTRA_3};
	
	
	public MenuDialog(Context c, View.OnClickListener listener) {
		super(c, R.style.MenuDialogTheme);
		// init runs before context and listener are assigned; it uses only its parameter, and the
		// listener is read only later, when a row is clicked.
		init(c);
		this.context = c;
		this.listener = listener;
	}

	private LayoutInflater inflater;
	private SparseArray<MenuItemHolder> holders;
	private View.OnClickListener listener;
	
	
	private void init(Context c) {
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		
		inflater = LayoutInflater.from(c);
		holders = new SparseArray<MenuItemHolder>();
		
		LinearLayout root = (LinearLayout) inflater.inflate(
				R.layout.avatar_menu_dialog_root, null);
		root.setBackgroundResource(R.color.transparent);
		
		String[] avatarTo = c.getResources().getStringArray(
				R.array.avatar_to_arrays);
		
		for (int i = 0; i < avatarTo.length; i++) {
			root.addView(createItemView(avatarTo[i], itemIds[i], itemExtras[i]));
		}

		LinearLayout llSplit = new LinearLayout(c);
		View split = new View(c);
		split.setBackgroundResource(R.color.transparent);
		// A 5dp transparent gap separates the array rows from the cancel row; a 20dp spacer
		// follows below the cancel row.
		llSplit.addView(split, LayoutParams.MATCH_PARENT, dp(c, 5));
		root.addView(llSplit);
		
		root.addView(createItemView(c.getString(android.R.string.cancel), DEFAULT_ID, ID_EXTRA_3));
		LinearLayout llSplit2 = new LinearLayout(c);
		View split2 = new View(c);
		llSplit2.addView(split2, LayoutParams.MATCH_PARENT, dp(c, 20));
		root.addView(llSplit2);
		setContentView(root);
	}

	private int dp(Context c, int i) {
		DisplayMetrics scale = c.getResources().getDisplayMetrics();
		
		// Rounds dp to pixels: 5dp at density 2.0 gives 5 * 2.0 + 0.5 = 10.5, which truncates to
		// 10 px.
		int dp = (int) (i * scale.density + 0.5);
		return dp;
	}

	public View createItemView(CharSequence item, int id, int extra) {

		View itemView = inflater.inflate(R.layout.avatar_menu_dialog_item, null);
		
		MenuItemHolder holder = new MenuItemHolder();
		holder.id = id;
		holder.textView = (TextView) itemView
				.findViewById(R.id.menu_dialog_item_content);
		holder.textView.setText(item);

		// The holder is stored as the tag so the listener can read the row's id from the clicked
		// view.
		itemView.setTag(holder);
		itemView.setOnClickListener(this);
		// put replaces any holder already stored under the same id, so getItemHolder returns the
		// row created last with that id.
		holders.put(id, holder);
		return itemView;
	}
	
	public MenuItemHolder getItemHolder(int id) {
		return holders.get(id);
	}
	
	public class MenuItemHolder {
		public int id;
		public TextView textView;
	}
	
	@Override
	public void onClick(View v) {
		// With a null listener a click does nothing; the dialog never dismisses itself on a row
		// click.
		if (listener != null) {
			listener.onClick(v);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	public void show() {
		super.show();
	}
}
