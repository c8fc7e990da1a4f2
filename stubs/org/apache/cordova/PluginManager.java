/*
 * STAND-IN for Apache Cordova (org.apache.cordova): the served framework needs AppCompatActivity
 * and keeps Config.parser private, so it does not fit the calls of this project. This small
 * replacement holds only the members the project calls, over a plain android.webkit.WebView.
 */
package org.apache.cordova;

import java.util.ArrayList;
import java.util.List;

/** The plug-ins of a web view, as config.xml lists them. */
public class PluginManager
{
    public final List<PluginEntry> entries;

    public PluginManager(List<PluginEntry> entries)
    {
        this.entries = new ArrayList<PluginEntry>(entries);
    }
}
