package com.oblavan.fruitsplash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows TestJni.loadWebUrl under a top bar whose close button goes back to the game.
 */
public class webViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold the webView and close ids that are looked up below.
		setContentView(R.layout.main_activity);

		WebView webView = findViewById(R.id.webView);
		// With a WebViewClient of its own, links open inside this view rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		// Read once at creation, so a later change to loadWebUrl does not reach this page.
		webView.loadUrl(TestJni.loadWebUrl);

		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
