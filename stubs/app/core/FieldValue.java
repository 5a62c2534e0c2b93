// Stand-in: the Preference insertion adapter of WorkManager's PreferenceDao_Impl (R8 group kind 1) under a project-package name; the real adapter is a private field, so this hands on to the real PreferenceDao_Impl.
package app.core;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao_Impl;

public final class FieldValue {
    private final PreferenceDao_Impl dao;

    public FieldValue(WorkDatabase_Impl database, int kind) {
        this.dao = new PreferenceDao_Impl(database);
    }

    public void insert(Preference preference) {
        dao.insertPreference(preference);
    }
}
