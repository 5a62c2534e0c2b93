// Stand-in: the Preference insertion adapter of WorkManager's PreferenceDao_Impl (R8 group kind 1) under a project-package name; hands on to the real PreferenceDao_Impl.
package app.core;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.PreferenceDao_Impl;

public final class FieldValue {
    private final PreferenceDao_Impl dao;

    public FieldValue(WorkDatabase_Impl database, int kind) {
        this.dao = new PreferenceDao_Impl(database);
    }

    public void insert(PreferenceEntry entry) {
        dao.insertPreference(entry.preference);
    }
}
