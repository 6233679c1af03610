/*
 * Shows a spinner dialog in the ProgressHUD style; the private constructor leaves the static show
 * method as the only way to build one. The message view is hidden when the message is null or
 * empty, and cancelling is left to the caller's flag and listener.
 */
package com.torvato.mobile.app.android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class MyProgressDialog extends Dialog {
	private MyProgressDialog(Context context) {
		super(context, R.style.ProgressHUD);
	}

	public static MyProgressDialog show(Context context, CharSequence message,
			boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
		MyProgressDialog dialog = new MyProgressDialog(context);
		dialog.setContentView(R.layout.progress_custom_dialog_layout);
		TextView text = dialog.findViewById(R.id.message);
		text.setText(message);
		text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		((AnimationDrawable) dialog.findViewById(R.id.spinnerImageView).getBackground()).start();
		return dialog;
	}
}
