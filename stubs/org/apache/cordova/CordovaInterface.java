/*
 * STAND-IN for Apache Cordova (org.apache.cordova): the served framework needs AppCompatActivity
 * and keeps Config.parser private, so it does not fit the calls of this project. This small
 * replacement holds only the members the project calls, over a plain android.webkit.WebView.
 */
package org.apache.cordova;

import android.app.Activity;

/** What a web view needs of its host: the activity, and a receiver for its messages. */
public interface CordovaInterface
{
    Activity getActivity();

    Object onMessage(String id, Object data);
}
