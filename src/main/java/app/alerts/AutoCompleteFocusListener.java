/*
 * Focus listener tied to one MainActivity and one MaterialAutoCompleteTextView. When the view it
 * is set on gains focus, it passes that field to the activity's focusDropdown; losing focus does
 * nothing.
 */
package app.alerts;

import android.view.View;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import rs.solbera.lite.MainActivity;

public final class AutoCompleteFocusListener implements View.OnFocusChangeListener {
   public final MainActivity activity;
   public final MaterialAutoCompleteTextView field;

   public AutoCompleteFocusListener(MainActivity activity, MaterialAutoCompleteTextView field) {
      this.activity = activity;
      this.field = field;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      if(hasFocus) {
         this.activity.focusDropdown(this.field);
      }
   }
}
