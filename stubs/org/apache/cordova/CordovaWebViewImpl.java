/*
 * STAND-IN for Apache Cordova (org.apache.cordova): the served framework needs AppCompatActivity
 * and keeps Config.parser private, so it does not fit the calls of this project. This small
 * replacement holds only the members the project calls, over a plain android.webkit.WebView.
 */
package org.apache.cordova;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads pages into the engine's WebView; a page load error goes to the host as "onReceivedError". */
public class CordovaWebViewImpl implements CordovaWebView
{
    private final CordovaWebViewEngine engine;
    private CordovaInterface cordova;
    private PluginManager pluginManager;

    public CordovaWebViewImpl(CordovaWebViewEngine engine)
    {
        this.engine = engine;
    }

    public static CordovaWebViewEngine createEngine(Context context, CordovaPreferences preferences)
    {
        final WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        return () -> webView;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences)
    {
        this.cordova = cordova;
        pluginManager = new PluginManager(pluginEntries);
        engine.getView().setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("errorCode", errorCode);
                    data.put("description", description);
                    data.put("url", failingUrl);
                    CordovaWebViewImpl.this.cordova.onMessage("onReceivedError", data);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    @Override
    public boolean isInitialized()
    {
        return cordova != null;
    }

    @Override
    public View getView()
    {
        return engine.getView();
    }

    @Override
    public String getUrl()
    {
        return engine.getView().getUrl();
    }

    @Override
    public void loadUrlIntoView(String url, boolean recreatePlugins)
    {
        engine.getView().loadUrl(url);
    }

    @Override
    public void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params)
    {
        if (clearHistory)
            engine.getView().clearHistory();
        engine.getView().loadUrl(url);
    }

    @Override
    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    @Override
    public void handleDestroy()
    {
        engine.getView().destroy();
    }
}
