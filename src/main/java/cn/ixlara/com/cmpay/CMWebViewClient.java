/*
 * WebView client for CMWebViewActivity: each page start shows the activity's loading indicator,
 * and each page finish injects and runs a script hiding page elements, then hides the loading
 * indicator.
 */
package cn.ixlara.com.cmpay;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ixlara.com.util.AppConfig;

final class CMWebViewClient
   extends WebViewClient
 {
   final CMWebViewActivity activity;

   CMWebViewClient(CMWebViewActivity paramCMWebViewActivity) {
     activity = paramCMWebViewActivity;
   }
 
   @Override
   public final void onPageFinished(WebView paramWebView, String paramString)
   {
     super.onPageFinished(paramWebView, paramString);
     // hide the page's header and bottom bars
     paramWebView.loadUrl("javascript:function hiddenBar(){document.querySelector(\"header\").style.display=\"none\";document.querySelector(\".bottomBar\").style.display=\"none\";document.querySelector(\".text-newpos\").style.display=\"none\";document.querySelector(\".switch-vspos\").style.display=\"none\"}");
     // The first loadUrl only defines hiddenBar in the page; this call runs it, so the two must
     // stay in this order.
     paramWebView.loadUrl("javascript:hiddenBar();");
     activity.hideLoading();
   }
 
   @Override
   public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
   {
     super.onPageStarted(paramWebView, paramString, paramBitmap);
     activity.showLoading("");
   
     // A plain substring test: when navigation starts toward a URL containing the AppConfig value
     // for CB_BENEFIT_URL or INIT_HELP_URL, the activity returns -1 (Activity.RESULT_OK) and
     // finishes instead of showing that page.
     if ((paramString.contains(AppConfig.getInstence().getProperty("1", AppConfig.CB_BENEFIT_URL))) || 
             (paramString.contains(AppConfig.getInstence().getProperty("1", AppConfig.INIT_HELP_URL)))) {
         activity.setResult(-1);
         activity.finshActivity();
     }
   }
 
 }
