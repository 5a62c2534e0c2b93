/*
 * Text watcher with two unrelated modes picked by the constructor. Kind 0 follows an extra address
 * dropdown through MainActivity, resetting the row after it and possibly opening the dropdown.
 * Kind 1 keeps a TextInputLayout's decorations in step with its EditText and tracks the EditText's
 * line count. The target, view and trackedValue fields are reinterpreted per kind, and
 * afterTextChanged casts them back accordingly.
 */
package app.alerts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.StringsKt;
import rs.solbera.lite.MainActivity;

/**
 * Kind 0 watches an extra address dropdown (tracked value is its index);
 * kind 1 watches a text input layout's edit text (tracked value is its line count).
 */
public final class InputFieldWatcher implements android.text.TextWatcher {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because it holds either a MainActivity (kind 0) or an EditText
     * (kind 1), and both implement that interface.
     */
    public final KeyEvent.Callback target;
    public final View view;
    /**
     * For kind 1 this is rewritten whenever the line count changes; for kind 0 it stays the
     * dropdown index given at construction.
     */
    public int trackedValue;

    public InputFieldWatcher(MainActivity mainActivity, MaterialAutoCompleteTextView input, int index) {
        this.kind = 0;
        this.target = mainActivity;
        this.view = input;
        this.trackedValue = index;
    }

    public InputFieldWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.kind = 1;
        this.view = textInputLayout;
        this.target = editText;
        // Seeded from the current line count, so the first edit is compared against the starting
        // layout.
        this.trackedValue = editText.getLineCount();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        KeyEvent.Callback callback = this.target;
        View view = this.view;
        switch (this.kind) {
            case 1:
                TextInputLayout textInputLayout = (TextInputLayout) view;
                // The layout's label, counter and placeholder updates are private in TextInputLayout; these
                // public calls run them.
                textInputLayout.refreshDrawableState();
                if (textInputLayout.isCounterEnabled()) {
                    textInputLayout.setCounterMaxLength(textInputLayout.getCounterMaxLength());
                }
                if (textInputLayout.getPlaceholderText() != null) {
                    textInputLayout.setPlaceholderText(textInputLayout.getPlaceholderText());
                }
                EditText editText = (EditText) callback;
                int lineCount = editText.getLineCount();
                int previousLineCount = this.trackedValue;
                // Example: with 3 lines tracked and 2 now, the shrink resets the EditText's
                // minimum height to the layout's if they differ, then 2 is stored. Going from 3 to
                // 4 only stores 4. An unchanged count does nothing.
                if (lineCount != previousLineCount) {
                    if (lineCount < previousLineCount) {
                        if (editText.getMinimumHeight() != textInputLayout.getMinimumHeight()) {
                            editText.setMinimumHeight(textInputLayout.getMinimumHeight());
                        }
                    }
                    this.trackedValue = lineCount;
                    return;
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) callback;
                if (mainActivity.suppressTextWatch) {
                    return;
                }
                MaterialAutoCompleteTextView input = (MaterialAutoCompleteTextView) view;
                // If the field's id was in pickedFieldIds it is taken out here, and that edit will
                // not reopen the dropdown below.
                boolean pickedSuggestion = mainActivity.pickedFieldIds.remove(Integer.valueOf(input.getId()));
                int index = this.trackedValue;
                // nextIndex is one past the dropdown index and always goes to refreshSuggestions.
                // For example, dropdown 2 refreshes and edits row 3. Dropdown 0 refreshes 1 but
                // then takes the primary-form path instead.
                int nextIndex = index + 1;
                mainActivity.refreshSuggestions(nextIndex);
                AddressLevel addressLevel = AddressLevel.ADDRESS;
                if (index == 0) {
                    MainActivity.clearAppFilledFields(mainActivity);
                    mainActivity.fillDefaultLocality();
                    mainActivity.applyPrimaryChange(addressLevel);
                    mainActivity.launchAddressLookup(addressLevel);
                } else {
                    MainActivity.clearField(mainActivity, nextIndex);
                    mainActivity.fillDefaultLocalityOther(nextIndex);
                    mainActivity.updateFieldSuggestions(nextIndex, addressLevel);
                }
                // The dropdown opens only if no picked entry was removed, the field still has
                // focus, and the text is neither null nor blank.
                if (pickedSuggestion || !input.hasFocus() || editable == null || StringsKt.isBlank(editable)) {
                    return;
                }
                mainActivity.focusDropdown(input);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
