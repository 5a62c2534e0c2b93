// Stand-in: androidx.collection.ArrayMap (RemoteMessage data) under a readable name.
package collection;

import androidx.collection.ArrayMap;

public class DataMap extends ArrayMap<String, String> {
}
