/*
 * Shows, adds and deletes the sharing entries of one device in a pull-to-refresh RecyclerView. The
 * constructor runs init to wire the adapter, header and callbacks, then loads the list once. Each
 * network call to DeviceManager is wrapped in an Observable that runs on the io scheduler and
 * delivers its result to the main thread, where the SharedAdapter is updated. Add and delete both
 * reuse the progressDialogFragment field, and addShare also closes the dialog that
 * addShareDialogShow opened. Adapter callbacks lead into delShare and addShareDialogShow, and the
 * title button toggles delete mode.
 */
package com.melsatra.mynetvue4.ui.share;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.SharedUsersBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.webapi.pojo.sharing.NVDeviceSharing;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SharedUsersPresenter extends BasePresenter<Context, SharedUsersModel, SharedUsersBinding> {
    private BaseActivity activity;
    private Logger LOG = LoggerFactory.getLogger(SharedUsersPresenter.class.getSimpleName());
    private DeviceManager manager;
    private AmazonClientManager amazonClientManager;

    private NVDialogFragment addDialogFragment;
    private LinearLayoutManager mLayoutManager;
    private SharedAdapter adapter;
    /**
     * Passed to the add dialog's positive button. It is created once in init and reused every time
     * the dialog is built.
     */
    private NVStateButton.EnableStateController enableStateController = null;
    /**
     * Starts false; onTitleRightClick flips it and passes the new value to adapter.setMode.
     */
    private boolean isDel = false;
    /**
     * Overwritten in doOnSubscribe by every delete or add, so the dismiss calls always target the
     * most recently shown progress dialog.
     */
    private NVDialogFragment progressDialogFragment;

    public SharedUsersPresenter(BaseActivity activity, SharedUsersModel model, SharedUsersBinding binding, DeviceManager manager, AmazonClientManager amazonClientManager) {
        super(activity, model, binding);
        this.activity = activity;
        this.manager = manager;
        this.amazonClientManager = amazonClientManager;
        // init must run before getShareList, because the list callback calls
        // adapter.notifyDataSetChanged and the adapter is created in init.
        init();
        // true clears the cached head images of the loaded entries, so the first load does not
        // show stale avatars.
        getShareList(true);
    }

    private void init() {
        enableStateController = new NVStateButton.EnableStateController();
        adapter = new SharedAdapter(activity,amazonClientManager,manager);
        mLayoutManager = new LinearLayoutManager(this.getContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        // Lets the recycled pool keep up to 10 views of the adapter's normal row type.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getNormalType(), 10);
        adapter.setFooterView();
        NVHeader header = new NVHeader(activity);
        binding.sharePtrLayout.setHeaderView(header);
        binding.sharePtrLayout.addPtrUIHandler(header);
        binding.sharePtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when none is running and the list sits at its very top:
                // the first visible position is 0 and that child's top edge is at 0. A list
                // scrolled down by even one pixel refuses the pull.
                return !binding.sharePtrLayout.isRefreshing() && (mLayoutManager == null || (mLayoutManager.findFirstVisibleItemPosition() == 0 && mLayoutManager.getChildAt(0).getTop() == 0));
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // false keeps cached head images on manual refresh; only the initial load clears
                // them.
                getShareList(false);
            }
        });
        adapter.setShareItemListener(new SharedAdapter.shareItemListener() {
            @Override
            public void onItemChcek(NVDeviceSharing deviceSharing) {
                // The adapter's item check leads straight to a server-side delete with no
                // confirmation step in this class.
                delShare(deviceSharing);
            }

            @Override
            public void onAddItenClick() {
                addShareDialogShow();
            }
        });
    }

    private void addShareDialogShow() {
        // Inflated with a null parent because the view is handed to the dialog as its content.
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_sharing, null);
        EditText et = (EditText) view.findViewById(R.id.name_et);
        view.findViewById(R.id.help_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help text is a format string that receives the app name.
                DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.add_share_name_help, activity.getString(R.string.app_name))).setPositiveBtn(R.string.dialog_got_it), "help info");
            }
        });
        addDialogFragment = NVDialogFragment.newInstance(activity)
                .setContentView(view)
                .setPositiveBtn(R.string.pass_comfrom, R.color.nvGreen, new NVDialogFragment.PositiveButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        // The name is sent only if canShare accepts it. `+ ""`
                                        // turns the Editable into a String, untrimmed. The dialog
                                        // is closed later by addShare's callbacks.
                                        if (canShare(et)) addShare(et.getText() + "");
                                    }

                                }
                        , false, enableStateController
                )
                .setNegativeBtn(R.string.dialog_cancel, null);
        DialogUtils.showDialogFragment(activity, addDialogFragment, "name");
    }

    private boolean canShare(EditText et) {
        // Whitespace-only input counts as empty: "   " trims to "" and shows the help dialog
        // instead of sharing.
        if (et.getText() == null || et.getText().toString().trim().isEmpty()) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.add_share_name_help, activity.getString(R.string.app_name))).setPositiveBtn(R.string.dialog_got_it), "help info");
            return false;
        }
        return true;
    }

    public void onTitleRightClick(View view) {
        // Each click flips between normal and delete mode.
        if (isDel) {
            isDel = false;
        } else {
            isDel = true;
        }
        adapter.setMode(isDel);
    }

    private void getShareList(final boolean needClearHeadCaChe) {
        Observable.fromCallable(new Callable<List<NVDeviceSharing>>() {
            @Override
            public List<NVDeviceSharing> call() throws Exception {
                // This is a blocking call; it runs on the io thread chosen by subscribeOn below.
                List<NVDeviceSharing> nvDeviceSharingList = manager.getSharingList(model.getDeviceNode().deviceID);
                if (needClearHeadCaChe) {
                    HistoryUtils.clearCacheHeadImage(nvDeviceSharingList);
                }
                return nvDeviceSharingList;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when subscribe is called, before the fetch starts.
                        binding.sharePb.setVisibility(View.VISIBLE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NVDeviceSharing>>() {

                    @Override
                    public void call(List<NVDeviceSharing> nvDeviceSharingList) {
                        // Success and error both hide the progress bar and end the
                        // pull-to-refresh, so the header never stays stuck refreshing.
                        binding.sharePb.setVisibility(View.GONE);
                        binding.sharePtrLayout.refreshComplete();
                        LOG.info("udpate: {}", JSON.toJSONString(nvDeviceSharingList));
                        // The adapter's list is replaced with the fetched entries.
                        adapter.notifyDataSetChanged(nvDeviceSharingList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        binding.sharePb.setVisibility(View.GONE);
                        binding.sharePtrLayout.refreshComplete();
                        ExceptionUtils.handleException(activity, throwable);
                    }
                });
    }

    private void delShare(final NVDeviceSharing share) {
        Observable.fromCallable(new Callable<NVDeviceSharing>() {
            @Override
            public NVDeviceSharing call() throws Exception {
                // Deletes by the device's web endpoint and the entry's sharingID, then returns the
                // same entry so the success path knows which row to remove.
                manager.deleteSharing(model.getDeviceNode().webEndpoint, share.sharingID);
                return share;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // A new progress dialog is stored in the shared field so the callbacks
                        // below dismiss this one.
                        progressDialogFragment = NVDialogFragment.newProgressDialog(activity);
                        DialogUtils.showDialogFragment(activity,progressDialogFragment);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object nvDeviceSharing) {
                        DialogUtils.dismissDialog(activity,progressDialogFragment);
                        // Only the deleted entry is removed locally; the list is not fetched
                        // again.
                        adapter.removeNotifyDataSetChanged(share);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(activity,progressDialogFragment);
                        LOG.info("login failed, {}", throwable.getMessage());
                        ExceptionUtils.handleException(activity, throwable);
                    }
                });
    }

    private void addShare(final String name) {
        Observable.fromCallable(new Callable<NVDeviceSharing>() {
            @Override
            public NVDeviceSharing call() throws Exception {
                // The server returns the newly created entry, which the success callback appends
                // to the adapter.
                return manager.share(model.getDeviceNode().webEndpoint, model.getDeviceNode().deviceID, name);
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
        @Override
        public void call() {
            progressDialogFragment = NVDialogFragment.newProgressDialog(activity);
            DialogUtils.showDialogFragment(activity,progressDialogFragment);
        }
    })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVDeviceSharing>() {
                    @Override
                    public void call(NVDeviceSharing nvDeviceSharing) {
                        // Both the name dialog and the progress dialog are closed before the
                        // success message is shown.
                        DialogUtils.dismissDialog(activity,addDialogFragment);
                        DialogUtils.dismissDialog(activity,progressDialogFragment);
                        adapter.addNotifyDataSetChanged(nvDeviceSharing);
                        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.shared_successfully).setPositiveBtn(R.string.dialog_got_it));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the name dialog is closed as well, so a retry starts by
                        // opening it again.
                        DialogUtils.dismissDialog(activity,addDialogFragment);
                        DialogUtils.dismissDialog(activity,progressDialogFragment);
                        LOG.info("login failed, {}", throwable.getMessage());
                        ExceptionUtils.handleException(activity, throwable);
                    }
                });
    }
}
