/*
 * Text watcher for an address dropdown at a given position. After each edit it resets the
 * dependent fields through the activity and may open the suggestion list. It follows the same
 * steps as InputFieldWatcher kind 0 but without the refreshSuggestions call, and it also requires
 * the adapter to hold at least one entry before the dropdown opens.
 */
package app.alerts;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import kotlin.text.StringsKt;
import rs.solbera.lite.MainActivity;

public final class SuggestionWatcher implements android.text.TextWatcher {
    public final MainActivity activity;
    public final MaterialAutoCompleteTextView input;
    public final int index;
    public final AlertArrayAdapter adapter;

    public SuggestionWatcher(MainActivity mainActivity, MaterialAutoCompleteTextView input, int index, AlertArrayAdapter adapter) {
        this.activity = mainActivity;
        this.input = input;
        this.index = index;
        this.adapter = adapter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.suppressTextWatch) {
            return;
        }
        MaterialAutoCompleteTextView input = this.input;
        // A field id found in pickedFieldIds is removed here, and that edit then does not open the
        // dropdown.
        boolean pickedSuggestion = mainActivity.pickedFieldIds.remove(Integer.valueOf(input.getId()));
        AddressLevel addressLevel = AddressLevel.ADDRESS;
        // Position 0 drives the primary form. Any other position works on the row one past it; for
        // example, position 1 clears and refills row 2.
        if (this.index == 0) {
            MainActivity.clearAppFilledFields(mainActivity);
            mainActivity.fillDefaultLocality();
            mainActivity.applyPrimaryChange(addressLevel);
            mainActivity.launchAddressLookup(addressLevel);
        } else {
            int nextIndex = this.index + 1;
            MainActivity.clearField(mainActivity, nextIndex);
            mainActivity.fillDefaultLocalityOther(nextIndex);
            mainActivity.updateFieldSuggestions(nextIndex, addressLevel);
        }
        // The dropdown opens only with no picked entry removed, focus kept, non-blank text and a
        // non-empty adapter.
        if (pickedSuggestion || !input.hasFocus() || editable == null || StringsKt.isBlank(editable) || this.adapter.getCount() <= 0) {
            return;
        }
        mainActivity.focusDropdown(input);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
