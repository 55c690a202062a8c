/*
 * Maps Android layout resource ids and root-view tags to the data-binding class that wraps an
 * inflated view, and maps binding-variable ids to their names. A layout id is first turned into a
 * small internal number from 1 to 112 through INTERNAL_LAYOUT_ID_LOOKUP. The single-view
 * getDataBinder switches on that number, and inside the chosen case the root view's tag must equal
 * one exact string before a binding is built. getLayoutId goes the other way, from such a tag
 * string back to the resource id, through InnerLayoutIdLookup, and convertBrIdToString reads names
 * from InnerBrLookup. All tables are static, filled once in static initialisers and only read
 * afterwards, so a layout that is added, renamed or removed has to be changed in the constants,
 * the lookup table, the switch and the tag map together.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.databinding.ActivityAddInfoHelpBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityAdvertiseBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityBankCardPayBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityChangeDeviceNameBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityChangeMotionCallPlanBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityDeviceInfoBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityFuncSettingTestBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityLightMotionSetBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityMotionCallPurchaseHistoryBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityMotionCallSettingBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneInputBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneInputRegisterBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneSettingsBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityMyCouponBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityMyMotionCallPackageBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityOrderListBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityPromotionBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityReturnFixBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivitySelectCouponDeviceBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivitySelectPayTypeBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivitySelectServiceTypeBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivitySettingCharacterBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityTestFuncSettingDeviceListBindingImpl;
import com.melsatra.mynetvue4.databinding.ActivityThirdPartyPayBindingImpl;
import com.melsatra.mynetvue4.databinding.AddDevEnterDeviceIdActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.AddDevFindDevActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.AddDevImageGuideActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.AddDevScanQrCodeActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.AddDevSsidPwdActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.AdvertiseBannerViewBindingImpl;
import com.melsatra.mynetvue4.databinding.AdvertisePopupLayoutBindingImpl;
import com.melsatra.mynetvue4.databinding.BankCardPayListFooterItemBindingImpl;
import com.melsatra.mynetvue4.databinding.BankCardPayListItemBindingImpl;
import com.melsatra.mynetvue4.databinding.CouponListItemBindingImpl;
import com.melsatra.mynetvue4.databinding.DaySelectItemBindingImpl;
import com.melsatra.mynetvue4.databinding.EditDeviceNameViewBindingImpl;
import com.melsatra.mynetvue4.databinding.EnableAutoChargeDialogBindingImpl;
import com.melsatra.mynetvue4.databinding.EventDetailActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.EventListActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.EventListItemBindingImpl;
import com.melsatra.mynetvue4.databinding.HistoryActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.HistoryDetailActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.HistoryFooterViewBindingImpl;
import com.melsatra.mynetvue4.databinding.HistoryItemBindingImpl;
import com.melsatra.mynetvue4.databinding.HistoryListFragmentBindingImpl;
import com.melsatra.mynetvue4.databinding.ItemDatabindingDummyBindingImpl;
import com.melsatra.mynetvue4.databinding.ItemEventDetailViewBindingImpl;
import com.melsatra.mynetvue4.databinding.ItemListEventBindingImpl;
import com.melsatra.mynetvue4.databinding.MotionSensitivityActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.MotionZoneActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.MotionZoneGridItemBindingImpl;
import com.melsatra.mynetvue4.databinding.RenvizaHomeItemBindingImpl;
import com.melsatra.mynetvue4.databinding.RenvizaMotionActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.RenvizaMotionDateItemBindingImpl;
import com.melsatra.mynetvue4.databinding.RenvizaMotionItemBindingImpl;
import com.melsatra.mynetvue4.databinding.RenvizaMotionListFooterBindingImpl;
import com.melsatra.mynetvue4.databinding.NetvuexActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.OrderListItemBindingImpl;
import com.melsatra.mynetvue4.databinding.PlayDoorbellEventActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.PosternActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.PromotionPopupLayoutBindingImpl;
import com.melsatra.mynetvue4.databinding.ReconnectWifiActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.ScheduleDatePickerBindingImpl;
import com.melsatra.mynetvue4.databinding.ScheduleDetailActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.ScheduleItemBindingImpl;
import com.melsatra.mynetvue4.databinding.ScheduleListActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.ScheduleTimePickerBindingImpl;
import com.melsatra.mynetvue4.databinding.SelectCouponDeviceListItemBindingImpl;
import com.melsatra.mynetvue4.databinding.SelectDevTypeActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.TestFuncSettingDeviceListItemBindingImpl;
import com.melsatra.mynetvue4.databinding.ViewChanagePassBindingImpl;
import com.melsatra.mynetvue4.databinding.ViewLightTimeInputBindingImpl;
import com.melsatra.mynetvue4.databinding.WifiListActivityBindingImpl;
import com.melsatra.mynetvue4.databinding.WifiListItemBindingImpl;
import com.melsatra.mynetvue4.databinding.WifiPwdDialogContentBindingImpl;
import com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingBindingImpl;
import com.melsatra.mynetvue4.ui.devsettings.flip.FunctionFlipSettingBindingImpl;
import com.melsatra.mynetvue4.ui.devsettings.timezone.FunctionTimezoneSettingBindingImpl;
import com.melsatra.mynetvue4.ui.devsettings.volume.FunctionVolumeSettingBindingImpl;
import com.melsatra.mynetvue4.ui.home.renviza.HomeRenviZaBindingImpl;
import com.melsatra.mynetvue4.ui.player.ItemSelectMessageOnHangUpBindingImpl;
import com.melsatra.mynetvue4.ui.player.WindowFeedbackOnHangUpBindingImpl;

import java.util.HashMap;

/**
 * Extends the data binding library's DataBinderMapper and answers four kinds of lookup for this
 * module's layouts: which binding wraps a single root view, which wraps a set of root views, which
 * layout a root tag names, and which name a variable id has. Input it does not recognise gives
 * null or 0 rather than an exception. The exceptions are a known layout whose root arrives with no
 * tag, or with a tag other than the one expected for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal numbers start at 1, not 0, because getDataBinder treats a lookup result of 0 as
     * "layout not handled", and SparseIntArray.get returns 0 for a missing key. Each of the 112
     * constants must be distinct and positive, since it serves both as a value in
     * INTERNAL_LAYOUT_ID_LOOKUP and as a case label in the switch.
     */
    private static final int LAYOUT_TESTFUNCSETTINGDEVICELISTITEM = 1;

    /**
     * Numbers run without gaps from 1 to 112 in declaration order. The order means nothing beyond
     * pairing each layout with one put and one case, so a new layout needs one new number, one put
     * and one case, and reusing a number would fail to compile as a duplicate case label.
     */
    private static final int LAYOUT_ACTIVITYMYCOUPON = 2;

    private static final int LAYOUT_ACTIVITYMOTIONPHONEINPUTREGISTER = 3;

    private static final int LAYOUT_ACTIVITYMYMOTIONCALLPACKAGE = 4;

    private static final int LAYOUT_ITEMSELECTMESSAGEONHANGUP = 5;

    private static final int LAYOUT_HISTORYFOOTERVIEW = 6;

    private static final int LAYOUT_ACTIVITYRETURNFIX = 7;

    /**
     * Value 8 belongs to activity_history_oem, but its case constructs DaySelectBindingImpl, a
     * class distinct from the DaySelectItemBindingImpl built for value 16; the class chosen is
     * decided in the case alone and does not follow from the constant's name.
     */
    private static final int LAYOUT_ACTIVITYHISTORYOEM = 8;

    private static final int LAYOUT_ACTIVITYMOTIONPHONESETTINGS = 9;

    private static final int LAYOUT_ACTIVITYWELCOME = 10;

    private static final int LAYOUT_SCHEDULELISTACTIVITY = 11;

    private static final int LAYOUT_ACTIVITYTHIRDPARTYPAY = 12;

    private static final int LAYOUT_ADDDEVIMAGEGUIDEACTIVITY = 13;

    private static final int LAYOUT_COUPONLISTITEM = 14;

    private static final int LAYOUT_ACTIVITYFLIPSET = 15;

    private static final int LAYOUT_DAYSELECTITEM = 16;

    private static final int LAYOUT_HISTORYDETAILACTIVITY = 17;

    private static final int LAYOUT_MOTIONSENSITIVITYACTIVITY = 18;

    private static final int LAYOUT_HISTORYACTIVITY = 19;

    /**
     * The constant's name and the layout it is paired with in the static block do not match word
     * for word. Lookups use only the number: the put links value 20 to its resource id, and case
     * 20 checks that layout's own tag, so renaming the constant changes nothing at run time.
     */
    private static final int LAYOUT_NETVUEMOTIONACTIVITY = 20;

    private static final int LAYOUT_ADDDEVSSIDPWDACTIVITY = 21;

    private static final int LAYOUT_ITEMPHOTO = 22;

    private static final int LAYOUT_ACTIVITYCHANGEMOTIONCALLPLAN = 23;

    private static final int LAYOUT_ADDDEVSCANQRCODEMAXACTIVITY = 24;

    private static final int LAYOUT_ACTIVITYTESTFUNCSETTINGDEVICELIST = 25;

    private static final int LAYOUT_ACTIVITYACOUNT = 26;

    private static final int LAYOUT_ACTIVITYCHANGEDEVICENAME = 27;

    private static final int LAYOUT_ACTIVITYREGISTER = 28;

    private static final int LAYOUT_ACTIVITYHOME = 29;

    private static final int LAYOUT_VIEWLIGHTTIMEINPUT = 30;

    private static final int LAYOUT_HISTORYLISTFRAGMENT = 31;

    private static final int LAYOUT_ORDERLISTITEM = 32;

    private static final int LAYOUT_ACTIVITYSELECTPAYTYPE = 33;

    private static final int LAYOUT_MOTIONZONEGRIDITEM = 34;

    private static final int LAYOUT_ACTIVITYFUNCTIONVOLUMESETTING = 35;

    private static final int LAYOUT_WIFILISTACTIVITY = 36;

    /**
     * Value 37 serves activity_device_settings; its case builds DeviceSettingsBindingImpl, whose
     * name drops the activity prefix, so searching for the layout name alone will not reach the
     * class.
     */
    private static final int LAYOUT_ACTIVITYDEVICESETTINGS = 37;

    private static final int LAYOUT_WIFILISTITEM = 38;

    private static final int LAYOUT_SCHEDULEDETAILACTIVITY = 39;

    private static final int LAYOUT_ADDDEVENTERDEVICEIDACTIVITY = 40;

    private static final int LAYOUT_ACTIVITYLOGIN = 41;

    private static final int LAYOUT_ACTIVITYMOTIONPHONESWITCH = 42;

    private static final int LAYOUT_ACTIVITYCLOUDINFO = 43;

    private static final int LAYOUT_ACTIVITYFUNCSETTINGTEST = 44;

    private static final int LAYOUT_SCHEDULEITEM = 45;

    private static final int LAYOUT_PLAYDOORBELLEVENTACTIVITY = 46;

    private static final int LAYOUT_WIFIPWDDIALOGCONTENT = 47;

    private static final int LAYOUT_ACTIVITYSELECTCOUPONDEVICE = 48;

    private static final int LAYOUT_ACTIVITYSETTINGCHARACTER = 49;

    private static final int LAYOUT_ACTIVITYORDERLIST = 50;

    private static final int LAYOUT_ITEMEVENTDETAILVIEW = 51;

    private static final int LAYOUT_ACTIVITYMOTIONTIME = 52;

    private static final int LAYOUT_ADVERTISEBANNERVIEW = 53;

    private static final int LAYOUT_ACTIVITYFUNCTIONFLIPSETTING = 54;

    private static final int LAYOUT_PROMOTIONPOPUPLAYOUT = 55;

    private static final int LAYOUT_ACTIVITYCLOUDSERVICE = 56;

    private static final int LAYOUT_ACTIVITYSELECTSERVICETYPE = 57;

    private static final int LAYOUT_ACTIVITYFUNCTIONTIMEZONESETTING = 58;

    private static final int LAYOUT_ENABLEAUTOCHARGEDIALOG = 59;

    private static final int LAYOUT_SCHEDULEDATEPICKER = 60;

    private static final int LAYOUT_HISTORYITEM = 61;

    private static final int LAYOUT_ADDDEVSCANQRCODEACTIVITY = 62;

    private static final int LAYOUT_ADDDEVFINDDEVACTIVITY = 63;

    private static final int LAYOUT_NETVUEMOTIONITEM = 64;

    /**
     * Value 65 serves dialog_recording_saved, whose binding class,
     * RecordingSavedDialogBindingImpl, puts the words in a different order than the layout name.
     */
    private static final int LAYOUT_DIALOGRECORDINGSAVED = 65;

    private static final int LAYOUT_ACTIVITYLIGHTSET = 66;

    private static final int LAYOUT_EVENTDETAILACTIVITY = 67;

    private static final int LAYOUT_ACTIVITYMOTIONCALLPURCHASEHISTORY = 68;

    private static final int LAYOUT_NETVUEMOTIONDATEITEM = 69;

    private static final int LAYOUT_ACTIVITYLIGHTMOTIONSET = 70;

    private static final int LAYOUT_ACTIVITYPROMOTION = 71;

    private static final int LAYOUT_ACTIVITYRESETPWD = 72;

    private static final int LAYOUT_ACTIVITYADDCARD = 73;

    private static final int LAYOUT_PLAYSMARTGUARDEVENTACTIVITY = 74;

    private static final int LAYOUT_MOTIONZONEACTIVITY = 75;

    private static final int LAYOUT_SELECTDEVTYPEACTIVITY = 76;

    /**
     * Value 77 serves activity_motion_set and value 70 serves activity_light_motion_set; the
     * shared "motion_set" ending does not link them, and each has its own put, case and tag.
     */
    private static final int LAYOUT_ACTIVITYMOTIONSET = 77;

    private static final int LAYOUT_ACTIVITYMOTIONCALLSETTING = 78;

    private static final int LAYOUT_VIEWCHANAGEPASS = 79;

    private static final int LAYOUT_EVENTLISTACTIVITY = 80;

    private static final int LAYOUT_SCHEDULETIMEPICKER = 81;

    private static final int LAYOUT_NETVUEMOTIONLISTFOOTER = 82;

    private static final int LAYOUT_ACTIVITYVOLUMESET = 83;

    private static final int LAYOUT_EDITDEVICENAMEVIEW = 84;

    private static final int LAYOUT_POSTERNACTIVITY = 85;

    private static final int LAYOUT_ADVERTISEPOPUPLAYOUT = 86;

    private static final int LAYOUT_NETVUEHOMEITEM = 87;

    private static final int LAYOUT_ACTIVITYPAYLIST = 88;

    private static final int LAYOUT_ACTIVITYHOMENETVUE = 89;

    private static final int LAYOUT_SELECTCOUPONDEVICELISTITEM = 90;

    private static final int LAYOUT_ACTIVITYADDINFOHELP = 91;

    private static final int LAYOUT_EVENTLISTITEM = 92;

    private static final int LAYOUT_ACTIVITYSHAREDUSERS = 93;

    private static final int LAYOUT_ITEMLISTEVENT = 94;

    private static final int LAYOUT_ACTIVITYDEVICEINFO = 95;

    private static final int LAYOUT_ACTIVITYMOTIONPHONEINPUT = 96;

    /**
     * Value 97 serves media_player_view; view layouts get a number here exactly like activities,
     * dialogs and list items, and nothing in the mapper tells these kinds apart.
     */
    private static final int LAYOUT_MEDIAPLAYERVIEW = 97;

    private static final int LAYOUT_ACTIVITYMENU = 98;

    private static final int LAYOUT_ACTIVITYMOTIONPHONETIMESET = 99;

    private static final int LAYOUT_RECONNECTWIFIACTIVITY = 100;

    private static final int LAYOUT_WINDOWFEEDBACKONHANGUP = 101;

    private static final int LAYOUT_ITEMDATABINDINGDUMMY = 102;

    private static final int LAYOUT_BANKCARDPAYLISTITEM = 103;

    private static final int LAYOUT_ACTIVITYDEVICETIMESET = 104;

    private static final int LAYOUT_BANKCARDPAYLISTFOOTERITEM = 105;

    private static final int LAYOUT_ACTIVITYPHOTOSHOW = 106;

    private static final int LAYOUT_NETVUEXACTIVITY = 107;

    private static final int LAYOUT_SHAREDUSERSLISTITEM = 108;

    private static final int LAYOUT_ACTIVITYFUNCTIONCHIMEDURATIONSETTING = 109;

    private static final int LAYOUT_ACTIVITYNOTFYSET = 110;

    private static final int LAYOUT_ACTIVITYADVERTISE = 111;

    /**
     * Value 112 is the highest number and matches both the capacity given to
     * INTERNAL_LAYOUT_ID_LOOKUP and the number of case labels in the switch.
     */
    private static final int LAYOUT_ACTIVITYBANKCARDPAY = 112;

    /**
     * Keys are R.layout resource ids and values are the internal numbers 1 to 112. The capacity of
     * 112 equals the number of puts below, so the array does not have to grow while the static
     * block runs, and any key that was never put reads back as 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(112);

    static {
        // Runs once when the class is initialised, so the table is full before any getDataBinder
        // call can read it. Each put pairs one resource id with one constant, and a second put for
        // the same key would silently replace the first value, so each layout appears exactly
        // once.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.test_func_setting_device_list_item, LAYOUT_TESTFUNCSETTINGDEVICELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_my_coupon, LAYOUT_ACTIVITYMYCOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_motion_phone_input_register, LAYOUT_ACTIVITYMOTIONPHONEINPUTREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_my_motion_call_package, LAYOUT_ACTIVITYMYMOTIONCALLPACKAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.item_select_message_on_hangup, LAYOUT_ITEMSELECTMESSAGEONHANGUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.history_footer_view, LAYOUT_HISTORYFOOTERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_return_fix, LAYOUT_ACTIVITYRETURNFIX);
        // Pairs activity_history_oem with value 8; a getDataBinder call with this resource id and
        // a root tagged layout/activity_history_oem_0 follows 8 into its case and returns a
        // DaySelectBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_history_oem, LAYOUT_ACTIVITYHISTORYOEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_motion_phone_settings, LAYOUT_ACTIVITYMOTIONPHONESETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.schedule_list_activity, LAYOUT_SCHEDULELISTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_third_party_pay, LAYOUT_ACTIVITYTHIRDPARTYPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.add_dev_image_guide_activity, LAYOUT_ADDDEVIMAGEGUIDEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.coupon_list_item, LAYOUT_COUPONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_flip_set, LAYOUT_ACTIVITYFLIPSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.day_select_item, LAYOUT_DAYSELECTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.history_detail_activity, LAYOUT_HISTORYDETAILACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.motion_sensitivity_activity, LAYOUT_MOTIONSENSITIVITYACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.history_activity, LAYOUT_HISTORYACTIVITY);
        // Links a layout whose name does not match its constant's name to value 20; if this put
        // were dropped, the lookup for that resource id would read 0 and getDataBinder would
        // return null instead of a binding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.renviza_motion_activity, LAYOUT_NETVUEMOTIONACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.add_dev_ssid_pwd_activity, LAYOUT_ADDDEVSSIDPWDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.item_photo, LAYOUT_ITEMPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_change_motion_call_plan, LAYOUT_ACTIVITYCHANGEMOTIONCALLPLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.add_dev_scan_qr_code_max_activity, LAYOUT_ADDDEVSCANQRCODEMAXACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_test_func_setting_device_list, LAYOUT_ACTIVITYTESTFUNCSETTINGDEVICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_acount, LAYOUT_ACTIVITYACOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_change_device_name, LAYOUT_ACTIVITYCHANGEDEVICENAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.view_light_time_input, LAYOUT_VIEWLIGHTTIMEINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.history_list_fragment, LAYOUT_HISTORYLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.order_list_item, LAYOUT_ORDERLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_select_pay_type, LAYOUT_ACTIVITYSELECTPAYTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.motion_zone_grid_item, LAYOUT_MOTIONZONEGRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_function_volume_setting, LAYOUT_ACTIVITYFUNCTIONVOLUMESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.wifi_list_activity, LAYOUT_WIFILISTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_device_settings, LAYOUT_ACTIVITYDEVICESETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.wifi_list_item, LAYOUT_WIFILISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.schedule_detail_activity, LAYOUT_SCHEDULEDETAILACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.add_dev_enter_device_id_activity, LAYOUT_ADDDEVENTERDEVICEIDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_motion_phone_switch, LAYOUT_ACTIVITYMOTIONPHONESWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_cloud_info, LAYOUT_ACTIVITYCLOUDINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_func_setting_test, LAYOUT_ACTIVITYFUNCSETTINGTEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.schedule_item, LAYOUT_SCHEDULEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.play_doorbell_event_activity, LAYOUT_PLAYDOORBELLEVENTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.wifi_pwd_dialog_content, LAYOUT_WIFIPWDDIALOGCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_select_coupon_device, LAYOUT_ACTIVITYSELECTCOUPONDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_setting_character, LAYOUT_ACTIVITYSETTINGCHARACTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.item_event_detail_view, LAYOUT_ITEMEVENTDETAILVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_motion_time, LAYOUT_ACTIVITYMOTIONTIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.advertise_banner_view, LAYOUT_ADVERTISEBANNERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_function_flip_setting, LAYOUT_ACTIVITYFUNCTIONFLIPSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.promotion_popup_layout, LAYOUT_PROMOTIONPOPUPLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_cloud_service, LAYOUT_ACTIVITYCLOUDSERVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_select_service_type, LAYOUT_ACTIVITYSELECTSERVICETYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_function_timezone_setting, LAYOUT_ACTIVITYFUNCTIONTIMEZONESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.enable_auto_charge_dialog, LAYOUT_ENABLEAUTOCHARGEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.schedule_date_picker, LAYOUT_SCHEDULEDATEPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.history_item, LAYOUT_HISTORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.add_dev_scan_qr_code_activity, LAYOUT_ADDDEVSCANQRCODEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.add_dev_find_dev_activity, LAYOUT_ADDDEVFINDDEVACTIVITY);
        // Same situation as the put for value 20: the constant's name and the resource name
        // differ, and only the number 64 ties this layout to its case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.renviza_motion_item, LAYOUT_NETVUEMOTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.dialog_recording_saved, LAYOUT_DIALOGRECORDINGSAVED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_light_set, LAYOUT_ACTIVITYLIGHTSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.event_detail_activity, LAYOUT_EVENTDETAILACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_motion_call_purchase_history, LAYOUT_ACTIVITYMOTIONCALLPURCHASEHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.renviza_motion_date_item, LAYOUT_NETVUEMOTIONDATEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_light_motion_set, LAYOUT_ACTIVITYLIGHTMOTIONSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_promotion, LAYOUT_ACTIVITYPROMOTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_reset_pwd, LAYOUT_ACTIVITYRESETPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_add_card, LAYOUT_ACTIVITYADDCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.play_smart_guard_event_activity, LAYOUT_PLAYSMARTGUARDEVENTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.motion_zone_activity, LAYOUT_MOTIONZONEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.select_dev_type_activity, LAYOUT_SELECTDEVTYPEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_motion_set, LAYOUT_ACTIVITYMOTIONSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_motion_call_setting, LAYOUT_ACTIVITYMOTIONCALLSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.view_chanage_pass, LAYOUT_VIEWCHANAGEPASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.event_list_activity, LAYOUT_EVENTLISTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.schedule_time_picker, LAYOUT_SCHEDULETIMEPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.renviza_motion_list_footer, LAYOUT_NETVUEMOTIONLISTFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_volume_set, LAYOUT_ACTIVITYVOLUMESET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.edit_device_name_view, LAYOUT_EDITDEVICENAMEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.postern_activity, LAYOUT_POSTERNACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.advertise_popup_layout, LAYOUT_ADVERTISEPOPUPLAYOUT);
        // Value 87 is another pairing whose constant name differs from the resource name; only the
        // number 87 connects this layout to case 87.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.renviza_home_item, LAYOUT_NETVUEHOMEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_pay_list, LAYOUT_ACTIVITYPAYLIST);
        // Value 89 pairs a home layout with a case that builds a binding class imported from a
        // ui.home subpackage rather than from the databinding package.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_home_renviza, LAYOUT_ACTIVITYHOMENETVUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.select_coupon_device_list_item, LAYOUT_SELECTCOUPONDEVICELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_add_info_help, LAYOUT_ACTIVITYADDINFOHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.event_list_item, LAYOUT_EVENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_shared_users, LAYOUT_ACTIVITYSHAREDUSERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.item_list_event, LAYOUT_ITEMLISTEVENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_motion_phone_input, LAYOUT_ACTIVITYMOTIONPHONEINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.media_player_view, LAYOUT_MEDIAPLAYERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_menu, LAYOUT_ACTIVITYMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_motion_phone_time_set, LAYOUT_ACTIVITYMOTIONPHONETIMESET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.reconnect_wifi_activity, LAYOUT_RECONNECTWIFIACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.window_feedback_on_hangup, LAYOUT_WINDOWFEEDBACKONHANGUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.item_databinding_dummy, LAYOUT_ITEMDATABINDINGDUMMY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.bank_card_pay_list_item, LAYOUT_BANKCARDPAYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_device_time_set, LAYOUT_ACTIVITYDEVICETIMESET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.bank_card_pay_list_footer_item, LAYOUT_BANKCARDPAYLISTFOOTERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_photo_show, LAYOUT_ACTIVITYPHOTOSHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.netvuex_activity, LAYOUT_NETVUEXACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.shared_users_list_item, LAYOUT_SHAREDUSERSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_function_chime_duration_setting, LAYOUT_ACTIVITYFUNCTIONCHIMEDURATIONSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_notfy_set, LAYOUT_ACTIVITYNOTFYSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_advertise, LAYOUT_ACTIVITYADVERTISE);
        // This last put brings the table to 112 entries, one for each constant from 1 to 112. A
        // layout that had a case but no put here would never reach that case, because its lookup
        // would read 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsatra.mynetvue4.R.layout.activity_bank_card_pay, LAYOUT_ACTIVITYBANKCARDPAY);
    }

    /**
     * Picks the binding for one root view in two steps: the resource id is turned into an internal
     * number, and then the case for that number checks the view's tag before building the binding.
     * A layout this mapper does not know returns null without looking at the view. A known layout
     * throws if the root has no tag or has a tag meant for a different layout. On a match, a new
     * binding is built from the component and view passed in.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For R.layout.activity_my_coupon the lookup gives 2 and leads to the
        // ActivityMyCouponBindingImpl case. For any resource id that was never put into the table,
        // the lookup gives 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Zero is SparseIntArray's default for an absent key, which is why no constant uses 0. A
        // layout this mapper does not know skips both the tag read and the switch and drops to the
        // null at the end.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known, so a view from a layout outside the
            // table may have no tag without causing an error.
            final Object tag = view.getTag();
            // A known layout whose root has no tag throws a plain RuntimeException here, before
            // any case runs. A tag that is present but wrong is reported later, in its case, as an
            // IllegalArgumentException, which is a subclass of RuntimeException, so a handler for
            // the latter catches both.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Case labels must be compile-time constants, which these static final int fields with
            // literal values are. The table holds exactly the values 1 to 112, and there are 112
            // distinct labels. So every non-zero lookup lands in a case that either returns a new
            // binding or throws, and no value falls out of the switch.
            switch(localizedLayoutId) {
                // Value 1 reaches this case only through the put for
                // R.layout.test_func_setting_device_list_item. The tag comparison uses
                // String.equals, so it is exact and case-sensitive: a leading capital letter or a
                // trailing space fails it.
                case  LAYOUT_TESTFUNCSETTINGDEVICELISTITEM: {
                    if ("layout/test_func_setting_device_list_item_0".equals(tag)) {
                        return new TestFuncSettingDeviceListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for test_func_setting_device_list_item is invalid. Received: " + tag);
                }
                // Value 2, the example traced above. The tag layout/activity_my_coupon_0 gives an
                // ActivityMyCouponBindingImpl built from the component and view that were passed
                // in.
                case  LAYOUT_ACTIVITYMYCOUPON: {
                    if ("layout/activity_my_coupon_0".equals(tag)) {
                        return new ActivityMyCouponBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
                }
                // Value 3 serves activity_motion_phone_input_register, a layout separate from
                // activity_motion_phone_input at value 96. Each case checks its own tag, so a root
                // from one of these layouts can never produce the other's binding.
                case  LAYOUT_ACTIVITYMOTIONPHONEINPUTREGISTER: {
                    if ("layout/activity_motion_phone_input_register_0".equals(tag)) {
                        return new ActivityMotionPhoneInputRegisterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_motion_phone_input_register is invalid. Received: " + tag);
                }
                // Value 4: equals is called on the string literal, not on the tag, so a tag that
                // is some non-String object simply fails to match and ends in the
                // IllegalArgumentException, not a ClassCastException.
                case  LAYOUT_ACTIVITYMYMOTIONCALLPACKAGE: {
                    if ("layout/activity_my_motion_call_package_0".equals(tag)) {
                        return new ActivityMyMotionCallPackageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_motion_call_package is invalid. Received: " + tag);
                }
                // Value 5 builds a binding class imported from the ui.player package instead of
                // the databinding package. Moving or renaming that class means changing the import
                // and this constructor call together.
                case  LAYOUT_ITEMSELECTMESSAGEONHANGUP: {
                    if ("layout/item_select_message_on_hangup_0".equals(tag)) {
                        return new ItemSelectMessageOnHangUpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_select_message_on_hangup is invalid. Received: " + tag);
                }
                // Value 6: a footer layout still needs its root tagged
                // layout/history_footer_view_0. An untagged footer root has already thrown the
                // RuntimeException before this case is reached.
                case  LAYOUT_HISTORYFOOTERVIEW: {
                    if ("layout/history_footer_view_0".equals(tag)) {
                        return new HistoryFooterViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for history_footer_view is invalid. Received: " + tag);
                }
                // Value 7: if the tag does not match, the message names activity_return_fix and
                // appends the received tag through string concatenation, which uses the tag's
                // toString.
                case  LAYOUT_ACTIVITYRETURNFIX: {
                    if ("layout/activity_return_fix_0".equals(tag)) {
                        return new ActivityReturnFixBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_return_fix is invalid. Received: " + tag);
                }
                // Value 8 builds DaySelectBindingImpl for activity_history_oem. Which class is
                // returned for a layout is decided here alone, and it need not follow the layout's
                // name.
                case  LAYOUT_ACTIVITYHISTORYOEM: {
                    if ("layout/activity_history_oem_0".equals(tag)) {
                        return new DaySelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_history_oem is invalid. Received: " + tag);
                }
                // Value 9: the tag literal embeds the layout name. Renaming
                // activity_motion_phone_settings therefore means changing this literal, the
                // exception text, the put in the static block and the matching key in
                // InnerLayoutIdLookup.
                case  LAYOUT_ACTIVITYMOTIONPHONESETTINGS: {
                    if ("layout/activity_motion_phone_settings_0".equals(tag)) {
                        return new ActivityMotionPhoneSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_motion_phone_settings is invalid. Received: " + tag);
                }
                // Value 10 maps activity_welcome to WelcomeBindingImpl. As in every case, the new
                // operator builds a fresh binding on each call, so two calls for the same view
                // return two distinct instances.
                case  LAYOUT_ACTIVITYWELCOME: {
                    if ("layout/activity_welcome_0".equals(tag)) {
                        return new WelcomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
                }
                // Value 11: schedule_list_activity. As in every case, only the passed view's own
                // tag is checked; its child views are not looked at.
                case  LAYOUT_SCHEDULELISTACTIVITY: {
                    if ("layout/schedule_list_activity_0".equals(tag)) {
                        return new ScheduleListActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for schedule_list_activity is invalid. Received: " + tag);
                }
                // Value 12: activity_third_party_pay. This case is reached for this one resource
                // id only, because SparseIntArray keys are unique and the static block puts this
                // id once.
                case  LAYOUT_ACTIVITYTHIRDPARTYPAY: {
                    if ("layout/activity_third_party_pay_0".equals(tag)) {
                        return new ActivityThirdPartyPayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_third_party_pay is invalid. Received: " + tag);
                }
                // Value 13: add_dev_image_guide_activity. A matching tag returns at once, so the
                // throw after the if runs only for a non-null tag other than
                // layout/add_dev_image_guide_activity_0.
                case  LAYOUT_ADDDEVIMAGEGUIDEACTIVITY: {
                    if ("layout/add_dev_image_guide_activity_0".equals(tag)) {
                        return new AddDevImageGuideActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_dev_image_guide_activity is invalid. Received: " + tag);
                }
                // Value 14: coupon_list_item. List-item layouts go through the same single-view
                // path as screen layouts; nothing in the mapper distinguishes them.
                case  LAYOUT_COUPONLISTITEM: {
                    if ("layout/coupon_list_item_0".equals(tag)) {
                        return new CouponListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coupon_list_item is invalid. Received: " + tag);
                }
                // Value 15 builds FlipSettingBindingImpl for activity_flip_set, while value 54
                // builds a separate flip-setting binding for activity_function_flip_setting. The
                // two layouts, tags and classes do not depend on each other.
                case  LAYOUT_ACTIVITYFLIPSET: {
                    if ("layout/activity_flip_set_0".equals(tag)) {
                        return new FlipSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_flip_set is invalid. Received: " + tag);
                }
                // Value 16 builds DaySelectItemBindingImpl, a different class from the
                // DaySelectBindingImpl returned for value 8, even though the names are close.
                case  LAYOUT_DAYSELECTITEM: {
                    if ("layout/day_select_item_0".equals(tag)) {
                        return new DaySelectItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for day_select_item is invalid. Received: " + tag);
                }
                // Value 17: history_detail_activity. Every tag literal in this switch ends in _0
                // after the layout name.
                case  LAYOUT_HISTORYDETAILACTIVITY: {
                    if ("layout/history_detail_activity_0".equals(tag)) {
                        return new HistoryDetailActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for history_detail_activity is invalid. Received: " + tag);
                }
                // Value 18: motion_sensitivity_activity. A wrong tag is reported as an
                // IllegalArgumentException naming this layout, which separates it from the
                // RuntimeException thrown for a missing tag.
                case  LAYOUT_MOTIONSENSITIVITYACTIVITY: {
                    if ("layout/motion_sensitivity_activity_0".equals(tag)) {
                        return new MotionSensitivityActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for motion_sensitivity_activity is invalid. Received: " + tag);
                }
                // Value 19: history_activity. The other history layouts, history_footer_view (6),
                // history_detail_activity (17), history_list_fragment (31) and history_item (61),
                // each have their own number and tag.
                case  LAYOUT_HISTORYACTIVITY: {
                    if ("layout/history_activity_0".equals(tag)) {
                        return new HistoryActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for history_activity is invalid. Received: " + tag);
                }
                // Value 20: the constant's name does not match the layout named in the tag
                // literal. The put in the static block and this literal are what tie the case to
                // its layout.
                case  LAYOUT_NETVUEMOTIONACTIVITY: {
                    if ("layout/renviza_motion_activity_0".equals(tag)) {
                        return new RenvizaMotionActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for renviza_motion_activity is invalid. Received: " + tag);
                }
                // Value 21: add_dev_ssid_pwd_activity. Because the tag is checked before
                // construction, a binding is never built on a view whose tag names a different
                // layout.
                case  LAYOUT_ADDDEVSSIDPWDACTIVITY: {
                    if ("layout/add_dev_ssid_pwd_activity_0".equals(tag)) {
                        return new AddDevSsidPwdActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_dev_ssid_pwd_activity is invalid. Received: " + tag);
                }
                // Value 22 returns PhotoItemBindingImpl for item_photo; the similar-sounding
                // activity_photo_show at value 106 returns PhotoShowBindingImpl.
                case  LAYOUT_ITEMPHOTO: {
                    if ("layout/item_photo_0".equals(tag)) {
                        return new PhotoItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
                }
                // Value 23: activity_change_motion_call_plan. For example, a root tagged
                // layout/activity_motion_call_setting_0 passed with this layout's id throws here,
                // because that tag is the one case 78 expects.
                case  LAYOUT_ACTIVITYCHANGEMOTIONCALLPLAN: {
                    if ("layout/activity_change_motion_call_plan_0".equals(tag)) {
                        return new ActivityChangeMotionCallPlanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_motion_call_plan is invalid. Received: " + tag);
                }
                // Value 24 builds QrcodeImageShowBindingImpl for
                // add_dev_scan_qr_code_max_activity, while value 62 builds
                // AddDevScanQrCodeActivityBindingImpl for the layout without _max.
                case  LAYOUT_ADDDEVSCANQRCODEMAXACTIVITY: {
                    if ("layout/add_dev_scan_qr_code_max_activity_0".equals(tag)) {
                        return new QrcodeImageShowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_dev_scan_qr_code_max_activity is invalid. Received: " + tag);
                }
                // Value 25: activity_test_func_setting_device_list. Its name differs from value
                // 1's test_func_setting_device_list_item only by the activity_ prefix and the
                // _item suffix, and each case needs its own tag.
                case  LAYOUT_ACTIVITYTESTFUNCSETTINGDEVICELIST: {
                    if ("layout/activity_test_func_setting_device_list_0".equals(tag)) {
                        return new ActivityTestFuncSettingDeviceListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_test_func_setting_device_list is invalid. Received: " + tag);
                }
                // Value 26 maps activity_acount, spelled as in the resource, to AcountBindingImpl.
                // The tag literal has to keep that exact spelling, or the comparison fails for
                // every root of this layout.
                case  LAYOUT_ACTIVITYACOUNT: {
                    if ("layout/activity_acount_0".equals(tag)) {
                        return new AcountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_acount is invalid. Received: " + tag);
                }
                // Value 27: activity_change_device_name. edit_device_name_view at value 84 has its
                // own binding class and tag.
                case  LAYOUT_ACTIVITYCHANGEDEVICENAME: {
                    if ("layout/activity_change_device_name_0".equals(tag)) {
                        return new ActivityChangeDeviceNameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_device_name is invalid. Received: " + tag);
                }
                // Value 28 builds RegisterBindingImpl. The constructor runs only after an exact
                // tag match, so on this path it never receives a view tagged for another layout.
                case  LAYOUT_ACTIVITYREGISTER: {
                    if ("layout/activity_register_0".equals(tag)) {
                        return new RegisterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                // Value 29 builds HomeBindingImpl for activity_home. Value 89 serves a different
                // home layout with a binding class from a ui.home subpackage.
                case  LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new HomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                // Value 30: view_light_time_input. View layouts follow the same tag rule as
                // activities: layout/, then the layout name, then _0.
                case  LAYOUT_VIEWLIGHTTIMEINPUT: {
                    if ("layout/view_light_time_input_0".equals(tag)) {
                        return new ViewLightTimeInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_light_time_input is invalid. Received: " + tag);
                }
                // Value 31: history_list_fragment. Fragment layouts get no special handling here;
                // the same exact-tag rule applies.
                case  LAYOUT_HISTORYLISTFRAGMENT: {
                    if ("layout/history_list_fragment_0".equals(tag)) {
                        return new HistoryListFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for history_list_fragment is invalid. Received: " + tag);
                }
                // Value 32: order_list_item. It is paired only by name with activity_order_list at
                // value 50, and each checks its own tag.
                case  LAYOUT_ORDERLISTITEM: {
                    if ("layout/order_list_item_0".equals(tag)) {
                        return new OrderListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_list_item is invalid. Received: " + tag);
                }
                // Value 33: activity_select_pay_type. On success the component argument is passed
                // unchanged to the binding constructor, as in every case.
                case  LAYOUT_ACTIVITYSELECTPAYTYPE: {
                    if ("layout/activity_select_pay_type_0".equals(tag)) {
                        return new ActivitySelectPayTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_pay_type is invalid. Received: " + tag);
                }
                // Value 34: motion_zone_grid_item. It is separate from motion_zone_activity at
                // value 75, though both share the motion_zone prefix.
                case  LAYOUT_MOTIONZONEGRIDITEM: {
                    if ("layout/motion_zone_grid_item_0".equals(tag)) {
                        return new MotionZoneGridItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for motion_zone_grid_item is invalid. Received: " + tag);
                }
                // Value 35 builds a class imported from ui.devsettings.volume, while value 83
                // builds VolumeSetBindingImpl for activity_volume_set. The two mappings exist side
                // by side.
                case  LAYOUT_ACTIVITYFUNCTIONVOLUMESETTING: {
                    if ("layout/activity_function_volume_setting_0".equals(tag)) {
                        return new FunctionVolumeSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_function_volume_setting is invalid. Received: " + tag);
                }
                // Value 36: wifi_list_activity. wifi_list_item (38) and wifi_pwd_dialog_content
                // (47) are looked up on their own.
                case  LAYOUT_WIFILISTACTIVITY: {
                    if ("layout/wifi_list_activity_0".equals(tag)) {
                        return new WifiListActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for wifi_list_activity is invalid. Received: " + tag);
                }
                // Value 37 builds DeviceSettingsBindingImpl; the class name drops the activity
                // prefix that the layout name carries.
                case  LAYOUT_ACTIVITYDEVICESETTINGS: {
                    if ("layout/activity_device_settings_0".equals(tag)) {
                        return new DeviceSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_device_settings is invalid. Received: " + tag);
                }
                // Value 38: wifi_list_item. The exception message repeats the layout name, so a
                // failed tag check can be traced to this case from the message alone.
                case  LAYOUT_WIFILISTITEM: {
                    if ("layout/wifi_list_item_0".equals(tag)) {
                        return new WifiListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for wifi_list_item is invalid. Received: " + tag);
                }
                // Value 39: schedule_detail_activity. The other schedule layouts use values 11,
                // 45, 60 and 81.
                case  LAYOUT_SCHEDULEDETAILACTIVITY: {
                    if ("layout/schedule_detail_activity_0".equals(tag)) {
                        return new ScheduleDetailActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for schedule_detail_activity is invalid. Received: " + tag);
                }
                // Value 40: add_dev_enter_device_id_activity, one of six add_dev_ layouts (values
                // 13, 21, 24, 40, 62 and 63), each with its own case.
                case  LAYOUT_ADDDEVENTERDEVICEIDACTIVITY: {
                    if ("layout/add_dev_enter_device_id_activity_0".equals(tag)) {
                        return new AddDevEnterDeviceIdActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_dev_enter_device_id_activity is invalid. Received: " + tag);
                }
                // Value 41 builds LoginBindingImpl. A view inflated from another layout but passed
                // with this layout's resource id is rejected by the tag check.
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                // Value 42 builds MotionPhoneSwitchBindingImpl. Of the motion-phone layouts
                // (values 3, 9, 42, 96 and 99), only this one and 99 use class names without the
                // Activity prefix.
                case  LAYOUT_ACTIVITYMOTIONPHONESWITCH: {
                    if ("layout/activity_motion_phone_switch_0".equals(tag)) {
                        return new MotionPhoneSwitchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_motion_phone_switch is invalid. Received: " + tag);
                }
                // Value 43 builds CloudInfoBindingImpl; value 56, activity_cloud_service, builds
                // CloudServiceBindingImpl.
                case  LAYOUT_ACTIVITYCLOUDINFO: {
                    if ("layout/activity_cloud_info_0".equals(tag)) {
                        return new CloudInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cloud_info is invalid. Received: " + tag);
                }
                // Value 44: activity_func_setting_test. The similarly named
                // activity_test_func_setting_device_list is value 25.
                case  LAYOUT_ACTIVITYFUNCSETTINGTEST: {
                    if ("layout/activity_func_setting_test_0".equals(tag)) {
                        return new ActivityFuncSettingTestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_func_setting_test is invalid. Received: " + tag);
                }
                // Value 45: schedule_item. schedule_date_picker (60) and schedule_time_picker (81)
                // have separate cases.
                case  LAYOUT_SCHEDULEITEM: {
                    if ("layout/schedule_item_0".equals(tag)) {
                        return new ScheduleItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for schedule_item is invalid. Received: " + tag);
                }
                // Value 46: play_doorbell_event_activity. play_smart_guard_event_activity at value
                // 74 has its own case and class.
                case  LAYOUT_PLAYDOORBELLEVENTACTIVITY: {
                    if ("layout/play_doorbell_event_activity_0".equals(tag)) {
                        return new PlayDoorbellEventActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for play_doorbell_event_activity is invalid. Received: " + tag);
                }
                // Value 47: wifi_pwd_dialog_content. The root of a dialog's content layout needs
                // the tag just like a screen root.
                case  LAYOUT_WIFIPWDDIALOGCONTENT: {
                    if ("layout/wifi_pwd_dialog_content_0".equals(tag)) {
                        return new WifiPwdDialogContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for wifi_pwd_dialog_content is invalid. Received: " + tag);
                }
                // Value 48: activity_select_coupon_device. select_coupon_device_list_item (90) and
                // coupon_list_item (14) are separate layouts.
                case  LAYOUT_ACTIVITYSELECTCOUPONDEVICE: {
                    if ("layout/activity_select_coupon_device_0".equals(tag)) {
                        return new ActivitySelectCouponDeviceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_coupon_device is invalid. Received: " + tag);
                }
                // Value 49: activity_setting_character. A match returns straight out of the
                // method, so no later case is examined.
                case  LAYOUT_ACTIVITYSETTINGCHARACTER: {
                    if ("layout/activity_setting_character_0".equals(tag)) {
                        return new ActivitySettingCharacterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting_character is invalid. Received: " + tag);
                }
                // Value 50: activity_order_list. Its list rows use order_list_item at value 32
                // only by naming; nothing here links the two.
                case  LAYOUT_ACTIVITYORDERLIST: {
                    if ("layout/activity_order_list_0".equals(tag)) {
                        return new ActivityOrderListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
                }
                // Value 51: item_event_detail_view, distinct from event_detail_activity (67) and
                // item_list_event (94).
                case  LAYOUT_ITEMEVENTDETAILVIEW: {
                    if ("layout/item_event_detail_view_0".equals(tag)) {
                        return new ItemEventDetailViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_event_detail_view is invalid. Received: " + tag);
                }
                // Value 52 builds MotionTimeBindingImpl for activity_motion_time. This is
                // unrelated to activity_motion_phone_time_set at value 99.
                case  LAYOUT_ACTIVITYMOTIONTIME: {
                    if ("layout/activity_motion_time_0".equals(tag)) {
                        return new MotionTimeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_motion_time is invalid. Received: " + tag);
                }
                // Value 53: advertise_banner_view. advertise_popup_layout (86) and
                // activity_advertise (111) are the other advertise layouts.
                case  LAYOUT_ADVERTISEBANNERVIEW: {
                    if ("layout/advertise_banner_view_0".equals(tag)) {
                        return new AdvertiseBannerViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for advertise_banner_view is invalid. Received: " + tag);
                }
                // Value 54 builds a class from ui.devsettings.flip. See value 15 for the separate
                // activity_flip_set mapping.
                case  LAYOUT_ACTIVITYFUNCTIONFLIPSETTING: {
                    if ("layout/activity_function_flip_setting_0".equals(tag)) {
                        return new FunctionFlipSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_function_flip_setting is invalid. Received: " + tag);
                }
                // Value 55: promotion_popup_layout. activity_promotion is value 71.
                case  LAYOUT_PROMOTIONPOPUPLAYOUT: {
                    if ("layout/promotion_popup_layout_0".equals(tag)) {
                        return new PromotionPopupLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for promotion_popup_layout is invalid. Received: " + tag);
                }
                // Value 56 builds CloudServiceBindingImpl, the partner of value 43's
                // CloudInfoBindingImpl.
                case  LAYOUT_ACTIVITYCLOUDSERVICE: {
                    if ("layout/activity_cloud_service_0".equals(tag)) {
                        return new CloudServiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cloud_service is invalid. Received: " + tag);
                }
                // Value 57: activity_select_service_type. Like every case, it throws if the tag is
                // wrong rather than returning null.
                case  LAYOUT_ACTIVITYSELECTSERVICETYPE: {
                    if ("layout/activity_select_service_type_0".equals(tag)) {
                        return new ActivitySelectServiceTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_service_type is invalid. Received: " + tag);
                }
                // Value 58 builds the timezone-setting binding imported from
                // ui.devsettings.timezone.
                case  LAYOUT_ACTIVITYFUNCTIONTIMEZONESETTING: {
                    if ("layout/activity_function_timezone_setting_0".equals(tag)) {
                        return new FunctionTimezoneSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_function_timezone_setting is invalid. Received: " + tag);
                }
                // Value 59: enable_auto_charge_dialog. Its binding goes through the same tag rule
                // as every other layout.
                case  LAYOUT_ENABLEAUTOCHARGEDIALOG: {
                    if ("layout/enable_auto_charge_dialog_0".equals(tag)) {
                        return new EnableAutoChargeDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for enable_auto_charge_dialog is invalid. Received: " + tag);
                }
                // Value 60: schedule_date_picker. Its tag differs from schedule_time_picker's (81)
                // only in date versus time, so a mix-up between the two roots throws.
                case  LAYOUT_SCHEDULEDATEPICKER: {
                    if ("layout/schedule_date_picker_0".equals(tag)) {
                        return new ScheduleDatePickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for schedule_date_picker is invalid. Received: " + tag);
                }
                // Value 61: history_item. See value 19 for the other history layouts.
                case  LAYOUT_HISTORYITEM: {
                    if ("layout/history_item_0".equals(tag)) {
                        return new HistoryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for history_item is invalid. Received: " + tag);
                }
                // Value 62: add_dev_scan_qr_code_activity. Its tag ends in _activity_0 and value
                // 24's ends in _max_activity_0, so neither tag satisfies the other case.
                case  LAYOUT_ADDDEVSCANQRCODEACTIVITY: {
                    if ("layout/add_dev_scan_qr_code_activity_0".equals(tag)) {
                        return new AddDevScanQrCodeActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_dev_scan_qr_code_activity is invalid. Received: " + tag);
                }
                // Value 63: add_dev_find_dev_activity, another of the add_dev_ group.
                case  LAYOUT_ADDDEVFINDDEVACTIVITY: {
                    if ("layout/add_dev_find_dev_activity_0".equals(tag)) {
                        return new AddDevFindDevActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_dev_find_dev_activity is invalid. Received: " + tag);
                }
                // Value 64: as with value 20, the constant's name differs from the layout in the
                // tag literal, and only the number links them.
                case  LAYOUT_NETVUEMOTIONITEM: {
                    if ("layout/renviza_motion_item_0".equals(tag)) {
                        return new RenvizaMotionItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for renviza_motion_item is invalid. Received: " + tag);
                }
                // Value 65 builds RecordingSavedDialogBindingImpl; the class name puts the words
                // in a different order than dialog_recording_saved.
                case  LAYOUT_DIALOGRECORDINGSAVED: {
                    if ("layout/dialog_recording_saved_0".equals(tag)) {
                        return new RecordingSavedDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_recording_saved is invalid. Received: " + tag);
                }
                // Value 66 builds LightSetBindingImpl for activity_light_set, while
                // activity_light_motion_set at value 70 uses ActivityLightMotionSetBindingImpl.
                case  LAYOUT_ACTIVITYLIGHTSET: {
                    if ("layout/activity_light_set_0".equals(tag)) {
                        return new LightSetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_light_set is invalid. Received: " + tag);
                }
                // Value 67: event_detail_activity. It is separate from item_event_detail_view at
                // value 51.
                case  LAYOUT_EVENTDETAILACTIVITY: {
                    if ("layout/event_detail_activity_0".equals(tag)) {
                        return new EventDetailActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for event_detail_activity is invalid. Received: " + tag);
                }
                // Value 68: activity_motion_call_purchase_history. The other motion-call layouts
                // use values 4, 23 and 78.
                case  LAYOUT_ACTIVITYMOTIONCALLPURCHASEHISTORY: {
                    if ("layout/activity_motion_call_purchase_history_0".equals(tag)) {
                        return new ActivityMotionCallPurchaseHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_motion_call_purchase_history is invalid. Received: " + tag);
                }
                // Value 69: a date-item layout whose constant name differs from the resource name;
                // see value 20.
                case  LAYOUT_NETVUEMOTIONDATEITEM: {
                    if ("layout/renviza_motion_date_item_0".equals(tag)) {
                        return new RenvizaMotionDateItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for renviza_motion_date_item is invalid. Received: " + tag);
                }
                // Value 70: activity_light_motion_set. See value 66 for the light-only layout.
                case  LAYOUT_ACTIVITYLIGHTMOTIONSET: {
                    if ("layout/activity_light_motion_set_0".equals(tag)) {
                        return new ActivityLightMotionSetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_light_motion_set is invalid. Received: " + tag);
                }
                // Value 71: activity_promotion. Its popup counterpart is value 55.
                case  LAYOUT_ACTIVITYPROMOTION: {
                    if ("layout/activity_promotion_0".equals(tag)) {
                        return new ActivityPromotionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_promotion is invalid. Received: " + tag);
                }
                // Value 72 builds ResetBindingImpl for activity_reset_pwd; the class name keeps
                // only the first word of the layout name.
                case  LAYOUT_ACTIVITYRESETPWD: {
                    if ("layout/activity_reset_pwd_0".equals(tag)) {
                        return new ResetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reset_pwd is invalid. Received: " + tag);
                }
                // Value 73 builds PayInputBindingImpl for activity_add_card; the class name shares
                // no word with the layout name.
                case  LAYOUT_ACTIVITYADDCARD: {
                    if ("layout/activity_add_card_0".equals(tag)) {
                        return new PayInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_card is invalid. Received: " + tag);
                }
                // Value 74 builds SmartGuardEventctivityBindingImpl. The constructor call uses the
                // class name exactly as spelled, and the tag uses the layout name
                // play_smart_guard_event_activity.
                case  LAYOUT_PLAYSMARTGUARDEVENTACTIVITY: {
                    if ("layout/play_smart_guard_event_activity_0".equals(tag)) {
                        return new SmartGuardEventctivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for play_smart_guard_event_activity is invalid. Received: " + tag);
                }
                // Value 75: motion_zone_activity. Its grid-item layout is value 34.
                case  LAYOUT_MOTIONZONEACTIVITY: {
                    if ("layout/motion_zone_activity_0".equals(tag)) {
                        return new MotionZoneActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for motion_zone_activity is invalid. Received: " + tag);
                }
                // Value 76: select_dev_type_activity. Like the add_dev_ layouts, it puts the
                // activity word at the end of its name and tag.
                case  LAYOUT_SELECTDEVTYPEACTIVITY: {
                    if ("layout/select_dev_type_activity_0".equals(tag)) {
                        return new SelectDevTypeActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for select_dev_type_activity is invalid. Received: " + tag);
                }
                // Value 77 builds MotionSetBindingImpl for activity_motion_set.
                case  LAYOUT_ACTIVITYMOTIONSET: {
                    if ("layout/activity_motion_set_0".equals(tag)) {
                        return new MotionSetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_motion_set is invalid. Received: " + tag);
                }
                // Value 78: activity_motion_call_setting. Its tag is the one that case 23 rejects
                // in the example given there.
                case  LAYOUT_ACTIVITYMOTIONCALLSETTING: {
                    if ("layout/activity_motion_call_setting_0".equals(tag)) {
                        return new ActivityMotionCallSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_motion_call_setting is invalid. Received: " + tag);
                }
                // Value 79: view_chanage_pass, spelled as in the resource. The class name
                // ViewChanagePassBindingImpl keeps the same spelling.
                case  LAYOUT_VIEWCHANAGEPASS: {
                    if ("layout/view_chanage_pass_0".equals(tag)) {
                        return new ViewChanagePassBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_chanage_pass is invalid. Received: " + tag);
                }
                // Value 80: event_list_activity. event_list_item at value 92 is a separate layout.
                case  LAYOUT_EVENTLISTACTIVITY: {
                    if ("layout/event_list_activity_0".equals(tag)) {
                        return new EventListActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for event_list_activity is invalid. Received: " + tag);
                }
                // Value 81: schedule_time_picker. See value 60.
                case  LAYOUT_SCHEDULETIMEPICKER: {
                    if ("layout/schedule_time_picker_0".equals(tag)) {
                        return new ScheduleTimePickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for schedule_time_picker is invalid. Received: " + tag);
                }
                // Value 82: a list-footer layout whose constant name differs from the resource
                // name; see value 20.
                case  LAYOUT_NETVUEMOTIONLISTFOOTER: {
                    if ("layout/renviza_motion_list_footer_0".equals(tag)) {
                        return new RenvizaMotionListFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for renviza_motion_list_footer is invalid. Received: " + tag);
                }
                // Value 83 builds VolumeSetBindingImpl; the ui.devsettings.volume binding for
                // value 35 is a different class.
                case  LAYOUT_ACTIVITYVOLUMESET: {
                    if ("layout/activity_volume_set_0".equals(tag)) {
                        return new VolumeSetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_volume_set is invalid. Received: " + tag);
                }
                // Value 84: edit_device_name_view. activity_change_device_name is value 27.
                case  LAYOUT_EDITDEVICENAMEVIEW: {
                    if ("layout/edit_device_name_view_0".equals(tag)) {
                        return new EditDeviceNameViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for edit_device_name_view is invalid. Received: " + tag);
                }
                // Value 85: postern_activity. Its tag and class follow the layout name directly.
                case  LAYOUT_POSTERNACTIVITY: {
                    if ("layout/postern_activity_0".equals(tag)) {
                        return new PosternActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for postern_activity is invalid. Received: " + tag);
                }
                // Value 86: advertise_popup_layout. See value 53 for the related layouts.
                case  LAYOUT_ADVERTISEPOPUPLAYOUT: {
                    if ("layout/advertise_popup_layout_0".equals(tag)) {
                        return new AdvertisePopupLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for advertise_popup_layout is invalid. Received: " + tag);
                }
                // Value 87: a home-item layout whose constant name differs from the resource name;
                // only the number links them.
                case  LAYOUT_NETVUEHOMEITEM: {
                    if ("layout/renviza_home_item_0".equals(tag)) {
                        return new RenvizaHomeItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for renviza_home_item is invalid. Received: " + tag);
                }
                // Value 88 builds PayListBindingImpl for activity_pay_list. The payment-related
                // layouts use values 12, 33, 73, 88, 103, 105 and 112.
                case  LAYOUT_ACTIVITYPAYLIST: {
                    if ("layout/activity_pay_list_0".equals(tag)) {
                        return new PayListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pay_list is invalid. Received: " + tag);
                }
                // Value 89 builds a class imported from a ui.home subpackage. activity_home at
                // value 29 builds HomeBindingImpl instead.
                case  LAYOUT_ACTIVITYHOMENETVUE: {
                    if ("layout/activity_home_renviza_0".equals(tag)) {
                        return new HomeRenviZaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_renviza is invalid. Received: " + tag);
                }
                // Value 90: select_coupon_device_list_item. Its screen layout is value 48.
                case  LAYOUT_SELECTCOUPONDEVICELISTITEM: {
                    if ("layout/select_coupon_device_list_item_0".equals(tag)) {
                        return new SelectCouponDeviceListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for select_coupon_device_list_item is invalid. Received: " + tag);
                }
                // Value 91: activity_add_info_help. The exception text repeats the layout name, so
                // a wrong tag can be traced to this case.
                case  LAYOUT_ACTIVITYADDINFOHELP: {
                    if ("layout/activity_add_info_help_0".equals(tag)) {
                        return new ActivityAddInfoHelpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_info_help is invalid. Received: " + tag);
                }
                // Value 92: event_list_item. event_list_activity is value 80.
                case  LAYOUT_EVENTLISTITEM: {
                    if ("layout/event_list_item_0".equals(tag)) {
                        return new EventListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for event_list_item is invalid. Received: " + tag);
                }
                // Value 93 builds SharedUsersBindingImpl; the list item at value 108 builds
                // SharedUserItemBindingImpl, with a singular User.
                case  LAYOUT_ACTIVITYSHAREDUSERS: {
                    if ("layout/activity_shared_users_0".equals(tag)) {
                        return new SharedUsersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_shared_users is invalid. Received: " + tag);
                }
                // Value 94: item_list_event, whose name reverses the word order of event_list_item
                // at value 92; the two are different layouts.
                case  LAYOUT_ITEMLISTEVENT: {
                    if ("layout/item_list_event_0".equals(tag)) {
                        return new ItemListEventBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_event is invalid. Received: " + tag);
                }
                // Value 95: activity_device_info. It is separate from activity_device_settings
                // (37) and activity_device_time_set (104).
                case  LAYOUT_ACTIVITYDEVICEINFO: {
                    if ("layout/activity_device_info_0".equals(tag)) {
                        return new ActivityDeviceInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
                }
                // Value 96: activity_motion_phone_input. The register variant is value 3.
                case  LAYOUT_ACTIVITYMOTIONPHONEINPUT: {
                    if ("layout/activity_motion_phone_input_0".equals(tag)) {
                        return new ActivityMotionPhoneInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_motion_phone_input is invalid. Received: " + tag);
                }
                // Value 97 builds MediaPlayerViewBindingImpl for media_player_view.
                case  LAYOUT_MEDIAPLAYERVIEW: {
                    if ("layout/media_player_view_0".equals(tag)) {
                        return new MediaPlayerViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for media_player_view is invalid. Received: " + tag);
                }
                // Value 98 builds MenuBindingImpl for activity_menu.
                case  LAYOUT_ACTIVITYMENU: {
                    if ("layout/activity_menu_0".equals(tag)) {
                        return new MenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
                }
                // Value 99 builds MotionPhoneTimeBindingImpl for activity_motion_phone_time_set;
                // the class name leaves out the _set part.
                case  LAYOUT_ACTIVITYMOTIONPHONETIMESET: {
                    if ("layout/activity_motion_phone_time_set_0".equals(tag)) {
                        return new MotionPhoneTimeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_motion_phone_time_set is invalid. Received: " + tag);
                }
                // Value 100: reconnect_wifi_activity. Its tag follows the layout name directly.
                case  LAYOUT_RECONNECTWIFIACTIVITY: {
                    if ("layout/reconnect_wifi_activity_0".equals(tag)) {
                        return new ReconnectWifiActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for reconnect_wifi_activity is invalid. Received: " + tag);
                }
                // Value 101 builds a class from the ui.player package, like value 5.
                case  LAYOUT_WINDOWFEEDBACKONHANGUP: {
                    if ("layout/window_feedback_on_hangup_0".equals(tag)) {
                        return new WindowFeedbackOnHangUpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for window_feedback_on_hangup is invalid. Received: " + tag);
                }
                // Value 102: item_databinding_dummy. It goes through the same tag check as every
                // other layout.
                case  LAYOUT_ITEMDATABINDINGDUMMY: {
                    if ("layout/item_databinding_dummy_0".equals(tag)) {
                        return new ItemDatabindingDummyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_databinding_dummy is invalid. Received: " + tag);
                }
                // Value 103: bank_card_pay_list_item. The footer at value 105 and the screen at
                // value 112 each have their own case.
                case  LAYOUT_BANKCARDPAYLISTITEM: {
                    if ("layout/bank_card_pay_list_item_0".equals(tag)) {
                        return new BankCardPayListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bank_card_pay_list_item is invalid. Received: " + tag);
                }
                // Value 104 builds DeviceTimeSetBindingImpl for activity_device_time_set.
                case  LAYOUT_ACTIVITYDEVICETIMESET: {
                    if ("layout/activity_device_time_set_0".equals(tag)) {
                        return new DeviceTimeSetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_device_time_set is invalid. Received: " + tag);
                }
                // Value 105: bank_card_pay_list_footer_item. Its tag differs from value 103's by
                // the _footer word.
                case  LAYOUT_BANKCARDPAYLISTFOOTERITEM: {
                    if ("layout/bank_card_pay_list_footer_item_0".equals(tag)) {
                        return new BankCardPayListFooterItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bank_card_pay_list_footer_item is invalid. Received: " + tag);
                }
                // Value 106 builds PhotoShowBindingImpl. See value 22 for item_photo.
                case  LAYOUT_ACTIVITYPHOTOSHOW: {
                    if ("layout/activity_photo_show_0".equals(tag)) {
                        return new PhotoShowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_photo_show is invalid. Received: " + tag);
                }
                // Value 107: an activity layout whose tag literal and binding class both follow
                // its resource name.
                case  LAYOUT_NETVUEXACTIVITY: {
                    if ("layout/netvuex_activity_0".equals(tag)) {
                        return new NetvuexActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for netvuex_activity is invalid. Received: " + tag);
                }
                // Value 108 builds SharedUserItemBindingImpl for shared_users_list_item. See value
                // 93.
                case  LAYOUT_SHAREDUSERSLISTITEM: {
                    if ("layout/shared_users_list_item_0".equals(tag)) {
                        return new SharedUserItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for shared_users_list_item is invalid. Received: " + tag);
                }
                // Value 109 builds a class from ui.devsettings.chime, the fourth binding imported
                // from a ui.devsettings subpackage.
                case  LAYOUT_ACTIVITYFUNCTIONCHIMEDURATIONSETTING: {
                    if ("layout/activity_function_chime_duration_setting_0".equals(tag)) {
                        return new FunctionChimeDurationSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_function_chime_duration_setting is invalid. Received: " + tag);
                }
                // Value 110 builds NotifySetBindingImpl for activity_notfy_set. The tag literal
                // follows the layout's spelling, not the class's.
                case  LAYOUT_ACTIVITYNOTFYSET: {
                    if ("layout/activity_notfy_set_0".equals(tag)) {
                        return new NotifySetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notfy_set is invalid. Received: " + tag);
                }
                // Value 111: activity_advertise. See value 53 for the banner and popup layouts.
                case  LAYOUT_ACTIVITYADVERTISE: {
                    if ("layout/activity_advertise_0".equals(tag)) {
                        return new ActivityAdvertiseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_advertise is invalid. Received: " + tag);
                }
                // Value 112, the last case: the highest internal number, equal to the lookup
                // table's capacity and to the number of constants.
                case  LAYOUT_ACTIVITYBANKCARDPAY: {
                    if ("layout/activity_bank_card_pay_0".equals(tag)) {
                        return new ActivityBankCardPayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bank_card_pay is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gave 0, because every case either returns or throws. The
        // result for a layout outside this mapper is null, not an exception.
        return null;
    }

    /**
     * The overload for several root views. Null or empty input gives null. A known layout whose
     * first view has no tag throws. Every other path also gives null, so this overload never
     * returns a binding for these layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // Checked before views[0] is read, so a null or empty array returns null instead of
        // throwing NullPointerException or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // The lookup works as in the single-view overload: an unknown resource id gives 0 and
        // skips the tag check.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is checked; the other views in the array are never read.
            final Object tag = views[0].getTag();
            // Throws the same RuntimeException as the single-view overload, so a known layout with
            // an untagged first view fails the same way in both overloads.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned on every path that does not throw, including a known layout whose first view
        // has a tag.
        return null;
    }

    /**
     * Turns a root tag string back into its R.layout resource id, the reverse of the tag check in
     * getDataBinder. A null tag or a tag not in the map gives 0, which never clashes with a real
     * resource id in the tables here. For example, layout/activity_login_0 gives
     * R.layout.activity_login.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning before the lookup means a null tag never reaches HashMap.get; the result for
        // null is 0.
        if (tag == null) {
            return 0;
        }
        // The first call here initialises InnerLayoutIdLookup, so its 112 puts run only when a tag
        // lookup is first needed, not when this mapper class loads. HashMap.get returns null for
        // an unknown tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A null Integer must not be unboxed, so the null test picks 0 first. Otherwise the
        // Integer is unboxed to the resource id.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the variable name registered for a numeric id, or null for an id that was never put.
     * For example, 29 gives "viewHolder" and 30 gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, so the result is passed back without a
        // default.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holds 30 entries whose keys are exactly 0 to 29, each used once. It is initialised the first
     * time convertBrIdToString reads sKeys.
     */
    private static class InnerBrLookup {
        /**
         * A capacity of 30 matches the number of puts, so the array does not grow during the
         * static block.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(30);

        static {
            // Key 0 is "_all", and the remaining keys 1 to 29 each hold one variable name. The
            // puts are not in key order, which does not matter because SparseArray keeps its keys
            // sorted.
            sKeys.put(0, "_all");
            sKeys.put(29, "viewHolder");
            sKeys.put(25, "showRingEvent");
            sKeys.put(1, "activity");
            sKeys.put(20, "itemEventHandler");
            sKeys.put(15, "isDoorBell");
            sKeys.put(27, "title");
            sKeys.put(26, "ssid");
            sKeys.put(13, "isAllEventLoaded");
            sKeys.put(16, "isGoneTips");
            sKeys.put(3, "autoChargeVisibility");
            sKeys.put(18, "isOwner");
            sKeys.put(7, "enable");
            sKeys.put(6, "dataMap");
            sKeys.put(21, "model");
            sKeys.put(8, "event");
            sKeys.put(11, "guideTipsBelow");
            sKeys.put(22, "order");
            sKeys.put(19, "item");
            sKeys.put(2, "adapter");
            sKeys.put(4, "cardInfo");
            sKeys.put(24, "presenter");
            sKeys.put(5, "coupon");
            sKeys.put(9, "guideTips");
            sKeys.put(12, "index");
            sKeys.put(28, "userId");
            sKeys.put(14, "isBell");
            sKeys.put(17, "isInMotionCallTrial");
            sKeys.put(10, "guideTipsAbove");
            // The last of the 30 puts. Adding a name needs a key not already used here, since a
            // repeated key would replace the earlier name.
            sKeys.put(23, "position");
        }
    }

    /**
     * Maps each root tag string to its R.layout resource id. The keys are the same 112 literals
     * that getDataBinder compares, so a tag that getLayoutId resolves also passes the tag check in
     * the matching case.
     */
    private static class InnerLayoutIdLookup {
        /**
         * A capacity hint of 112 matches the number of puts. The map is filled once and only read
         * afterwards.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(112);

        static {
            // Each key here has to match its case literal in getDataBinder character for
            // character. Otherwise getLayoutId would resolve a tag that the single-view check then
            // rejects, or the other way round.
            sKeys.put("layout/event_list_activity_0", com.melsatra.mynetvue4.R.layout.event_list_activity);
            sKeys.put("layout/postern_activity_0", com.melsatra.mynetvue4.R.layout.postern_activity);
            sKeys.put("layout/item_list_event_0", com.melsatra.mynetvue4.R.layout.item_list_event);
            sKeys.put("layout/activity_test_func_setting_device_list_0", com.melsatra.mynetvue4.R.layout.activity_test_func_setting_device_list);
            sKeys.put("layout/activity_light_set_0", com.melsatra.mynetvue4.R.layout.activity_light_set);
            sKeys.put("layout/play_smart_guard_event_activity_0", com.melsatra.mynetvue4.R.layout.play_smart_guard_event_activity);
            sKeys.put("layout/activity_volume_set_0", com.melsatra.mynetvue4.R.layout.activity_volume_set);
            sKeys.put("layout/activity_advertise_0", com.melsatra.mynetvue4.R.layout.activity_advertise);
            sKeys.put("layout/media_player_view_0", com.melsatra.mynetvue4.R.layout.media_player_view);
            sKeys.put("layout/renviza_motion_activity_0", com.melsatra.mynetvue4.R.layout.renviza_motion_activity);
            sKeys.put("layout/advertise_popup_layout_0", com.melsatra.mynetvue4.R.layout.advertise_popup_layout);
            sKeys.put("layout/renviza_motion_date_item_0", com.melsatra.mynetvue4.R.layout.renviza_motion_date_item);
            sKeys.put("layout/activity_motion_phone_settings_0", com.melsatra.mynetvue4.R.layout.activity_motion_phone_settings);
            sKeys.put("layout/activity_motion_set_0", com.melsatra.mynetvue4.R.layout.activity_motion_set);
            sKeys.put("layout/activity_light_motion_set_0", com.melsatra.mynetvue4.R.layout.activity_light_motion_set);
            sKeys.put("layout/history_activity_0", com.melsatra.mynetvue4.R.layout.history_activity);
            sKeys.put("layout/bank_card_pay_list_item_0", com.melsatra.mynetvue4.R.layout.bank_card_pay_list_item);
            sKeys.put("layout/activity_function_volume_setting_0", com.melsatra.mynetvue4.R.layout.activity_function_volume_setting);
            sKeys.put("layout/add_dev_scan_qr_code_max_activity_0", com.melsatra.mynetvue4.R.layout.add_dev_scan_qr_code_max_activity);
            sKeys.put("layout/activity_motion_phone_input_register_0", com.melsatra.mynetvue4.R.layout.activity_motion_phone_input_register);
            sKeys.put("layout/activity_motion_phone_input_0", com.melsatra.mynetvue4.R.layout.activity_motion_phone_input);
            sKeys.put("layout/schedule_list_activity_0", com.melsatra.mynetvue4.R.layout.schedule_list_activity);
            sKeys.put("layout/motion_sensitivity_activity_0", com.melsatra.mynetvue4.R.layout.motion_sensitivity_activity);
            sKeys.put("layout/history_detail_activity_0", com.melsatra.mynetvue4.R.layout.history_detail_activity);
            sKeys.put("layout/netvuex_activity_0", com.melsatra.mynetvue4.R.layout.netvuex_activity);
            sKeys.put("layout/schedule_detail_activity_0", com.melsatra.mynetvue4.R.layout.schedule_detail_activity);
            sKeys.put("layout/edit_device_name_view_0", com.melsatra.mynetvue4.R.layout.edit_device_name_view);
            sKeys.put("layout/motion_zone_grid_item_0", com.melsatra.mynetvue4.R.layout.motion_zone_grid_item);
            sKeys.put("layout/add_dev_image_guide_activity_0", com.melsatra.mynetvue4.R.layout.add_dev_image_guide_activity);
            sKeys.put("layout/item_databinding_dummy_0", com.melsatra.mynetvue4.R.layout.item_databinding_dummy);
            sKeys.put("layout/activity_shared_users_0", com.melsatra.mynetvue4.R.layout.activity_shared_users);
            sKeys.put("layout/activity_select_coupon_device_0", com.melsatra.mynetvue4.R.layout.activity_select_coupon_device);
            sKeys.put("layout/activity_bank_card_pay_0", com.melsatra.mynetvue4.R.layout.activity_bank_card_pay);
            sKeys.put("layout/activity_function_timezone_setting_0", com.melsatra.mynetvue4.R.layout.activity_function_timezone_setting);
            sKeys.put("layout/activity_my_coupon_0", com.melsatra.mynetvue4.R.layout.activity_my_coupon);
            sKeys.put("layout/activity_motion_phone_time_set_0", com.melsatra.mynetvue4.R.layout.activity_motion_phone_time_set);
            sKeys.put("layout/wifi_pwd_dialog_content_0", com.melsatra.mynetvue4.R.layout.wifi_pwd_dialog_content);
            sKeys.put("layout/coupon_list_item_0", com.melsatra.mynetvue4.R.layout.coupon_list_item);
            sKeys.put("layout/activity_device_info_0", com.melsatra.mynetvue4.R.layout.activity_device_info);
            sKeys.put("layout/add_dev_find_dev_activity_0", com.melsatra.mynetvue4.R.layout.add_dev_find_dev_activity);
            sKeys.put("layout/wifi_list_activity_0", com.melsatra.mynetvue4.R.layout.wifi_list_activity);
            sKeys.put("layout/activity_setting_character_0", com.melsatra.mynetvue4.R.layout.activity_setting_character);
            sKeys.put("layout/renviza_motion_list_footer_0", com.melsatra.mynetvue4.R.layout.renviza_motion_list_footer);
            sKeys.put("layout/event_list_item_0", com.melsatra.mynetvue4.R.layout.event_list_item);
            sKeys.put("layout/activity_motion_phone_switch_0", com.melsatra.mynetvue4.R.layout.activity_motion_phone_switch);
            sKeys.put("layout/activity_motion_call_purchase_history_0", com.melsatra.mynetvue4.R.layout.activity_motion_call_purchase_history);
            sKeys.put("layout/bank_card_pay_list_footer_item_0", com.melsatra.mynetvue4.R.layout.bank_card_pay_list_footer_item);
            sKeys.put("layout/item_photo_0", com.melsatra.mynetvue4.R.layout.item_photo);
            sKeys.put("layout/renviza_motion_item_0", com.melsatra.mynetvue4.R.layout.renviza_motion_item);
            sKeys.put("layout/activity_reset_pwd_0", com.melsatra.mynetvue4.R.layout.activity_reset_pwd);
            sKeys.put("layout/activity_select_pay_type_0", com.melsatra.mynetvue4.R.layout.activity_select_pay_type);
            sKeys.put("layout/activity_login_0", com.melsatra.mynetvue4.R.layout.activity_login);
            sKeys.put("layout/wifi_list_item_0", com.melsatra.mynetvue4.R.layout.wifi_list_item);
            sKeys.put("layout/reconnect_wifi_activity_0", com.melsatra.mynetvue4.R.layout.reconnect_wifi_activity);
            // The activity_history_oem tag resolves to that layout's resource id, which the static
            // lookup turns into 8; case 8 then builds DaySelectBindingImpl.
            sKeys.put("layout/activity_history_oem_0", com.melsatra.mynetvue4.R.layout.activity_history_oem);
            sKeys.put("layout/history_item_0", com.melsatra.mynetvue4.R.layout.history_item);
            sKeys.put("layout/select_dev_type_activity_0", com.melsatra.mynetvue4.R.layout.select_dev_type_activity);
            sKeys.put("layout/activity_change_device_name_0", com.melsatra.mynetvue4.R.layout.activity_change_device_name);
            sKeys.put("layout/day_select_item_0", com.melsatra.mynetvue4.R.layout.day_select_item);
            sKeys.put("layout/activity_function_chime_duration_setting_0", com.melsatra.mynetvue4.R.layout.activity_function_chime_duration_setting);
            sKeys.put("layout/activity_order_list_0", com.melsatra.mynetvue4.R.layout.activity_order_list);
            sKeys.put("layout/item_event_detail_view_0", com.melsatra.mynetvue4.R.layout.item_event_detail_view);
            sKeys.put("layout/activity_motion_time_0", com.melsatra.mynetvue4.R.layout.activity_motion_time);
            sKeys.put("layout/view_chanage_pass_0", com.melsatra.mynetvue4.R.layout.view_chanage_pass);
            sKeys.put("layout/promotion_popup_layout_0", com.melsatra.mynetvue4.R.layout.promotion_popup_layout);
            sKeys.put("layout/activity_home_0", com.melsatra.mynetvue4.R.layout.activity_home);
            sKeys.put("layout/test_func_setting_device_list_item_0", com.melsatra.mynetvue4.R.layout.test_func_setting_device_list_item);
            sKeys.put("layout/dialog_recording_saved_0", com.melsatra.mynetvue4.R.layout.dialog_recording_saved);
            sKeys.put("layout/activity_menu_0", com.melsatra.mynetvue4.R.layout.activity_menu);
            sKeys.put("layout/renviza_home_item_0", com.melsatra.mynetvue4.R.layout.renviza_home_item);
            sKeys.put("layout/history_footer_view_0", com.melsatra.mynetvue4.R.layout.history_footer_view);
            sKeys.put("layout/activity_return_fix_0", com.melsatra.mynetvue4.R.layout.activity_return_fix);
            sKeys.put("layout/activity_func_setting_test_0", com.melsatra.mynetvue4.R.layout.activity_func_setting_test);
            sKeys.put("layout/add_dev_enter_device_id_activity_0", com.melsatra.mynetvue4.R.layout.add_dev_enter_device_id_activity);
            sKeys.put("layout/event_detail_activity_0", com.melsatra.mynetvue4.R.layout.event_detail_activity);
            sKeys.put("layout/view_light_time_input_0", com.melsatra.mynetvue4.R.layout.view_light_time_input);
            sKeys.put("layout/activity_notfy_set_0", com.melsatra.mynetvue4.R.layout.activity_notfy_set);
            sKeys.put("layout/advertise_banner_view_0", com.melsatra.mynetvue4.R.layout.advertise_banner_view);
            sKeys.put("layout/shared_users_list_item_0", com.melsatra.mynetvue4.R.layout.shared_users_list_item);
            sKeys.put("layout/activity_flip_set_0", com.melsatra.mynetvue4.R.layout.activity_flip_set);
            sKeys.put("layout/schedule_date_picker_0", com.melsatra.mynetvue4.R.layout.schedule_date_picker);
            sKeys.put("layout/activity_promotion_0", com.melsatra.mynetvue4.R.layout.activity_promotion);
            sKeys.put("layout/activity_my_motion_call_package_0", com.melsatra.mynetvue4.R.layout.activity_my_motion_call_package);
            sKeys.put("layout/activity_device_settings_0", com.melsatra.mynetvue4.R.layout.activity_device_settings);
            sKeys.put("layout/select_coupon_device_list_item_0", com.melsatra.mynetvue4.R.layout.select_coupon_device_list_item);
            sKeys.put("layout/add_dev_ssid_pwd_activity_0", com.melsatra.mynetvue4.R.layout.add_dev_ssid_pwd_activity);
            sKeys.put("layout/activity_welcome_0", com.melsatra.mynetvue4.R.layout.activity_welcome);
            sKeys.put("layout/activity_third_party_pay_0", com.melsatra.mynetvue4.R.layout.activity_third_party_pay);
            sKeys.put("layout/enable_auto_charge_dialog_0", com.melsatra.mynetvue4.R.layout.enable_auto_charge_dialog);
            sKeys.put("layout/activity_cloud_info_0", com.melsatra.mynetvue4.R.layout.activity_cloud_info);
            sKeys.put("layout/add_dev_scan_qr_code_activity_0", com.melsatra.mynetvue4.R.layout.add_dev_scan_qr_code_activity);
            sKeys.put("layout/activity_photo_show_0", com.melsatra.mynetvue4.R.layout.activity_photo_show);
            sKeys.put("layout/activity_add_card_0", com.melsatra.mynetvue4.R.layout.activity_add_card);
            sKeys.put("layout/activity_motion_call_setting_0", com.melsatra.mynetvue4.R.layout.activity_motion_call_setting);
            sKeys.put("layout/schedule_time_picker_0", com.melsatra.mynetvue4.R.layout.schedule_time_picker);
            sKeys.put("layout/history_list_fragment_0", com.melsatra.mynetvue4.R.layout.history_list_fragment);
            sKeys.put("layout/play_doorbell_event_activity_0", com.melsatra.mynetvue4.R.layout.play_doorbell_event_activity);
            sKeys.put("layout/activity_select_service_type_0", com.melsatra.mynetvue4.R.layout.activity_select_service_type);
            sKeys.put("layout/schedule_item_0", com.melsatra.mynetvue4.R.layout.schedule_item);
            sKeys.put("layout/order_list_item_0", com.melsatra.mynetvue4.R.layout.order_list_item);
            sKeys.put("layout/item_select_message_on_hangup_0", com.melsatra.mynetvue4.R.layout.item_select_message_on_hangup);
            sKeys.put("layout/activity_cloud_service_0", com.melsatra.mynetvue4.R.layout.activity_cloud_service);
            sKeys.put("layout/activity_acount_0", com.melsatra.mynetvue4.R.layout.activity_acount);
            sKeys.put("layout/activity_pay_list_0", com.melsatra.mynetvue4.R.layout.activity_pay_list);
            sKeys.put("layout/activity_add_info_help_0", com.melsatra.mynetvue4.R.layout.activity_add_info_help);
            sKeys.put("layout/motion_zone_activity_0", com.melsatra.mynetvue4.R.layout.motion_zone_activity);
            sKeys.put("layout/activity_change_motion_call_plan_0", com.melsatra.mynetvue4.R.layout.activity_change_motion_call_plan);
            sKeys.put("layout/activity_register_0", com.melsatra.mynetvue4.R.layout.activity_register);
            sKeys.put("layout/activity_function_flip_setting_0", com.melsatra.mynetvue4.R.layout.activity_function_flip_setting);
            sKeys.put("layout/activity_device_time_set_0", com.melsatra.mynetvue4.R.layout.activity_device_time_set);
            sKeys.put("layout/activity_home_renviza_0", com.melsatra.mynetvue4.R.layout.activity_home_renviza);
            // The last of 112 puts, matching the 112 entries in INTERNAL_LAYOUT_ID_LOOKUP, so
            // every layout known to getDataBinder also has its tag here.
            sKeys.put("layout/window_feedback_on_hangup_0", com.melsatra.mynetvue4.R.layout.window_feedback_on_hangup);
        }
    }
}
