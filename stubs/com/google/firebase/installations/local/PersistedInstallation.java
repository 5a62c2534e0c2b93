// Stand-in: firebase-installations' PersistedInstallation, for its RegistrationStatus enum (the app's code stores an entry itself); plain, as Firebase is not on the class path.
package com.google.firebase.installations.local;

public final class PersistedInstallation {
    public enum RegistrationStatus {
        ATTEMPT_MIGRATION,
        NOT_GENERATED,
        UNREGISTERED,
        REGISTERED,
        REGISTER_ERROR
    }
}
