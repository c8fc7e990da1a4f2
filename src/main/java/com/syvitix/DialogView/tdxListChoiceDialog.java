/*
 * Dialog subclass that adds nothing to UIDialogBase beyond passing the context.
 */
package com.syvitix.DialogView;

import android.content.Context;

import com.syvitix.AndroidCore.UIDialogBase;

public class tdxListChoiceDialog extends UIDialogBase
{
	public tdxListChoiceDialog(Context context)
	{
		super(context);
	}
}
