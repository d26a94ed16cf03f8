/*
 * Robolectric tests for MainActivity, each starting from the activity the package's launch intent
 * opens, already set up, with its WebView found by id. They check that the WebView loads the
 * portal with JavaScript and both clients set, and that the WebViewClient logs titles and errors
 * and keeps links inside the WebView. They also check that file picks from both the current and
 * the legacy chooser reach the page's callback, and that destroying the activity detaches and
 * destroys the WebView.
 */
package com.example.myapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Rebuilt for each test in setUp, so no test sees another's activity or logs.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;

    @Before
    public void setUp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.myapplication");
        // Fails early if the manifest's launcher entry stops resolving to MainActivity, before any
        // WebView check runs.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so the WebView is laid out
        // and has loaded its first URL when each test begins.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webView);
    }

    @Test
    public void startLoadsThePortalWithJavaScriptAndBothClients() {
        assertEquals("https://www.portal.example", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(webView).getWebViewClient());
        assertNotNull(shadowOf(webView).getWebChromeClient());
    }

    @Test
    public void webViewClientLogsTitleAndErrorsAndKeepsLinksInTheWebView() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Clearing first means only the three calls below are counted under the tag.
        ShadowLog.clear();
        client.onPageFinished(webView, "https://www.portal.example");
        // The request is null and both getDescription and toString return the same text, so the
        // suffix check below holds whichever one the client writes.
        client.onReceivedError(webView, null, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "host lookup";
            }

            @Override
            public String toString() {
                return "host lookup";
            }
        });
        client.onReceivedError(webView, WebViewClient.ERROR_TIMEOUT, "timeout", "https://www.portal.example");
        List<String> messages = new ArrayList<>();
        // Each entry under this tag must be at INFO level; the first comes from onPageFinished and
        // carries the page title after a full-width colon.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("0532")) {
            assertEquals(Log.INFO, item.type);
            messages.add(item.msg);
        }
        assertEquals(3, messages.size());
        assertEquals("onReceivedTitle：" + webView.getTitle(), messages.get(0));
        assertTrue(messages.get(1).endsWith("host lookup"));
        assertTrue(messages.get(2).endsWith(String.valueOf(WebViewClient.ERROR_TIMEOUT)));
        // False tells the WebView to follow the link itself rather than hand it to another app.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.portal.example/next"));
    }

    @Test
    public void pickedFileOrCancelReachesThePageCallbackOnce() {
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override
            public Intent createIntent() {
                return picker;
            }

            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[] {"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }
        };
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        List<Uri[]> received = new ArrayList<>();
        Uri file = Uri.parse("content://com.example.files/portal.pdf");

        // True means the client took charge of the callback; the picker result is then delivered
        // through the activity's result path.
        assertTrue(chrome.onShowFileChooser(webView, received::add, params));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        // The cancel must deliver null, and the extra OK that follows must be dropped because that
        // callback was already answered, which is why only two entries arrive.
        assertTrue(chrome.onShowFileChooser(webView, received::add, params));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));

        assertEquals(2, received.size());
        assertArrayEquals(new Uri[] {file}, received.get(0));
        assertNull(received.get(1));
    }

    @Test
    public void legacyFileChooserGetsThePickedUri() throws Exception {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        List<Uri> received = new ArrayList<>();
        Uri file = Uri.parse("content://com.example.files/portal.pdf");
        // openFileChooser is looked up by reflection because it is not declared on
        // WebChromeClient, so it cannot be called through that type.
        chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class)
                .invoke(chrome, (ValueCallback<Uri>) received::add, "", "");

        // The legacy path starts its own openable GET_CONTENT picker for any type instead of using
        // a caller-supplied intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_OPENABLE));
        assertEquals("*/*", started.getType());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(List.of(file), received);
    }

    @Test
    public void destroyDetachesAndDestroysTheWebView() {
        controller.pause().stop().destroy();
        assertNull(webView.getParent());
        assertTrue(shadowOf(webView).wasDestroyCalled());
        // There is no assertion here; the test fails only if calling this with null after the
        // activity is destroyed throws.
        activity.destroyWebView(null);
    }
}
