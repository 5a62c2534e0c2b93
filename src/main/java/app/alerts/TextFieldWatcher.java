/*
 * Text watcher for the primary address form, with the observed field chosen by kind: 0 is the area
 * search input, 1 is address, 2 is locality, and any higher value is postal code. Kind 0 only
 * decides whether to open the search dropdown. The other kinds return while suppressTextWatch is
 * set. Otherwise they call applyPrimaryChange and launchAddressLookup at the matching
 * AddressLevel, with extra steps before or between them for address and postal code.
 */
package app.alerts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import databinding.ActivityBinding;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import rs.solbera.lite.MainActivity;

/** Watches the primary address form; {@code kind} selects the observed field. */
public final class TextFieldWatcher implements android.text.TextWatcher {
    public final int kind;
    public final MainActivity activity;

    public TextFieldWatcher(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i) {
            // Kind 0 has no suppressTextWatch guard and changes no fields.
            case 0:
                ActivityBinding activityBinding = mainActivity.binding;
                // binding is read from the activity on every call, and a null binding throws
                // UninitializedPropertyAccessException, so this watcher must not fire before the
                // activity sets it.
                if (activityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View addressInput = activityBinding.areaSearchInput;
                int id = addressInput.getId();
                // A picked entry for the search input is consumed here and stops the dropdown from
                // opening for this edit.
                if (mainActivity.pickedFieldIds.remove(Integer.valueOf(id))) {
                    return;
                }
                ActivityBinding focusBinding = mainActivity.binding;
                if (focusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (focusBinding.areaSearchInput.hasFocus() && editable != null && !StringsKt.isBlank(editable)) {
                    ActivityBinding dropdownBinding = mainActivity.binding;
                    if (dropdownBinding != null) {
                        mainActivity.focusDropdown(dropdownBinding.areaSearchInput);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 1:
                if (mainActivity.suppressTextWatch) {
                    return;
                }
                // Address edits call clearAppFilledFields and fillDefaultLocality first, then
                // apply and look up at ADDRESS level.
                MainActivity.clearAppFilledFields(mainActivity);
                mainActivity.fillDefaultLocality();
                AddressLevel addressLevel = AddressLevel.ADDRESS;
                mainActivity.applyPrimaryChange(addressLevel);
                mainActivity.launchAddressLookup(addressLevel);
                return;
            case 2:
                if (mainActivity.suppressTextWatch) {
                    return;
                }
                // Locality edits skip those first two steps and only apply and look up at LOCALITY
                // level.
                AddressLevel localityLevel = AddressLevel.LOCALITY;
                mainActivity.applyPrimaryChange(localityLevel);
                mainActivity.launchAddressLookup(localityLevel);
                return;
            default:
                if (mainActivity.suppressTextWatch) {
                    return;
                }
                // Every kind above 2 lands here; updateHelperTextPrimary runs between applying the
                // change and starting the lookup.
                AddressLevel postalCodeLevel = AddressLevel.POSTAL_CODE;
                mainActivity.applyPrimaryChange(postalCodeLevel);
                mainActivity.updateHelperTextPrimary();
                mainActivity.launchAddressLookup(postalCodeLevel);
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
