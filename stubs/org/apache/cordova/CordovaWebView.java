/*
 * STAND-IN for Apache Cordova (org.apache.cordova): the served framework needs AppCompatActivity
 * and keeps Config.parser private, so it does not fit the calls of this project. This small
 * replacement holds only the members the project calls, over a plain android.webkit.WebView.
 */
package org.apache.cordova;

import android.view.View;

import java.util.List;
import java.util.Map;

public interface CordovaWebView
{
    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    boolean isInitialized();

    View getView();

    String getUrl();

    void loadUrlIntoView(String url, boolean recreatePlugins);

    void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params);

    PluginManager getPluginManager();

    void handleDestroy();
}
