/*
 * Debug screen that shows push, SDK and logging state and lets a tester switch servers, toggle
 * push and visibility flags, change log levels, and zip, share, view or upload log files. onCreate
 * binds the layout and calls init, which copies current settings into radio buttons and spinners
 * and wires the click listeners. Slow work such as zipping or deleting push registration runs in
 * RxJava on the io scheduler and reports on the main thread. A progress dialog is shown on
 * subscribe and dismissed on either outcome. A successful server switch always ends in
 * logoutActivity.
 */
package com.melsatra.mynetvue4.ui.tests;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import ch.qos.logback.classic.Level;

import cn.jpush.android.api.JPushInterface;

import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.cache.CacheHelper;
import com.melsatra.mynetvue4.common.log.CompressUtils;
import com.melsatra.mynetvue4.common.log.LogUploadUtils;
import com.melsatra.mynetvue4.common.log.UploadLogTask;
import com.melsatra.mynetvue4.databinding.PosternActivityBinding;
import com.melsatra.mynetvue4.logback.filter.NVFileLogLevelFilter;
import com.melsatra.mynetvue4.logback.filter.NVLogcatLevelFilter;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.service.sync.NvDataSyncUtils;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PosternActivity extends BaseActivity {

    /**
     * Bound to the layout through setActivity and set once in init: true only when the rest
     * client's central URL equals NVAppConfig.CENTRAL_URL at that moment.
     */
    public ObservableBoolean mIsOfficial = new ObservableBoolean();
    private static final Logger LOG = LoggerFactory.getLogger(PosternActivity.class.getSimpleName());
    private CacheHelper cacheHelper;
    private PosternActivityBinding mBinding;
    private static final String MIME_TEXT = "text/plain";
    @Inject
    AmazonClientManager clientManager;
    /**
     * Each flow owns its own dialog: progressBar belongs to zipAndShare, progress to the log
     * upload, and mProgress to changeServerAddr. This keeps one flow from dismissing another
     * flow's dialog.
     */
    private NVDialogFragment progressBar , progress;
    /**
     * Same object as this; the Rx callbacks in changeServerAddr use it for context and dialogs.
     */
    private BaseActivity mActivity;
    private NVDialogFragment mProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mBinding = DataBindingUtil.setContentView(this , R.layout.postern_activity);
        init();
    }

    /**
     * runOnUiThread lets upload callbacks call this from any thread. isShow=true creates and shows
     * a fresh dialog in progress, and isScuess is then ignored. isShow=false dismisses the dialog
     * last stored in progress and toasts the outcome.
     */
    private void showOrDissmissDialog(final boolean isShow , final boolean isScuess ){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isShow){
                    progress = NVDialogFragment.newProgressDialog(PosternActivity.this);
                    DialogUtils.showDialogFragment(PosternActivity.this, progress);
                }else {
                    DialogUtils.dismissDialog(PosternActivity.this,progress);
                    Toast.makeText(PosternActivity.this ,isScuess ? "suess" : "upload fail!" , Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Passed only to the history-log upload. Both outcomes close the progress dialog, so the
     * crash-log upload started beside it never drives the dialog or the toast.
     */
    UploadLogTask.uploadLogListener logListener = new UploadLogTask.uploadLogListener() {
        @Override
        public void uploadScuess() {
            showOrDissmissDialog(false , true);
        }

        @Override
        public void uploadError(NVAPIException nvapiException) {
            showOrDissmissDialog(false , false);
        }
    };

    private void init() {
        cacheHelper = new CacheHelper();
        mIsOfficial.set(NVRestFactory.getRestClient().getCentralUrl().equals(NVAppConfig.CENTRAL_URL));
        mBinding.setActivity(this);

        // Each radio pair mirrors a stored preference, so exactly one button of the pair is
        // checked.
        if(PreferencesUtils.isLocalDevicesVisible(this) ){
            mBinding.localDevVisible.setChecked(true);
        }else {
            mBinding.localDevInvisible.setChecked(true);
        }

        if(PreferencesUtils.getMotionCallEnable(this)){
            mBinding.enableMotioncCall.setChecked(true);
        }
        else{
            mBinding.disableMotionCall.setChecked(true);
        }

        // Reflects static flags that setGCMEnable and setJpushEnable change in memory only.
        mBinding.gcmRg.check(NVAppConfig.GCM_ENABLE ? R.id.enable_gcm : R.id.disable_gcm);
        mBinding.jpushRg.check(NVAppConfig.JPUSH_ENABLE ? R.id.enable_jpush : R.id.disable_jpush);
        showPushStatus();
        initLogSpinner();
        mBinding.shareLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zip is written inside LOG_ROOT as log_all_<time>.zip, and ZipFileFilter
                // keeps earlier zips out of it. If LOG_ROOT is missing, the click does nothing.
                File root = new File(NVAppConfig.LOG_ROOT);
                if(root.exists()){
                    zipAndShare(root , NVAppConfig.LOG_ROOT + "/log_all_" + LogUploadUtils.getCurrentTimeString() + ".zip");
                }
            }
        });

        mBinding.logScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File root = new File(NVAppConfig.LOG_ROOT);
                // Opens a picker on the log directory for any type. startActivity is used rather
                // than startActivityForResult, so no chosen file is read back.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                Uri mUri = Uri.fromFile(root);
                intent.setDataAndType(mUri, "*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                PosternActivity.this.startActivity(intent);
            }
        });

        mBinding.uploadLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first; only the history upload reports back, through
                // logListener.
                showOrDissmissDialog(true , false);
                LogUploadUtils.uploadNoPerissiomHistoryLog(PosternActivity.this , clientManager ,
                        NVApplication.get(PosternActivity.this).getCacheNodeList() , logListener);
                LogUploadUtils.uploadCrashLog(PosternActivity.this , clientManager ,NVApplication.get(PosternActivity.this).getCacheNodeList() );
            }
        });

        mBinding.cleanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cacheHelper.checkAndDeleteFileCache(PosternActivity.this , 1.0);
            }
        });

        mBinding.logScanToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's log is expected at LOG_ROOT/nv<date>.log; openLog does not check that
                // the file exists.
                String filePath = NVAppConfig.LOG_ROOT + "/nv"+ LogUploadUtils.getCurrentDateString() +".log";
                openLog(filePath);
            }
        });

        String nvSdkVersion = NVUtils.getNvSdkVersion(this);
        String android_st2_sdk_version_str = this.mBinding.nvAndroidSdkVersion.getText().toString();
        // Appends a colon and the SDK version to the label's existing layout text.
        this.mBinding.nvAndroidSdkVersion.setText(android_st2_sdk_version_str + ":" +  nvSdkVersion);
    }

    /**
     * Asks another app to show the file as text/plain through a file Uri. NEW_TASK is added to the
     * intent.
     */
    private void openLog(String path){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(path));
        intent.setDataAndType(uri, MIME_TEXT);
        startActivity(intent);
    }

    private void initLogSpinner(){
        // The cast needs logback-classic to be the slf4j binding; root is captured by both
        // listeners below.
        ch.qos.logback.classic.Logger root = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        LOG.info("root level :{}" , root.getLevel().levelStr);
        // Each spinner starts on its filter's own level, or on the root level when the filter has
        // none.
        mBinding.logcatLevel.setSelection(getLevelSelection(root.getLevel() , NVLogcatLevelFilter.getLevel()));
        mBinding.fileLogLevel.setSelection(getLevelSelection(root.getLevel() , NVFileLogLevelFilter.getLevel()));
        mBinding.logcatLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions index R.array.log_level, so the array entries must be level
                // names that Level.valueOf understands.
                String levelStr[] = PosternActivity.this.getResources().getStringArray(R.array.log_level);
                Level level = Level.valueOf(levelStr[position]);
                // The root level is only lowered, never raised. If root is INFO and DEBUG is
                // picked, INFO >= DEBUG, so root becomes DEBUG and finer events reach the filter.
                // If WARN is picked, root stays INFO, and the other output keeps its finer events.
                if(root.getLevel().isGreaterOrEqual(level)){
                    root.setLevel(level);
                }
                // The filter then limits only logcat output to the chosen level.
                NVLogcatLevelFilter.setLevel(level);
                LOG.info("set logcat new level：{}" , levelStr[position]);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mBinding.fileLogLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String levelStr[] = PosternActivity.this.getResources().getStringArray(R.array.log_level);
                Level level = Level.valueOf(levelStr[position]);
                if(root.getLevel().isGreaterOrEqual(level)){
                    root.setLevel(level);
                }
                // Same rule as the logcat spinner, but the chosen level goes to the file filter.
                NVFileLogLevelFilter.setLevel(level);
                LOG.info("set file new level：{}" , levelStr[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Returns the index of the level name in log_level, or -1 if the name is absent. For example,
     * a null filter with an INFO root returns the position of "INFO".
     */
    private int getLevelSelection(Level root, Level filterLevel) {
        List<String> levelList = Arrays.asList(getResources().getStringArray(R.array.log_level));
        return levelList.indexOf(filterLevel == null ? root.levelStr : filterLevel.levelStr);
    }

    /**
     * Unlike LoginBackDoorActivity.start, a null context is not guarded here.
     */
    public static void start(Context context) {
        new IntentBuilder(context, PosternActivity.class)
                .newTask()
                .clearTop()
                .start(context);
    }

    @Override
    protected void setupComponent() {
        // Injects clientManager from the user component rather than the app component.
        NVApplication.get(this).getUserComponent().inject(this);
    }

    /**
     * changeServerAddr first deletes push info in the background. On success, this callback reads
     * stripe_key from the manifest meta-data, points the rest factory at the production URLs and
     * logs out. On failure none of this runs.
     */
    public void setOfficialUrl(View view) {
        changeServerAddr(new DeletePnsCallBack() {
            @Override
            public void onDeletePnsSuccess(ApplicationInfo meta) {
                NVAppConfig.STRIPR_KEY = meta.metaData.getString("stripe_key");
                NVRestFactory.setDefaultUrl(NVAppConfig.CENTRAL_URL, NVAppConfig.LOCAL_URL);
                LOG.info("switch to official server, central url is {}, local url is {}, stripe key is {}", NVRestFactory.getRestClient().getCentralUrl(), NVRestFactory.getRestClient().getDefaultLocalUrl(), NVAppConfig.STRIPR_KEY);
                logoutActivity();
            }
        });
    }

    public void setTestUrl(View view) {
        changeServerAddr(new DeletePnsCallBack() {
            @Override
            public void onDeletePnsSuccess(ApplicationInfo meta) {
                // Mirrors setOfficialUrl, but uses the test_stripe_key meta-data and the test
                // URLs.
                NVAppConfig.STRIPR_KEY = meta.metaData.getString("test_stripe_key");
                NVRestFactory.setDefaultUrl(NVAppConfig.TEST_CENTRAL_URL, NVAppConfig.TEST_LOCAL_URL);
                LOG.info("switch to test server, central url is {}, local url is {}, stripe key is {}", NVRestFactory.getRestClient().getCentralUrl(), NVRestFactory.getRestClient().getDefaultLocalUrl(), NVAppConfig.STRIPR_KEY);
                logoutActivity();
            }
        });
    }

    /**
     * Changes only the in-memory static flag; nothing is persisted here.
     */
    public void setGCMEnable(boolean enable){
        NVAppConfig.GCM_ENABLE = enable;
    }
    public void setJpushEnable(boolean enable){
        NVAppConfig.JPUSH_ENABLE = enable;
    }
    public void setMotionCallEnable(boolean enable){
        PreferencesUtils.setMotionCallEnable(this , enable);
    }

    /**
     * Removes the sync account, wipes key-manager user data if a key manager exists, and drops the
     * user component. Only then does it clear the task and start login, so the user-scoped objects
     * are gone before login shows.
     */
    private void logoutActivity() {
        NvDataSyncUtils.removeAccount(this);
        if (NVRestFactory.getKeyManager() != null) {
            NVRestFactory.getKeyManager().wipeUserInfo();
        }
        NVApplication.get(this).clearUserComponent();
        LoginActivity.clearTaskAndStart(this);
    }

    /**
     * Invoked on the main thread with the package's ApplicationInfo, only after push info was
     * deleted.
     */
    interface DeletePnsCallBack{
        void onDeletePnsSuccess(ApplicationInfo meta);
    }
    private void changeServerAddr(DeletePnsCallBack callBack) {
        // GET_META_DATA is needed so metaData is filled for the stripe keys. An exception from
        // either the lookup or the deletion goes to the error handler.
        Single.fromCallable(new Callable<ApplicationInfo>() {
            @Override
            public ApplicationInfo call() throws Exception {
                final ApplicationInfo meta = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
                NVPushManager.deleteCurrentVersionPNSInfo(PosternActivity.this, NVApplication.get(PosternActivity.this).getCacheNodeList());
                return meta;
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // Placed after subscribeOn, this runs on the thread that calls subscribe, here the
                // UI thread, before the io work begins.
                mProgress = NVDialogFragment.newProgressDialog(mActivity);
                DialogUtils.showDialogFragment(mActivity, mProgress);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ApplicationInfo>() {
                       @Override
                       public void call(ApplicationInfo meta) {
                           // The callback runs before the dismiss, so logoutActivity has already
                           // started login when the dialog closes.
                           callBack.onDeletePnsSuccess(meta);
                           DialogUtils.dismissDialog(mActivity, mProgress);
                       }
                   }, new Action1<Throwable>() {
                       @Override
                       public void call(Throwable throwable) {
                           // On failure the server, keys and account are left unchanged, and the
                           // user is shown a dialog asking to retry.
                           LOG.warn("delete pns fail");
                           DialogUtils.dismissDialog(mActivity, mProgress);
                           DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstance(mActivity, "删除PNS失败，请重试").setPositiveBtn(R.string.dialog_got_it));
                       }
                   });
    }

    public void showPushStatus(){
        // The user ID is shown only when a credential exists; the connection state and
        // checkPlayServices are each queried twice.
        if(NVRestFactory.getKeyManager().getUserCredential() != null){
            mBinding.useId.setText(NVRestFactory.getKeyManager().getUserCredential().userID + "");
        }
        mBinding.jpushStatus.setText(JPushInterface.getConnectionState(this) ? "Online" : "Offline");
        mBinding.jpushStatus.setTextColor(getResources().getColor(JPushInterface.getConnectionState(this) ?  R.color.c_greeen : R.color.color_red));
        mBinding.jpushText.setText(JPushInterface.getRegistrationID(this) + "");

        mBinding.gcmStatus.setText(NVPushManager.checkPlayServices(this) ?  "Support" : "Not support");
        mBinding.gcmStatus.setTextColor(getResources().getColor(NVPushManager.checkPlayServices(this) ?  R.color.c_greeen : R.color.color_red));
        // Appending "" shows the text "null" when no token has been received.
        mBinding.gcmPushText.setText(NVPushManager.gcmToken + "");
    }

    private void share(String path) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        // Shares the zip as a file Uri stream through a system chooser.
        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        i.setType("application/x-zip-compressed");
        startActivity(Intent.createChooser(i, getResources().getText(R.string.capture_main_share_chooser_str)));
    }

    private void zipAndShare(final File rootFile ,final String target ){
        // Created before subscribing, so both the success and error paths can dismiss the same
        // dialog.
        progressBar = NVDialogFragment.newProgressDialog(this);

        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                File targetZip = new File(target);
                // Only direct children of rootFile that pass ZipFileFilter go into the zip; a null
                // result leads to the "zip error!" toast.
                return CompressUtils.zipFiles(rootFile.listFiles(new ZipFileFilter()) , targetZip , "zip end!");
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                DialogUtils.showDialogFragment(PosternActivity.this, progressBar);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<File>() {
                       @Override
                       public void call(File file) {
                           DialogUtils.dismissDialog(PosternActivity.this, progressBar);
                           if(file != null){
                               share(file.getPath());
                           }else{
                               Toast.makeText(PosternActivity.this,"zip error!",Toast.LENGTH_SHORT).show();
                           }
                       }
                   }, new Action1<Throwable>() {
                       @Override
                       public void call(Throwable throwable) {
                           // Errors are logged at debug level only and the dialog closed, with no
                           // toast.
                           LOG.debug(Throwables.getStackTraceAsString(throwable));
                           DialogUtils.dismissDialog(PosternActivity.this, progressBar);
                       }
                   });
    }

    /**
     * Rejects any name ending in ".zip": for example "nv.log" is kept and "log_all_x.zip" is
     * skipped.
     */
    public class ZipFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String filename) {
            return !filename.endsWith(".zip");
        }
    }

    public void cleanDataClik(View view) {
    }

    public void logUploadClik(View view) {
    }

    public void setLocalDevsVisible(View view) {
        // Stored preference that init reads to check the matching radio button the next time the
        // screen opens.
        PreferencesUtils.setLocalDevicesVisible(this , true);
    }

    public void setLocalDevsInvisible(View view) {
        PreferencesUtils.setLocalDevicesVisible(this , false);
    }

    public void onBackClick(View view) {
        PosternActivity.this.finish();
    }
}
