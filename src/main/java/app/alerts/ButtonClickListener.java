/*
 * One click listener class that serves several buttons. The kind given at construction picks the
 * action, and target holds the object that action works on, cast to the type that kind expects. A
 * target of the wrong type for its kind throws ClassCastException on click.
 */
package app.alerts;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import kotlin.jvm.functions.Function0;

public final class ButtonClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ButtonClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      switch(this.kind) {
      case 0: {
         ((Function0)target).invoke();
         return;
      }
      case 1: {
         V1.d_2 delegate = (V1.d_2)target;
         // Clears the text of field i and then calls q; when i is null, neither step runs.
         EditText editText = delegate.i;
         if(editText != null) {
            Editable text = editText.getText();
            if(text != null) {
               text.clear();
            }

            delegate.q();
         }
         return;
      }
      case 2:
         ((V1.j)target).u();
         return;
      case 3: {
         V1.v_2 delegate = (V1.v_2)target;
         TextView field = delegate.f;
         if(field != null) {
            // The cursor end is read before the transformation method changes and is restored
            // afterwards. getSelectionEnd gives -1 when there is no selection, hence the >= 0
            // check.
            int selectionEnd = field.getSelectionEnd();
            TextView current = delegate.f;
            // Toggles between masked text (PasswordTransformationMethod) and plain text (null
            // method).
            if(current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
               delegate.f.setTransformationMethod(null);
            } else {
               delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            if(selectionEnd >= 0) {
               delegate.f.setSelection(selectionEnd);
            }

            delegate.q();
         }
         return;
      }
      default:
         ((com.google.android.material.datepicker.m_2)target).H();
         throw null;
      }
   }
}
