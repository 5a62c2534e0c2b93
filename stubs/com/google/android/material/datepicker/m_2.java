// Stand-in: com.google.android.material.datepicker.MaterialDatePicker under its minified name; the real class is final, so this only holds the member the code uses.
package com.google.android.material.datepicker;

public final class m_2 {

    /** The confirm-click path's getDateSelector() call: private in the real picker, so there is nothing to hand on to. */
    public void H() {
    }
}
