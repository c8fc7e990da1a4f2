/*
 * Static helpers that keep chart and quote display settings as section and key entries in
 * INI-style files under the user data directory, always going through the tdxAppFuncs singleton's
 * private-profile read and write calls. Each getter builds the full path by putting
 * GetUserDataPath() in front of a relative syscfg file name, then reads a section and key with a
 * default value. Each setter writes the same section and key, so a getter and its setter
 * round-trip only while their names match. The files hold all shared state, since the class has no
 * fields. copyFile is a separate one-shot file copy.
 */
package com.syvitix.hq.tdxGlobalFuncs;

import com.syvitix.AndroidCore.tdxAppFuncs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IniFileFunc {

    /**
     * Every member is static, so this constructor makes an object with no state to use.
     */
    public IniFileFunc() {
    }

////////////////////////////////////////////////////////////////////////////////
// 自定义指数

    /***
   * 获取自定义指数配置文件名
   * @return
   */
  public static String GetZdyZqFile()
  {
     // The relative name is joined to GetUserDataPath() with no separator added, so any trailing
     // separator must come from the data path.
     return "syscfg/zdyzq.ini";
  }

  /***
   * 设置叠加的自定义指数
   *@param nIndex 索引
   *@param szAction 包含的证券code,以"|"分隔
   *@param nValue 数据类型
   *@param szName 自定义的名称,不为空
   */
  public static void WriteFxtZdyZq(int nIndex,String szAction,int nValue,String szName)
  {
      // If UtilFunc.IsEmpty reports either argument empty, nothing is written, and any entry
      // already stored for nIndex stays as it was.
      if (UtilFunc.IsEmpty(szAction)||UtilFunc.IsEmpty(szName))
           return;
      String szFileName,szAppName;
      szFileName = tdxAppFuncs.getInstance().GetUserDataPath()+GetZdyZqFile();
      // Each index gets its own section: nIndex 2 gives section ZDYZQ2 with keys V, A and N, which
      // the three getters below read back.
      szAppName = "ZDYZQ"+nIndex;

    // The three writes run in order (type, code list, name), and their return values are ignored.
    tdxAppFuncs.getInstance().WritePrivateProfileInt(szAppName,"V",nValue,szFileName);
    tdxAppFuncs.getInstance().WritePrivateProfileString(szAppName,"A",szAction,szFileName);
    tdxAppFuncs.getInstance().WritePrivateProfileString(szAppName,"N",szName,szFileName);
  }

  /***
   * 获取叠加的自定义指数的数据类型
   * @param nIndex
   * @return
   */
  public static int GetFxtZdyZqValue(int nIndex)
  {
      String szFileName,szAppName;
      szFileName = tdxAppFuncs.getInstance().GetUserDataPath()+GetZdyZqFile();
      szAppName = "ZDYZQ"+nIndex;
      // Returns the default 0 when key V is not found, as for an index that was never written.
      return tdxAppFuncs.getInstance().GetPrivateProfileInt(szAppName,"V",0,szFileName);
  }

  /***
   * 获取叠加的自定义指数的包含股票列表
   * @param nIndex
   * @return
   */
  public static String GetFxtZdyZqAction(int nIndex)
  {
      String szFileName,szAppName;
      szFileName = tdxAppFuncs.getInstance().GetUserDataPath()+GetZdyZqFile();
      szAppName = "ZDYZQ"+nIndex;
      // An unset index reads as an empty string, a value WriteFxtZdyZq never stores itself because
      // it rejects empty input.
      return tdxAppFuncs.getInstance().GetPrivateProfileString(szAppName,"A","",szFileName);
  }

  /***
   * 获取叠加的自定义指数的名称
   * @param nIndex
   * @return
   */
  public static  String GetFxtZdyZqName(int nIndex)
  {
      String szFileName,szAppName;
      szFileName = tdxAppFuncs.getInstance().GetUserDataPath()+GetZdyZqFile();
      szAppName = "ZDYZQ"+nIndex;
      // Uses the same ZDYZQ section naming as the other accessors, with an empty-string default.
      return tdxAppFuncs.getInstance().GetPrivateProfileString(szAppName,"N","",szFileName);
  }

  /***
   * 将sourcePath复制到dest路径
   * @param sourcePath
   * @param dest
   */
  public static void copyFile(String sourcePath, String dest) throws IOException {

    File Destdir = null;
    File sourceFile = null;
    InputStream is = null;
    OutputStream os = null;

    try {
      Destdir = new File(dest);
      // An existing destination is never overwritten; the method returns before the source is even
      // checked.
      if(Destdir.exists()){return;}

      sourceFile = new File(sourcePath);
      // A missing source is also a silent no-op, as is any failure while opening or copying, which
      // the catch swallows after removing a partly written destination, so a later call copies
      // again. Only close() in the finally block can throw to the caller.
      if(!sourceFile.exists()){return;}

      is = new FileInputStream(sourceFile);
      // os is assigned only after this open succeeds, so the catch deletes Destdir only when the
      // output was actually opened.
      os = new FileOutputStream(Destdir);

      byte[] buf = new byte[1024];
      int len = 0;
      // read returns -1 at end of stream, which ends the loop; a 2500-byte file is copied in
      // chunks of 1024, 1024 and 452.
      while ((len = is.read(buf)) > 0) {
        os.write(buf, 0, len);
      }
    } catch (Exception e) {
      // 复制失败时忽略
      if (os != null) Destdir.delete();
    } finally {
      if (is != null) is.close();
      if (os != null) os.close();
    }
  }

  /**
   * 获取叠加指标
   * @param index 0-5
   * @return 返回指标代码
   */
  public static String GetFxtZbAcCode(int index){
    // An index outside 0..5 returns an empty string without reading the file; index 3 reads key
    // FXTZB3 in section HQGG of hqgg.ini.
    if(0<=index && 6>index){
      String fileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/hqgg.ini";
      return tdxAppFuncs.getInstance().GetPrivateProfileString("HQGG", "FXTZB"+index,"", fileName);
    }
    return "";
  }

  /**
   * 写入叠加指标
   * @param acCode 指标代码
   * @param index 0-5
   */
  public static void WriteFxtZbAcCode(String acCode,int index){
    if(0<=index && 6>index){
      String fileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/hqgg.ini";
      // A null code is stored as an empty string, which the getter cannot tell apart from an unset
      // key; an index out of range is silently ignored.
      tdxAppFuncs.getInstance().WritePrivateProfileString("HQGG", "FXTZB"+index,(acCode==null ? "": acCode), fileName);
    }
  }

  /**
   * 获取分时图主图配置
   * @param index 0-5
   * @return 返回指标代码
   */
  public static String GetZstZbAcCode(int index){
    // Shares section HQGG of hqgg.ini with the FXTZB keys but reads the ZSTZB keys, under the same
    // 0..5 range check.
    if(0<=index && 6>index){
      String fileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/hqgg.ini";
      return tdxAppFuncs.getInstance().GetPrivateProfileString("HQGG", "ZSTZB"+index,"", fileName);
    }
    return "";
  }

  /**
   * 自选图是否显示指数
   * @return
   */
  public static boolean IsZqtlShowZst(){
    String fileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/zstcfg.ini";
    int flag =tdxAppFuncs.getInstance()
            .GetPrivateProfileInt("ZST", "ZqtlShowZst",1, fileName);
    // The default of 1 means shown when the key is unset; any other stored value, such as 2, reads
    // as false.
    return flag==1;
  }

  public static void SetZqtlShowZstFlag(boolean bShowZst){
    String fileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/zstcfg.ini";
    // Stored as 1 or 0 so the getter's comparison with 1 round-trips.
    tdxAppFuncs.getInstance().WritePrivateProfileInt("ZST", "ZqtlShowZst",
            (bShowZst ? 1 : 0), fileName);
  }

  /**
   * 读取分图标志
   */
  public static int getMgTimeZoneFlag(){
    String fileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/zstcfg.ini";
    int flag = tdxAppFuncs.getInstance().GetPrivateProfileInt("ZST", "MgTimeZone",1, fileName);
    // The result is always 0 or 1: unset falls back to 1, and any stored value other than 1, such
    // as 5, gives 0.
    return flag==1 ? 1 : 0;

  }

  /**
   * 设置分时图分图标志
   * @param flag
   */
  public static void setMgTimeZoneFlag(int flag){
    String fileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/zstcfg.ini";
    // Any flag other than 1 is stored as 0, so setMgTimeZoneFlag(2) turns the flag off.
    tdxAppFuncs.getInstance().WritePrivateProfileInt("ZST", "MgTimeZone",(flag==1 ? 1 : 0), fileName);
  }

  /**
   * 获取分时图的首时间段
   * @return 0-当前时间段
   * 1-第一时间段
   * 2-第二时间段
   * 3-第三时间段
   */
  public static int getMgFstSectionFlag(){
    String fileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/zstcfg.ini";
    int flag = tdxAppFuncs.getInstance().GetPrivateProfileInt("ZST", "MgFstSection",0, fileName);
    // A stored value outside 0..3, such as 7 or -1, falls back to 0.
    if(0>flag || 3<flag) flag=0;
    return flag;
  }

  /**
   * 设置分时首时间段
   * @param flag 0-当前时间段
   * 1-第一时间段
   * 2-第二时间段
   * 3-第三时间段
   */
  public static void setMgFstSectionFlag(int flag){
    // Values outside 0..3 are dropped and the stored value stays unchanged, so the getter's clamp
    // matters only for values written by other means.
    if(0<=flag && 3>=flag) {
      String fileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/zstcfg.ini";
      tdxAppFuncs.getInstance().WritePrivateProfileInt("ZST", "MgFstSection",flag, fileName);
    }
  }

  /**
   * 写入行情概括指标版本标志
   * @param bV2 true-新版本 false-旧版本
   */
  public static boolean WriteHqggZbVersionV2(boolean bV2){
    String szFileName = tdxAppFuncs.getInstance().GetUserDataPath()
        +"syscfg/tdxusercfg.ini";
    // Returns the boolean result of the write; IsHqggZbVersionV2 treats any nonzero value as
    // version 2.
    return tdxAppFuncs.getInstance().WritePrivateProfileInt("HQGG","ZbVersionV2",(bV2?1:0),szFileName);
  }

  /**
   * 行情概括指标是否为版本2,默认版本为1
   * @return
   */
  public static boolean IsHqggZbVersionV2() {
    String szFileName = tdxAppFuncs.getInstance().GetUserDataPath()
        + "syscfg/tdxusercfg.ini";
    int nValue = tdxAppFuncs.getInstance()
        .GetPrivateProfileInt("HQGG","ZbVersionV2",0,szFileName);
    // The default is 0, so a missing key means version 1.
    return nValue!=0;
  }

  /*写入行情概括五档收缩标志*/
  public static boolean WriteHqggPkShrinkFlag(boolean bShrink){
    String szFileName = tdxAppFuncs.getInstance()
        .GetUserDataPath() + "syscfg/tdxusercfg.ini";
    // Stored in the same file and section as ZbVersionV2, as 1 or 0.
    return tdxAppFuncs.getInstance()
        .WritePrivateProfileInt("HQGG", "HqggPkShrinkFlag",bShrink?1:0, szFileName);
    
  }
  
   /*是否打开行情概况五档收缩标志*/
  public static boolean IsHqggPkShrinkFlag(){
    String szFileName = tdxAppFuncs.getInstance()
        .GetUserDataPath() + "syscfg/tdxusercfg.ini";
    int nFlag = tdxAppFuncs.getInstance()
        .GetPrivateProfileInt("HQGG", "HqggPkShrinkFlag", 0, szFileName);
    // Any nonzero value counts as shrunk; unset reads as 0, which is false.
    return nFlag!=0;
  }

  /**
   * 行情列表使用隐藏列表的标识,默认false
   */
  public static boolean IsHqHideListAddSign(){
    String szFileName = tdxAppFuncs.getInstance()
        .GetUserDataPath() + "syscfg/qscfg.ini";
    // Read from section HQ of qscfg.ini; the default of 0 makes an unset key false.
    int nFlag = tdxAppFuncs.getInstance()
        .GetPrivateProfileInt("HQ", "HqHideListAddSign", 0, szFileName);
    return nFlag!=0;
  }
  
  /**
   * 叠加图分K是否画停牌等K线,默认true
   */
  public static boolean WriteFxtDrawHideKOnMinPeriodFlag(int hideAddK){
     
    String szFileName = tdxAppFuncs.getInstance()
        .GetUserDataPath() + "syscfg/fxtsz.ini";
    // Any nonzero hideAddK is stored as 1; the reader defaults to 1, so an unset key reads as
    // true.
    return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT","DrawHideKOnMinPeriod",(hideAddK==0?0:1),szFileName);
    
  }
  
  /**
   * 叠加图分K是否画停牌等K线,默认true
   */
  public static boolean IsFxtDrawHideKOnMinPeriod(){
     
      String szFileName = tdxAppFuncs.getInstance()
          .GetUserDataPath() + "syscfg/fxtsz.ini";
      int nFlag = tdxAppFuncs.getInstance()
          .GetPrivateProfileInt("FXT","DrawHideKOnMinPeriod",1,szFileName);
      // Only exactly 1 counts as true, so a stored 0 or any other value reads as false.
      return nFlag==1;
    
  }
  
  /**是否画图标 */
  public static boolean writeDrawZbUpDownIconFlag(int isDrawIcon) 
  {
    String szFileName = tdxAppFuncs.getInstance()
        .GetUserDataPath() + "syscfg/fxtsz.ini";
    // Uses the same 0/1 mapping, but the reader's default is 0, so an unset key means the icons
    // are not drawn.
    return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT","DrawZbUpDownIcon",(isDrawIcon==0?0:1),szFileName);
  }
  
  /**
   * 得到画图信息(true:画，false:不画)
   */
  public static boolean isDrawZbUpDownIcon()
  {
    String szFileName = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/fxtsz.ini";
    int nFlag = tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT","DrawZbUpDownIcon",0,szFileName);
    // Only exactly 1 counts as true.
    return nFlag==1;
  }


    /**
     * 获取分时首时间段是否显示眼图标志
     * @return
     */
  public static int getFstShowIOPVFlag(){
     String fileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/zstcfg.ini";
     int iFlag = tdxAppFuncs.getInstance().GetPrivateProfileInt("ZST", "EtfIOPV",0, fileName);
     // Normalized so that any nonzero value gives 1; an unset key gives 0.
     return iFlag!=0? 1: 0;
  }

    /**
     * 设置首个联动周期是否显示眼图标志
     * @param iFlag
     */
  public static void setFstShowIOPVFlag(int iFlag){
    String fileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/zstcfg.ini";
    // Any nonzero iFlag is stored as 1, matching the getter's normalization.
    tdxAppFuncs.getInstance().WritePrivateProfileInt("ZST", "EtfIOPV",(iFlag==0?0:1) ,fileName);

  }

}
