// Stand-in for AgentWeb's (com.just.agentweb) WebChromeClient: the platform WebChromeClient.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
