/*
 * Implements n_2 with a handler that ignores the object, the parameter map and the WebView it
 * receives.
 */
package com.google.ads;

import android.webkit.WebView;

import java.util.HashMap;

public class aa implements n_2 {
	@Override
	public final void a(com.google.ads.internal.d_2 ad, HashMap params, WebView view) {
	}
}
