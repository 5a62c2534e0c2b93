// Stand-in: an R8 group of jsoup Function lambdas: 1 = StringJoiner::complete, 4 = the node-to-text lambda of Element.wholeText.
package E3;

import java.util.function.Function;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public final class a_2 implements Function<Object, Object> {
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 1) {
            return ((StringUtil.StringJoiner) value).complete();
        }
        // kind 4: jsoup's private Element.wholeTextOf lambda, which has no public entry point
        Node node = (Node) value;
        if (node instanceof TextNode) {
            return ((TextNode) node).getWholeText();
        }
        return node.nameIs("br") ? "\n" : "";
    }
}
