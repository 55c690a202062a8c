/*
 * Builds and shows a dialog for adding a payment card. initView inflates the add-card layout,
 * creates a dialog fragment with an add button and a cancel button, and creates a
 * PayInputPresenter that gets the fragment, the button's enable controller, the binding and the
 * payment manager. Clicking add hands the caller's listener to the presenter, and addCardSuccess
 * carries the added card's number back to the caller. show runs initView again, so each display gets a
 * new binding, presenter and fragment, and no input from an earlier display carries over.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.PayInputBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class PayInputDialog {
    private NVDialogFragment addDialogFragment;
    private PayInputBinding binding;
    private PayInputPresenter presenter;
    private PaymentManager manager;
    private onAddCardListener listener;
    private BaseActivity mActivity;

    public PayInputDialog(PaymentManager manager, BaseActivity context, onAddCardListener listener) {
        this.mActivity = context;
        this.manager = manager;
        this.listener = listener;
        initView(context);
    }

    private void initView(BaseActivity context){
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_add_card, null, false);
        PayListMode model = new PayListMode();
        NVStateButton.EnableStateController controller = new NVStateButton.EnableStateController();
        addDialogFragment = NVDialogFragment.newInstance(context).setContentView(binding.getRoot().getRootView())
                .setPositiveBtn(R.string.add_card, R.color.nvGreen, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Reads the presenter field when clicked, so it uses whichever presenter
                        // initView created last.
                        presenter.onAddCard(listener);
                    }
                }, false, controller)
                .setNegativeBtn(R.string.dialog_cancel, null);
        // The add button starts disabled; only the presenter, which holds this controller, can
        // enable it.
        controller.setViewEnabled(false);
        presenter = new PayInputPresenter(addDialogFragment, controller, context, model, binding, manager);
        binding.setPresenter(presenter);
    }

    public void show(){
        initView(mActivity);
        // The fragment is shown under the tag "card add".
        DialogUtils.showDialogFragment(mActivity, addDialogFragment, "card add");
    }

    public interface onAddCardListener {
        void addCardSuccess(String token);
    }
}
