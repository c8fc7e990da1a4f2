/*
 * Looks up a style resource id by name in the context's package; the result is 0 when no such
 * style exists.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

public class tdxResourceUtil
{
	public static int getStyleId(Context context, String szName)
	{
		return context.getResources().getIdentifier(szName, "style", context.getPackageName());
	}
}
