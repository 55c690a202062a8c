/*
 * Bottom sheet that offers wireless, wired and smart-link setup for one device type. Each choice
 * dismisses the sheet and opens PowerGuideActivity with the matching ConnectType. The constructor
 * inflates the menu, routes all four buttons through one listener and hides options according to
 * its three flags. A touch that ends above the pop_layout panel dismisses the sheet. The context
 * is cast to Activity for the later start calls, so it must be one.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

public class SelectConnectPopupWindow extends PopupWindow{
    private View mMenuView;
    Activity activity;
    DeviceType deviceType;

    /**
     * Every button dismisses the sheet before branching, so the cancel button reaches the default
     * case and only closes the sheet.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            //隐藏弹出窗口
            SelectConnectPopupWindow.this.dismiss();
            switch (v.getId()) {
                case R.id.wifi_btn:
                    PowerGuideActivity.start(activity, deviceType, ConnectType.WIRELESS);
                    break;
                case R.id.line_btn:
                    PowerGuideActivity.start(activity, deviceType, ConnectType.WIRED);
                    break;
                case R.id.smartlink_btn:
                    PowerGuideActivity.start(activity, deviceType, ConnectType.SMARTLINK);
                    break;
                default:
                    SelectConnectPopupWindow.this.dismiss();
                    break;

            }
        }

    };

    /**
     * Parameter order is wifi, link, wired: visibleLink controls smartlink_btn and
     * visibleWiredLink controls line_btn, even though the button lookups above list line_btn
     * before smartlink_btn.
     */
    @SuppressLint("InflateParams")
    public SelectConnectPopupWindow(Context context, DeviceType deviceType, boolean visibleWifi, boolean visibleLink, boolean visibleWiredLink){
        super(context);
        activity = (Activity) context;
        this.deviceType = deviceType;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_connect_select, null);
        mMenuView.findViewById(R.id.wifi_btn).setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.line_btn).setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.smartlink_btn).setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.cancelBtn).setOnClickListener(itemsOnClick);

        //设置弹出窗体的View
        this.setContentView(mMenuView);

        //设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {

                // getTop gives the panel's top edge in mMenuView's coordinates, the same space as
                // event.getY. Example: with the panel top at 800, a release at y 500 dismisses the
                // sheet and a release at 900 keeps it. Returning true consumes every touch that
                // reaches the root view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });
        // Hidden options keep their click listeners, but a GONE button cannot be tapped, so only
        // the visible choices can start a flow.
        mMenuView.findViewById(R.id.wifi_btn).setVisibility(visibleWifi ? View.VISIBLE : View.GONE);
        mMenuView.findViewById(R.id.line_btn).setVisibility(visibleWiredLink ? View.VISIBLE : View.GONE);
        mMenuView.findViewById(R.id.smartlink_btn).setVisibility(visibleLink ? View.VISIBLE : View.GONE);
    }
}
