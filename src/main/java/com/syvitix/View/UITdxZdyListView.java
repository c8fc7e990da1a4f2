/*
 * Builds a screen that hosts a configurable list view (tdxZdyListViewV2), optionally wrapped by a
 * left-side section menu and a bottom prompt bar. It also routes core notifications to screen
 * navigation, to mOemListener or to the list. InitView reads the item's run parameters first, so
 * the "LeftMenu" flag is known when the list reports each created section through
 * tdxZdyListCreateViewListener, which fills mLeftMenuInfoList. List scrolling and menu clicks keep
 * mCurSelNo in sync in both directions, and mbClickLeftMenu suppresses feedback while a
 * menu-driven scroll runs. Colors and sizes are loaded in the constructor, before InitView uses
 * them, and lifecycle and refresh calls reach the list after the base class handles them.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ViewV2.tdxZdyListViewV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 自定义布局列表
 */

public class UITdxZdyListView extends UITdxZdyView
{
    /**
     * 自定义左侧列表
     */
    public static class tdxZdyLeftMenu
    {
        /**
         * Title shown in the menu row; stays empty when the section item has no title.
         */
        public String       mstrMenuName = "";          //菜单名称
        /**
         * Held weakly so the menu does not keep the section view alive; once cleared, get() yields
         * null and the entry is skipped when syncing the selection or scrolling.
         */
        public WeakReference<View> mCorresView = null;  //对应显示的View;

        public tdxZdyLeftMenu()
        {

        }

        /**
         * Keeps the field defaults for an empty name or a null view, so mCorresView can stay null.
         */
        public tdxZdyLeftMenu(String szMenuName, View theView)
        {
            if( !TextUtils.isEmpty(szMenuName) )
                mstrMenuName = szMenuName;

            if( theView != null )
                mCorresView = new WeakReference<View>(theView);
        }
    }

    /**
     * Called by the list for each view it builds from a config item, letting this screen record
     * the sections that become left-menu rows.
     */
    public interface tdxZdyListCreateViewListener
    {
        void onCreatedView(tdxItemInfo theItem, View theCreatedView);
    }


    /**
     * Created in InitView, so the lifecycle methods below need InitView to have run first.
     */
    protected tdxZdyListViewV2  mTdxZdyListView;

    /**
     * Content container; becomes the right-hand pane when the left menu is shown.
     */
    protected LinearLayout      mLayout;

    /**
     * Set from the "LeftMenu" run parameter before the list builds its views; both the creation
     * callback and the scroll wiring depend on it.
     */
    protected boolean           mbShowLeftMenu = false;

    /**
     * One entry per created section, in creation order; adapter row i is entry i. Stays null when
     * no section was added.
     */
    protected ArrayList<tdxZdyLeftMenu>  mLeftMenuInfoList; //左侧列表信息集合

    protected ListView          mLeftMenuListView;          //左侧列表

    protected LeftMenuAdpter    mMenuAdpter;

    /**
     * Index of the highlighted row, starting at the first; scrolling or a row click changes it,
     * and each change is followed by notifyDataSetChanged to repaint.
     */
    protected int               mCurSelNo = 0;
    /**
     * Also decides, in the collapse button's click handler, which way the button moves next.
     */
    protected boolean           mbLeftMenuOpenFlag = true;  //左侧列表开启标志  true:开启   false:收起

    /**
     * Shared by the collapse button's layout and its click handler, which moves the button by
     * changing leftMargin.
     */
    protected RelativeLayout.LayoutParams   mLP_Button;

    /**
     * Set just before ScrollToY and cleared on touch-down or scroll stop, so the list's own scroll
     * callbacks do not move the selection mid-scroll.
     */
    protected boolean       mbClickLeftMenu = false;    //是否是左侧点击触发的滚动。点击时不做滚动事件抛出 mbClickLeftMenu=true;

    /**
     * These size defaults are replaced by LoadXtFontAndEdgeSet in the constructor.
     */
    protected int           mLeftMenuWidth = 100;       //左侧列表宽度
    protected int           mMenuItemHeight = 50;       //菜单项高度
    protected int           mMenuItemSelDividerWidth = 10;  //菜单选中时宽度
    protected int           mMenuBtnWidth = 30;         //按钮宽度
    protected int           mMenuBtnHeight = 100;       //按钮高度
    protected int           mMenuBtnSpace = 30;         //按钮距离底部空间高度

    private float           mFont_MenuTextSize = 30;        //左侧列表文字大小

    /**
     * These color defaults are replaced by LoadXtColorSet in the constructor.
     */
    protected int           mClrMenuSelText = Color.rgb(0, 0, 0);
    protected int           mClrMenuText = Color.rgb(0, 0, 0);
    protected int           mClrMenuDivider = Color.rgb(0, 0, 0);
    protected int           mClrMenuBKG = Color.rgb(0, 0, 0);


    protected int           mClrMenuItemBKG = Color.rgb(0, 0, 0);        //菜单项背景颜色
    protected int           mClrMenuItemSelBKG = Color.rgb(0, 0, 0);     //菜单项背景颜色(选中)
    protected int           mClrMenuItemSelDivider = Color.rgb(0, 0, 0); //菜单项宽度竖线颜色 (选中)

    /**
     * Also reloaded from the theme, so the literal values here are overwritten when the
     * constructor runs.
     */
    private int           mClrMenuItemBottomBackGColor = Color.rgb(238,242,246);        //底部文字背景颜色

    private int           mClrMenuItemBottomTxtColor = Color.rgb(0,0,0);        //底部文字颜色
    private int           mClrMenuItemBottomClickTxtColor = Color.rgb(46,107,177);        //底部点击文字颜色
    /**
     * Stays 0 until LoadXtFontAndEdgeSet runs; GetBottomView casts it to int for the bar height.
     */
    private float           mMenuBottomHeight;   //底部布局高度
    private float           mMenuBottomTxtFont;    //底部文字大小

    public UITdxZdyListView(Context context)
    {
        // Colors and sizes are loaded here so they are in place before InitView builds views from
        // them.
        super(context);
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        LoadXtColorSet();
        LoadXtFontAndEdgeSet();
    }

    @Override
    public View InitView(Handler handler, Context context)
    {
        super.InitView(handler, context);

        mTdxZdyListView = new tdxZdyListViewV2(this.mContext, mAppCoreInterface, this);
        mTdxZdyListView.setFixtabUseWrapLP();

        mLayout = new LinearLayout(context);
        // Theme background first; replaced by the item's own view background when config is
        // present.
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
        SetShowView(mLayout);

        if( mTdxBaseItemInfo != null )
        {
            // The title text passes through ConvertJT2FT before it is shown.
            mPhoneTobBarTxt = tdxAppFuncs.getInstance().ConvertJT2FT(mTdxBaseItemInfo.mstrTitle);

            mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mTdxBaseItemInfo.mViewLayoutParam.mCLR_ViewBkg));

            // Only the exact string "1" enables the menu; any other value, including null, leaves
            // it off.
            if( TextUtils.equals(mTdxBaseItemInfo.getRunParamValue("LeftMenu"), "1") )
            {
                mbShowLeftMenu = true;
            }
        }

        // The list calls back once per built view during this call, so mbShowLeftMenu must already
        // be set. Each call appends an entry named after the item title and linked to its view,
        // giving menu rows in build order.
        mTdxZdyListView.initViewByTdxItemInfo(mTdxBaseItemInfo, null, new tdxZdyListCreateViewListener() {
            @Override
            public void onCreatedView(tdxItemInfo theItem, View theCreatedView) {
                if( mbShowLeftMenu )
                {
                    if( mLeftMenuInfoList == null )
                    {
                        mLeftMenuInfoList = new ArrayList<>();
                    }

                    tdxZdyLeftMenu theLeftMenu = new tdxZdyLeftMenu(theItem.mstrTitle, theCreatedView);
                    mLeftMenuInfoList.add(theLeftMenu);
                }
            }
        });


        // Full size here; in the bottom-bar case the ABOVE rule limits the list to the space above
        // the bar.
        RelativeLayout.LayoutParams LP_ZdyList = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        /**********************************************
         * 运行参数：isBottomView=1 增加底部布局
         */
        if (mTdxBaseItemInfo != null && mTdxBaseItemInfo.getRunParamValue("isBottomView").equals("1"))
        {
            // A relative container lets the list sit above a bar pinned to the bottom.
            RelativeLayout RL_view = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams Lp_layout = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams Lp_view = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Lp_view.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            View theBottomView = GetBottomView();
            // A generated id is needed because the list's ABOVE rule refers to the bar by id.
            theBottomView.setId(View.generateViewId());
            RL_view.addView(theBottomView, Lp_view);

            LP_ZdyList.addRule(RelativeLayout.ABOVE, theBottomView.getId());
            LP_ZdyList.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            RL_view.addView(mTdxZdyListView.GetShowView(), LP_ZdyList);

            mLayout.addView(RL_view, Lp_layout);

        }
        else {
            // Without the bar, the list fills mLayout directly.
            mLayout.addView(mTdxZdyListView.GetShowView(), LP_ZdyList);
        }

        // Return value: mLayout, unless the left menu wraps it below.
        ViewGroup group = mLayout;

        //是否有左侧列表
        if( mbShowLeftMenu )
        {
            // The scroll callbacks drive the menu selection from the list's vertical scroll
            // offset.
            mTdxZdyListView.SetTdxZdyListViewScrollListener(new tdxZdyListViewV2.tdxZdyListViewScrollListener() {
                @Override
                public void OnScrollListener(int nScrollY)
                {
                    // During a menu-driven scroll mbClickLeftMenu is true, so intermediate
                    // positions do not change the highlight the click already set.
                    if( mLeftMenuInfoList != null && !mbClickLeftMenu )
                    {
                        ResetLeftMenuBtn(nScrollY);
                    }
                }

                @Override
                public void onSCrollViewTouchDown(int nScrollY)
                {
                    // A touch during a menu-driven scroll hands control back to the user: the flag
                    // is cleared and the highlight is resynced to the current offset.
                    if( mbClickLeftMenu )
                    {
                        mbClickLeftMenu = false;
                        ResetLeftMenuBtn(nScrollY);
                    }
                }

                @Override
                public void onScrollStoped()
                {
                    // Ends the suppression once the scroll settles.
                    mbClickLeftMenu = false;
                }
            });

            mLeftMenuListView = new ListView(mContext);
            mLayout.setId(View.generateViewId());
            // Ids let the content pane be placed with RIGHT_OF against the menu.
            mLeftMenuListView.setId(View.generateViewId());
            mLeftMenuListView.setVerticalScrollBarEnabled(false);

            mLeftMenuListView.setDivider(new ColorDrawable(mClrMenuDivider));
            // Divider thickness is scaled with GetValueByVRate, like the other sizes.
            mLeftMenuListView.setDividerHeight(tdxAppFuncs.getInstance().GetValueByVRate(0.7f));

            mMenuAdpter = new LeftMenuAdpter();
            mLeftMenuListView.setAdapter(mMenuAdpter);

            // New root: the menu on the left, the content pane to its right, and the collapse
            // button on top.
            RelativeLayout layout = new RelativeLayout(mContext);
            group = layout;
            layout.setBackgroundColor(mClrMenuBKG);
            RelativeLayout.LayoutParams LP_List = new RelativeLayout.LayoutParams(
                    mLeftMenuWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams LP_Layout = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            LP_List.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            LP_Layout.addRule(RelativeLayout.RIGHT_OF, mLeftMenuListView.getId());
            LP_Layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            layout.addView(mLeftMenuListView, LP_List);
            layout.addView(mLayout , LP_Layout);

            ImageView theImg =  new ImageView(mContext);
            theImg.setId(View.generateViewId());
            theImg.setImageDrawable(tdxPicManage.getInstance().GetCacheDrawable("img_leftmenuclose"));
            // Each click toggles the state. Collapsing hides the menu and moves the button to the
            // left edge; expanding shows the menu and puts the button back at the menu's right
            // edge.
            theImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    if( mbLeftMenuOpenFlag )
                    {
                        mbLeftMenuOpenFlag = false;
                        mLeftMenuListView.setVisibility(View.GONE);
                        mLP_Button.leftMargin = 0;
                        ((ImageView) v).setImageDrawable(tdxPicManage.getInstance().GetCacheDrawable("img_leftmenuopen"));
                    }else{
                        mbLeftMenuOpenFlag = true;
                        mLeftMenuListView.setVisibility(View.VISIBLE);
                        mLP_Button.leftMargin = mLeftMenuWidth - mMenuBtnWidth;
                        ((ImageView) v).setImageDrawable(tdxPicManage.getInstance().GetCacheDrawable("img_leftmenuclose"));
                    }
                }
            });
            // mLP_Button is created after the listener is set; this works because the listener
            // reads it only when clicked.
            mLP_Button = new RelativeLayout.LayoutParams(mMenuBtnWidth, mMenuBtnHeight);
            mLP_Button.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            mLP_Button.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            mLP_Button.bottomMargin = mMenuBtnSpace;
            // Aligns the button's right edge with the menu's right edge; for example, a width of
            // 100 and a button of 30 give a left margin of 70.
            mLP_Button.leftMargin = mLeftMenuWidth - mMenuBtnWidth;
            layout.addView(theImg, mLP_Button);

            // Replaces mLayout, set as the shown view earlier, with the wrapping layout.
            SetShowView(layout);
        }

        return group;
    }

    /**
     * 底部布局
     */
    private View GetBottomView()
    {
        // Builds a horizontal bar of fixed height with a prompt text and a clickable link text
        // side by side.
        LinearLayout theBottomLeftLayout = new LinearLayout(mContext);
        theBottomLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
        theBottomLeftLayout.setGravity(Gravity.LEFT);
        RelativeLayout.LayoutParams theBottomLeftParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) mMenuBottomHeight);
        theBottomLeftLayout.setLayoutParams(theBottomLeftParams);
        theBottomLeftLayout.setBackgroundColor(mClrMenuItemBottomBackGColor);

        //提示文字布局
        LinearLayout.LayoutParams theBottomLeftTxtTbParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The left inset is scaled by GetValueByVRate.
        theBottomLeftTxtTbParams.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10.0f),0,0,0);
        theBottomLeftTxtTbParams.gravity = Gravity.LEFT;
        tdxTextView theTxtTb = new tdxTextView(this.mContext, 0x01);
        theTxtTb.setGravity(Gravity.LEFT);
        theTxtTb.setTextColor(mClrMenuItemBottomTxtColor);//底部文字颜色
        theTxtTb.setText(tdxAppFuncs.getInstance().ConvertJT2FT("了解更多A股行情资讯?"));
        theTxtTb.setTextSize(mMenuBottomTxtFont);

        tdxTextView theTxtClick = new tdxTextView(this.mContext, 0x01);
        theTxtClick.setGravity(Gravity.CENTER);
        // Overridden by the later setTextColor call with the click text color.
        theTxtClick.setTextColor(mClrMenuText);
        final String btmText = "点这里";
        // The text goes through ConvertJT2FT and then Html.fromHtml before being appended.
        theTxtClick.append(Html.fromHtml(tdxAppFuncs.getInstance().ConvertJT2FT(btmText)));
        theTxtClick.setTextSize(mMenuBottomTxtFont);
        theTxtClick.setTextColor(mClrMenuItemBottomClickTxtColor);//点击文字颜色
        theTxtClick.SetCommboxFlag(true);
        LinearLayout.LayoutParams txtClick_Lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        txtClick_Lp.gravity = Gravity.LEFT;
        theTxtClick.setLayoutParams(txtClick_Lp);

        theTxtClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the config item keyed "TDX_XDHK_PAGE" through the app's shared click
                // process; the lookup happens at click time, not when the bar is built.
                tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("TDX_XDHK_PAGE");
                tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo, null);
            }
        });

        // The order of addView sets the left-to-right order: prompt, then link.
        theBottomLeftLayout.addView(theTxtTb, theBottomLeftTxtTbParams);
        theBottomLeftLayout.addView(theTxtClick, txtClick_Lp);

        return theBottomLeftLayout;
    }

    /**
     * 重新设置左侧按钮的选中状态
     *
     * @param nScrollY
     */
    protected void ResetLeftMenuBtn(int nScrollY)
    {
        tdxZdyLeftMenu theZdyLeftMenu;
        // Selects the section whose vertical span contains nScrollY, using top <= y < bottom. For
        // example, sections spanning 0–400 and 400–900 with nScrollY 450 select index 1, and 400
        // also selects index 1. The loop does not stop at a match, so with overlapping spans the
        // last match wins. If no span contains the offset, the selection stays unchanged.
        int nNum = mLeftMenuInfoList.size();
        for(int i=0; i < nNum; i++)
        {
            theZdyLeftMenu = mLeftMenuInfoList.get(i);
            if( theZdyLeftMenu != null )
            {
                // Entries whose view has been collected are skipped.
                View theShowView = theZdyLeftMenu.mCorresView.get();
                if( theShowView != null )
                {
                    int nTop = theShowView.getTop();
                    int nBottom = theShowView.getBottom();

                    //滚动位置落在该View范围内时选中
                    if( nTop <= nScrollY && nBottom > nScrollY )
                    {
                        // Repaints only when the index actually changes, avoiding adapter
                        // refreshes on every scroll step.
                        if( mCurSelNo != i )
                        {
                            mCurSelNo = i;
                            mMenuAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void ResetColorSet()
    {
        super.ResetColorSet();
        // Null guards let this run before InitView has created the views.
        if( mLayout != null )
            mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));

        if( mTdxZdyListView != null && mTdxBaseItemInfo != null )
        {
            // The list re-applies colors from the same config item it was built from.
            mTdxZdyListView.ResetColorSet(mTdxBaseItemInfo);
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
    {
        // Every handled case breaks out of the switch, so super.onNotify runs afterwards in all
        // cases, including messages forwarded to the list.
        switch( nMsgID )
        {
            case 0x1000D031:
            {
                // Param 0 is a name. Param 1 is a pipe-separated record of domain, host type, sort
                // column id, sort type and column type; for example, "5|2|17|1|abc" gives domain
                // 5, host type 2 and sort column 17. All five fields must be present, and the
                // first three must parse as integers.
                String szCont = param.getParamByNo(1);
                String[] szParam = szCont.split("\\|");
                int nDomain = Integer.parseInt(szParam[0]);
                int nHostType = Integer.parseInt(szParam[1]);
                int nSortColId = Integer.parseInt(szParam[2]);
                String szSortType = szParam[3];
                String szFlphColType = szParam[4];
                String szName = param.getParamByNo(0);

                // Without mOemListener the screen opens a view itself, choosing the target id by
                // IsUseFlhq for the domain; with a listener it hands the same data over as a
                // callback message instead.
                if( mOemListener == null )
                {
                    Bundle aData = new Bundle();
                    aData.putInt("domain", nDomain);
                    aData.putString("name", szName);
                    aData.putInt("target", nHostType);
                    aData.putString("sorttype", szSortType);
                    aData.putString("coltype", szFlphColType);
                    aData.putInt("sortcolid", nSortColId);

                    if( tdxProcessHq.getInstance().IsUseFlhq(nDomain) )
                        tdxAppFuncs.getInstance().OpenMainView(0x20080000, 2, aData);
                    else
                        tdxAppFuncs.getInstance().OpenMainView(0x2F0A0000, 2, aData);
                    // This break skips the listener path below.
                    break;
                }

                // The message type also follows IsUseFlhq. Parameters go in the order name,
                // domain, sort column, sort type, host type, column type, which differs from the
                // split order.
                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg();
                if( tdxProcessHq.getInstance().IsUseFlhq(nDomain) )
                    theCallBackMsg.SetMsgType("SHPMVIEW");
                else
                    theCallBackMsg.SetMsgType("BKPMVIEW");
                theCallBackMsg.SetParam(szName);
                theCallBackMsg.SetParam(nDomain);
                theCallBackMsg.SetParam(nSortColId);
                theCallBackMsg.SetParam(szSortType);
                theCallBackMsg.SetParam(nHostType);
                theCallBackMsg.SetParam(szFlphColType);
                mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                break;
            }

            case 0x1000D041:
            case 0x1000D057:
                // Param 0 must parse as an integer block type; params 1 and 2 are the name and the
                // column type.
                int nBlockType = Integer.parseInt(param.getParamByNo(0));
                String szName = param.getParamByNo(1);
                String szFlphColType = param.getParamByNo(2);

                // Only mOemListener acts on these two messages; without it they are parsed and
                // dropped.
                if( mOemListener != null )
                {
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("LZBKXXVIEW");
                    theCallBackMsg.SetParam(nBlockType);
                    theCallBackMsg.SetParam(szName);
                    theCallBackMsg.SetParam(szFlphColType);

                    // The final parameter tells the two message ids apart: 0 for the first id, 1
                    // for the second.
                    if( nMsgID == 0x1000D041 )
                        theCallBackMsg.SetParam(0);
                    else
                        theCallBackMsg.SetParam(1);

                    mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                }
                break;

            case 0x1000D047:
                //点击更多，跳转到对应的界面
                String szFlphColType1 = param.getParamByNo(1);

                //第3项为更多界面的配置ID
                String szMoreUIID = param.getParamByNo(2);
                // A non-empty config id that resolves opens that page through a click process and
                // stops here; an empty id or a failed lookup falls through to posting a message to
                // the handler.
                if( szMoreUIID != null && !szMoreUIID.isEmpty() )
                {
                    tdxItemInfo theInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szMoreUIID);
                    if( theInfo != null )
                    {
                        tdxZdyListViewClickProcess theZdyProcess =
                                new tdxZdyListViewClickProcess(this.mContext);
                        theZdyProcess.onClickZdyListItem(theInfo);
                        break;
                    }
                }

                // The column type travels to the handler under the "xgrl" key, and the handler
                // performs the navigation.
                Bundle data = new Bundle();
                data.putString("xgrl", szFlphColType1);
                Message msg = new Message();
                msg.what = 0x50000001;
                msg.arg1 = 0x2F1F0000;
                msg.arg2 = 2;
                msg.setData(data);
                mHandler.sendMessage(msg);

                break;

            case 0x50000081:
                // Acts only while the custom keyboard is on screen: shows a completion toast, then
                // hides the keyboard.
                if( tdxAppFuncs.getInstance().GetTdxKeyBoard() != null && tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow() )
                {
                    ToastTs("操作完成!");
                    tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                }
                break;

            default:
                // Ids not handled above go to the list, which holds the controls it built.
                mTdxZdyListView.onNotify(nMsgID, param, nCtrlPtr);
                break;


        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public void setBundleData(Bundle data)
    {
        super.setBundleData(data);
    }

    @Override
    public void tdxActivity()
    {
        super.tdxActivity();

        // Forwarded after the base class; mTdxZdyListView must exist, so InitView has to run
        // first.
        mTdxZdyListView.ViewActivity();
    }

    @Override
    public void ExitView()
    {
        super.ExitView();
        // Same order as activation: the base class exits first, then the list.
        mTdxZdyListView.ExitView();
    }

    @Override
    public void onHqRefresh()
    {
        super.onHqRefresh();
        // The quote refresh reaches the list after the base class handles it.
        mTdxZdyListView.onHqRefresh();
    }

    //加载系统色彩配置
    protected void LoadXtColorSet()
    {
        // Reads the left-menu and bottom-bar colors from the theme's left-menu group by key,
        // overwriting the field defaults.
        mClrMenuBKG = tdxColorSetV2.getInstance().GetDGLeftMenu("BackColor");
        mClrMenuText = tdxColorSetV2.getInstance().GetDGLeftMenu("TxtColor");
        mClrMenuSelText = tdxColorSetV2.getInstance().GetDGLeftMenu("TextColor_Sel");

        mClrMenuItemBKG = tdxColorSetV2.getInstance().GetDGLeftMenu("BackColor1");
        mClrMenuItemSelBKG = tdxColorSetV2.getInstance().GetDGLeftMenu("BackColor1_Sel");

        mClrMenuDivider = tdxColorSetV2.getInstance().GetDGLeftMenu("DivideColor");
        mClrMenuItemSelDivider = tdxColorSetV2.getInstance().GetDGLeftMenu("DivideColor1");

        mClrMenuItemBottomBackGColor = tdxColorSetV2.getInstance().GetDGLeftMenu("BtmBackGColor");
        mClrMenuItemBottomTxtColor = tdxColorSetV2.getInstance().GetDGLeftMenu("BtmTxtColor");
        mClrMenuItemBottomClickTxtColor = tdxColorSetV2.getInstance().GetDGLeftMenu("BtmClickTxtColor");
    }

    //加载系统字体大小和尺寸配置
    protected void LoadXtFontAndEdgeSet()
    {
       //左侧列表宽度
        mLeftMenuWidth = tdxAppFuncs.getInstance().GetValueByVRate(
                tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("Width"));

        //菜单项高度
        mMenuItemHeight = tdxAppFuncs.getInstance().GetValueByVRate(
                tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("ItemHeight"));

        //菜单选中时宽度
        mMenuItemSelDividerWidth = tdxAppFuncs.getInstance().GetValueByVRate(
                tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("Edge"));

        //按钮宽度
        mMenuBtnWidth = tdxAppFuncs.getInstance().GetValueByVRate(
                tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("BtnWidth"));

        //按钮高度
        mMenuBtnHeight = tdxAppFuncs.getInstance().GetValueByVRate(
                tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("BtnHeight"));

        //按钮距离底部空间高度
        mMenuBtnSpace = tdxAppFuncs.getInstance().GetValueByVRate(
                tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("Space"));

        // Font sizes go through GetFontSize1080_ASCII, while the edge sizes above go through
        // GetValueByVRate.
        mFont_MenuTextSize = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(
                tdxSizeSetV2.getInstance().GetDGLeftMenuFontInfo("Font"));

        // The bottom bar height is read as an edge value but scaled with the font function, giving
        // a float that GetBottomView casts to int.
        mMenuBottomHeight = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(
                tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("BottomHeight"));

        mMenuBottomTxtFont = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(
                tdxSizeSetV2.getInstance().GetDGLeftMenuFontInfo("BottomFont"));
    }


    //适配器
    protected class LeftMenuAdpter extends BaseAdapter
    {
        @Override
        public int getCount() {
            // Returns zero rows when no section was recorded.
            return mLeftMenuInfoList == null ? 0:mLeftMenuInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are looked up by position in mLeftMenuInfoList, so getItem and getItemId return
            // fixed values.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            tdxZdyLeftMenu theLeftMenu = mLeftMenuInfoList.get(position);
            // Builds a row once: a LinearLayout holding a text view of the fixed item height,
            // inset on the left by the selection bar width. The text view is stored as the tag, so
            // recycled rows reuse it.
            if( convertView == null )
            {
                LinearLayout layout = new LinearLayout(mContext);
                convertView = layout;

                if( mLeftMenuInfoList == null || position >= mLeftMenuInfoList.size() )
                    return convertView;

                theLeftMenu = mLeftMenuInfoList.get(position);
                if (theLeftMenu == null)
                    return convertView;

                tdxTextView theTextView = new tdxTextView(mContext, 0);
                theTextView.setTextSize(mFont_MenuTextSize);
                theTextView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams LP_Text = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        mMenuItemHeight);
                layout.addView(theTextView, LP_Text);
                // The inset leaves a strip of the row's own background visible at its left edge,
                // and that strip becomes the selection bar.
                LP_Text.leftMargin = mMenuItemSelDividerWidth;

                convertView.setTag(theTextView);
            }

            tdxTextView theTextView = (tdxTextView) convertView.getTag();
            // The listener is reset on every bind, so the captured position matches the row's
            // current position when views are recycled.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Clicking the current row does nothing. Clicking another row highlights it
                    // and asks the list to scroll to that section's top offset.
                    if(mLeftMenuInfoList != null && position < mLeftMenuInfoList.size())
                    {
                        if (mCurSelNo != position)
                        {
                            mCurSelNo = position;
                            mMenuAdpter.notifyDataSetChanged();

                            tdxZdyLeftMenu theZdyLeftMenu = mLeftMenuInfoList.get(position);
                            if( theZdyLeftMenu != null && theZdyLeftMenu.mCorresView != null )
                            {
                                View theShowview = theZdyLeftMenu.mCorresView.get();
                                if( theShowview != null )
                                {
                                    int nTop = theShowview.getTop();
                                    if( mTdxZdyListView != null )
                                    {
                                        // Set before scrolling so the scroll callbacks leave the
                                        // selection as chosen.
                                        mbClickLeftMenu = true;
                                        mTdxZdyListView.ScrollToY(nTop);
                                    }
                                }
                            }
                        }
                    }
                }
            });

            // A selected row paints its background with the divider color, which shows only in the
            // left inset strip and forms a vertical bar. Unselected rows use the item background
            // for both the row and the text, hiding the strip.
            if( position == mCurSelNo )
            {
                theTextView.setBackgroundColor(mClrMenuItemSelBKG);
                theTextView.setTextColor(mClrMenuSelText);
                convertView.setBackgroundColor(mClrMenuItemSelDivider);
            }else{
                theTextView.setBackgroundColor(mClrMenuItemBKG);
                theTextView.setTextColor(mClrMenuText);
                convertView.setBackgroundColor(mClrMenuItemBKG);
            }

            if( theLeftMenu != null )
                theTextView.setText(theLeftMenu.mstrMenuName);
            return convertView;
        }

    }
}
