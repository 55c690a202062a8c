/*
 * Collects a return or replacement form and submits it as a Zendesk request. The bottom button
 * triggers sendTikect. It checks the required fields, shows a progress dialog, flattens all fields
 * into one labelled description and sends it through the request provider from ZendeskConfig. The
 * callback then dismisses the progress and shows a success or error dialog. NVSupportActivity
 * opens this screen only after a Zendesk identity has been set.
 */
package com.melsatra.mynetvue4.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.ActivityReturnFixBinding;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public class ReturnFixActivity extends BaseActivity {
    ActivityReturnFixBinding binding;
    /**
     * Progress dialog for the pending request; both callback branches dismiss it.
     */
    private NVDialogFragment mProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_return_fix);
        binding.bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTikect();
            }
        });

    }

    private void sendTikect(){
        // Email, device ID and reason are required. Only the email is trimmed, so an email of
        // spaces counts as empty while a reason of a single space passes.
        if(binding.emailEt.getText().toString().trim().isEmpty() ||
                binding.deviceIdTv.getText().toString().isEmpty() ||
                binding.reasonForEt.getText().toString().isEmpty()){
            DialogUtils.showDialogFragment(ReturnFixActivity.this, NVDialogFragment.newInstance(ReturnFixActivity.this, getString(R.string.support_return_fix_send_error))
                    .setPositiveBtn(R.string.dialog_got_it));
            // Nothing is sent, and the form keeps its input for correction.
            return;
        }
        mProgress = NVDialogFragment.newProgressDialog(ReturnFixActivity.this);
        DialogUtils.showDialogFragment(ReturnFixActivity.this, mProgress);
        RequestProvider provider = ZendeskConfig.INSTANCE.provider().requestProvider();
        // Each field becomes a "label: value" line joined with newlines, the last one without a
        // trailing newline; empty optional fields still appear with an empty value.
        String desc = getString(R.string.support_return_fix_first_name) + ": " +  binding.nameFirstEt.getText().toString() + "\n"  +
                getString(R.string.support_return_fix_last_name) + ": "  + binding.nameLastEt.getText().toString() + "\n" +
                getString(R.string.support_return_fix_email) + ": "  + binding.emailEt.getText().toString() + "\n" +
                getString(R.string.support_return_fix_phone) + ": "  + binding.phoneEt.getText().toString() + "\n" +
                getString(R.string.support_return_fix_device_id) + ": "  + binding.deviceIdTv.getText().toString() + "\n" +
                getString(R.string.support_return_fix_purchase_date) + ": "  + binding.dateTv.getText().toString() + "\n" +
                getString(R.string.support_return_fix_buy_from) + ": "  + binding.buyFromEt.getText().toString() + "\n" +
                getString(R.string.support_return_fix_buy_reason_for) + ": "  + binding.reasonForEt.getText().toString() + "\n" +
                getString(R.string.support_return_fix_buy_shipping_address) + ": "  + binding.shippingAddress.getText().toString();

        CreateRequest request = new CreateRequest();
        // The subject is always the same string resource, so every return request carries the same
        // subject line.
        request.setSubject(getString(R.string.support_return_fix));
        request.setDescription(desc);
        provider.createRequest(request, new ZendeskCallback<CreateRequest>() {
            @Override
            public void onSuccess(CreateRequest createRequest) {
                DialogUtils.dismissDialog(ReturnFixActivity.this, mProgress);
                DialogUtils.showDialogFragment(ReturnFixActivity.this, NVDialogFragment.newInstance(ReturnFixActivity.this, getString(R.string.support_return_fix_send_scuess))
                        .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                // Leaves the form only after the user acknowledges success.
                                finish();
                            }
                        }));
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                DialogUtils.dismissDialog(ReturnFixActivity.this, mProgress);
                // On failure the form stays filled so the user can send it again; the error
                // details are not shown.
                DialogUtils.showDialogFragment(ReturnFixActivity.this, NVDialogFragment.newInstance(ReturnFixActivity.this, getString(R.string.error))
                        .setPositiveBtn(R.string.dialog_got_it));
            }
        });
    }

    @Override
    protected void setupComponent() {

    }

    public void onBackClick(View view) {
        finish();
    }

    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, ReturnFixActivity.class);
        activity.startActivity(intent);
    }
}
