/*
 * Screen that shows the promotions web page in a custom WebView, with PromotionPresenter acting as
 * its WebViewClient and native handler. It also implements PromotionPresenter.PromotionView, so
 * the presenter can load the page, set scripts to inject and show or hide a progress dialog. A
 * title bar menu opens a popup with refresh and coupon entries. On destroy the presenter is
 * released and detached from the WebView.
 */
package com.melsatra.mynetvue4.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.UserComponent;
import com.melsatra.mynetvue4.databinding.ActivityPromotionBinding;
import com.melsatra.mynetvue4.databinding.PromotionPopupLayoutBinding;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PromotionActivity extends BaseActivity implements PromotionPresenter.PromotionView {

    private static final Logger LOGGER = LoggerFactory.getLogger(PromotionActivity.class.getSimpleName());

    @Inject
    PaymentManager paymentManager;

    private ActivityPromotionBinding mBinding;
    private PromotionModel mModel;
    private PromotionPresenter mPresenter;

    private PopupWindow popupWindow = null;
    private NVDialogFragment mProgress = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_promotion);
        mModel = new PromotionModel();
        // The presenter is built after super.onCreate, so it receives the paymentManager that
        // setupComponent has injected by then.
        mPresenter = new PromotionPresenter(this, mModel, paymentManager);
        mBinding.webView.setWebViewClient(mPresenter);
        mBinding.webView.setNativeHandler(mPresenter);

        setupPopup();
        showActivitiesWebPage();
    }

    @Override
    public void showActivitiesWebPage() {
        mBinding.webView.loadUrl(NVAppConfig.getPromotionsSite());
        // The URL is loaded first, then the presenter is asked to prepare its injection.
        mPresenter.doInjection();
    }

    @Override
    public void injectActivitiesPage(final List<String> injectionList) {
        String[] injections = null;
        // A null or empty list passes null rather than an empty array, which clears the WebView's
        // injection scripts.
        if (injectionList != null && !injectionList.isEmpty()) {
            injections = new String[injectionList.size()];
            injectionList.toArray(injections);
        }
        mBinding.webView.setInjectionJsList(injections);
    }

    @Override
    public void showProgress() {
        // The null check keeps only one progress dialog open at a time; repeated calls do nothing
        // until dismissProgress.
        if (mProgress == null) {
            mProgress = NVDialogFragment.newProgressDialog(this, false);
            DialogUtils.showDialogFragment(this, mProgress);
        }
    }

    @Override
    public void dismissProgress() {
        DialogUtils.dismissDialog(this, mProgress);
        // Clearing the reference lets the next showProgress create a new dialog.
        mProgress = null;
    }

    private void setupPopup() {
        popupWindow = new PopupWindow(this);
        // The title bar is passed only so the layout params can be resolved; false keeps the popup
        // content from being attached to it.
        PromotionPopupLayoutBinding b = DataBindingUtil.inflate(getLayoutInflater(), R.layout.promotion_popup_layout, mBinding.titleBar, false);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(b.getRoot());
    }

    public void onRefreshClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // When the model's showActivities flag is set, the page is loaded again with injection;
        // otherwise the WebView just reloads the current page.
        if (mModel != null && mModel.showActivities) {
            showActivitiesWebPage();
        } else if (mBinding != null) {
            mBinding.webView.reload();
        }
    }

    public void onCouponClick(View view) {
        MyCouponActivity.start(this);
        popupWindow.dismiss();
    }

    @Override
    protected void setupComponent() {
        UserComponent component = NVApplication.get(this).getUserComponent();
        // The component can be null, in which case paymentManager stays unset.
        if (component != null) {
            component.inject(this);
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onMoreClick(View view) {
        if (mBinding != null && popupWindow != null) {
            // The popup drops down directly under the title bar's right image with no offset.
            popupWindow.showAsDropDown(mBinding.titleBar.getRightImageView(), 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and leaves the screen only when no earlier page
        // is left.
        if (mBinding != null && mBinding.webView != null && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.release();
        }
        if (mBinding != null) {
            // Clearing the clients and the native handler removes the WebView's references to the
            // presenter after it is released.
            mBinding.webView.setWebViewClient(null);
            mBinding.webView.setWebChromeClient(null);
            mBinding.webView.setNativeHandler(null);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PromotionActivity.class));
    }
}
