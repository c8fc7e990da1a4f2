package com.syvitix;

import org.junit.Test;

/**
 * Starts the app under Robolectric and prints the texts of its first screen:
 * mvn -B -ntp -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppLauncher extends AppTestBase
{
	@Test
	public void start()
	{
		System.out.println("== " + activity.getTitle() + " ==");
		for (String text : texts(activity.getWindow().getDecorView()))
			System.out.println(text);
	}
}
