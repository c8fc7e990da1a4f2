/*
 * Runs each call that a page makes on the thread of the given handler and hands the string from
 * SetWebCall back to the caller. The calling thread blocks until that result is ready.
 * tdxSystemExJsApi forwards page calls here.
 */
package com.syvitix.Control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * 网页调用控制: 把网页通过 tdx_java 的调用交给网页视图接口处理, 并把结果返回网页;
 * 调用在 handler 的线程(界面线程)上执行, 网页的调用线程等待结果
 */
public class tdxWebViewCtroller
{
	private final Handler mHandler;
	private final ITdxWebViewInterface mWebViewInterface;

	public tdxWebViewCtroller(Context context, Handler handler, ITdxWebViewInterface webViewInterface)
	{
		mHandler = handler;
		mWebViewInterface = webViewInterface;
	}

	public String OnTdxWebCall(final String tdxFuncName, final String tdxFuncParam, final String tdxCallBack, final String tdxPageID)
	{
		FutureTask<String> theTask = new FutureTask<String>(new Callable<String>() {
			@Override
			public String call() {
				return mWebViewInterface.SetWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID, null);
			}
		});
		// When the caller is already on the handler's looper, the task runs inline. Posting it and
		// then waiting in get() would block the very looper that has to run it.
		if (mHandler.getLooper() == Looper.myLooper())
			theTask.run();
		else
			mHandler.post(theTask);
		try {
			return theTask.get();
		} catch (InterruptedException | ExecutionException e) {
			// An interruption while waiting, or an exception thrown by SetWebCall, is rethrown
			// unchecked with the function name in the message.
			throw new IllegalStateException("web call " + tdxFuncName, e);
		}
	}
}
