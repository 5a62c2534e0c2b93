// Stand-in: androidx.collection.SimpleArrayMap under its minified name; hands on to the real library.
package r;

import androidx.collection.SimpleArrayMap;

public class i extends SimpleArrayMap<Object, Object> {
}
