/*
 * Builds a JSON message that has a MsgType and positional string parameters, numbered by a counter
 * that only goes up.
 */
package com.syvitix.AndroidCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调消息: 消息类型和按调用顺序排列的参数 PARAM0, PARAM1, ... (均为字符串)
 */
public class tdxCallBackMsg
{
	private final JSONObject mMsgObj = new JSONObject();
	private int mParamNum = 0;

	public tdxCallBackMsg()
	{
	}

	public tdxCallBackMsg(String szMsgType)
	{
		SetMsgType(szMsgType);
	}

	private void Put(String szKey, String szValue)
	{
		try {
			mMsgObj.put(szKey, szValue);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void SetMsgType(String szMsgType)
	{
		Put("MsgType", szMsgType);
	}

	public void SetParam(String param)
	{
		// The post-increment numbers parameters from 0, so three calls give PARAM0, PARAM1 and
		// PARAM2; calling SetMsgType again only overwrites the type.
		Put("PARAM" + mParamNum++, param);
	}

	public void SetParam(int param)
	{
		SetParam(String.valueOf(param));
	}

	public void SetParam(JSONArray param)
	{
		// The array is stored as its JSON text, not as a nested array.
		SetParam(param.toString());
	}

	public JSONObject GetMsgObj()
	{
		return mMsgObj;
	}

	public String GetMsgString()
	{
		return mMsgObj.toString();
	}
}
