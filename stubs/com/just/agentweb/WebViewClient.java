// Stand-in for AgentWeb's (com.just.agentweb) WebViewClient: the platform WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
