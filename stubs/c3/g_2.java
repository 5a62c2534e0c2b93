// Stand-in: kotlin.sequences.Sequence under its minified name; extends the real interface.
package c3;

import kotlin.sequences.Sequence;

public interface g_2 extends Sequence {
}
