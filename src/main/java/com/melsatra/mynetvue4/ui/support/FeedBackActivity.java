/*
 * Lets the user type feedback text and send it through the injected AccountManager. The send
 * button calls onSendClick, which posts the text on the io thread and shows a progress dialog
 * while it runs. On success a dialog's OK button finishes the activity; on failure the error is
 * handled and the screen stays open. setupComponent fills accountManager from the application
 * component.
 */
package com.melsatra.mynetvue4.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(FeedBackActivity.class.getSimpleName());
    /**
     * Set by setupComponent through the app component. It stays null if that component is absent.
     */
    @Inject
    AccountManager accountManager;
    private EditText editText;
    private NVDialogFragment progress;
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_feedback);
        editText = (EditText) findViewById(R.id.feed_back_et);
        // While a finger is down, the parent is asked not to intercept touches, so the multi-line
        // text box can scroll its own content. ACTION_UP releases the parent again. Returning
        // false lets the EditText still handle the event normally.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.feed_back_et) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // The mask strips the pointer index bits, so a multi-touch UP still matches
                    // ACTION_UP.
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        findViewById(R.id.postion_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClick(v);
            }
        });
    }

    @Override
    protected void setupComponent() {
        // Injection is skipped when no app component exists.
        if (NVApplication.get(this).getAppComponent() != null) {
            NVApplication.get(this).getAppComponent().inject(this);
        }
    }

    public void onSendClick(View view) {
        // Only exactly empty text is skipped; whitespace-only text is still sent.
        if (editText.getText().toString().isEmpty()) {
            return;
        }
        subscription = Observable.fromCallable(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                // The text is read again here, when the io thread runs the call, not when the
                // button was pressed.
                accountManager.feedback(editText.getText().toString());
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when subscribe is called, so the dialog appears before the request
                        // starts.
                        progress = NVDialogFragment.newProgressDialog(FeedBackActivity.this);
                        DialogUtils.showDialogFragment(FeedBackActivity.this, progress);
                    }
                }).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                DialogUtils.dismissDialog(FeedBackActivity.this, progress);
                // On success, OK on this dialog finishes the activity.
                DialogUtils.showDialogFragment(FeedBackActivity.this, NVDialogFragment.newInstance(FeedBackActivity.this, FeedBackActivity.this.getString(R.string.success_str)).setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }));

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the progress dialog closes and the typed text remains for another
                // try.
                DialogUtils.dismissDialog(FeedBackActivity.this, progress);
                ExceptionUtils.handleException(FeedBackActivity.this, throwable);

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Closes the screen without sending anything.
     */
    public void onMoreClick(View moreView) {
        finish();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

}
