/*
 * A process-wide singleton that holds the main Activity along with the core and keyboard objects
 * made from it. It scales 1080x1920 design sizes to the screen, posts open-view messages to the
 * root view's Handler, and reads and writes simple INI files. SetMainActivity must run first,
 * because most screen, resource and core calls use the Activity or the core without a null check.
 * Each INI read parses the whole file again, and each write rewrites the whole file from the
 * parsed map.
 */
package com.syvitix.AndroidCore;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxUtil.StatusBarUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用全局功能: 主Activity、屏幕尺寸换算、INI配置读写、打开视图等
 */
public class tdxAppFuncs
{
	private static final tdxAppFuncs mInstance = new tdxAppFuncs();
	private Activity mMainActivity = null;
	private tdxAndroidCore mTdxAndroidCore = null;
	private tdxKeyBoard mTdxKeyBoard = null;

	public static tdxAppFuncs getInstance()
	{
		return mInstance;
	}

	public void SetMainActivity(Activity activity)
	{
		mMainActivity = activity;
		// The core and keyboard objects are built again each time an Activity is set.
		mTdxAndroidCore = new tdxAndroidCore();
		mTdxKeyBoard = new tdxKeyBoard(activity);
	}

	public Activity getMainActivity()
	{
		return mMainActivity;
	}

	public Window getWindow()
	{
		return mMainActivity == null ? null : mMainActivity.getWindow();
	}

	public tdxAndroidCore GetTdxAndroidCore()
	{
		return mTdxAndroidCore;
	}

	public tdxKeyBoard GetTdxKeyBoard()
	{
		return mTdxKeyBoard;
	}

	public tdxFWRootView GetRootView()
	{
		return tdxFWRootView.getInstance();
	}

	public Handler GetHandler()
	{
		return tdxFWRootView.getInstance() == null ? null : tdxFWRootView.getInstance().GetHandler();
	}

	public boolean IsOemMode()
	{
		return mTdxAndroidCore.GetSDKMode() != 0;
	}

	public boolean IsPadStyle()
	{
		// smallestScreenWidthDp does not change with rotation, so a device with a smallest width
		// of 600dp or more counts as pad style in both orientations.
		return mMainActivity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public boolean IsPhoneStyle()
	{
		return !IsPadStyle();
	}

	private DisplayMetrics GetDisplayMetrics()
	{
		return mMainActivity.getResources().getDisplayMetrics();
	}

	public int GetWidth()
	{
		return GetDisplayMetrics().widthPixels;
	}

	public int GetHeight()
	{
		return GetDisplayMetrics().heightPixels;
	}

	public int GetLongSide()
	{
		return Math.max(GetWidth(), GetHeight());
	}

	// 以1080x1920为设计尺寸的横向、纵向比例
	public float GetHRate()
	{
		// On a 720x1280 screen both rates are 0.667, so GetValueByVRate turns a design size of 30
		// into Math.round(30 * 0.667) = 20 pixels.
		return GetWidth() / 1080f;
	}

	public float GetVRate()
	{
		return GetHeight() / 1920f;
	}

	public int GetValueByVRate(float fValue)
	{
		return Math.round(fValue * GetVRate());
	}

	public float GetFontSize1080_ASCII(float fSize)
	{
		return fSize * GetHRate();
	}

	public int dp2px(Context context, int dp)
	{
		// Adding 0.5 before the int cast rounds non-negative values to nearest: 10dp at density
		// 2.625 gives 26.25 + 0.5, which casts to 26.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	// 应用文字为简体, 未设置繁体显示
	public String ConvertJT2FT(String text)
	{
		return text;
	}

	public int GetStateTitleHeight()
	{
		return StatusBarUtil.getStatusBarHeight(mMainActivity);
	}

	// 0: Activity 保留系统状态栏
	public int getIsTranslucentStatus()
	{
		return 0;
	}

	public int GetTopBarHeight()
	{
		if (tdxFWRootView.getInstance() == null)
			return 0;
		// This is the laid-out height, so it is 0 before the first layout pass.
		View theTopBar = tdxFWRootView.getInstance().GetViewManage().GetTopBar().GetShowView();
		return theTopBar == null ? 0 : theTopBar.getHeight();
	}

	public String GetWebPage()
	{
		return "index.html";
	}

	public Drawable GetResDrawable(String szName)
	{
		int nId = mMainActivity.getResources().getIdentifier(szName, "drawable", mMainActivity.getPackageName());
		// getIdentifier returns 0 for an unknown name, and that becomes null here instead of a
		// lookup exception.
		return nId == 0 ? null : mMainActivity.getDrawable(nId);
	}

	public void OpenMainView(int nViewId, int nOpenType, Bundle data)
	{
		Message msg = new Message();
		// The root view's Handler sends this code to tdxFWRootView.OpenView with arg1 as the view
		// id and arg2 as the open type. The root view must already exist, because GetHandler
		// returns null before it does.
		msg.what = 0x50000001;
		msg.arg1 = nViewId;
		msg.arg2 = nOpenType;
		msg.setData(data);
		GetHandler().sendMessage(msg);
	}

	public tdxItemInfo FindTdxItemInfoByKey(String szKey)
	{
		return tdxFrameCfgV3.getInstance() == null ? null : tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szKey);
	}

	public ITdxItemClickInterface GetItemInfoClickProcess()
	{
		return new tdxZdyListViewClickProcess(mMainActivity);
	}

	public void SendSubscribeNotification(String szName, String szJsonParam)
	{
		mTdxAndroidCore.SendSubscribeNotification(szName, szJsonParam);
	}

	public void SetModuleActions(String szModule, String szAction, String szParam, Object arg4)
	{
		mTdxAndroidCore.SetModuleActions(szModule, szAction, szParam);
	}

	public String GetUserDataPath()
	{
		return tdxAndroidCore.GetUserPath();
	}

	public int GetQsCfgIntFrame(String szKey, int nDef)
	{
		// Reads the key from section FRAME of syscfg/qscfg.ini under the user data path, and falls
		// back to nDef when the key is missing or not an integer.
		return GetPrivateProfileInt("FRAME", szKey, nDef, GetUserDataPath() + "syscfg/qscfg.ini");
	}

	public static JSONObject ReadAssetJson(Context context, String szName)
	{
		try (InputStream is = context.getAssets().open(szName)) {
			// A read or parse failure becomes an unchecked IllegalStateException that names the
			// asset, so callers get an error rather than an empty config.
			return new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("bad asset " + szName, e);
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	// INI 文件: [section] 下为 key=value

	private static LinkedHashMap<String, LinkedHashMap<String, String>> ReadIniFile(String szFile)
	{
		// LinkedHashMaps keep sections and keys in file order, so a write puts them back in the
		// same order.
		LinkedHashMap<String, LinkedHashMap<String, String>> theIni = new LinkedHashMap<String, LinkedHashMap<String, String>>();
		File theFile = new File(szFile);
		// A missing file reads as empty, so reads return their defaults and a write creates the
		// file.
		if (!theFile.exists())
			return theIni;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(theFile), StandardCharsets.UTF_8))) {
			LinkedHashMap<String, String> theSection = null;
			for (String line; (line = reader.readLine()) != null; ) {
				line = line.trim();
				int nPos = line.indexOf('=');
				if (line.startsWith("[") && line.endsWith("]")) {
					String szName = line.substring(1, line.length() - 1).trim();
					theSection = theIni.get(szName);
					if (theSection == null) {
						theSection = new LinkedHashMap<String, String>();
						theIni.put(szName, theSection);
					}
				} else if (theSection != null && nPos > 0 && !line.startsWith(";")) {
					// Only the first '=' splits the line: "a=b=c" gives key a and value "b=c".
					theSection.put(line.substring(0, nPos).trim(), line.substring(nPos + 1).trim());
				}
			}
		} catch (IOException e) {
			// A read error is only logged, and whatever was parsed before it is returned.
			e.printStackTrace();
		}
		return theIni;
	}

	public String GetPrivateProfileString(String szSection, String szKey, String szDef, String szFile)
	{
		LinkedHashMap<String, String> theSection = ReadIniFile(szFile).get(szSection);
		String szValue = theSection == null ? null : theSection.get(szKey);
		return szValue == null ? szDef : szValue;
	}

	public int GetPrivateProfileInt(String szSection, String szKey, int nDef, String szFile)
	{
		try {
			// nDef is passed as text, so a missing key parses back to nDef; a present non-numeric
			// value such as "12a" also gives nDef through the catch.
			return Integer.parseInt(GetPrivateProfileString(szSection, szKey, String.valueOf(nDef), szFile));
		} catch (NumberFormatException e) {
			return nDef;
		}
	}

	public boolean WritePrivateProfileString(String szSection, String szKey, String szValue, String szFile)
	{
		LinkedHashMap<String, LinkedHashMap<String, String>> theIni = ReadIniFile(szFile);
		LinkedHashMap<String, String> theSection = theIni.get(szSection);
		if (theSection == null) {
			theSection = new LinkedHashMap<String, String>();
			theIni.put(szSection, theSection);
		}
		// A null value is stored as empty, and a later read returns "" for it, not the default.
		theSection.put(szKey, szValue == null ? "" : szValue);

		File theFile = new File(szFile);
		if (theFile.getParentFile() != null)
			theFile.getParentFile().mkdirs();
		// The file is truncated and rewritten from the map alone; an IO error returns false.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(theFile), StandardCharsets.UTF_8)) {
			for (Map.Entry<String, LinkedHashMap<String, String>> sec : theIni.entrySet()) {
				writer.write("[" + sec.getKey() + "]\n");
				for (Map.Entry<String, String> kv : sec.getValue().entrySet())
					writer.write(kv.getKey() + "=" + kv.getValue() + "\n");
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean WritePrivateProfileInt(String szSection, String szKey, int nValue, String szFile)
	{
		return WritePrivateProfileString(szSection, szKey, String.valueOf(nValue), szFile);
	}
}
