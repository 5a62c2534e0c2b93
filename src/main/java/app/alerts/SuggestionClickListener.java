/*
 * Fills an autocomplete field with the tapped suggestion and records the field as picked in
 * MainActivity.
 */
package app.alerts;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import kotlin.text.StringsKt;
import rs.solbera.lite.MainActivity;

public final class SuggestionClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final MaterialAutoCompleteTextView dropdown;

    public SuggestionClickListener(MainActivity mainActivity, MaterialAutoCompleteTextView dropdown) {
        this.activity = mainActivity;
        this.dropdown = dropdown;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Object item = adapterView.getItemAtPosition(position);
        String text = item != null ? item.toString() : null;
        if (text == null) {
            text = "";
        }
        // A blank or null item leaves the field and pickedFieldIds unchanged. Otherwise the field
        // id is recorded, the text is set without filtering, and the cursor moves to the end.
        // PostedTask(3) is posted on every click.
        if (!StringsKt.isBlank(text)) {
            this.activity.pickedFieldIds.add(this.dropdown.getId());
            this.dropdown.setText(text, false);
            this.dropdown.setSelection(text.length());
        }
        this.dropdown.post(new PostedTask(3, this.dropdown));
    }
}
