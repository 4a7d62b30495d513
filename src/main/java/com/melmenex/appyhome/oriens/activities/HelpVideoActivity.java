/*
 * Plays a YouTube help video in an embedded WebView page that starts on its own. onCreate reads
 * the payment flag and the "url" extra, asks Product_Video_Activity.getYoutubeID for a video id,
 * falls back to the raw extra when that yields nothing, and loads the embed address. The back key
 * and the toolbar's up arrow both go through onBackPressed, which either leaves normally or, when
 * the flag is set, opens MainActivity and closes this screen.
 */
package com.melmenex.appyhome.oriens.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melmenex.appyhome.oriens.R;

/**
 * Plays a help video from YouTube. The String extra "url" is a video id or a YouTube link. When
 * opened by the payment status screen (boolean extra "isFromPaymentStatus"), that screen is gone,
 * so leaving goes to the home screen.
 */
public class HelpVideoActivity extends AppCompatActivity {

    /**
     * Read once in onCreate and checked on every back or up press.
     */
    private boolean isFromPaymentStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_video);
        isFromPaymentStatus = getIntent().getBooleanExtra("isFromPaymentStatus", false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Help Video");

        String url = getIntent().getStringExtra("url");
        String videoId = Product_Video_Activity.getYoutubeID(url);
        if (TextUtils.isEmpty(videoId)) {
            videoId = url;
        }

        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets the embedded player start without a tap, so the autoplay=1 parameter can take
        // effect.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // With neither an id nor an extra, no page is loaded and the view stays blank.
        if (!TextUtils.isEmpty(videoId)) {
            webView.loadUrl("https://www.youtube.com/embed/" + videoId + "?autoplay=1");
        }
    }

    @Override
    public void onBackPressed() {
        if (isFromPaymentStatus) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP reuses a MainActivity already in the task and drops the screens above it,
            // instead of stacking a new home screen on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing up through onBackPressed gives it the same payment-status handling as the
            // back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
