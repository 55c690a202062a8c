/*
 * Lists every configuration key NVPropertyManager.get can read, pairing the JSON key string with
 * the type used to convert its value. Boolean and other primitive keys fall back to false or 0
 * when absent, while String and object keys can come back null.
 */
package com.melsatra.mynetvue4.common.property;

public enum NVPropertyKey {
    APP_THEME("app.theme", String.class),
    APP_CRASH_LOG_PATH("app.crash.log.path", String.class),

    PLAYER_PTZ_VISIBLE("player.ptz.visible"),

    /**
     * Read as int, so a missing or unparsable value becomes 0.
     */
    PLAYER_VIEWER_MAX("player.viewer.max", int.class),

    /**
     * Neither primitive nor a known library type, so the manager deserializes this key's JSON text
     * into an NVPlayerProperties object.
     */
    PLAYER_INFO("player.info", NVPlayerProperties.class),

    /**
     * Lookup uses the key string, not the constant name, so this one reads play. rather than
     * player.; a config file must spell the string exactly as written here.
     */
    PLAYER_CONTRLVIEW_IS_TOP("play.contrlview.postion.is.top", boolean.class),

    PLAYER_CONTRLVIEW_POSTION_MARGIN("play.contrlview.postion.margin", int.class),

    /**
     * String-typed, so a missing key reads as null rather than a default.
     */
    DEVICE_ADD_SUPPOURT_DEVICE_TYPLIST("device.add.support.typelist", String.class),

    DEVICE_ADD_TYPE_NAME_GONE("device.add.type.name.gone",boolean.class),

    APP_CFG_GONE_SHOP_URL("app.cfg.shop.url.gone",boolean.class),

    APP_CFG_ZENDSK_SUPPORT("app.cfg.zendesk.support",boolean.class),

    APP_CFG_MENU_MONTION_VISIBLE("app.cfg.menu.motion.visable",boolean.class),

    APP_CFG_MENU_PROMOTION_VISIBLE("app.cfg.menu.promotion.visible",boolean.class),

    APP_CFG_USER_ITEM_VISIBLE("app.cfg.support.useitem.visable",boolean.class),

    APP_CFG_WELCOME_ANIMATION_VISIBLE("app.cfg.welcome.animation.visable",boolean.class),

    APP_CFG_WELCOME_LOGIN_TIPS_GONE("app.cfg.welcome.login.tips.gone",boolean.class),

    DEVICE_ADD_SUPPOURT_FISHEEYE_GONE_WIRED("device.add.support.fisheye.gone.wired",boolean.class),

    DEVICE_ADD_SUPPOURT_RENVIZA_III_GONE_WIRED("device.add.support.netvueiii.gone.wired",boolean.class),

    DEVICE_ADD_SUPPOURT_VUEBELL_VISABLE_WIRED("device.add.support.vuebell.visable.wired",boolean.class),

    DEVICE_ADD_SUPPOURT_VIDEO_INSTRUCTION("device.add.support.video.instruction",boolean.class),

    APP_CFG_WELCOME_VIDEO_SUPPORT("app.cfg.welcome.video.support",boolean.class),

    APP_CFG_MENU_SUPORT_PAY_GONE("app.cfg.menu.pay.gone",boolean.class),

    APP_CFG_MENU_SUPORT_FEEDBACK_GONE("app.cfg.menu.support.feedback.gone",boolean.class),

    APP_CFG_MENU_SUPORT_FIX_GONE("app.cfg.menu.support.fix.gone",boolean.class),

    APP_CFG_WELCOME_APP_UPDATE_TIPS_GONE("app.cfg.welcome.app.update.tips.gone"),

    APP_CFG_MOTION_CALL_SUPPORT("app.cfg.motion.call.support",boolean.class),

    OAUTH_3RD_SUPPORT("app.3rd.oauth.support"),

    PAYMENT_3RD_SUPPORT("app.3rd.payment.support"),

    MOTION_EVT_NOTIFICATION_CLICK_TO_VIEW_VIDEO("app.cfg.motion.notifaction.click.view.video"),

    APP_CFG_HISTORY_EVT_DAY_SHOW("app.cfg.history.event.day.show"),

    MOTION_EVT_CLICK_TO_VIEW_PICTURE("app.cfg.motion.click.view.picture"),

    APP_CFG_ADVERTISE_VISIBLE("app.cfg.advertise.visable", boolean.class)
    ;

    /**
     * JSON key looked up in the parsed config, matched exactly including case.
     */
    public final String keyName;
    /**
     * Selects the conversion branch in NVPropertyManager.get, where a primitive class and its
     * wrapper are handled the same way.
     */
    public final Class<?> classType;

    // keys without an explicit type are read as booleans
    NVPropertyKey(String keyName) {
        this(keyName, boolean.class);
    }

    NVPropertyKey(String keyName, Class<?> classType) {
        this.keyName = keyName;
        this.classType = classType;
    }
}
