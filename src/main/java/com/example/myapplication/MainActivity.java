/*
 * Shows a single web page in a full-screen WebView with JavaScript enabled, and lets pages open a
 * file picker. onCreate finds the view and hands the start address to initWebview, which installs
 * a page client and a chrome client. When the page asks for a file, the chrome client keeps the
 * page's callback in a field and starts a picker activity. onActivityResult then delivers the
 * chosen Uri to whichever callback is pending and clears it. onDestroy takes the view out of its
 * layout and destroys it before the activity finishes tearing down.
 */
package com.example.myapplication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    private WebView webView;
    private String url = "https://www.portal.example";
    /**
     * Both picker paths use this request code, so onActivityResult can tell their results apart
     * from other activity results by this value alone.
     */
    private static final int FILE_CHOOSER_REQUEST = 1;
    /**
     * Holds the multi-Uri callback from onShowFileChooser until a result arrives. It is null while
     * no pick is pending.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Holds the single-Uri callback from openFileChooser. It is answered and cleared the same way
     * as filePathCallback.
     */
    private ValueCallback<Uri> uploadMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView=findViewById(R.id.webView);
        initWebview(url);
    }


    private void initWebview(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Logs the page title once loading ends, under a fixed tag that the error handlers
                // below also use.
                Log.i("0532","onReceivedTitle："+view.getTitle());
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.i("0532","加载失败的错误error："+error.toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i("0532","加载失败的错误error："+errorCode);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true below tells WebView the app now owns this callback and will
                // invoke it. It must be answered later, so it is kept here for onActivityResult.
                MainActivity.this.filePathCallback = filePathCallback;
                startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST);
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // An empty or null accept type falls back to matching every MIME type.
                intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(intent, FILE_CHOOSER_REQUEST);
            }


        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILE_CHOOSER_REQUEST) {
            return;
        }
        // Cancelling, or a result with no Intent, yields null. For example, a RESULT_CANCELED
        // return sends null to the callback so the page stops waiting.
        Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (filePathCallback != null) {
            // The array form expects either null or an array holding the one picked Uri.
            filePathCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
            // Clearing the field stops a later result from answering a callback that has already
            // been answered.
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(picked);
            uploadMessage = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the superclass runs its own destruction.
        destroyWebView(webView);
        super.onDestroy();
    }
    /**
     * 销毁webview
     */
    public void destroyWebView(WebView webv) {
        if (webv != null) {
            try {
                // The view is detached from its parent first, because WebView.destroy is meant to
                // be called after removal from the view hierarchy.
                ViewGroup parent = (ViewGroup) webv.getParent();
                if (parent != null) {
                    parent.removeView(webv);
                }

                webv.setOnTouchListener(null);
                webv.setOnKeyListener(null);
                webv.setOnFocusChangeListener(null);
                webv.setWebChromeClient(null);
                webv.setWebViewClient(null);
                // Loading a blank page replaces the current content before the view is paused and
                // destroyed.
                webv.loadUrl("about:blank");
                webv.onPause();
                webv.removeAllViews();
                webv.destroyDrawingCache();
                webv.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
