// Stand-in: the GeneratorSequence iterator (Regex.findAll) under a minified name; hands on to it, as c3.c_2 does.
package c3;

import kotlin.sequences.Sequence;

public final class f extends c_2 {
    public f(Sequence sequence) {
        super(sequence);
    }
}
