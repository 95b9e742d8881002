/*
 * Shows an encyclopedia page for a link passed in the intent, inside an in-app WebView. onCreate
 * binds the views and runs Declaration to read the two extras and set the header. It then runs
 * Initialisation, which checks connectivity and loads the endpoint from Constant followed by the
 * link. Back presses, from the system or the header icon, move back through the WebView's history
 * before leaving the screen.
 */
package com.ValviBex.Govinda.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

public class WikiLinkActivity extends AppCompatActivity {
    @Bind(R.id.web_view_wiki_link)
    WebView webView;
    @Bind(R.id.tv_header_name)
    TextView headerName;
    @Bind(R.id.iv_search)
    ImageView searchIcon;
    @Bind(R.id.linearlayout)
    LinearLayout linearLayout;

    Utill utility;

    String wikiLink = "", movieWikiLink = "";


    private void Declaration() {
        utility = new Utill(WikiLinkActivity.this);
        // Either extra may be missing, which leaves the field null. A null movieWikiLink then
        // makes the header read "null Global Info".
        wikiLink = getIntent().getStringExtra("WikiLinkKey");
        movieWikiLink = getIntent().getStringExtra("MovieWikiLinkKey");
        headerName.setText(movieWikiLink + " Global Info");
        searchIcon.setVisibility(View.GONE);
    }


    private void Initialisation() {
        // No connection shows the no-internet snackbar; a null link shows the generic error. An
        // empty link passes both checks but loads nothing and shows no message.
        if (utility.isInternetConnection()) {
            if (wikiLink != null) {
                if (!wikiLink.equals("")) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    webView.loadUrl(Constant.Wiki_Pedia_EndPoint+wikiLink);
                    // Setting a plain WebViewClient keeps links the user follows inside this
                    // WebView instead of handing them to another app.
                    webView.setWebViewClient(new WebViewClient());

                }
            } else {
                utility.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
            }
        } else {
            utility.snackBar(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * onClick
     */
    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        // Routes through the override below, so the header icon also steps back through page
        // history first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_link);
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
    }
}
