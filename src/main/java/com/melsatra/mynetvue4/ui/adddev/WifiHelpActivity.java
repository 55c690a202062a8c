/*
 * Shows a pager of help pages for the device type from the launch intent or saved state, falling
 * back to VUEBELL. initFaragmentS fills the fragment list by device type and hands it to the
 * adapter. Each page change calls showTriangleView, which shows, animates and rewires the left and
 * right arrow views for the new index. Only deviceType is saved, so a recreated activity rebuilds
 * the same pages.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevBaseTitleActionActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class WifiHelpActivity extends AddDevBaseTitleActionActivity {

    public static void start(Activity activity, DeviceType type) {
        new IntentBuilder(activity, WifiHelpActivity.class)
                .deviceType(type)
                .start(activity);
    }
    /**
     * Arrow views that move the pager one page back or forward; their visibility and click targets
     * are reset on every page change.
     */
    TextView left_an, right_an;
    Animation animation;
    ViewPager viewPager;
    /**
     * Pages of the pager, filled once in initFaragmentS; its size decides which arrows can appear.
     */
    List<Fragment> list = new ArrayList<>();
    /**
     * Null until loadIntentData runs, and never null afterwards because of the VUEBELL fallback.
     */
    DeviceType deviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this comes
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_add_wifi_help);
        // Must run before initFaragmentS, which picks the pages from deviceType; the arrow views
        // are looked up before showTriangleView uses them.
        loadIntentData(savedInstanceState);
        this.left_an = (TextView) findViewById(R.id.left_an);
        this.right_an = (TextView) findViewById(R.id.right_an);
        this.viewPager = (ViewPager) this.findViewById(R.id.vPager);
        this.animation = AnimationUtils.loadAnimation(this, R.anim.triangle_anim);

        initFaragmentS();
        // Arrows for the first page are set directly here, because the page-change listener only
        // reacts to later selections.
        showTriangleView(0);
    }

    private void loadIntentData(Bundle savedInstanceState) {
        try {
            ExtrasParser extras = new ExtrasParser(savedInstanceState, getIntent());
            deviceType = extras.deviceType();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The field starts null, so a parser failure before deviceType is assigned, or a null
        // result, ends up as VUEBELL.
        if(deviceType == null) {
            deviceType = DeviceType.VUEBELL;
        }
    }

    private void showTriangleView(final int index) {
        // Clearing first stops the animation on an arrow that is about to be hidden or restarted.
        this.left_an.clearAnimation();
        this.right_an.clearAnimation();

        // Arrows appear only with three or more pages. Every device branch in initFaragmentS adds
        // exactly two pages and an unmatched type adds none, so with the current list both arrows
        // stay hidden.
        if (list.size() > 2) {
            // Example with four pages: index 1 or 2 shows both arrows, index 3 shows only the left
            // one, and index 0 only the right one.
            if (index >= 1 && index < list.size() - 1) {
                this.left_an.startAnimation(animation);
                this.right_an.startAnimation(animation);
                this.left_an.setVisibility(View.VISIBLE);
                this.right_an.setVisibility(View.VISIBLE);

            } else if (index == list.size() - 1) {
                this.left_an.startAnimation(animation);
                this.left_an.setVisibility(View.VISIBLE);
                this.right_an.setVisibility(View.GONE);

            } else if (index == 0) {
                this.right_an.startAnimation(animation);
                this.left_an.setVisibility(View.GONE);
                this.right_an.setVisibility(View.VISIBLE);
            }
        } else {
            this.left_an.setVisibility(View.GONE);
            this.right_an.setVisibility(View.GONE);
        }

        // The listeners capture this call's index, so they are replaced on each page change to
        // step to index - 1 or index + 1 from the current page.
        this.left_an.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WifiHelpActivity.this.viewPager.setCurrentItem(index - 1);
            }

        });
        this.right_an.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WifiHelpActivity.this.viewPager.setCurrentItem(index + 1);


            }
        });

    }

    private void initFaragmentS() {

        // Each matched device type adds a reset page built from two drawables and a flag, then a
        // QR-scan page; a type not listed here leaves the list empty.
        if (deviceType == DeviceType.BATTERY_VUEBELL) {
            list.add(new CamHelpFragment(R.layout.fg_cam_help, R.drawable.adddev_battery_vuebell_reset, R.drawable.frame_battaly_bell, false));
            list.add(new CamHelpFragment(R.layout.fg_cam_help2, R.drawable.adddev_battery_vuebell_scan_qr));

        } else if (deviceType == DeviceType.VUEBELL) {
            list.add(new CamHelpFragment(R.layout.fg_cam_help, R.drawable.adddev_vuebell_reset, R.drawable.frame_bell, false));
            list.add(new CamHelpFragment(R.layout.fg_cam_help2, R.drawable.adddev_vuebell_scan_qr));
			
        } else if (deviceType == DeviceType.RENVIZA_PT) {
            list.add(new CamHelpFragment(R.layout.fg_cam_help, R.drawable.adddev_renviza_pt_reset, R.drawable.frame_pt, false));
            list.add(new CamHelpFragment(R.layout.fg_cam_help2, R.drawable.adddev_renviza_pt_scan_qr));

        } else if (deviceType == DeviceType.RENVIZA_III) {
            list.add(new CamHelpFragment(R.layout.fg_cam_help, R.drawable.adddev_renviza_iii_reset, R.drawable.frame_renviza_iii, true));
            list.add(new CamHelpFragment(R.layout.fg_cam_help2, R.drawable.adddev_renviza_iii_scan_qr));
        } else if (deviceType == DeviceType.RENVIZA_E) {
            list.add(new CamHelpFragment(R.layout.fg_cam_help, R.drawable.adddev_renviza_e_reset, R.drawable.frame_e, false));
            list.add(new CamHelpFragment(R.layout.fg_cam_help2, R.drawable.adddev_renviza_e_scan_qr));
        } else if (deviceType == DeviceType.RENVIZA_II) {
            list.add(new CamHelpFragment(R.layout.fg_cam_help, R.drawable.adddev_renviza_ii_reset, R.drawable.adddev_renviza_ii_reset, true));
            list.add(new CamHelpFragment(R.layout.fg_cam_help2, R.drawable.adddev_renviza_ii_scan_qr));
        }

        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // Selecting a page, by swipe or by arrow click, runs showTriangleView again with the new
        // index.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int index) {
                showTriangleView(index);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only deviceType is saved; onCreate rebuilds the fragment list from it.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .deviceType(deviceType)
                .saved()
        );
    }
}
