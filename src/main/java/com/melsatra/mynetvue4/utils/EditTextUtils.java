/*
 * Checks EditText input with small NVTextChecker classes and reports the result through an
 * NVTextWatcher. Each checker calls the base rule first (text must be non-null and free of emoji),
 * and subclasses add emptiness, sameness or length limits. After every edit, NVTextWatcher runs
 * its checkers and passes one boolean to an NVTextCheckerListener. When it is given an
 * NVMultiEditTextChecker, it registers itself on every field in that group and checks all of them.
 * A separate helper toggles password visibility and keeps the font and cursor.
 */
package com.melsatra.mynetvue4.utils;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.melsatra.client.utils.NVTextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditTextUtils implements NVConstants {
    private static final Logger LOG = LoggerFactory.getLogger(EditTextUtils.class.getSimpleName());

    private EditTextUtils() {}

    public static interface NVTextChecker {
        public boolean isValidate(CharSequence inputText);
    }

    /**
     * Every other checker builds on this rule: null text fails, text that NVTextUtils.hasNoEmoji
     * rejects fails, and empty text passes.
     */
    public static class NVBaseTextChecker implements NVTextChecker {
        @Override
        public boolean isValidate(CharSequence inputText) {
            return inputText != null && NVTextUtils.hasNoEmoji(inputText.toString());
        }
    }

    public static class NVNotEmptyChecker extends NVBaseTextChecker {
        @Override
        public boolean isValidate(CharSequence inputText) {
            // The base rule runs first, so null is rejected before length() is called; an empty
            // string then fails.
            return super.isValidate(inputText) && inputText.length() > 0;
        }
    }

    /**
     * Example with origin "cam": "cam" fails, "cam2" passes and "" fails. An empty origin turns
     * the sameness test off, so only the base rule and the non-empty rule apply.
     */
    public static class NVNotTheSameChecker extends NVBaseTextChecker {
        private final String origin;
        public  NVNotTheSameChecker(@NonNull String origin) {
            this.origin = origin;
        }

        @Override
        public boolean isValidate(CharSequence inputText) {
            final boolean isEmpty           = TextUtils.isEmpty(inputText);
            final boolean isSameWithOrigin  = TextUtils.isEmpty(origin) ? false : origin.equals(inputText.toString());

            return super.isValidate(inputText) && !isEmpty && !isSameWithOrigin;
        }
    }

    public static class NVLengthChecker extends NVBaseTextChecker {
        private final int minLen;
        private final int maxLen;

        /**
         * Both bounds are inclusive. The constructor throws IllegalArgumentException unless 0 <=
         * min < max, so (3, 3) or (-1, 5) fail when the checker is built.
         */
        public NVLengthChecker(int minLen, int maxLen) {
            this.minLen = minLen;
            this.maxLen = maxLen;
            if (this.minLen >= this.maxLen
                    || this.minLen < 0) {
                throw new IllegalArgumentException("NVLengthChecker: check arguments 0 <= min < max !");
            }
        }

        @Override
        public boolean isValidate(CharSequence inputText) {
            // Example with (2, 5): "ab" and "abcde" pass, while "a" and "abcdef" fail; length()
            // counts UTF-16 chars.
            return super.isValidate(inputText)
                    && inputText.length() >= minLen
                    && inputText.length() <= maxLen;
        }
    }

    /**
     * The upper bound is MAX_EDITTEXT_LEN, so minLength must be non-negative and below it, or the
     * super constructor throws.
     */
    public static class NVMinLengthChecker extends NVLengthChecker {
        public NVMinLengthChecker(int minLength) {
            super(minLength, MAX_EDITTEXT_LEN);
        }
    }

    /**
     * The lower bound is fixed at 0, so empty text passes the length test; maxLength must be at
     * least 1, or the super constructor throws.
     */
    public static class NVMaxLengthChecker extends NVLengthChecker {
        public NVMaxLengthChecker(int maxLength) {
            super(0, maxLength);
        }
    }

    public static class NVWiFiPasswdChecker extends NVMinLengthChecker {
        public NVWiFiPasswdChecker() {
            super(MIN_WIFI_PWD_LEN);
        }

        @Override
        public boolean isValidate(CharSequence inputText) {
            // Empty or null input passes before any other rule runs; any other text must reach
            // MIN_WIFI_PWD_LEN and contain no emoji.
            return TextUtils.isEmpty(inputText) || super.isValidate(inputText);
        }
    }

    public static class NVEditableNameChecker extends NVMaxLengthChecker {

        public NVEditableNameChecker() {
            super(MAX_EDITABLE_NAME_LEN);
        }

        @Override
        public boolean isValidate(CharSequence inputText) {
            // Adds a non-empty rule to the 0..MAX_EDITABLE_NAME_LEN range, so a valid name has 1
            // to MAX_EDITABLE_NAME_LEN characters.
            return super.isValidate(inputText) && inputText.length() > 0;
        }
    }

    /**
     * Groups several fields so that one NVTextWatcher can check them together through these
     * private methods.
     */
    public static class NVMultiEditTextChecker {
        private final EditText[] editTexts;
        public NVMultiEditTextChecker(@NonNull final EditText... editTexts) {
            this.editTexts = editTexts;
        }

        /**
         * The same watcher instance goes on every field, so an edit in any field triggers one
         * check of the whole group.
         */
        private void addTextWatcher(@NonNull TextWatcher textWatcher) {
            if (textWatcher != null && editTexts != null) {
                for (final EditText editText : editTexts) {
                    editText.addTextChangedListener(textWatcher);
                }
            }
        }

        private void removeTextWatcher(@NonNull TextWatcher textWatcher) {
            if (textWatcher != null && editTexts != null) {
                for (final EditText editText : editTexts) {
                    editText.removeTextChangedListener(textWatcher);
                }
            }
        }

        /**
         * True only when the checker accepts every field's current text. It stops at the first
         * failing field, skips null fields, and logs an error and returns false for a null
         * checker.
         */
        private boolean forEach(@NonNull final NVTextChecker checker) {
            if (checker == null) {
                LOG.error("NVMultiEditTextChecker forEach failed for null checker!");
                return false;
            } else {
                boolean isOk = true;
                for (final EditText editText : editTexts) {
                    if (editText != null && !checker.isValidate(editText.getText().toString())) {
                        isOk = false;
                        break;
                    }
                }

                return isOk;
            }
        }
    }

    public static interface NVTextCheckerListener {
        public void onTextChecked(boolean allChecked);
    }

    /**
     * Runs every checker in array order and reports one combined result; a null or empty checker
     * array reports true.
     */
    public static class NVTextWatcher implements TextWatcher {
        private final NVTextChecker[] checkers;
        private final NVTextCheckerListener listener;
        private final NVMultiEditTextChecker multiEditTextChecker;

        public NVTextWatcher(NVTextCheckerListener listener, @NonNull NVTextChecker... checkers) {
            this(null, listener, checkers);
        }

        /**
         * When a group is given, the watcher adds itself to all the group's fields here, so adding
         * it again with addTextChangedListener would run each check twice.
         */
        public NVTextWatcher(final NVMultiEditTextChecker multiEditTextChecker, final NVTextCheckerListener listener, @NonNull NVTextChecker... checkers) {
            this.checkers = checkers;
            this.listener = listener;
            this.multiEditTextChecker = multiEditTextChecker;
            if (this.multiEditTextChecker != null) this.multiEditTextChecker.addTextWatcher(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // With no listener there is nobody to report to, so no checker runs.
            if (listener == null) return;

            boolean isAllChecked = true;
            if (checkers != null && checkers.length > 0) {
                for (int i = 0; i < checkers.length; ++i) {
                    // Single-field mode checks the edited text s, and a null checker counts as a
                    // failure; group mode ignores s and applies the checker to every field's text.
                    if (multiEditTextChecker == null) {
                        if (checkers[i] == null || !checkers[i].isValidate(s)) {
                            isAllChecked = false;
                            break;
                        }
                    } else {
                        if (!multiEditTextChecker.forEach(checkers[i])) {
                            isAllChecked = false;
                            break;
                        }
                    }
                }
            }

            if (listener != null) listener.onTextChecked(isAllChecked);
        }
    }

    /**
     * Setting a password input type can change the typeface and the cursor, so the font asset is
     * applied again and the saved selection start is put back after the type changes.
     */
    public static void setEditTextVisibility(EditText editView, boolean visibility) {
        // record cursor position
        int selectionIndex  = editView.getSelectionStart();

        Typeface tf = Typeface.createFromAsset(editView.getResources().getAssets(), "fonts/Lato-Light.ttf");
        if (visibility) {
            editView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            editView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        editView.setTypeface(tf);
        // restore cursor position
        editView.setSelection(selectionIndex);
    }
}
