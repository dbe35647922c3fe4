/*
 * Shows and hides one shared, cancelable progress dialog with a transparent background. show
 * builds the dialog on the UI thread on demand and reuses it. hide cancels and drops it, so the
 * next show builds a fresh one.
 */
package com.lannora.poverty.relief.utils;

import android.app.Activity;
import android.app.Dialog;

import com.lannora.poverty.relief.R;

public class ProgressBarUtils {


	private static Dialog progressDialog;
	/** Cleared by hide, so a show still waiting for the UI thread builds no dialog after it. */
	private static volatile boolean wanted;

	/**
	 * 显示小菊花
	 * 
	 * @param context
	 */
	public static void show(final Activity context) {
		wanted = true;
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!wanted)
					return;
				if (null == progressDialog) {
					// The dialog is tied to the activity from the show that built it, until hide
					// clears it.
					progressDialog = new Dialog(context, R.style.progress_dialog);
					progressDialog.setContentView(R.layout.dialog_progress_bar);
					progressDialog.setCancelable(true);
					progressDialog.getWindow().setBackgroundDrawableResource(
							android.R.color.transparent);
				}
				progressDialog.show();
			}
		});
	}
	/**
	 * Returns false whenever no dialog exists, including right after hide.
	 */
	public static boolean isShow(){
		if (progressDialog==null)
			return false;
		return progressDialog.isShowing();
	}

	/**
	 * 隐藏小菊花
	 */
	public static void hide() {
		wanted = false;
		// hide runs on the caller's thread, not through runOnUiThread like show.
		if (null != progressDialog) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

}
