package app.alerts;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import rs.solbera.lite.MainActivity;

/**
 * MainActivity's posted view tasks, chosen by kind: 4 scrolls the screen to a section view, 5 opens
 * a field's dropdown.
 */
public final class PostedViewTask implements Runnable {
    public final MainActivity activity;
    public final int kind;
    public final View view;

    public PostedViewTask(MainActivity activity, int kind, View view) {
        this.activity = activity;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            // The target may sit deep in the content, so its offset is taken relative to the scroll view.
            ScrollView scrollView = activity.binding.scrollView;
            Rect bounds = new Rect();
            view.getDrawingRect(bounds);
            scrollView.offsetDescendantRectToMyCoords(view, bounds);
            scrollView.smoothScrollTo(0, bounds.top);
        } else {
            ((MaterialAutoCompleteTextView) view).showDropDown();
        }
    }
}
