// Stand-in: firebase-installations' PersistedInstallationEntry (its AutoValue class); plain, as Firebase is not on the class path.
package com.google.firebase.installations.local;

/**
 * Unlike the real AutoValue class, with its getters and builder, this stub exposes plain public
 * fields.
 */
public final class PersistedInstallationEntry {
    public final String fid;
    public final PersistedInstallation.RegistrationStatus registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    public PersistedInstallationEntry(String fid, PersistedInstallation.RegistrationStatus registrationStatus, String authToken, String refreshToken, long expiresInSecs,
               long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
