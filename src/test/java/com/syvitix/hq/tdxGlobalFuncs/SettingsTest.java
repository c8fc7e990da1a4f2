/*
 * Exercises IniFileFunc's settings helpers and tdxSkinMan's skin list inside the app that
 * AppTestBase starts. Each test writes and then reads back, so every assertion shows what a write
 * with valid, out-of-range, empty or null input leaves behind. Values are read back through the
 * same helpers and, where the stored form matters, through the raw ini files that path() locates
 * and tdxAppFuncs' private-profile calls read and write. The skin test also runs the main looper,
 * because the current-skin notice reaches the core only after it has run.
 */
package com.syvitix.hq.tdxGlobalFuncs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AppTestBase;
import com.syvitix.FrameCfg.tdxSkinMan;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;

public class SettingsTest extends AppTestBase
{
	/**
	 * Joins the name straight onto the user data path with no separator added, so callers pass
	 * names like "syscfg/hqgg.ini".
	 */
	private static String path(String file)
	{
		return tdxAppFuncs.getInstance().GetUserDataPath() + file;
	}

	@Test
	public void customIndexIsWrittenAndReadBackThroughTheIniFile() throws Exception
	{
		IniFileFunc.WriteFxtZdyZq(2, "600000|000001", 3, "我的指数");
		assertEquals(3, IniFileFunc.GetFxtZdyZqValue(2));
		assertEquals("600000|000001", IniFileFunc.GetFxtZdyZqAction(2));
		assertEquals("我的指数", IniFileFunc.GetFxtZdyZqName(2));
		// The file must be UTF-8 with "\n" line ends, and the value key V must follow the [ZDYZQ2]
		// header directly.
		assertTrue(new String(Files.readAllBytes(new File(path("syscfg/zdyzq.ini")).toPath()), "UTF-8").contains("[ZDYZQ2]\nV=3\n"));

		// An empty action and then a null name are both refused, so slot 4 keeps its defaults: had
		// the first write landed the name would be "空", had the second the value would be 1.
		IniFileFunc.WriteFxtZdyZq(4, "", 1, "空");
		IniFileFunc.WriteFxtZdyZq(4, "600000", 1, null);
		assertEquals(0, IniFileFunc.GetFxtZdyZqValue(4));
		assertEquals("", IniFileFunc.GetFxtZdyZqName(4));
	}

	@Test
	public void indicatorSlotsOutsideZeroToFiveAreIgnored()
	{
		// Only slots 0 to 5 are written, yet slot 0 still reads "" because a null code is not
		// stored.
		IniFileFunc.WriteFxtZbAcCode("MACD", 5);
		IniFileFunc.WriteFxtZbAcCode("KDJ", 6);
		IniFileFunc.WriteFxtZbAcCode(null, 0);
		assertEquals("MACD", IniFileFunc.GetFxtZbAcCode(5));
		assertEquals("", IniFileFunc.GetFxtZbAcCode(6));
		assertEquals("", IniFileFunc.GetFxtZbAcCode(0));
		// Slot 6 is refused before the file is touched, so no FXTZB6 key appears in hqgg.ini.
		assertEquals("", tdxAppFuncs.getInstance().GetPrivateProfileString("HQGG", "FXTZB6", "", path("syscfg/hqgg.ini")));
		// The ZST slots are read from key ZSTZB<n> of section HQGG in the same hqgg.ini.
		tdxAppFuncs.getInstance().WritePrivateProfileString("HQGG", "ZSTZB1", "VOL", path("syscfg/hqgg.ini"));
		assertEquals("VOL", IniFileFunc.GetZstZbAcCode(1));
		assertEquals("", IniFileFunc.GetZstZbAcCode(-1));
	}

	@Test
	public void flagsHaveTheirDefaultsAndStoreZeroOrOne()
	{
		// On a fresh data directory only the ZST display, time zone and hide-K flags start on.
		assertTrue(IniFileFunc.IsZqtlShowZst());
		assertEquals(1, IniFileFunc.getMgTimeZoneFlag());
		assertEquals(0, IniFileFunc.getMgFstSectionFlag());
		assertFalse(IniFileFunc.IsHqggZbVersionV2());
		assertFalse(IniFileFunc.IsHqggPkShrinkFlag());
		assertFalse(IniFileFunc.IsHqHideListAddSign());
		assertTrue(IniFileFunc.IsFxtDrawHideKOnMinPeriod());
		assertFalse(IniFileFunc.isDrawZbUpDownIcon());
		assertEquals(0, IniFileFunc.getFstShowIOPVFlag());

		IniFileFunc.SetZqtlShowZstFlag(false);
		// A 5 reads back as 0, so this flag keeps 0 or 1 and treats other values as off.
		IniFileFunc.setMgTimeZoneFlag(5);
		IniFileFunc.setMgFstSectionFlag(3);
		// The section flag takes 3 but refuses 4, so 3 stays; a 7 written straight to the file
		// below also reads as 0.
		IniFileFunc.setMgFstSectionFlag(4);
		assertTrue(IniFileFunc.WriteHqggZbVersionV2(true));
		assertTrue(IniFileFunc.WriteHqggPkShrinkFlag(true));
		IniFileFunc.WriteFxtDrawHideKOnMinPeriodFlag(0);
		// A 2 reads back as on, and the IOPV setter below stores 3 as 1, so these flags collapse
		// nonzero input to one.
		IniFileFunc.writeDrawZbUpDownIconFlag(2);
		IniFileFunc.setFstShowIOPVFlag(3);
		assertFalse(IniFileFunc.IsZqtlShowZst());
		assertEquals(0, IniFileFunc.getMgTimeZoneFlag());
		assertEquals(3, IniFileFunc.getMgFstSectionFlag());
		assertTrue(IniFileFunc.IsHqggZbVersionV2());
		assertTrue(IniFileFunc.IsHqggPkShrinkFlag());
		assertFalse(IniFileFunc.IsFxtDrawHideKOnMinPeriod());
		assertTrue(IniFileFunc.isDrawZbUpDownIcon());
		assertEquals(1, IniFileFunc.getFstShowIOPVFlag());

		tdxAppFuncs.getInstance().WritePrivateProfileInt("ZST", "MgFstSection", 7, path("syscfg/zstcfg.ini"));
		assertEquals(0, IniFileFunc.getMgFstSectionFlag());
		tdxAppFuncs.getInstance().WritePrivateProfileString("HQ", "HqHideListAddSign", "x", path("syscfg/qscfg.ini"));
		assertFalse(IniFileFunc.IsHqHideListAddSign());	// not a number: the default
	}

	@Test
	public void copyFileCopiesOnlyAnExistingSourceToAMissingTarget() throws Exception
	{
		File src = new File(path("src.ini")), dest = new File(path("dest.ini"));
		// With no source file the copy does nothing and creates no target.
		IniFileFunc.copyFile(src.getPath(), dest.getPath());
		assertFalse(dest.exists());
		Files.write(src.toPath(), "a=1".getBytes());
		IniFileFunc.copyFile(src.getPath(), dest.getPath());
		assertEquals("a=1", new String(Files.readAllBytes(dest.toPath())));
		Files.write(src.toPath(), "a=2".getBytes());
		// The target already exists, so this copy leaves it holding "a=1".
		IniFileFunc.copyFile(src.getPath(), dest.getPath());
		assertEquals("a=1", new String(Files.readAllBytes(dest.toPath())));
	}

	@Test
	public void skinsAreKeptAndTheCurrentOneIsAnnounced()
	{
		tdxSkinMan skins = new tdxSkinMan();
		// The expected web color is the skin directory in lower case ("Black" gives "black"), and
		// a skin with an empty directory is not added, so the count stays 2.
		skins.AddSkinInfo("white", "白色", "", "", "");
		skins.AddSkinInfo("Black", "黑色", "", "blackgg", "bar");
		skins.AddSkinInfo("", "无", "", "", "");
		assertEquals(2, skins.GetSkinInfoNum());
		// The first skin added becomes the current one.
		assertEquals("white", skins.GetCurSkinInfo().GetWebColor());
		tdxSkinMan.tdxSkinInfo black = skins.GetSkinInfoByIndex(1);
		assertEquals("black", black.GetWebColor());
		assertEquals("blackgg", black.GetGgWebColor());
		assertNull(skins.GetSkinInfoByIndex(2));
		assertNull(skins.GetSkinInfoByIndex(-1));
		assertEquals(1, skins.GetIndexBySkinInfo(black));
		// Out-of-range indexes give null, but a null skin maps to index 0.
		assertEquals(0, skins.GetIndexBySkinInfo(null));
		// Directory lookups ignore case; an unknown directory gives an empty name.
		assertEquals("白色", skins.GetSkinNameBySkinDir("WHITE"));
		assertEquals("", skins.GetSkinNameBySkinDir("red"));

		skins.SetCurSkinInfo("BLACK");
		assertEquals("黑色", skins.GetCurSkinInfo().GetSkinName());
		assertNull(tdxAppFuncs.getInstance().GetTdxAndroidCore().mLastNotice);
		// The theme notice is posted to the main looper, so mLastNotice stays null until it runs;
		// themeName keeps the directory's original case.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals("tdxGetThemeName:{\"themeName\":\"Black\",\"webColor\":\"black\",\"ggWebColor\":\"blackgg\"}",
				tdxAppFuncs.getInstance().GetTdxAndroidCore().mLastNotice);
		// An unknown directory leaves the current skin unchanged.
		skins.SetCurSkinInfo("red");
		assertEquals("黑色", skins.GetCurSkinInfo().GetSkinName());
		skins.CleanSkinInfo();
		assertEquals(0, skins.GetSkinInfoNum());
	}
}
