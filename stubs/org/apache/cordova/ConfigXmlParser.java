/*
 * STAND-IN for Apache Cordova (org.apache.cordova): the served framework needs AppCompatActivity
 * and keeps Config.parser private, so it does not fit the calls of this project. This small
 * replacement holds only the members the project calls, over a plain android.webkit.WebView.
 */
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads res/xml/config.xml: preferences, the content src as launch URL, and feature entries. */
public class ConfigXmlParser
{
    private final CordovaPreferences prefs = new CordovaPreferences();
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<PluginEntry>();
    private String launchUrl = "file:///android_asset/www/index.html";

    public void parse(Context action)
    {
        int id = action.getResources().getIdentifier("config", "xml", action.getPackageName());
        if (id == 0)
            return;
        XmlResourceParser xml = action.getResources().getXml(id);
        try {
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG)
                    continue;
                if (xml.getName().equals("preference")) {
                    prefs.set(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                } else if (xml.getName().equals("content")) {
                    String src = xml.getAttributeValue(null, "src");
                    launchUrl = src.contains(":") ? src : "file:///android_asset/www/" + src;
                } else if (xml.getName().equals("feature")) {
                    pluginEntries.add(new PluginEntry(xml.getAttributeValue(null, "name")));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("bad config.xml", e);
        } finally {
            xml.close();
        }
    }

    public CordovaPreferences getPreferences()
    {
        return prefs;
    }

    public String getLaunchUrl()
    {
        return launchUrl;
    }

    public ArrayList<PluginEntry> getPluginEntries()
    {
        return pluginEntries;
    }
}
