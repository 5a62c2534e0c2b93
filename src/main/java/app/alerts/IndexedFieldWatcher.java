/*
 * Text watcher for one field of an extra address row, chosen by kind: 0 is address, 1 is locality,
 * and any other value is postal code. Only afterTextChanged acts. Each branch first returns if the
 * activity's suppressTextWatch flag is set, so edits made while the flag is on cause nothing.
 * Otherwise it calls the activity's row methods with the stored index.
 */
package app.alerts;

import android.text.Editable;
import android.text.TextWatcher;

import rs.solbera.lite.MainActivity;

/** Watches one field of an extra address row; {@code kind} selects the field. */
public final class IndexedFieldWatcher implements android.text.TextWatcher {
    public final int kind;
    public final MainActivity activity;
    /**
     * Passed unchanged to every activity call; InputFieldWatcher kind 0 instead adds one to its
     * index.
     */
    public final int index;

    public IndexedFieldWatcher(MainActivity mainActivity, int index, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.index = index;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                if (mainActivity.suppressTextWatch) {
                    return;
                }
                int rowIndex = this.index;
                // Address edits call clearField, fillDefaultLocalityOther and
                // updateFieldSuggestions at ADDRESS level for the same row, in that order.
                MainActivity.clearField(mainActivity, rowIndex);
                mainActivity.fillDefaultLocalityOther(rowIndex);
                mainActivity.updateFieldSuggestions(rowIndex, AddressLevel.ADDRESS);
                return;
            case 1:
                if (mainActivity.suppressTextWatch) {
                    return;
                }
                mainActivity.updateFieldSuggestions(this.index, AddressLevel.LOCALITY);
                return;
            default:
                if (mainActivity.suppressTextWatch) {
                    return;
                }
                // Every kind other than 0 or 1 lands here, so kind 2 and kind 5 both act as the
                // postal-code field; suggestions update before the helper text.
                AddressLevel addressLevel = AddressLevel.POSTAL_CODE;
                int postalIndex = this.index;
                mainActivity.updateFieldSuggestions(postalIndex, addressLevel);
                mainActivity.updateHelperText(postalIndex);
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
