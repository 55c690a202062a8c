/*
 * Drives the add-card form: it reformats the card number as it is typed, picks the brand icon and
 * the length caps for the number and security-code fields, and sends the entered details to
 * PaymentManager when the caller asks to add the card. The constructor disables the controlled
 * view and installs the text watcher, and afterTextChanged then toggles that view depending on
 * whether the number field is empty. onAddCard stores the success listener before calling bind, so
 * the asynchronous callback can find it. The dialog fragment passed in is dismissed only after a
 * successful add, so it stays open on errors.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.api.PaymentManagerImpl;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.PayInputBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.stripe.exception.CardException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PayInputPresenter extends BasePresenter<BaseActivity, PayListMode, PayInputBinding> {
    private static final Logger LOG = LoggerFactory.getLogger(PayInputPresenter.class.getSimpleName());

    /**
     * Maximum characters in the number field when the card maps to the ame icon. The filter
     * applies to the displayed text, so the separator spaces count toward it.
     */
    private final int AME_LINE = 19;
    /**
     * Security-code cap for that same card type. The two groups below pair a number-field cap with
     * a code cap in the same way.
     */
    private final int AME_CVC_LINE = 4 ;

    private final int DINES_LINE = 20 ;
    private final int DINES_CVC_LINE = 3 ;

    private final int NOM_LINE = 23;
    private final int NOM_CVC_LINE = 3;

    /**
     * Set by onAddCard and null until then, so the success callback checks it before use.
     */
    private PayInputDialog.onAddCardListener listener;
    private NVDialogFragment progressDialogFragment;
    private PaymentManager manager;
    private NVDialogFragment addDialogFragment;
    private NVStateButton.EnableStateController enableStateController;
    public PayInputPresenter(NVDialogFragment addDialogFragment, NVStateButton.EnableStateController enableStateController, BaseActivity context, PayListMode model, PayInputBinding binding , PaymentManager manager) {
        super(context, model, binding);
        this.manager = manager;
        this.addDialogFragment = addDialogFragment;
        this.enableStateController = enableStateController;
        init();
    }

    private void init() {
        // Starts disabled so nothing can be submitted before any digits are typed. The watcher
        // enables it once the number field is non-blank.
        enableStateController.setViewEnabled(false);
        binding.numberEt.addTextChangedListener(watcher);
}

    private void bind() {
        // Strips the display spaces added by the watcher, so only digits reach validation and
        // addCard. For example, "4242  4242" becomes "42424242".
        final String finalCardNumber = binding.numberEt.getText().toString().replace(" ", "").trim();
        final String cvc = binding.cvcEt.getText().toString();
        String expiration = binding.dateEt.getText().toString();

        LOG.info("expiration year {}, month {}", PayUtils.getExpirationYear(expiration), PayUtils.getExpirationMonth(expiration));
        // Nothing is sent when canBind rejects the input. Month and year are parsed separately
        // from the single expiration string.
        if (PayUtils.canBind(getContext(), finalCardNumber, cvc, expiration)) {
            enableStateController.setViewEnabled(true);
            manager.addCard(
                    null
                    , finalCardNumber
                    , cvc
                    , PayUtils.getExpirationMonth(expiration)
                    , PayUtils.getExpirationYear(expiration)
                    , new PaymentManagerImpl.AddCardCallBack() {
                        @Override
                        public void onUIStart() {
                            // Kept in a field so the success and error callbacks dismiss the same
                            // progress dialog instance.
                            progressDialogFragment = NVDialogFragment.newProgressDialog(getContext());
                            DialogUtils.showDialogFragment(getContext(), progressDialogFragment);
                        }

                        @Override
                        public void onUIAddSuccess() {
                            DialogUtils.dismissDialog(getContext(), progressDialogFragment);
                            // Closes the input dialog and then reports the digit-only number,
                            // which the list screen appends as a new row.
                            addDialogFragment.dismiss();
                            if (listener != null) {
                                listener.addCardSuccess(finalCardNumber);
                            }
                        }

                        @Override
                        public void onUIError(CardException ce, NVAPIException e) {
                            DialogUtils.dismissDialog(getContext(), progressDialogFragment);
                            // A server-side NVAPIException takes precedence. Only when it is null
                            // is the CardException checked, and if both are null a generic
                            // request-error message is shown.
                            if (e != null) {
                                //服务器错误
                                ExceptionUtils.handleException(getContext(), e);
                            } else {
                                //卡信息错误
                                String msg = null;
                                if (ce != null) {
                                    msg = getContext().getString(R.string.card_number_error);
                                } else {
                                    msg = getContext().getString(R.string.local_err_invalid_requestmaker);
                                }
                                DialogUtils.showDialogFragment(getContext(),
                                        NVDialogFragment.newInstance(getContext(), msg).setPositiveBtn(R.string.dialog_got_it));
                            }
                        }
                    });
        }
    }

    /**
     * Held in a field so it can remove and re-add itself around its own setText call.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                // Spaces are removed before detecting the brand, so detection always sees raw
                // digits whatever formatting was applied on the previous pass.
                String number = s.toString().replace(" ", "");
                int resId = PayUtils.getCardImageRes(number);
                String result = number;
                // Branches on the icon resource returned for the digits. Each branch sets its own
                // separator style and its own caps for both the number and code fields.
                if (R.drawable.ame == resId) {
                    //美国运通
                    result = PayUtils.numberSeparationForAmerica(number);
                    binding.numberEt.setSingleLine(true);

                    InputFilter[] filters_1 = {new InputFilter.LengthFilter(AME_LINE)};
                    binding.numberEt.setFilters(filters_1);

                    InputFilter[] filters = {new InputFilter.LengthFilter(AME_CVC_LINE)};
                    binding.cvcEt.setFilters(filters);
                } else if (R.drawable.diners == resId) {
                    //大来卡
                    binding.numberEt.setSingleLine(true);
                    InputFilter[] filters_1 = {new InputFilter.LengthFilter(DINES_LINE)};
                    result = PayUtils.numberSeparation(number, "  ");
                    binding.numberEt.setFilters(filters_1);
                    InputFilter[] filters_2 = {new InputFilter.LengthFilter(DINES_CVC_LINE)};
                    binding.cvcEt.setFilters(filters_2);
                } else {
                    //其他卡
                    InputFilter[] filters_1 = {new InputFilter.LengthFilter(NOM_LINE)};
                    binding.numberEt.setFilters(filters_1);

                    result = PayUtils.numberSeparation(number, "  ");

                    InputFilter[] filters_2 = {new InputFilter.LengthFilter(NOM_CVC_LINE)};
                    binding.cvcEt.setFilters(filters_2);
                }
                binding.cardIv.setImageResource(resId);
                // Detaches itself while writing the formatted text back. Otherwise setText would
                // fire onTextChanged again and reformat recursively.
                binding.numberEt.removeTextChangedListener(watcher);
                binding.numberEt.setText(result + "");
                Editable spanText  = binding.numberEt.getText();
                // Rewriting the text resets the cursor, so it is moved to the end to let typing
                // continue there.
                binding.numberEt.setSelection(spanText.length());
                binding.numberEt.addTextChangedListener(watcher);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only checks for non-blank text. Full validation is left to canBind when the card is
            // submitted.
            if (s.toString().trim().isEmpty()) {
                enableStateController.setViewEnabled(false);
            } else {
                enableStateController.setViewEnabled(true);
            }
        }
    };


    /**
     * The listener must be stored before bind, because the success callback reads this field.
     */
    public void onAddCard(PayInputDialog.onAddCardListener listener) {
        this.listener = listener;
        bind();
    }

    /**
     * Shows or hides the help text following the checkbox state. INVISIBLE keeps its layout space,
     * so the form does not shift. Views that are not a CheckBox are ignored.
     */
    public void showHelp(View view) {
        if (view instanceof CheckBox) {
            boolean ck = ((CheckBox)view).isChecked();
            if (ck) {
                binding.infoTv.setVisibility(View.VISIBLE);
            } else {
                binding.infoTv.setVisibility(View.INVISIBLE);
            }
        }
    }
}
