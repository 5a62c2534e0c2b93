// Stand-in: androidx.datastore.preferences.core.Preferences and its Key; plain, as DataStore is not on the class path.
package androidx.datastore.preferences.core;

public abstract class Preferences {
    public static final class Key {
        private final String name;

        public Key(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        // Keys are equal by name, as in DataStore.
        @Override
        public boolean equals(Object other) {
            return other instanceof Key && ((Key) other).name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }
}
