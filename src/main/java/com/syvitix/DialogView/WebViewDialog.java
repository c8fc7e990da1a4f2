/*
 * Shows a dialog that hosts a web page, choosing one of three layouts from the dialog id, and
 * carries results between native messages, the page and the owner view. InitView binds the native
 * peer and tries to build the V2 web view through reflection, using the base web view if that
 * fails. It then assembles a titled, closable or page-closed layout. onNotify stores result flags
 * and cancels the dialog, and ExitView later forwards those flags to the owner view. JsTpAns and
 * JsJyAns format replies as javascript: URLs and load them into the same web view.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.ITdxWebViewInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDialog extends UIDialogBase implements tdxWebView.tdxWebViewListener {
	protected tdxWebView mTdxWebView = null;//Web显示界面
	protected tdxTextView mTxtTitle = null;//标题栏
	private ITdxWebViewInterface mCBITdxWebViewInterface;//回调消息发往的网页接口
	private static final int UIJYWEBVIEW_TDXWEBVIEW = 1;
	
	protected int mDailogStyle = 1;//弹出类型 0:带标题 1:带关闭按钮 2:由网页调用关闭
	private int mSjktFlag = 0;
	private int mDzhyktFlag = 0;
	/**
	 * Defaults to 1, so a 0x1C00 dialog that closes without any notify still reports 1342177405
	 * with result 1 in ExitView.
	 */
	private int mResult = 1;
	public WebViewDialog(Context context) {
		super(context);
		mNativeClass = "CUIJyWebView";
		mTxtTitle = new tdxTextView(context, 1);
	}

	@Override
	public View InitView(Handler handler, Context context) {
		mHandler = handler;
		// The native peer is created only on the first InitView and reused afterwards; its pointer
		// is passed to whichever web view constructor runs below.
		if (nNativeViewPtr == 0) {
			nNativeViewPtr = nativeInitViewByName(mNativeClass, this);
		}

		ViewGroup BaseVG = null;
		// 0x1E00 maps to style 2 and 0x1D00 to style 0. Every other id, 0x1C00 included, gets the
		// close-button style 1.
		if (mDialogId == 0x1E00)//mDialogId 7680
			mDailogStyle = 2;
		else if (mDialogId == 0x1D00)//7424
			mDailogStyle = 0;
		else
			mDailogStyle = 1;
		// 优先通过反射创建tdxWebViewV2
		try {
			// Any of the caught reflection failures is only printed and leaves mTdxWebView null,
			// which triggers the fallback below.
			Class<?> webViewClass = Class.forName("com.syvitix.webviewV2.tdxWebViewV2");
			Constructor<?> constructor = webViewClass.getConstructor(Handler.class, Context.class, UIViewBase.class, long.class,int.class);
			mTdxWebView = (tdxWebView) constructor.newInstance(handler, context, this, nNativeViewPtr, UIJYWEBVIEW_TDXWEBVIEW);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		if(mTdxWebView == null )
		{
			mTdxWebView = new tdxWebView(handler, context, this, nNativeViewPtr, UIJYWEBVIEW_TDXWEBVIEW); 
		}
		if (mDailogStyle == 0) {
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			BaseVG = layout;
			// Only styles 0 and 2 call SetShowView; style 1 just returns its RelativeLayout.
			SetShowView(BaseVG);
			// The title bar is 50 units scaled by the vertical rate, so a rate of 2.0 gives a 100
			// px bar.
			LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (50 * tdxAppFuncs.getInstance().GetVRate()));
			// Styles 0 and 1 register this dialog as the load listener; style 2 installs a
			// web-call listener instead.
			mTdxWebView.SetTdxWebViewListener(this);
			LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			layout.addView(mTxtTitle, LP_Top);
			layout.addView(mTdxWebView.GetShowView(), LP_FF);

			layout.setBackgroundColor(mClrBackGroud);
		} else if (mDailogStyle == 2) {
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			BaseVG = layout;
			SetShowView(BaseVG);
			LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			layout.addView(mTdxWebView.GetShowView(), LP_FF);

			// Only two function names are handled and marked "#ProcessED#"; any other name returns
			// an empty string.
			mTdxWebView.SetTdxWebCallListener(new tdxWebView.tdxWebCallListener() {
				
				@Override
				public String onTdxWebCall(String tdxFuncName, String tdxFuncParam,
						String tdxCallBack, String tdxPageID,
						tdxModuleInterface.tdxModeuleWebCallListener tdxListener) {
					String strTdxCallBackRetString = "";
					if (TextUtils.equals(tdxFuncName, "tdxCloseDialog")) {
						strTdxCallBackRetString = "#ProcessED#";
						if (mDialog != null) {
							mDialog.cancel();
						}
					}else if(TextUtils.equals(tdxFuncName, "tdxSendDialogCallBackMsg")){
						try {
							// The CallBackFunc script runs in the interface set by
							// setCBITdxWebViewInterface, not in this dialog's web view. It is
							// dropped if none is set. Malformed JSON is printed but the call is
							// still marked processed.
							String szCBJsFunc = new JSONObject(tdxFuncParam).optString("CallBackFunc");
							if(mCBITdxWebViewInterface != null){
								mCBITdxWebViewInterface.loadUrl("javascript:" + szCBJsFunc);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						strTdxCallBackRetString = "#ProcessED#";
					}
					return strTdxCallBackRetString;
				}
			});
		} else {
			RelativeLayout Layout = new RelativeLayout(context);
			tdxButton aBtnClose = new tdxButton(context);
			aBtnClose.SetResName("btn_webdialogclose", "btn_webdialogclose");
			aBtnClose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mDialog != null) {
						mDialog.cancel();
					}				
				}
			});

			mTdxWebView.SetTdxWebViewListener(this);
			// The close button is 40×40 units scaled by the horizontal rate, for example 60 px at
			// a rate of 1.5.
			RelativeLayout.LayoutParams LP_Close = new RelativeLayout.LayoutParams(
							(int)(40 * tdxAppFuncs.getInstance().GetHRate()),
							(int)(40 * tdxAppFuncs.getInstance().GetHRate()));

			RelativeLayout.LayoutParams LP_webView = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// The button is pinned top-right and added after the web view, so it draws on top of
			// it.
			LP_Close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			LP_Close.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			
			LP_webView.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			LP_webView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			// The 3-unit top and right margins shift the web view so the button overlaps its
			// corner.
			LP_webView.topMargin = (int) (3 * tdxAppFuncs.getInstance().GetHRate());
			LP_webView.rightMargin = (int) (3 * tdxAppFuncs.getInstance().GetHRate());
			Layout.addView(mTdxWebView.GetShowView(),LP_webView);
			mTdxWebView.SetBackColor(0xFFFFFFFF);
			Layout.addView(aBtnClose, LP_Close);
			BaseVG = Layout;
		}
		return BaseVG;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam wParam, long lParam) {
		// The first two ids parse parameter 0 as an integer into mResult, set their flag and
		// cancel the dialog. The third only cancels. Every message still reaches the base class.
		switch (nMsgID) {
		case 1342177405:
			mResult = Integer.parseInt(wParam.getParamByNo(0));
			mSjktFlag = 1;
			mDialog.cancel();
			break;
		case 1342177406:
			mResult = Integer.parseInt(wParam.getParamByNo(0));
			mDzhyktFlag = 1;
			mDialog.cancel();
			break;
		case 1342177410:
			mDialog.cancel();
			break;
		}
		return super.onNotify(nMsgID, wParam, lParam);
	}
	
	@Override
	public void ExitView() {
		super.ExitView();
		if (mOwnerView != null) {
			// A 0x1C00 dialog with result 1 sends 1342177405 regardless of flags. Otherwise each
			// flag that was set sends its own message, so both can go out.
			if (mDialogId == 0x1C00 && mResult == 1) {
				mOwnerView.SendNotify(1342177405, mResult, 0, 0);
			} else {
				if (mSjktFlag == 1) {//通知手机开通交易
					mOwnerView.SendNotify(1342177405, mResult, 0, 0);
				}
				if (mDzhyktFlag == 1) {
					mOwnerView.SendNotify(1342177406, mResult, 0, 0);
				}
			}
		}
	}
	/**
	 * js消息返回函数
	 * 
	 * @param szFuncName
	 * @param nFuncID
	 * @param szName
	 * @param szCont
	 * @param szCallback
	 */
	@Override
	public int JsTpAns(String szFuncName, int nFuncID, String szName, String szCont, String szCallback) {
		// Without a callback name nothing is sent back to the page.
		if (szCallback == null || szCallback.length() == 0) {
			return 0;
		}
		if(szCont != null){
			System.out.println("szCont" + szCont);
			// 内容作为JS字符串转义; javascript:地址执行前会解码%, 故%写作%25
			String szTmp = JSONObject.quote(szCont.replaceAll("'","\"")).replace("%", "%25");
			// The page receives (funcName, name, funcId, content). funcName and name are inserted
			// unescaped inside single quotes.
			final String szJsFunc = "javascript:" + szCallback + "('" + szFuncName + "','" + szName + "'," + nFuncID + "," + szTmp + ")"; 
			mTdxWebView.loadUrl(szJsFunc);
		}
		return 0;
	}

	/**
	 * js交易消息返回函数
	 * 
	 * @param szFuncName
	 * @param nFuncID
	 * @param nMsgId
	 * @param szCont
	 * @param szCallback
	 */
	@Override
	public int JsJyAns(String szFuncName, int nFuncID, int nMsgId, byte[] szCont, String szCallback) {
		if (szCallback == null || szCallback.length() == 0) {
			return 0;
		}
		// Both branches build the same call: the second argument is "FuncID:" plus the id, such as
		// FuncID:12, and nMsgId is passed third. The bytes are decoded with the platform default
		// charset.
		if (nMsgId == 0) {
			String szCont1 = new String(szCont);
			try {
				JSONArray jsonObjs = new JSONArray(szCont1);
				String szJsFunc = "javascript:" + szCallback + "('" + szFuncName + "','FuncID:" + nFuncID + "'," + nMsgId + "," + jsonObjs.toString().replace("%", "%25") + ")";  
				mTdxWebView.loadUrl(szJsFunc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			String szCont1 = new String(szCont);
			try {
				JSONArray jsonObjs = new JSONArray(szCont1);
				String szJsFunc = "javascript:" + szCallback + "('" + szFuncName + "','FuncID:" + nFuncID + "'," + nMsgId + "," + jsonObjs.toString().replace("%", "%25") + ")";  
				mTdxWebView.loadUrl(szJsFunc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Returns 1 whenever a callback name exists, even if the JSON failed to parse; returns 0
		// only when there is no callback.
		return 1;
	}

	
	@Override
	public void SetLoadUrl(String szUrl) {
		// Ignored until InitView has created the web view.
		if( szUrl != null && mTdxWebView != null){
			mTdxWebView.loadUrl(szUrl);
		}
	}

	@Override
	public void SetTitle(String szTitle) {
		if (szTitle != null && mTxtTitle != null) {
			// The text passes through ConvertJT2FT before display; the title bar is only laid out
			// in style 0.
			mTxtTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szTitle));
		}
		
	}

	/**
	 * The load-progress, finish, resize and begin callbacks are deliberately empty here.
	 */
	@Override
	public void onProgressChanged(int nWebId, int newProgress) {
	}

	@Override
	public void LoadFinished(int nWebId) {
	}

	@Override
	public void onResetSize(int nWebId, float nHeight) {
	}

	@Override
	public void beginLoadUrl(int nWebId) {
	}

	@Override
	public void setCBITdxWebViewInterface(
			ITdxWebViewInterface iTdxWebViewInterface) {
		// The stored interface is the target of tdxSendDialogCallBackMsg calls from the style-2
		// page.
		mCBITdxWebViewInterface = iTdxWebViewInterface;
	}
}
