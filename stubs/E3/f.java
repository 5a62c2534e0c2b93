// Stand-in: the combiner of org.jsoup.internal.StringUtil.joining under its minified name (j1.append(j2.complete())).
package E3;

import java.util.function.BinaryOperator;

import org.jsoup.internal.StringUtil;

public final class f implements BinaryOperator<Object> {
    @Override
    public Object apply(Object first, Object second) {
        return ((StringUtil.StringJoiner) first).append(((StringUtil.StringJoiner) second).complete());
    }
}
