/*
 * Shows the about screen with the app version, the about text and a header image. It offers click
 * handlers wired from the layout by name: close, open the configured link, and a hidden logo
 * gesture. mCountTask and mCount are shared between the logo click handler and the timer callback.
 * The logo gesture and onActivityResult both call into DemoHoverMenuService, and onDestroy
 * releases the timer subscription.
 */
package com.melsatra.mynetvue4.ui.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.hover.DemoHoverMenuService;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class AboutActivity extends BaseActivity {

    private final static Logger LOG = LoggerFactory.getLogger(AboutActivity.class.getSimpleName());
    private TextView v_tv;
    private TextView v_about_tv;
    private Subscription mCountTask;
    private int mCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_about);

        v_tv = (TextView) findViewById(R.id.v_tv);
        // Renders as a leading space, the version name, then the version code in parentheses; e.g.
        // name 2.0 and code 20 give " 2.0(20)".
        v_tv.setText(" " + NVUtils.getAppVersionName(this) + "(" + NVUtils.getAppVersionCode(this) + ")");

        v_about_tv = (TextView) findViewById(R.id.textView1);
        // The support text is passed in as the format argument of the about text.
        v_about_tv.setText(getString(R.string.about_app_text , getString(R.string.about_app_support_text)));
        initImage();
    }

    private void initImage() {
        ImageView myViewById = (ImageView) findViewById(R.id.about_image_iv);
        // fit() sizes the image to the ImageView's bounds, and centerCrop fills them, cropping any
        // overflow.
        Picasso.with(this).load(R.drawable.about_image).fit().centerCrop().into(myViewById);
    }

    public void onMoreClick(View v) {
        finish();
    }

    /**
     * The first click only opens a three-second window, and only clicks made while it is open are
     * counted. Example: seven quick clicks open the window and then raise mCount to 6, which
     * passes the > 5 test when the timer fires.
     */
    public void onLogoClick(View v) {
        if (mCountTask != null && !mCountTask.isUnsubscribed()) {
            mCount++;
        } else {
            LOG.info("start task");
            createTask();
        }
    }

    /**
     * The trimmed link string decides the action: empty does nothing, text containing '@' opens a
     * mailto chooser, and anything else is opened with ACTION_VIEW.
     */
    public void urlClick(View v) {
        if (getString(R.string.about_url).trim().isEmpty())
            return;
        Intent intent ;
        if (getString(R.string.about_url).trim().contains("@")) {
            Uri uri = Uri.parse("mailto:" + getString(R.string.about_url).trim());
            intent = new Intent(Intent.ACTION_SENDTO, uri);
            startActivity(Intent.createChooser(intent, " "));
        } else {
            Uri uri = Uri.parse(getString(R.string.about_url));
            intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    public void createTask() {
        // Observable.timer emits once after three seconds and then completes, which unsubscribes
        // the subscription, so the next logo click after that opens a fresh window.
        mCountTask = Observable.timer(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mCount > 5){

                            DemoHoverMenuService.checkPermission(AboutActivity.this);
                        }
                        // The count is reset whether or not the threshold was reached, so each
                        // window starts from zero.
                        mCount = 0;

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on with only its request code; resultCode and data are not
        // inspected here.
        DemoHoverMenuService.checkResutlAndStart(this,requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing cancels a pending timer, so it cannot call back into the destroyed
        // activity.
        RxJavaUtils.unsubscribe(mCountTask);
    }

    @Override
    protected void setupComponent() {

    }
}
