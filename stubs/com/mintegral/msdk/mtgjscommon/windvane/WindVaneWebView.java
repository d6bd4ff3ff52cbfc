/* Stand-in for the reward SDK that PreloadTask belongs to (no registry here serves it): the web view
 * that templates play in. */
package com.mintegral.msdk.mtgjscommon.windvane;

import android.content.Context;
import android.webkit.WebView;

public class WindVaneWebView extends WebView {
    public WindVaneWebView(Context context) {
        super(context);
    }
}
