// Stand-in: androidx.datastore.preferences.core.Preferences.Key under its minified name; plain, as DataStore is not on the class path.
package X;

public final class d_2 {
    public final String name;

    public d_2(String name) {
        this.name = name;
    }

    // Keys are equal by name, as in DataStore.
    @Override
    public boolean equals(Object other) {
        return other instanceof d_2 && ((d_2) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
