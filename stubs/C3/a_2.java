// Stand-in: kotlin.NoWhenBranchMatchedException under its minified name; extends the real class.
package C3;

import kotlin.NoWhenBranchMatchedException;

public final class a_2 extends NoWhenBranchMatchedException {
}
