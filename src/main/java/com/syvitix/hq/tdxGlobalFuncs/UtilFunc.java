/*
 * Static helpers shared across the quotation screens: null-tolerant string and JSON access,
 * rounded-rectangle drawables, size and colour lookups, and messages sent to the app's root view.
 * Many methods defer to the instances returned by tdxAppFuncs, tdxSizeSetV2, tdxColorSetV2 and
 * tdxPicManage, so those must be set up before these helpers are called. A security travels as a
 * code, setcode and name triple: GetBundle and GetZqInfo write it under several key spellings, and
 * GetZqCode, GetZqName and GetZqSetcode read it back by trying those spellings in order. The
 * rise/fall colour overloads all end in the float GetCmpColor, which compares with a 0.00001
 * tolerance.
 */
package com.syvitix.hq.tdxGlobalFuncs;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilFunc {

	// 判断是否字符串等值
	public static boolean ContentEquals(String str1, String str2) {
		// Unlike TextUtils.equals on its own, two nulls give false here, so any null argument
		// means not equal.
		if (null != str1 && null != str2) {
			return TextUtils.equals(str1, str2);
		} else {
			return false;
		}
	}

	public static boolean EqualsContent(String str1, String str2) {
		return ContentEquals(str1, str2);
	}

	// 判断字符串式是否为空
	public static boolean IsEmpty(String pCode) {
		return (pCode == null || pCode.length() == 0);
	}

	// 获取字符串长度
	public static int GetLength(String str) {
		return str == null ? 0 : str.length();
	}

	/**
	 * Counts the GBK-encoded bytes, then subtracts half the space bytes rounded up. For example,
	 * "中 A" encodes to 2+1+1 = 4 bytes with one space, so the result is 4 - 1 = 3. An encoding
	 * failure falls through to 0.
	 */
	public static int GetLengthGbkBytes(String pStr) {
		if (UtilFunc.IsEmpty(pStr)) {
			return 0;
		}
		try {
			final byte[] byteArray = pStr.getBytes("GBK");
			if (byteArray == null) {
				return pStr.length();
			} else {
				int nLength = byteArray.length;
				int nSpace = 0;
				for (int ii = 0; ii < nLength; ii++) {
					if (byteArray[ii] == 0x20) {
						nSpace++;
					}
				}
				// 空格数折半（向上取整）后从字节数中扣除
				nSpace = (nSpace / 2) + nSpace % 2;
				return nLength - nSpace;
			}
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * 实际是数据多少行，aRow是一行放几个的意思 例如有二十个数，7行，则((20 / 7)+1) = 3行 例如有十四个数，七行，则((14 / 7)) = 2行
	 * 
	 * @param num
	 * @param aRow
	 * @return
	 */
	public static int GetRowNum(int num, int aRow) {
		if (aRow <= 0 || num <= 0) {
			return 0;
		} else {
			// Ceiling division: 20 items at 7 per row give 2 + 1 = 3 rows, and 14 give exactly 2.
			// Any non-positive input gives 0 rows.
			return (num / aRow) + ((num % aRow != 0) ? 1 : 0);
		}
	}

	// 字符串转换为Html字符串
	public static String MakeHtmlString(String pStr, int pColor) {
		// The colour is written with %d as a signed decimal int, so an opaque ARGB value appears
		// as a negative number in the attribute. A null text becomes an empty font element.
		String result = String.format("<font color=\"%d\">%s</font>", pColor, pStr == null ? "" : pStr);
		return result;
	}

	public static ShapeDrawable GetShapeDrawable(int nColor) {
		// The eight entries are x and y radii for the four corners, all fixed at 8 px. The zero
		// inset means the shape is filled across its whole area.
		float[] outerR = new float[] { 8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f };
		final RectF inset = new RectF(0f, 0f, 0f, 0f);
		RoundRectShape rRS = new RoundRectShape(outerR, inset, null);
		final ShapeDrawable spDrawable = new ShapeDrawable(rRS);
		spDrawable.getPaint().setColor(nColor);
		spDrawable.getPaint().setAntiAlias(true);// 设置画笔的锯齿效果
		spDrawable.getPaint().setStyle(Paint.Style.FILL);
		return spDrawable;
	}

	/**
	 * Insetting every side by nWidth, with rounded inner corners, cuts out the centre. Even with
	 * FILL style, only a frame nWidth thick is painted in nColor, and the middle stays
	 * transparent.
	 */
	public static ShapeDrawable GetShapeDrawableEx(int nColor, int nWidth) {
		float[] outerR = new float[] { 8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f };
		final float[] innerR = new float[] { 8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f };
		final RectF inset = new RectF(nWidth, nWidth, nWidth, nWidth);
		RoundRectShape rRS = new RoundRectShape(outerR, inset, innerR);
		final ShapeDrawable spDrawable = new ShapeDrawable(rRS);
		spDrawable.getPaint().setColor(nColor);
		spDrawable.getPaint().setAntiAlias(true);// 设置画笔的锯齿效果
		spDrawable.getPaint().setStyle(Paint.Style.FILL);
		return spDrawable;
	}

	/**
	 * 获取圆角矩形，边框：fWidth,框圆角：fR
	 * 
	 * @param nColor
	 * @param fWidth
	 * @return
	 */
	public static ShapeDrawable GetShapeDrawableEx(int nColor, float fWidth, float fR) {
		// Same frame as the int overload, but the corner radius fR is used for both the outer and
		// inner outline instead of a fixed 8.
		final float[] outerR = new float[] { fR, fR, fR, fR, fR, fR, fR, fR };
		final float[] innerR = new float[] { fR, fR, fR, fR, fR, fR, fR, fR };
		final RectF inset = new RectF(fWidth, fWidth, fWidth, fWidth);
		RoundRectShape rRS = new RoundRectShape(outerR, inset, innerR);
		final ShapeDrawable spDrawable = new ShapeDrawable(rRS);
		spDrawable.getPaint().setColor(nColor);
		spDrawable.getPaint().setAntiAlias(true);// 设置画笔的锯齿效果
		spDrawable.getPaint().setStyle(Paint.Style.FILL);
		return spDrawable;
	}

	/**
	 * 获取边框框矩形
	 * 
	 * @param color
	 *            颜色
	 * @param width
	 *            边宽度
	 * @param fR
	 *            边框半径
	 * @param offTB
	 *            相对于背景框，上下缩进量
	 * @param offLR
	 *            相对于背景框，左右缩进量度
	 * @return
	 */
	public static LayerDrawable GetLayerDrawable(int color, float width, float fR, int offTB, int offLR) {
		// Negative width or radius is made positive first. setLayerInset takes left, top, right,
		// bottom, so offLR pads the horizontal sides and offTB the vertical ones.
		final ShapeDrawable sd = UtilFunc.GetShapeDrawableEx(color, Math.abs(width), Math.abs(fR));
		final Drawable[] layers = new Drawable[] { sd };
		LayerDrawable layerDrawable = new LayerDrawable(layers);
		layerDrawable.setLayerInset(0, offLR, offTB, offLR, offTB);
		
		return layerDrawable;
	}

	/**
	 * 通过两种颜色生成图片，nBg：图片填充色，nSel：边框颜色。
	 * 
	 * @param nBg
	 *            图片背景色
	 * @param nSel
	 *            边框颜色
	 * @return
	 */
	public static LayerDrawable GetLayerDrawable(int nBg, int nSel) {
		// The frame is one unit thick, scaled by GetValueByVRate. Layers draw in array order, so
		// the 8-radius filled background sits under a frame whose corner radius is only 1.
		float fPix = tdxAppFuncs.getInstance().GetValueByVRate(1.0f);
		final ShapeDrawable sdBg = UtilFunc.GetShapeDrawable(nBg);
		final ShapeDrawable sdFrom = UtilFunc.GetShapeDrawableEx(nSel, fPix, 1.0f);
		final Drawable[] layers = new Drawable[] { sdBg, sdFrom };
		LayerDrawable layerDrawable = new LayerDrawable(layers);
		return layerDrawable;
	}

	public static float GetTransformTextSize(Context context, float fSize) {
		// The size is first mapped through GetFontSize1080_ASCII. Dividing that pixel value by
		// scaledDensity (density times the user font scale) turns it into a value for sp-based
		// text sizes. Without a context or metrics, the mapped pixel value is returned as is.
		fSize = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(fSize);
		if (null != context && null != context.getResources()) {
			// 按系统字体缩放比例换算字体大小
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			if (null != dm) {
				fSize = fSize / dm.scaledDensity;
			}
		}
		return fSize;
	}

	// 执行返回动作
	public static void DoBack() {
		Message m = new Message();
		// The request is posted to the app handler as a message code. When there is no handler,
		// nothing is sent and the call does nothing.
		m.what = 0x50000014;
		if (tdxAppFuncs.getInstance().GetHandler() != null)
			tdxAppFuncs.getInstance().GetHandler().sendMessage(m);
	}

	// 判断Action是否有'LAB_FXT'
	public static boolean IsFxtZq(String szAction) {
		return szAction != null && szAction.contains("LAB_FXT");
	}

	public static Bundle GetBundle(String pCode, int pSetCode, String pName) {
		Bundle bundle = new Bundle();
		// Code and name are stored empty rather than null. The setcode is stored under both
		// "domain" and "setcode" so readers using either key find it.
		bundle.putString("zqdm", (pCode == null) ? "" : pCode);
		bundle.putString("zqname", (pName == null) ? "" : pName);
		bundle.putInt("domain", pSetCode);
		bundle.putInt("setcode", pSetCode);
		// "zqinfo" repeats the same triple as a JSON string, using the upper-case keys that
		// GetZqInfo writes.
		bundle.putString("zqinfo", GetZqInfo(pCode, pSetCode, pName));
		return bundle;
	}

	public static String GetZqInfo(String pCode, int pSetCode, String pName) {
		JSONObject o = new JSONObject();
		try {
			// Any exception from put is swallowed, and whatever was stored so far is serialised.
			o.put("ZQCODE", (pCode == null) ? "" : pCode);
			o.put("ZQNAME", (pName == null) ? "" : pName);
			o.put("ZQSETCODE", pSetCode);
		} catch (Exception e) {

		}
		return o.toString();
	}

	public static String GetValueString(JSONObject jo, String[] keys) {
		if (jo == null || keys == null) {
			return "";
		}
		int len = keys.length;
		for (int ii = 0; ii < len; ii++) {
			// Keys are tried in array order, and the first key present wins, even if a later key
			// holds a better value.
			if (jo.has(keys[ii])) {
				return jo.optString(keys[ii]);
			}
		}
		return "";
	}

	public static int GetValueInt(JSONObject jo, String[] keys) {
		int result = 0;
		if (jo == null || keys == null) {
			return result;
		}
		int len = keys.length;
		for (int ii = 0; ii < len; ii++) {
			if (jo.has(keys[ii])) {
				// optInt yields 0 when the stored value cannot be read as an int, the same as when
				// no key matches.
				return jo.optInt(keys[ii]);
			}
		}
		return result;
	}

	// 得到证券代码
	public static String GetZqCode(JSONObject jo) {
		// Lower-case "zqdm" comes from GetBundle and "ZQCODE" from GetZqInfo. The bundle spelling
		// is checked first.
		String[] keys = new String[] { "zqdm", "ZQCODE" };
		return GetValueString(jo, keys);
	}

	// 得到证券名称
	public static String GetZqName(JSONObject jo) {
		String[] keys = new String[] { "zqname", "ZQNAME", "name" };
		return GetValueString(jo, keys);
	}

	// 得到证券市场Code
	public static int GetZqSetcode(JSONObject jo) {
		// Reads back the setcode written as "setcode" by GetBundle or "ZQSETCODE" by GetZqInfo. It
		// is 0 when neither key is present.
		String[] keys = new String[] { "setcode", "ZQSETCODE" };
		return GetValueInt(jo, keys);
	}

	// 生成自选股Key
	public static String MadeZxgKey(String pZqdm, int pSetcode) {
		// Setcode first, then code: setcode 1 and code "600000" give "1#600000", and a null code
		// gives "1#".
		return pSetcode + "#" + (pZqdm == null ? "" : pZqdm);
	}

	/**
	 * 获取屏幕长边
	 * 
	 * @return
	 */
	public static int GetAppHeight() {
		// Returns the same long-side value as GetAppLongSide.
		return tdxAppFuncs.getInstance().GetLongSide();
	}

	/**
	 * 获取应用的长边
	 * 
	 * @return
	 */
	public static int GetAppLongSide() {
		return tdxAppFuncs.getInstance().GetLongSide();
	}

	// 获取顶栏高度
	public static int GetTopBarHeight() {
		// When the reported bar height is below 1 (not yet known), a scaled 60 is used instead.
		return (tdxAppFuncs.getInstance().GetTopBarHeight() < 1) ? UtilFunc.GetValueByVRate(60f) : tdxAppFuncs.getInstance().GetTopBarHeight();
	}

	public static float MIN(float f1, float f2) {
		return (f1 < f2) ? f1 : f2;
	}

	public static float MAX(float f1, float f2) {
		return (f1 < f2) ? f2 : f1;
	}

	public static int MIN(int num1, int num2) {
		return (num1 < num2) ? num1 : num2;
	}

	public static int MAX(int num1, int num2) {
		return (num1 < num2) ? num2 : num1;
	}

	/**
	 * 比较数据是否相同，任一为null时返回false
	 * 
	 * @param p1
	 * @param p2
	 * @return
	 */
	public static boolean IsEquals(Object p1, Object p2) {
		// Two nulls also give false, unlike Objects.equals.
		if (p1 == null || p2 == null) {
			return false;
		}
		return p1.equals(p2);
	}

	/**
	 * 根据输入的字符串尺寸和，key，输出V比率的值
	 * 
	 * @param sizeDomain
	 * @param szKey
	 * @return
	 */
	public static int GetTdxEdgeByVRate(String sizeDomain, String szKey) {
		if (UtilFunc.IsEmpty(sizeDomain) || UtilFunc.IsEmpty(szKey)) {
			return 0;
		}
		// The configured size is cut to an int before scaling, so 12.7 becomes 12 and then goes
		// through GetValueByVRate.
		int nValue = (int) tdxSizeSetV2.getInstance().GetTdxEdge(sizeDomain, szKey);
		return tdxAppFuncs.getInstance().GetValueByVRate(nValue);
	}

	public static float GetTdxEdge(String domain, String key, float fDef) {
		if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(key))
			return fDef;
		// Unlike GetTdxEdgeByVRate, this returns the raw configured value without scaling.
		// Anything below 0.0001, including zero and negatives, falls back to fDef.
		float v = tdxSizeSetV2.getInstance().GetTdxEdge(domain, key);
		return v < 0.0001f ? fDef : v;
	}

	/**
	 * 取v比例的数字
	 */
	public static int GetValueByVRate(float value) {
		return tdxAppFuncs.getInstance().GetValueByVRate(value);
	}

	/**
	 * 打开行情视图，参数：code：证券代码，name：证券名称，setcode：证券市场，befrom：打开来源，YXSS 等
	 */
	public static void OpenHqggView(String code, String name, int setcode, String befrom) {
		if (IsEmpty(code)) {
			return;
		}
		String szName = (name == null) ? "" : name;
		String szBeFrom = (befrom == null) ? "" : befrom;
		// The GGVIEW message carries two parameters: an array holding one security object, and
		// then 0. The object mixes the lower-case "zqdm" key with the upper-case "ZQNAME" key. If
		// a put throws, the message is still sent with whatever was added.
		tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
		JSONArray theJsonCodeInfo = new JSONArray();
		JSONObject theJson = new JSONObject();
		try {
			theJson.put("zqdm", code);
			theJson.put("ZQNAME", szName);
			theJson.put("setcode", setcode);
			theJson.put("target", 0);
			theJson.put("BEFROM", szBeFrom);
			theJsonCodeInfo.put(theJson);
			theMsgCallBack.SetParam(theJsonCodeInfo);
			theMsgCallBack.SetParam(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tdxAppFuncs.getInstance().GetRootView().SendNotify(0x1000F003, 0, theMsgCallBack.GetMsgString(), 0L);
	}

	public static void SetHqggFixTab(String action) {
		if (UtilFunc.IsEmpty(action)) {
			return;
		}
		// Sends {"action": action} to the tdxHqggSetFixTab action of tdxHqggModule. An empty
		// action sends nothing, and failures are ignored.
		final JSONObject params = new JSONObject();
		try {
			params.put("action", action);
			tdxAppFuncs.getInstance().SetModuleActions("tdxHqggModule", "tdxHqggSetFixTab", params.toString(), null);
		} catch (Exception e) {

		}
	}

	public static void openUIItemById(String openId, String code, int setCode) {
		// 主动打开UI项目
		JSONObject object = new JSONObject();
		// openid 代表打开的界面
		try {
			// Putting a null value removes that key in org.json, so a null openId or code leaves
			// that field out of the request.
			object.put("openid", openId);
			object.put("setcode", setCode);
			object.put("code", code);
			tdxAppFuncs.getInstance().SetModuleActions("tdxHqggModule", "tdxHqggOpenWeb", object.toString(), null);
		} catch (Exception e) {

		}
	}

	public static JSONObject OptJSONObject(JSONArray ja, int index) {
		try {
			if (ja == null || index < 0 || index >= ja.length()) {
				return null;
			}
			// An element may be stored as an object or as JSON text. Text that fails to parse,
			// other element types and out-of-range indexes all give null.
			Object obj = ja.opt(index);
			if (obj instanceof JSONObject) {
				return (JSONObject) obj;
			} else if (obj instanceof String) {
				return new JSONObject((String) obj);
			} else {
				return null;
			}
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * 获取品种类型，如果获取不成功，返回AGG
	 * 
	 * @param szCode
	 * @param nSetCode
	 * @return
	 */
	public static String GetBreedType(String szCode, int nSetCode) {
		String szType = "AGG";
		// "AGG" is the fallback when there is no root view, when the code is empty, or when the
		// reply is empty.
		if (tdxAppFuncs.getInstance().GetRootView() == null || IsEmpty(szCode)) {
			return szType;
		}
		tdxCallBackMsg theMsg = new tdxCallBackMsg("GETBREEDTYPESTR");
		// The parameter order is an empty string, then the code, then the setcode.
		theMsg.SetParam("");
		theMsg.SetParam(szCode);
		theMsg.SetParam(nSetCode);
		szType = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		if (IsEmpty(szType)) {
			return "AGG";
		}
		return szType;
	}

	/**
	 * 获取实体类json数据，防止null
	 * 
	 * @param szEntityJSON
	 * @return
	 */
	public static JSONArray GetEntityJSONArray(String szEntityJSON) {
		// Never returns null: empty or invalid text yields an empty array.
		JSONArray JAEntity = new JSONArray();
		if (!IsEmpty(szEntityJSON)) {
			try {
				JAEntity = new JSONArray(szEntityJSON);
			} catch (Exception e) {
				JAEntity = new JSONArray();
			}
		}
		return JAEntity;
	}

	/**
	 * 从数据源中获取整型值，先判断Data是否为空，再取键值，并转换为整型数值，转换不成功取缺省值
	 * 
	 * @param theData
	 * @param szKey
	 * @param nDefValue
	 * @return
	 */
	public static int GetBundleInt(Bundle theData, String szKey, int nDefValue) {
		int nResult = nDefValue;
		if (theData == null || TextUtils.isEmpty(szKey)) {
			return nResult;
		}
		// Bundle.getString gives null for non-string values, so an int stored under the key is
		// read by getInt. The string "15" gives 15, while "abc" fails to parse and keeps
		// nDefValue.
		String szValue = theData.getString(szKey);
		if (TextUtils.isEmpty(szValue)) {
			nResult = theData.getInt(szKey, nDefValue);
		} else {
			try {
				nResult = Integer.parseInt(szValue);
			} catch (Exception e) {

			}
		}
		return nResult;
	}

	/**
	 * 文件图片是否存在
	 * 
	 * @param szImage
	 * @return
	 */
	public static boolean IsExistPic(String szImage) {
		// An empty name is reported missing without asking tdxPicManage.
		if (UtilFunc.IsEmpty(szImage)) {

			return false;
		}
		return tdxPicManage.getInstance().IsExistPic(szImage);
	}

	/**
	 * 像素转换
	 * 
	 * @param context
	 * @param pxValue
	 * @return
	 */
	public static int Px2dip(Context context, float pxValue) {
		// Without a context, the pixel value is just truncated. Otherwise the +0.5 rounds positive
		// values to the nearest unit: 31 px at density 3 gives (int)(10.33 + 0.5) = 10.
		if (context == null) {
			return (int) pxValue;
		}
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 获取带有图片的字符串
	 * 
	 * @param nWidth
	 * @param szDes
	 * @param szImage
	 * @return
	 */
	public static SpannableString GetSpannableString(int nWidth, String szDes, String szImage) {
		if (IsEmpty(szDes) || IsEmpty(szImage)) {
			return null;
		}
		SpannableString spannableString = new SpannableString(szDes);
		Drawable dable = tdxAppFuncs.getInstance().GetResDrawable(szImage);
		if (dable == null) {
			return null;
		}
		// The icon is a square nWidth on each side, and the span covers only the last character of
		// szDes, which the image replaces on screen.
		dable.setBounds(0, 0, nWidth, nWidth);
		ImageSpan span = new ImageSpan(dable, ImageSpan.ALIGN_BASELINE);
		if (span == null) {
			return null;
		}
		spannableString.setSpan(span, szDes.length() - 1, szDes.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 通过与基准价比较，得到升涨跌颜色，默认0同价格颜色
	 * 
	 * @param fCmpBase
	 * @param fValue
	 * @return
	 */
	public static int GetCmpColor(float fCmpBase, float fValue) {
		// With the zero flag off, the Level colour appears only when the value is within tolerance
		// of the base.
		return GetCmpColor(fCmpBase, fValue, false, "");
	}

	public static int GetCmpColor(String szComBase, String szValue) {
		return GetCmpColor(szComBase, szValue, false, "");
	}

	/**
	 * 通过与基准价比较，得到升涨跌颜色，默认0同基准价持平
	 * 
	 * @param fCmpBase
	 * @param fValue
	 * @return
	 */
	public static int GetCmpPriceColor(float fCmpBase, float fValue) {
		// The price variant treats a value of about 0 as Level regardless of the base, so a zero
		// price is never shown as a fall.
		return GetCmpColor(fCmpBase, fValue, true, "");
	}

	public static int GetCmpPriceColor(String szCmpBase, String szValue) {
		return GetCmpColor(szCmpBase, szValue, true, "");
	}

	public static int GetCmpColor(String szCmpBase, String szValue, boolean bZeroByLevelColor, String colorDomain) {
		float fValue = 0;
		float fCmpBase = 0;
		// If either string is empty, or either parse fails, both numbers end up 0 and the result
		// is the Level colour. The catch zeroes fValue, and fCmpBase is only assigned after both
		// parses succeed.
		if (!TextUtils.isEmpty(szCmpBase) && !TextUtils.isEmpty(szValue)) {
			try {
				fValue = Float.parseFloat(szValue);
				fCmpBase = Float.parseFloat(szCmpBase);
			} catch (Exception e) {
				fValue = 0;
			}
		}
		return GetCmpColor(fCmpBase, fValue, bZeroByLevelColor, colorDomain);
	}

	/**
	 * 通过与基准价比较，得到升涨跌颜色，bZeroByLevelColor表示如果当前值为0或者接近0的数，设里返回平颜色值
	 * 
	 * @param fCmpBase
	 * @param fValue
	 * @return
	 */
	public static int GetCmpColor(float fCmpBase, float fValue, boolean bZeroByLevelColor, String colorDomain) {
		// Colours are read from the "Default" domain unless another domain is given.
		String strColorDomain = "Default";
		if (!TextUtils.isEmpty(colorDomain)) {
			strColorDomain = colorDomain;
		}
		int nLevelColor = tdxColorSetV2.getInstance().GetTdxColorSet(strColorDomain, "Level");
		int nUpColor = tdxColorSetV2.getInstance().GetTdxColorSet(strColorDomain, "Up");
		int nDownColor = tdxColorSetV2.getInstance().GetTdxColorSet(strColorDomain, "Down");
		if (bZeroByLevelColor && Math.abs(fValue) < 0.00001f) {
			return nLevelColor;
		}
		// The tolerance turns near-equal values into Level: with base 10, a value of 10.000005 is
		// Level, while 10.01 is Up and 9.99 is Down.
		if (fCmpBase < fValue - 0.00001f) {
			return nUpColor;
		}
		if (fValue + 0.00001f < fCmpBase) {
			return nDownColor;
		}
		return nLevelColor;
	}

	/**
	 * 获取AppRoot目录
	 * 
	 * @return
	 */
	public static String GetWebAppRoot() {
		return "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/";
	}

	/**
	 * 证券数量简写
	 * 
	 * @param nSetcode
	 *            市场代码
	 * @param szCode
	 *            代码
	 * @return 简写
	 */
	public static String GetGIOpperAbbr(int nSetcode, String szCode) {
		String result = "";
		// 判空
		if (0 == nSetcode || 1 == nSetcode || TextUtils.isEmpty(szCode)) {
			return szCode;
		}
		// 获取简写
		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetGIOpperAbbr");
		theMsg.SetParam(szCode);
		theMsg.SetParam(nSetcode);
		result = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		// 数据不正确
		if (TextUtils.equals(result, "{}")) {
			result = szCode;
		}
		return result;
	}

	/**
	 * 用户数据目录
	 * 
	 * @return
	 */
	public static String GetUserDataPath() {
		return tdxAppFuncs.getInstance().GetUserDataPath();
	}

	/**
	 * 获取行情风格
	 * 
	 * @param result
	 *            风格配置
	 * @return 风格，缺省为0
	 */
	public static int GetHqggStyle(String result) {
		int style = 0;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject js = new JSONObject(result);
				// Text that is not valid JSON, or JSON without "style", leaves the default 0.
				style = js.optInt("style", 0);
			} catch (Exception e) {
			}
		}
		return style;
	}

	/**
	 * 运行参数QqBb是否为1
	 * 
	 * @param item
	 *            项目信息
	 * @return 是否为QqBb标签
	 */
	public static boolean isHqggQqBbLab(tdxItemInfo item) {
		String value = "";
		if (null != item) {
			// True only when the run parameter "QqBb" is exactly "1". A null value fails
			// ContentEquals and gives false.
			value = item.getRunParamValue("QqBb");
			return ContentEquals("1", value);
		}
		return false;
	}

	/**
	 * 转换为非空字符串
	 * 
	 * @param axStr
	 *            原字符串
	 * @return 处理后的字符串要么是空字符串，要么是非空字符串，不会为null了
	 */
	public static String NonNull(String axStr) {
		return (null == axStr) ? "" : axStr;
	}

	// 将起始位置限定在7到13之间
	public static int fixStartPos(int startPos) {
		// Clamps to the range 7 to 13: 3 becomes 7, 20 becomes 13, and 10 is unchanged.
		if (startPos < 7) {
			startPos = 7;
		} else if (13 < startPos) {
			startPos = 13;
		}
		return startPos;
	}

	//将系统原有的数据结构转换为json
	public static JSONObject getTdxParamN1(tdxParam aTdxParam) {
		if (aTdxParam == null) return null;
		// Only parameter number 1 is read. If it is not valid JSON, the stack trace is printed and
		// null is returned.
		String szJsonParam = aTdxParam.getParamByNo(1);
		JSONObject object = null;
		try {
			object = new JSONObject(szJsonParam);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	public static JSONObject getTdxCallBackMsgParam0(JSONObject jsonObject) {
		if (jsonObject != null) {
			try {
				// "PARAM0" holds a nested JSON object as text. A missing or empty value gives
				// null, as does text that fails to parse.
				String param = jsonObject.optString("PARAM0");
				if(!IsEmpty(param)) {
					return new JSONObject(param);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
