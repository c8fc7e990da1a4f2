/*
 * Reuses UITopBar as it is, forwarding context and handler.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;

public class UIPhoneTopBar extends UITopBar
{
	public UIPhoneTopBar(Context context, Handler handler)
	{
		super(context, handler);
	}
}
