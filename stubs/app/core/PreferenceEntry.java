// Stand-in: androidx.work.impl.model.Preference under a project-package name; holds the real Preference (a final class).
package app.core;

import androidx.work.impl.model.Preference;

public final class PreferenceEntry {
    public final Preference preference;

    public PreferenceEntry(Preference preference) {
        this.preference = preference;
    }
}
