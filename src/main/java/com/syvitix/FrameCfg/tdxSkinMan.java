/*
 * Keeps an ordered list of skin entries (directory, display name, web color, a second web color
 * and bar style) and marks one of them as current. AddSkinInfo skips entries without a directory
 * and makes the first accepted entry current. SetCurSkinInfo matches a directory without regard to
 * case, switches the current entry, and 50 ms later posts a "tdxGetThemeName" notification
 * carrying that entry's directory and both colors. Lookups by directory, index or web color all
 * read the same list, and CleanSkinInfo empties the list and clears the current entry.
 */
package com.syvitix.FrameCfg;

import android.os.Handler;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxSkinMan 
{
	public class tdxSkinInfo 
	{
		protected String mSkinName = "";
		protected String mSkinDir  = "";	
		protected String mWebColor = "";
		protected	String mGgWebColor = "";
		protected String mBarStyle = "";
		
		public tdxSkinInfo(String szDir, String szName,String szWebColor,String strGgWebColor,String strBarStyle)
		{
			mSkinName = szName;
			mSkinDir = szDir;
			// An empty web color falls back to the directory: "white" stays "white" and any other
			// directory becomes "black", so dir "blue" with color "" gives "black".
			if (TextUtils.isEmpty(szWebColor))
			{
				mWebColor = mSkinDir;
				if (!mSkinDir.equals("white"))
				{
					mWebColor = "black";
				}
			}
			else
			{
				mWebColor=szWebColor;
			}
			// The second color copies the resolved web color unless a non-empty value overrides it
			// below.
			mGgWebColor=mWebColor;					
			if(strBarStyle != null && !strBarStyle.isEmpty())
			{
				mBarStyle = strBarStyle;
			}
			if(strGgWebColor != null && !strGgWebColor.isEmpty())
			{
				mGgWebColor = strGgWebColor;
			}
		}
		
		public String GetSkinName()
		{
			return mSkinName;
		}

		public String GetSkinDir()
		{
			return mSkinDir;
		}
		
		public String GetWebColor()
		{
			return mWebColor;
		}
		
		public String GetBarStyle()
		{
			return mBarStyle;
		}
		
		public String GetGgWebColor()
		{
			return mGgWebColor;
		}
	}

	protected ArrayList<tdxSkinInfo>	mSkinInfoList = new ArrayList<tdxSkinInfo>();
	protected tdxSkinInfo						mCurSkinInfo = null;

	public tdxSkinMan()
	{
		
	}

	public void AddSkinInfo(String strSkinDir,String strSkinName,String strWebColor,String strGgWebColor,String strBarStyle)
	{
		if (strSkinDir == null || strSkinDir.isEmpty())
			return;
		tdxSkinInfo theSkinInfo = new tdxSkinInfo(strSkinDir, strSkinName,strWebColor,strGgWebColor,strBarStyle);
		mSkinInfoList.add(theSkinInfo);
		
		// Only the first entry added after construction or CleanSkinInfo becomes current, and
		// later adds leave it unchanged.
		if (mCurSkinInfo == null)
			mCurSkinInfo = theSkinInfo;
	}

	public void CleanSkinInfo()
	{
		mSkinInfoList.clear();
		mCurSkinInfo = null;
	}

	public int GetSkinInfoNum()
	{
		return mSkinInfoList.size();
	}
	
	public tdxSkinInfo GetCurSkinInfo()
	{
		return mCurSkinInfo;
	}
	
	public void SetCurSkinInfo(String strSkinDir)
	{
		if(strSkinDir==null || strSkinDir.isEmpty())
		{
			return;
		}
		// Matching ignores case, and only the first matching entry is used because of the break
		// below.
		for(int i=0;i<mSkinInfoList.size();i++)
		{
			tdxSkinInfo  theSkinInfo=mSkinInfoList.get(i);
			if(theSkinInfo.mSkinDir.equalsIgnoreCase(strSkinDir))
			{
				mCurSkinInfo=theSkinInfo;
				// new Handler() binds to the calling thread's Looper, so this must run on a thread
				// that has one.
				Handler handle = new Handler();	
			    handle.postDelayed(new Runnable() {
				@Override
				public void run() {
					 // This runs 50 ms later and reads mCurSkinInfo at that point, so if the skin
					 // switches again within the delay, the newer skin is sent.
					 JSONObject theJsonParam=new JSONObject();
					 try
					 {
						 theJsonParam.put("themeName",mCurSkinInfo.  GetSkinDir());
						 theJsonParam.put("webColor",mCurSkinInfo.GetWebColor());
						 theJsonParam.put("ggWebColor",mCurSkinInfo.GetGgWebColor());
						 tdxAppFuncs.getInstance().SendSubscribeNotification("tdxGetThemeName", theJsonParam.toString());
					 }catch (JSONException e)
					 {
						 e.printStackTrace();
					 }	 
				}
				}, 50);
				break;
			}
		}
	}
	public String GetSkinNameBySkinDir(String strSkinDir)
	{
	    // Returns "" both for an empty argument and when no entry matches.
	    if(strSkinDir==null || strSkinDir.isEmpty())
	    {
	    	return "";
	    }
	    for(int i=0;i<mSkinInfoList.size();i++)
	    {
	    	tdxSkinInfo  theSkinInfo=mSkinInfoList.get(i);
	    	if(theSkinInfo.mSkinDir.equalsIgnoreCase(strSkinDir))
	    	{
	    		return theSkinInfo.mSkinName;
	    	}
	    }
	    return "";
	}

	public tdxSkinInfo GetSkinInfoByIndex(int nNo)
	{
		// Returns null for any index outside 0..size-1.
		if (nNo < 0 || nNo >= mSkinInfoList.size())
			return null;
		return mSkinInfoList.get(nNo);
	}
	
	// 根据某一条数据的skinInfo获取List中数据的index
	public int GetIndexBySkinInfo(tdxSkinInfo skinInfo)
	{
		if(skinInfo==null || mSkinInfoList==null){
			return 0;
		}
		for(int i = 0;i <mSkinInfoList.size();i++){
			tdxSkinInfo tempInfo=mSkinInfoList.get(i);
			// Entries are matched by web color, not by directory, so the first entry sharing that
			// color wins. A null argument or no match also returns 0, the same value as a match on
			// the first entry.
			if(tempInfo!=null && TextUtils.equals(tempInfo.mWebColor,skinInfo.mWebColor)){
				return i;
			}
		}
		return 0;
	}
}
