/*
 * Top bar variant using UITopBar unchanged, constructor arguments included.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;

public class UIPadTopBar extends UITopBar
{
	public UIPadTopBar(Context context, Handler handler)
	{
		super(context, handler);
	}
}
