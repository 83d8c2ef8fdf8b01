package com.weldavex.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.weldavex.R;

/**
 * 对话框工具
 */
public class DialogUtils
{
	/**
	 * A spinner with the loading text; Back closes it, a touch outside does not.
	 */
	public static Dialog createLoadingDialog(Context context)
	{
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.loading_dialog_text));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
