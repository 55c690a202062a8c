/*
 * Shows a web page inside an in-app WebView, with a title-bar popup menu for refreshing it. The
 * URL travels as an intent extra written by start() and read in onCreate. onCreate builds the
 * binding and the popup, then loads the page. Both WebView callback objects toggle one progress
 * dialog through showLoadingDialog. The back key first walks the WebView history and only closes
 * the screen when there is none.
 */
package com.melsatra.mynetvue4.ui.ad;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.ActivityAdvertiseBinding;
import com.melsatra.mynetvue4.databinding.AdvertisePopupLayoutBinding;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdvertiseActivity extends BaseActivity {

    private static final Logger LOG = LoggerFactory.getLogger(AdvertiseActivity.class.getSimpleName());

    /**
     * Key under which start() stores the URL; start() leaves it out for a null URL, so
     * loadAdvertisePage then gets null, logs it and loads nothing.
     */
    private static final String EXTRA_URL = "extra_url";

    /**
     * Holds the most recently created progress dialog; each page start replaces it, so only the
     * latest instance can be dismissed.
     */
    private NVDialogFragment progressDilaog;
    private ActivityAdvertiseBinding mBinding;
    private PopupWindow popupWindow = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be set first because setupPopup inflates into its title bar and
        // loadAdvertisePage drives its WebView.
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_advertise);
        setupPopup();
        loadAdvertisePage(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void setupComponent() {

    }

    public void loadAdvertisePage(String url) {
        if (url == null) {
            LOG.warn("url is null");
            return;
        }

        mBinding.webView.loadUrl(url);
        mBinding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link inside this WebView instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog may already be gone from the progress callback; dismissing again only
                // needs progressDilaog to be non-null.
                showLoadingDialog(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog(true);
            }
        });

        mBinding.webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the dialog before the page fully finishes, e.g. at 80 percent rather than
                // waiting for onPageFinished at 100.
                if (newProgress >= 80) {
                    showLoadingDialog(false);
                }
                LOG.info("newProgress:" + newProgress);
            }
        });
    }

    public void onBackBtnClick(View view) {
        finish();
    }

    /**
     * Posts the change with runOnUiThread so it can be called from any thread, and does nothing
     * once the activity is finishing, so no dialog is shown on a closing screen.
     */
    private void showLoadingDialog(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (show) {
                        // A new dialog is created on every page start and overwrites the field; the
                        // earlier dialog is dismissed first so a redirect does not leave it showing.
                        if (progressDilaog != null) {
                            DialogUtils.dismissDialog(AdvertiseActivity.this, progressDilaog);
                        }
                        progressDilaog = NVDialogFragment.newProgressDialog(AdvertiseActivity.this);
                        DialogUtils.showDialogFragment(AdvertiseActivity.this, progressDilaog, "ad-show-loading");
                    } else {
                        if (progressDilaog != null) {
                            DialogUtils.dismissDialog(AdvertiseActivity.this, progressDilaog);
                        }
                    }
                }
            }
        });
    }

    private void setupPopup() {
        popupWindow = new PopupWindow(this);
        // The title bar is passed only to supply layout params; false keeps the menu out of the
        // title bar so the popup can own its root view.
        AdvertisePopupLayoutBinding menuBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.advertise_popup_layout, mBinding.titleBar, false);
        // A focusable popup takes key events, so the back key closes the menu before it reaches
        // onBackPressed.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(menuBinding.getRoot());
    }

    /**
     * Closes the menu first so it does not stay over the page while the page reloads.
     */
    public void onRefreshClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (mBinding != null) {
            mBinding.webView.reload();
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onMoreClick(View view) {
        if (mBinding != null && popupWindow != null) {
            // Drops the menu directly below the title bar's right icon with no offset.
            popupWindow.showAsDropDown(mBinding.titleBar.getRightImageView(), 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press steps one page back in the WebView history; only with no history does
        // the activity finish.
        if (mBinding != null && mBinding.webView != null && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AdvertiseActivity.class);
        if (url != null) {
            intent.putExtra(EXTRA_URL, url);
        }
        context.startActivity(intent);
    }
}
