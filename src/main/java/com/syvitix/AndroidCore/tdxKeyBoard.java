/*
 * Wraps InputMethodManager and remembers the last EditText shown, so HideKey can use its window
 * token; mbShow records the last request, not whether the keyboard is actually visible.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 应用的软键盘: 为输入框显示和隐藏系统输入法
 */
public class tdxKeyBoard
{
	private final InputMethodManager mInputManager;
	private EditText mEditText = null;
	private boolean mbShow = false;

	public tdxKeyBoard(Context context)
	{
		mInputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void ShowKey(EditText editText)
	{
		mEditText = editText;
		editText.requestFocus();
		mInputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		mbShow = true;
	}

	public boolean IsKeyBoardShow()
	{
		return mbShow;
	}

	public void HideKey()
	{
		// Before any ShowKey there is no token, so only the flag is cleared.
		if (mEditText != null)
			mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		mbShow = false;
	}
}
