/*
 * Static helpers shared across the app. They validate user input with regular expressions, check
 * login state and device ownership through NVRestFactory's key manager, and parse JSON carried in
 * Intent or Bundle extras with fastjson. They also build storage paths and read package metadata,
 * config assets, QR bitmaps and keyguard state. The RxJava helpers (request, loadImage, runTimer)
 * run work off the main thread on a background scheduler and deliver results and errors on the
 * Android main thread. Each returns a Subscription that the caller can unsubscribe to drop late
 * results. The only shared state is the logger.
 */
package com.melsatra.mynetvue4.utils;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.AnyRes;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.droidsonroids.gif.GifDrawable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NVUtils implements NVConstants {
    private static final Logger LOG = LoggerFactory.getLogger(NVUtils.class.getSimpleName());

    private static final String EMAIL_CONTENT_REGEX = "^(\\w)[\\w._-]*@[\\w_-]+(\\.[\\w_-]+)+$";
    private static final String EMAIL_LENGTH_REGEX = ".{0,64}";

    /**
     * Only the length is checked: any 16 characters pass and null fails.
     */
    public static boolean validateCameraID(String id) {
        if (null == id)
            return false;
        return id.length() == 16;
    }

    /**
     * The name is trimmed first, then the whole string must be 3 to 64 ASCII letters, digits or
     * underscores. For example, " ab_1 " becomes "ab_1" and passes, while "ab" or "a-b" fails.
     */
    public static boolean validateUsername(String username){
        if(username == null){
            return false;
        }
        return username.trim().matches("[0-9a-zA-Z_]{3,64}");
    }

    /**
     * The three lookaheads require at least one uppercase letter, one lowercase letter and one
     * digit somewhere. The total must be 8 to 20 characters of any kind except line breaks. No
     * trimming happens. For example, "Abcdefg1" passes and "abcdefg1" fails for lacking an
     * uppercase letter.
     */
    public static boolean validatePassword( String _password ) {
        if(_password == null){
            return false;
        }
        return _password.matches("^(?:(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])).{8,20}$");
    }

    /**
     * Only the length is checked, 8 to 20 characters, with no character-class rules.
     */
    public static boolean validateNewsPasswordLong( String _password ) {
        if(_password == null){
            return false;
        }
        return _password.matches(".{8,20}");
    }

    /**
     * Login allows 6 to 20 characters, so a password shorter than validatePassword's minimum can
     * still be used to sign in.
     */
    public static boolean validateLoginPassword( String _password ) {
        if(_password == null){
            return false;
        }
        return _password.matches(".{6,20}");
    }

    /**
     * The name is trimmed before the 1-to-20 check, so a name of only spaces trims to empty and
     * fails.
     */
    public static boolean validateDeviceName(String name){
        if(name == null){
            return false;
        }
        return name.trim().matches(".{1,20}");
    }

    public static boolean validateNikeName(String name){
        if(name == null){
            return false;
        }
        return name.trim().matches(".{1,20}");
    }

    public static boolean validateEmail(String email){
        if(email == null){
            return false;
        }
        return email.trim().matches(EMAIL_CONTENT_REGEX) && email.trim().matches(EMAIL_LENGTH_REGEX);
    }

    /**
     * Throws IllegalArgumentException rather than NullPointerException. It returns its argument so
     * it can wrap an expression inline.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new IllegalArgumentException("instance is null");
        }
        return reference;
    }

    /**
     * Returns true when there is no key manager or no stored user credential.
     */
    public static boolean needLogin(){
        NVKeyManager keyManager = NVRestFactory.getKeyManager();
        if(keyManager == null){
            return true;
        }

        return keyManager.getUserCredential() == null;
    }

    /**
     * Compares the node's ownerID with the logged-in user's id. Returns false for a null node or
     * when login is needed.
     */
    public static boolean isOwner(NVLocalDeviceNode nodeInfo) {
        boolean result = false;
        if (nodeInfo == null) {
            return result;
        }

        if (!needLogin()) {
            result = (nodeInfo.ownerID == NVRestFactory.getKeyManager().getUserCredential().userID);
        }
        return result;
    }

    /**
     * Checks run in order: login first, then ownership. Each failure shows its own dialog and
     * returns false, so the caller only needs to act on true. isBase is passed through to the
     * ownership dialog.
     */
    public static boolean canBuy(BaseActivity activity, NVLocalDeviceNode nodeInfo, boolean isBase) {
        if (needLogin()) {
            // need login
            ExceptionUtils.showNeedLoginAgainDialog(activity, activity.getString(R.string.error_code_sign_err));
            return false;
        }

        if (!NVUtils.isOwner(nodeInfo)) {
            ExceptionUtils.showApiExceptionTipsDialog(activity, activity.getString(R.string.share_buy), isBase);
            return false;
        }
        return true;
    }

    /**
     * A null intent yields null; otherwise the intent's extras go to the Bundle overload.
     */
    public static <T> T parseJsonObject(Intent intent, String extraKey, Class<T> clazz) {
        if(intent == null) {
            return null;
        } else {
            return parseJsonObject(intent.getExtras(), extraKey, clazz);
        }
    }

    /**
     * Returns null for a null bundle or class, an empty key, a missing key, or an empty string
     * value. Only a non-empty string reaches fastjson, and any exception the parser throws on
     * malformed JSON reaches the caller.
     */
    public static <T> T parseJsonObject(Bundle bundle, String extraKey, Class<T> clazz) {
        String json;
        if(bundle != null && clazz != null) {
            if(TextUtils.isEmpty(extraKey)) {
                return null;
            } else if(!bundle.containsKey(extraKey)) {
                return null;
            }

            json = bundle.getString(extraKey);
            if(TextUtils.isEmpty(json)) {
                return null;
            }

            return JSON.parseObject(json, clazz);
        } else {
            return null;
        }
    }
    /**
     * Creates the thumbnail directory and any missing parents when it does not exist yet.
     */
    public static void makePictureDir(Context context) {
        File thumbDir = new File(NVUtils.getPictureDir());
        if(!thumbDir.exists()){
            thumbDir.mkdirs();
        }
    }

    public static String getPictureDir() {
        return NVAppConfig.THUMB_PATH;
    }

    /**
     * Resolves to the public DCIM folder's "Camera" subfolder. Videos from getSystemMp4Dir go to
     * the same place.
     */
    public static String getDCIMPictureDir(Context context) {
        return String.format("%s/%s",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(),
                "Camera");
    }

    public static String getSystemMp4Dir(Context context){
        return getDCIMPictureDir(context);
    }


    /**
     * A separate "VueBell" subfolder under public DCIM.
     */
    public static String getVueBellPictureDir(Context context) {
        return String.format("%s/%s",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(),
                "VueBell");
    }

    /**
     * The three picture paths are keyed by device id under the thumbnail directory. For id "abc"
     * they are <dir>/abc.png, <dir>/abc_blur.png and <dir>/abc_ori.png.
     */
    public static String getPicturePath(String deviceID) {
        return String.format("%s/%s.png",
                getPictureDir(), deviceID);
    }

    public static String getPictureBlurPath(String deviceID) {
        return String.format("%s/%s_blur.png",
                getPictureDir(), deviceID);
    }

    public static String getPictureOriginPath(String deviceID) {
        return String.format("%s/%s_ori.png",
                getPictureDir(), deviceID);
    }

    /**
     * Returns null without starting any work when the view is null or the path is empty. The file
     * is decoded on a background thread and applied on the main thread. The view is made visible
     * whichever branch runs.
     */
    public static Subscription loadImage(final ImageView imageView, final String filePath,
                                         final @DrawableRes int defaultImageRes) {
        if(imageView == null || TextUtils.isEmpty(filePath)) {
            return null;
        }
        return NVUtils.request(new Callable<Drawable>() {
            @Override
            public Drawable call() throws Exception {
                Drawable drawable = null;
                File file = new File(filePath);
                if (file.exists()) {
                    // decodeFile may return null for an unreadable image; the drawable is then
                    // left null, so the fallback covers both missing and unreadable files.
                    Bitmap b = BitmapFactory.decodeFile(filePath);
                    if (b != null) {
                        drawable = new BitmapDrawable(b);
                    }
                }
                return drawable;
            }
        }, new Action1<Drawable>() {
            @Override
            public void call(Drawable drawable) {
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                } else {
                    imageView.setImageResource(defaultImageRes);
                }
                imageView.setVisibility(View.VISIBLE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any exception thrown while decoding lands here and also shows the default image.
                imageView.setImageResource(defaultImageRes);
                imageView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * fromCallable defers the callable until subscription. subscribeOn(io) runs it on an I/O
     * thread, and observeOn moves onNext and onError to the Android main thread.
     */
    public static <T> Subscription request(Callable<T> callable,
                                           Action1<T> onNext,
                                           Action1<Throwable> onError) {
        return Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * Fire-and-forget variant: the result is discarded by the empty onNext, and only failures
     * reach the caller.
     */
    public static <T> Subscription request(Callable<T> callable, Action1<Throwable> onError) {
        return Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                    }
                }, onError);
    }

    /**
     * Defaults to dropping a zero hour field.
     */
    public static String formatTimestamp(long timestamp) {
        return formatTimestamp(timestamp, true);
    }

    /**
     * Milliseconds are truncated to whole seconds and split into hours, minutes and seconds. The
     * hour field is not capped. For example, 3,725,000 ms is 3725 s, giving "01:02:05". 65,000 ms
     * gives "00:01:05", which becomes "01:05" when a zero hour is omitted.
     */
    public static String formatTimestamp(long timestamp, boolean omitZeroHour) {
        int second = (int)(timestamp / 1000);
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        second = second % 60;
        String result = String.format("%02d:%02d:%02d", hour, minute, second);
        if (omitZeroHour && result.startsWith("00:")) {
            result = result.substring(3);
        }
        return result;
    }

    /**
     * The extra "extra_cam_node" must hold the node as a JSON string.
     */
    public static NVLocalDeviceNode parseDeviceNode(Intent intent) {
        return parseJsonObject(intent, "extra_cam_node", NVLocalDeviceNode.class);
    }

    /**
     * The intent must be non-null; this method does not check it, unlike parseDeviceNode.
     */
    public static String parsePhoneNumber(Intent intent) {
        return intent.getStringExtra("extra_phone_number");
    }

    /**
     * Returns 0 when the lookup throws or the version code is not positive. Exceptions are
     * swallowed.
     */
    public static int getAppVersionCode(Context context) {
        int version = 0;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null && info.versionCode > 0) {
                version = info.versionCode;
            }
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Falls back to "unknown" on failure or when the version name is null or empty.
     */
    public static String getAppVersionName(Context context) {
        String version = "unknown";

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null && info.versionName != null && !info.versionName.isEmpty()) {
                version = info.versionName;
            }
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * GET_META_DATA makes the manifest meta-data available in ai.metaData. Returns null when the
     * package is not found.
     */
    public static ApplicationInfo getApplicationInfo(Context context) {
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
        }

        return ai;
    }

    public static String getNvSdkVersion(Context context) {
        ApplicationInfo ai = getApplicationInfo(context);
        if(ai == null) {
            return "unknown";
        }
        // Reads the int meta-data "nv_android_sdk_version". Bundle.getInt gives 0 when the key is
        // absent.
        return String.valueOf(ai.metaData.getInt("nv_android_sdk_version"));
    }

    /**
     * Returns at once; loading runs on an I/O thread with no result delivered. Nothing is loaded
     * when the "nvconfs" asset folder lists no files. Every error is printed and swallowed, which
     * also keeps the subscribe() call without an error handler from seeing one.
     */
    public static void initProperties(final Application app) {
        if(app == null) {
            return;
        }

        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    String configFileName = "nvconfs/app_ui_default.json";
                    String[] files = app.getAssets().list("nvconfs");
                    if(files.length != 0) {
                        boolean found = false;
                        for(String file : files) {
                            // Any asset name ending in "app_ui.json" switches the load to
                            // nvconfs/app_ui.json instead of the default file.
                            if(file != null && file.endsWith("app_ui.json")) {
                                found = true;
                                break;
                            }
                        }

                        if(found) {
                            configFileName = "nvconfs/app_ui.json";
                        }

                        // If the asset can't be read, null is returned here. The
                        // NullPointerException from replaceAll then lands in the Throwable catch,
                        // so NVPropertyManager.init is skipped.
                        String jsonFromFile = NVUtils.getStringFromAsset(app.getAssets(), configFileName);
                        jsonFromFile = jsonFromFile.replaceAll("/\\*[\\s\\S]*?\\*/", "");//多行注释/* ... */
                        jsonFromFile = jsonFromFile.replaceAll("#.*[\\n|\\r\\n]", "");
                        NVPropertyManager.init(jsonFromFile);
                    }
                } catch(IOException e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * The UTF-8 hint makes non-ASCII input encode as UTF-8. WriterException from the encoder
     * reaches the caller.
     */
    public static Bitmap generateQrCode(String input, int width, int height) throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

        int[] pixels = null;

        BitMatrix matrix = new MultiFormatWriter().encode(input, BarcodeFormat.QR_CODE, width, height, hints);
        // The encoder may return a matrix larger than requested, so the bitmap uses the matrix's
        // own size.
        width = matrix.getWidth();
        height = matrix.getHeight();
        pixels  = new int[width * height];

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                if (matrix.get(x, y)) {
                    // Pixels are stored row-major: with width 200, pixel (3, 2) is index 403. Set
                    // modules become opaque black, and unset entries stay 0, which is fully
                    // transparent in ARGB.
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0 , width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Lines are joined with no separators, so "a\nb" becomes "ab". Any failure, such as a missing
     * asset, is printed and turns into null. The reader is closed in finally on both paths.
     */
    public static String getStringFromAsset(AssetManager assetManager, String filename) {
        try {
            InputStreamReader is = new InputStreamReader(assetManager.open(filename));
            BufferedReader reader = new BufferedReader(is);
            try {
                String line, result = "";
                while((line = reader.readLine()) != null)
                    result += line;
                return result;
            } finally {
                reader.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the default display's size in pixels; getScreenHeight does the same for height.
     */
    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * The SSID and the password are each followed by a newline. For example, ("home", "pw123456")
     * gives "home\npw123456\n".
     */
    public static String getWiFiConfigMessage(String ssid, String password) {
        return String.format("%s\n%s\n", ssid, password);
    }

    /**
     * Takes the first two characters of MD5Utils' digest of the current millisecond time, so two
     * calls in the same millisecond return the same id.
     */
    public static String getQrcodeKeyID() {
        return MD5Utils.getMD5(Long.toString(System.currentTimeMillis())).substring(0, 2);
    }

    /**
     * Takes the first four characters of MD5Utils' digest of the password.
     */
    public static String getQrcodeSecret(String password) {
        return MD5Utils.getMD5(password).substring(0, 4);
    }

    /**
     * Returns the language code of the current configuration's locale, lowercased.
     */
    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
    }

    /**
     * Builds a new list of the nodes whose reachability is anything other than LOCAL, in their
     * original order. The input list must be non-null and is not changed.
     */
    public static List<NVLocalDeviceNode> getCloudNodeList(List<NVLocalDeviceNode> nodes) {
        List<NVLocalDeviceNode> list = new ArrayList<>();
        for (NVLocalDeviceNode node : nodes) {
            if (node.reachable != NVDeviceNode.NodeReachable.LOCAL) {
                list.add(node);
            }
        }
        return list;
    }

    /**
     * Loads the connecting GIF with its loop count set to 1000. Returns null if the resource can't
     * be read.
     */
    public static Drawable getStatusDrawable(Context context) {
        GifDrawable gifFromResource = null;
        try {
            gifFromResource = new GifDrawable(context.getResources(), R.drawable.add_dev_connecting);
            gifFromResource.setLoopCount(1000);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return gifFromResource;
    }

    public static Uri getSystemDefultRingtoneUri(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
    }


    /**
     * The three keyguard queries each ask KeyguardManager fresh. isKeyguardSecure reports whether
     * a PIN, pattern, password or SIM lock protects the device, not whether it is locked now.
     */
    public static boolean isScreenLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.inKeyguardRestrictedInputMode();
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }

    public static boolean isKeyguardSecure(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardSecure();
    }

    public static Uri getResourceUri(String packageName, @AnyRes int id) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + id);
    }

    /**
     * Logs the supported cipher suites of the default SSL context as a JSON array. These are the
     * suites the context supports, not the ones enabled. A missing algorithm is logged, not
     * thrown.
     */
    public static void checkSSLCipherSuites() {
        try {
            SSLContext context = SSLContext.getDefault();
            SSLParameters parameters = context.getSupportedSSLParameters();
            final String[] suites = parameters.getCipherSuites();
            LOG.info("cipherSuites: {}", JSON.toJSONString(suites));
        } catch (NoSuchAlgorithmException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Joins language and country, for example "en-US". A locale with no country gives "en-".
     */
    public static String getLocaleLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * Passing delayMillis as both interval and total makes runTimer take exactly one tick. That
     * tick emits returnData once after the delay, and errors are ignored. A delay of zero or less
     * returns null and schedules nothing.
     */
    public static <T> Subscription runTimerOnce(final long delayMillis, final T returnData, Action1<? super T> onNext) {
        return runTimer(delayMillis, delayMillis, new Func1<Long, T>() {
            @Override
            public T call(Long aLong) {
                return returnData;
            }
        }, onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Returns null and schedules nothing when either time is not positive.
     */
    public static <T> Subscription runTimer(final long intervalTimeMillis,
                                            final long totalTimeMillis,
                                            final Func1<Long,T> mapFunc,
                                            final Action1<? super T> onNext,
                                            final Action1<Throwable> onError) {
        if(intervalTimeMillis <= 0 || totalTimeMillis <= 0) {
            return null;
        }

        // The tick count is total divided by interval, truncated. For example, interval 1000 and
        // total 3500 give 3 ticks at 1 s, 2 s and 3 s, and mapFunc receives 0, 1 and 2. A total
        // below the interval gives take(0), which completes without emitting. onNext and onError
        // run on the main thread.
        return Observable.interval(intervalTimeMillis, TimeUnit.MILLISECONDS)
                .take((int) (totalTimeMillis / intervalTimeMillis))
                .map(mapFunc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }
}
