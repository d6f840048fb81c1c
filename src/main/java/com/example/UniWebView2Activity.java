package com.example;

/**
 * The in-app page container: loads the "webUrl" extra like the plain web page.
 */
public class UniWebView2Activity extends NormalWebViewActivity {
}
