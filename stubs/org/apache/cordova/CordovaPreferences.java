/*
 * STAND-IN for Apache Cordova (org.apache.cordova): the served framework needs AppCompatActivity
 * and keeps Config.parser private, so it does not fit the calls of this project. This small
 * replacement holds only the members the project calls, over a plain android.webkit.WebView.
 */
package org.apache.cordova;

import java.util.HashMap;
import java.util.Locale;

/** Preferences from config.xml; names are case-insensitive. */
public class CordovaPreferences
{
    private final HashMap<String, String> prefs = new HashMap<String, String>();

    public void set(String name, String value)
    {
        prefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    public String getString(String name, String defaultValue)
    {
        String value = prefs.get(name.toLowerCase(Locale.ENGLISH));
        return value == null ? defaultValue : value;
    }
}
