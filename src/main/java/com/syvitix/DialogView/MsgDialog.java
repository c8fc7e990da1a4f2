/*
 * Dialog built entirely by UIDialogBase; it declares no members of its own.
 */
package com.syvitix.DialogView;

import android.content.Context;

import com.syvitix.AndroidCore.UIDialogBase;

public class MsgDialog extends UIDialogBase
{
	public MsgDialog(Context context)
	{
		super(context);
	}
}
