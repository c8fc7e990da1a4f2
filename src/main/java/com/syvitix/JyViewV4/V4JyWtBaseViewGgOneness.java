/*
 * Trading view that shows a buy or sell stock search page in a full-screen-width dialog. When a
 * code is picked, it classifies the code into a market flag and resolves its set code before
 * passing it on. ShowViewDialog builds the dialog once, using buy or sell content according to the
 * nType of that first call, and later calls show the same dialog again. Each selection path runs
 * DistinguishGpLx, which sets mViewIdFlag, then tdxQueryStkSetCode, whose callback calls
 * SetCodeInfo with the resolved set code or with -1 on error. The dialog is then dismissed.
 */
package com.syvitix.JyViewV4;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.JyViewV3.JySearchGgBaseView;
import com.syvitix.JyViewV3.V2JyWtBaseView2;
import com.syvitix.jyViewV2.V2JyMcCxView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class V4JyWtBaseViewGgOneness extends V2JyWtBaseView2{
    protected Dialog mDialog=null;
    /**
     * Holds one of the ONE_* flags or "", and only DistinguishGpLx writes it.
     */
    protected String mViewIdFlag="";
    protected final static String ONE_MGJY="ONE_MGJY";//美股交易
    protected final static String ONE_GGJY="ONE_GGJY";//港股交易
    protected final static String ONE_HGTJY="ONE_HGTJY";//沪港通
    protected final static String ONE_SGTJY="ONE_SGTJY";//深港通
    protected final static String ONE_BGJY="ONE_BGJY";
    public V4JyWtBaseViewGgOneness(Context context) {
        super(context);
    }
    /**
     * 显示买入卖出页面（页眉页尾直接显示）
     *0 买入 1卖出
     */
    @Override
    public void ShowViewDialog(final int nType)
    {
        ShowViewDialog(nType,"");
    }
    @Override
    public void ShowViewDialog(final int nType,String szQzQrFlag)
    {
        // Any open custom keyboard is hidden before the dialog shows, so the two do not overlap.
        if(tdxAppFuncs.getInstance().GetTdxKeyBoard()!=null && tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()){
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        }
        if(mDialog==null)
        {
            mDialog=new Dialog(mContext, tdxResourceUtil.getStyleId(mContext,"dialog"));
            // The content is chosen only on first creation. Later calls reuse it whatever nType
            // is.
            if(nType==0){
                mDialog.setContentView(InitBuyDialogView(szQzQrFlag));
            }else{
                mDialog.setContentView(InitSellDialogView(szQzQrFlag));
            }
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    //取消对话框，相应事件
                }
            });
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is always the app width, but height is set to the app height only when
            // mTheLayout exists; otherwise the window keeps its default height.
            lp.width = tdxAppFuncs.getInstance().GetWidth();
            if(mTheLayout!=null){
                lp.height = tdxAppFuncs.getInstance().GetHeight();
            }
            lp.alpha = 1.0f;  // 透明度 0.0-1.0
            dialogWindow.setAttributes(lp);
        }else{
            // On reuse, the sell type refreshes the sell view through tdxReActivity before it is
            // shown again.
            if(nType!=0){
                if(mJyMcCxViewBase!=null) {
                    mJyMcCxViewBase.tdxReActivity();
                }
            }
        }
        mDialog.show();
        // On every buy show, the history info is reset and the edit keyboard opened again.
        if(nType==0 && mJyMrCxViewBase!=null){
            mJyMrCxViewBase.ResetLscxInfo();
            mJyMrCxViewBase.ShowEditKeyBoard();
        }
    }

    @Override
    protected View InitBuyDialogView(String szViewFalg)
    {
        // The buy view and mJyMrCxViewBase are created once and cached, but the listener below is
        // attached again on every call.
        if (null == aJyShzqMrCxShowView)
        {
            Bundle data = new Bundle();
            UIViewBase aJyMrCxView=UIViewManage.CreateViewBase(mContext,1377959936,null);
            mJyMrCxViewBase=(JySearchGgBaseView)aJyMrCxView;
            mJyMrCxViewBase.setBundleData(data);
            aJyMrCxView.SetViewActiveListenerFlag(1);
            aJyMrCxView.mViewType=1377959936;
            aJyShzqMrCxShowView = aJyMrCxView.InitView(mHandler, mContext);
        }
        mJyMrCxViewBase.SetSelGgListener(new JySearchGgBaseView.SelGgListener() {
            @Override
            public boolean onSelGg(int nSetCode, String szOutCode, String szName)
            {
                // Index codes are refused with a toast and false is returned, and the dialog stays
                // open because dismiss is not reached.
                if(nSetCode>=0 && tdxStaticFuns.IsZs(szOutCode,nSetCode))
                {
                    ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("指数无法交易,请重新选择)"));
                    return false;
                }
                else{
                    DistinguishGpLx(szOutCode);
                    // A negative rc means the query returned an error code, so the raw code is
                    // passed with set code -1. A failed callback does the same.
                    int rc=tdxStaticFuns.tdxQueryStkSetCode(szOutCode,"",new tdxStaticFuns.tdxQueryStkSetcodeResultListener(){
                        public void onQueryResult(int nErrCode, String szErrInfo, int nSetcode, String szCode, String szName)
                        {
                            if (0 == nErrCode)
                            {
                                SetCodeInfo(szCode,1,nSetcode);
                            }
                            else
                            {//选择出错
                                SetCodeInfo(szOutCode,1,-1);
                            }
                        }
                    });
                    if (rc < 0)
                        SetCodeInfo(szOutCode,1,-1);
                    // The dialog closes right after the lookup is started, without waiting for the
                    // callback.
                    if (mDialog != null)
                        mDialog.dismiss();

                }
                return true;
            }

            @Override
            public boolean onBackBtn() {
                if(mDialog!=null){
                    mDialog.dismiss();
                }
                return false;
            }
        });
        return aJyShzqMrCxShowView;
    }

    @Override
    protected View InitSellDialogView(String szQzQrFlag)
    {
        // The sell view is built once, so the szQzQrFlag stored under "xyqzqrtype" only comes from
        // the first call.
        if (null == aJyShzqMcCxShowView)
        {
            UIViewBase aJyMcCxView= UIViewManage.CreateViewBase(mContext,1375862784,null);
            mJyMcCxViewBase=(V2JyMcCxView)aJyMcCxView;
            aJyMcCxView.SetViewActiveListenerFlag(1);
            Bundle data = new Bundle();
            data.putString("xyqzqrtype", szQzQrFlag);
            aJyMcCxView.setBundleData(data);
            aJyMcCxView.mViewType=1375862784;
            aJyShzqMcCxShowView= aJyMcCxView.InitView(mHandler, mContext);
        }
        mJyMcCxViewBase.SetSelGgListener(new JySearchGgBaseView.SelGgListener() {
            @Override
            public boolean onSelGg(int nSetCode, String szOutCode, String szName) {
                // Picking a code from the sell view's search does nothing here and returns false.
                return false;
            }

            @Override
            public boolean onBackBtn() {
                if (mDialog != null)
                    mDialog.dismiss();
                return false;
            }
        });
        mJyMcCxViewBase.SetOnSelMcListener(new V2JyMcCxView.OnSelMcListener() {
            @Override
            public void onSetCode(String szOutCode, boolean bRqMc,String szGdInfo) {
                // szGdInfo is stored before the code is resolved, so SetCodeInfo can read it from
                // mCurDMGdInfo.
                mCurDMGdInfo=szGdInfo;
                DistinguishGpLx(szOutCode);
                int rc=tdxStaticFuns.tdxQueryStkSetCode(szOutCode,"",new tdxStaticFuns.tdxQueryStkSetcodeResultListener(){
                    public void onQueryResult(int nErrCode, String szErrInfo, int nSetcode, String szCode, String szName)
                    {
                        if (0 == nErrCode)
                        {
                            SetCodeInfo(szCode,1,nSetcode);
                        }
                        else
                        {//选择出错
                            SetCodeInfo(szOutCode,1,-1);
                        }
                    }
                });
                if (rc < 0)
                    SetCodeInfo(szOutCode,1,-1);
                if (mDialog != null)
                    mDialog.dismiss();
            }

            @Override
            public void onGhgtSetCode(String szCode, int bZhlb, String szGdInfo) {

            }
        });
        return aJyShzqMcCxShowView;
    }

    @Override
    public void SetCodeInfoOneness(String szOutCode,int nRzrqFlag,int nSetCode)
    {
        // An empty code skips all of this and goes straight to the base class.
        if(!TextUtils.isEmpty(szOutCode))
        {
            DistinguishGpLx(szOutCode);
            // A negative set code is resolved asynchronously, and the method returns early without
            // calling the base class.
            if(nSetCode<0)
            {
                int rc=tdxStaticFuns.tdxQueryStkSetCode(szOutCode,"",new tdxStaticFuns.tdxQueryStkSetcodeResultListener(){
                    public void onQueryResult(int nErrCode, String szErrInfo, int nSetcode, String szCode, String szName)
                    {
                        if (0 == nErrCode)
                        {
                            SetCodeInfo(szCode,1,nSetcode);
                        }
                        else
                        {//选择出错
                            SetCodeInfo(szOutCode,1,-1);
                        }
                    }
                });
                if (rc < 0) {
                    SetCodeInfo(szOutCode,1,-1);
                }
                return;
            }else{
                // With a known set code, SetCodeInfo is still given -1 instead of nSetCode, and
                // the base class is then called.
                SetCodeInfo(szOutCode,1,-1);
            }

        }
        super.SetCodeInfoOneness(szOutCode,nRzrqFlag,nSetCode);
    }

    /**
     * All-digit codes are sorted by length and first digit, and other codes by whether they start
     * with a letter. For example, "12345" gives ONE_GGJY, "612345" gives ONE_HGTJY, "212345" gives
     * ONE_BGJY and "312345" gives ONE_SGTJY. A 4-digit code gives "", and "ABC" gives ONE_MGJY.
     */
    protected void DistinguishGpLx(String szGpdm){
        if(tdxStaticFuns.CheckTextIsNum(szGpdm)){
            if(szGpdm.length()==5){
                mViewIdFlag=ONE_GGJY;
            }else  if(szGpdm.length()==6){
                if(szGpdm.charAt(0)=='9'||szGpdm.charAt(0)=='2'){
                    mViewIdFlag=ONE_BGJY;
                }else if(szGpdm.charAt(0)=='6'||szGpdm.charAt(0)=='5'){
                    mViewIdFlag=ONE_HGTJY;
                }else{
                    mViewIdFlag=ONE_SGTJY;
                }
            }else{
                mViewIdFlag="";
            }
        }else if(CheckMg(szGpdm.charAt(0))){
            mViewIdFlag=ONE_MGJY;
        }else{
            mViewIdFlag="";
        }
    }
    /**
     * True only when the character is a single ASCII letter a-z or A-Z. The pattern is compiled
     * again on every call.
     */
    private boolean CheckMg(char txt){
        String patternString = "[a-zA-Z]";
        Pattern p = Pattern.compile(patternString);
        Matcher m = p.matcher(String.valueOf(txt));
        return  m.matches();
    }
}
