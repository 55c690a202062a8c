/*
 * Holds typed references to the views of the postern_activity layout and to the PosternActivity
 * bound to it. It also offers static factories that inflate that layout or attach to an already
 * inflated view through DataBindingUtil. The constructor receives every view already resolved and
 * only stores it, while subclasses supply setActivity. Callers get an instance from one of the
 * inflate or bind methods and read the radio groups, spinners, buttons and text views straight
 * from the public final fields.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.tests.PosternActivity;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class PosternActivityBinding extends ViewDataBinding {

    @NonNull
    public final NVStateButton cleanBtn;
    @NonNull
    public final RadioButton disableGcm;
    @NonNull
    public final RadioButton disableJpush;
    @NonNull
    public final RadioButton disableMotionCall;
    @NonNull
    public final RadioButton enableGcm;
    @NonNull
    public final RadioButton enableJpush;
    @NonNull
    public final RadioButton enableMotioncCall;
    @NonNull
    public final TextView fileLogDescription;
    @NonNull
    public final Spinner fileLogLevel;
    @NonNull
    public final TextView gcmPushText;
    @NonNull
    public final RadioGroup gcmRg;
    @NonNull
    public final TextView gcmStatus;
    @NonNull
    public final RadioGroup jpushRg;
    @NonNull
    public final TextView jpushStatus;
    @NonNull
    public final TextView jpushText;
    @NonNull
    public final RadioButton localDevInvisible;
    @NonNull
    public final RadioButton localDevVisible;
    @NonNull
    public final NVStateButton logScan;
    @NonNull
    public final NVStateButton logScanToday;
    @NonNull
    public final TextView logcatDescription;
    @NonNull
    public final Spinner logcatLevel;
    @NonNull
    public final RadioGroup motionCallRg;
    @NonNull
    public final TextView nvAndroidSdkVersion;
    @NonNull
    public final RadioButton officialServer;
    @NonNull
    public final NVStateButton shareLog;
    @NonNull
    public final RadioButton testServer;
    @NonNull
    public final NVTitleBar titleBar;
    @NonNull
    public final NVStateButton uploadLog;
    @NonNull
    public final TextView useId;
    @Bindable
    protected PosternActivity mActivity;

    protected PosternActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        NVStateButton cleanBtn,
        RadioButton disableGcm,
        RadioButton disableJpush,
        RadioButton disableMotionCall,
        RadioButton enableGcm,
        RadioButton enableJpush,
        RadioButton enableMotioncCall,
        TextView fileLogDescription,
        Spinner fileLogLevel,
        TextView gcmPushText,
        RadioGroup gcmRg,
        TextView gcmStatus,
        RadioGroup jpushRg,
        TextView jpushStatus,
        TextView jpushText,
        RadioButton localDevInvisible,
        RadioButton localDevVisible,
        NVStateButton logScan,
        NVStateButton logScanToday,
        TextView logcatDescription,
        Spinner logcatLevel,
        RadioGroup motionCallRg,
        TextView nvAndroidSdkVersion,
        RadioButton officialServer,
        NVStateButton shareLog,
        RadioButton testServer,
        NVTitleBar titleBar,
        NVStateButton uploadLog,
        TextView useId) {
        // localFieldCount is the number of observable slots the subclass will register, and it is
        // handed straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.cleanBtn = cleanBtn;
        this.disableGcm = disableGcm;
        this.disableJpush = disableJpush;
        this.disableMotionCall = disableMotionCall;
        this.enableGcm = enableGcm;
        this.enableJpush = enableJpush;
        this.enableMotioncCall = enableMotioncCall;
        this.fileLogDescription = fileLogDescription;
        this.fileLogLevel = fileLogLevel;
        this.gcmPushText = gcmPushText;
        this.gcmRg = gcmRg;
        this.gcmStatus = gcmStatus;
        this.jpushRg = jpushRg;
        this.jpushStatus = jpushStatus;
        this.jpushText = jpushText;
        this.localDevInvisible = localDevInvisible;
        this.localDevVisible = localDevVisible;
        this.logScan = logScan;
        this.logScanToday = logScanToday;
        this.logcatDescription = logcatDescription;
        this.logcatLevel = logcatLevel;
        this.motionCallRg = motionCallRg;
        this.nvAndroidSdkVersion = nvAndroidSdkVersion;
        this.officialServer = officialServer;
        this.shareLog = shareLog;
        this.testServer = testServer;
        this.titleBar = titleBar;
        this.uploadLog = uploadLog;
        this.useId = useId;
    }
    public abstract void setActivity(@Nullable PosternActivity activity);

    @Nullable
    public PosternActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static PosternActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent, set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PosternActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate picks the concrete binding from the layout id, and the result is
        // cast to this base type.
        return (PosternActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.postern_activity, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static PosternActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root gets no layout
        // params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PosternActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (PosternActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.postern_activity, null, false, bindingComponent);
    }
    @NonNull
    public static PosternActivityBinding bind(@NonNull View view) {
        // For a view already inflated from postern_activity; nothing is inflated here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PosternActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's static bind, keyed by the layout id so the binding class
        // that matches this layout is produced for the view.
        return (PosternActivityBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.postern_activity);
    }
}
