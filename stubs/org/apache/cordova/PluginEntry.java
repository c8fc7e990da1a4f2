/*
 * STAND-IN for Apache Cordova (org.apache.cordova): the served framework needs AppCompatActivity
 * and keeps Config.parser private, so it does not fit the calls of this project. This small
 * replacement holds only the members the project calls, over a plain android.webkit.WebView.
 */
package org.apache.cordova;

/** A plug-in named by a feature entry of config.xml. */
public class PluginEntry
{
    public final String service;

    public PluginEntry(String service)
    {
        this.service = service;
    }
}
