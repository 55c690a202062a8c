/*
 * Defines the innermost Dagger subgraph, scoped by MediaScope and fed by MediaModule, which
 * injects device-setting, player and call screens. Instances come from
 * UserComponent.plus(MediaModule), so these screens can also receive user-scoped and app-wide
 * bindings through the parent chain. Each screen must call the inject overload that matches its
 * own class before it uses its injected fields.
 */
package com.melsatra.mynetvue4.component;

import com.melsatra.mynetvue4.module.MediaModule;
import com.melsatra.mynetvue4.scope.MediaScope;
import com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.flip.FunctionFlipSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoActivity;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceNameChangeActivity;
import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSettingMotionActivity;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSensitivityActivity;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetActivity;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimeActivity;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionZoneActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.message.MessageSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListActivity;
import com.melsatra.mynetvue4.ui.devsettings.notifysettings.NotifySetActivity;
import com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeSetActivity;
import com.melsatra.mynetvue4.ui.devsettings.timezone.FunctionTimezoneSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.volume.FunctionVolumeSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.volumesettings.VolumeSetActivity;
import com.melsatra.mynetvue4.ui.devsettings.wifi.ReconnectWifiActivity;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.player.RingCallActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestActivity;

import dagger.Subcomponent;

/**
 * Objects bound with MediaScope are shared within one MediaComponent instance and are rebuilt
 * whenever a new instance is made through plus.
 */
@MediaScope
@Subcomponent(modules = MediaModule.class)
public interface MediaComponent {
    /**
     * Dagger picks the overload by the static type of the argument, so a new screen needs its own
     * method here. Passing a subclass through a superclass overload injects only the superclass
     * fields.
     */
    void inject(RenvizaXSettingActivity target);
    void inject(VolumeSetActivity target);
    void inject(DeviceInfoActivity target);
    void inject(DeviceNameChangeActivity target);
    void inject(NotifySetActivity target);
    void inject(FlipSettingActivity target);
    void inject(MotionZoneActivity target);
    void inject(MotionTimeActivity target);
    void inject(ScheduleListActivity target);
    void inject(ScheduleDetailActivity target);
    void inject(MotionSetActivity target);
    void inject(ReconnectWifiActivity target);
    void inject(WifiListActivity target);
    void inject(MotionSensitivityActivity target);
    /**
     * The player and call screens share this graph with the settings screens, so a MediaScope
     * object is common to them only when they use the same component instance.
     */
    void inject(MediaPlayerActivity target);
    void inject(DeviceTimeSetActivity target);
    void inject(MessageSettingActivity target);
    void inject(CharacterSettingActivity target);
    void inject(FunctionTimezoneSettingActivity target);
    void inject(FunctionFlipSettingActivity target);
    void inject(FunctionChimeDurationSettingActivity target);
    void inject(FunctionVolumeSettingActivity target);
    void inject(LightSettingMotionActivity target);
    void inject(LightSettingActivity target);
    void inject(DeviceSettingsMainActivity target);
    void inject(RingCallActivity target);
    /**
     * Every field type injected into these screens must be bound in MediaModule or in an ancestor
     * graph, otherwise Dagger fails the build.
     */
    void inject(FuncSettingTestActivity target);
}
