// Stand-in: firebase-installations' PersistedInstallationEntry (its AutoValue class) under its minified name; plain, as Firebase is not on the class path.
package q2;

public final class b_2 {
    public final String a;
    // registrationStatus, an R8-unboxed enum (ordinal + 1, see v.h_2)
    public final int b;
    public final String c;
    public final String d;
    public final long e;
    public final long f;
    public final String g;

    public b_2(String fid, int registrationStatus, String authToken, String refreshToken, long expiresInSecs,
               long tokenCreationEpochInSecs, String fisError) {
        this.a = fid;
        this.b = registrationStatus;
        this.c = authToken;
        this.d = refreshToken;
        this.e = expiresInSecs;
        this.f = tokenCreationEpochInSecs;
        this.g = fisError;
    }
}
