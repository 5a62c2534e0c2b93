// Stand-in: the accumulator of org.jsoup.internal.StringUtil.joining (StringJoiner::add) under its minified name.
package E3;

import java.util.function.BiConsumer;

import org.jsoup.internal.StringUtil;

public final class e_2 implements BiConsumer<Object, Object> {
    @Override
    public void accept(Object joiner, Object item) {
        ((StringUtil.StringJoiner) joiner).add(item);
    }
}
