/*
 * Shows a loading dialog with an animated icon and a message. When the dialog is created, it
 * inflates its views and starts the loading display: a white window background, the icon drawable,
 * and a posted start of the animation. setMessage can change the text at any time.
 */
package com.talvefen.hmjd.gasfurnace.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;

public class LoadingDialog extends Dialog {
	private Context context;
	private int index = 0;

	AnimationDrawable animation;
	private String message;
	private int iconRes;
	private ImageView loadingIcon;
	private TextView messageView;
	private String text;

	public LoadingDialog(Context context, String message, int iconRes) {
		super(context ,R.style.loading_dialog);
		this.context = context;
		this.message = message;
		// iconRes must name an animation drawable, because startLoading casts the icon's
		// background to AnimationDrawable.
		this.iconRes = iconRes;
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		startLoading();
	}

	private void startLoading() {
		getWindow().setBackgroundDrawableResource(R.color.white);

		loadingIcon.setBackgroundResource(iconRes);
		animation = (AnimationDrawable) loadingIcon.getBackground();
		// The start is posted to the icon's queue, so it runs after onCreate has returned rather
		// than inside it.
		loadingIcon.post(new LoadingStarter(this));

		messageView.setText(message);
	}

	public void setMessage(String message) {
		this.message = message;
		// Before onCreate the view is still null; startLoading then applies the stored message.
		if (messageView != null) {
			messageView.setText(message);
		}
	}

	private void initViews() {
		setContentView(R.layout.wait_progress_dialog);
		messageView = (TextView) findViewById(R.id.loadingTv);
		loadingIcon = (ImageView) findViewById(R.id.loadingIv);
	}

}
