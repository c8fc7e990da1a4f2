/*
 * STAND-IN for Apache Cordova (org.apache.cordova): the served framework needs AppCompatActivity
 * and keeps Config.parser private, so it does not fit the calls of this project. This small
 * replacement holds only the members the project calls, over a plain android.webkit.WebView.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;

/** Hands activity and permission results on to the plug-ins; none is loaded, so none takes one. */
public class CordovaInterfaceImpl implements CordovaInterface
{
    protected final Activity activity;
    protected PluginManager pluginManager;

    public CordovaInterfaceImpl(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public Activity getActivity()
    {
        return activity;
    }

    @Override
    public Object onMessage(String id, Object data)
    {
        return null;
    }

    public void onCordovaInit(PluginManager pluginManager)
    {
        this.pluginManager = pluginManager;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        return false;
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException
    {
    }
}
