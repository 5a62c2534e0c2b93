/*
 * Builds the about screen under Robolectric and checks the version line it shows. It also checks
 * that the website and social buttons each start an activity carrying its page as intent data, and
 * that the privacy button finishes the screen.
 */
package rs.solbera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsTheVersionAndItsButtonsOpenTheirPagesOrClose() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Verzija 1.0 (1)", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());

        about.findViewById(R.id.btn_about_website).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own started activity.
        assertEquals("https://openai.com", Shadows.shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.btn_about_facebook).performClick();
        assertEquals("https://ncaradio.org", Shadows.shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.btn_about_privacy).performClick();
        assertTrue(about.isFinishing());
    }
}
