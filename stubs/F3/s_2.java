// Stand-in: org.jsoup.nodes.NodeIterator under its minified name; a real NodeIterator over the wrapped element's nodes.
package F3;

import org.jsoup.nodes.Node;
import org.jsoup.nodes.NodeIterator;

public final class s_2 extends NodeIterator<Node> {
    /** type is always F3.r_2.class, the stand-in for Node.class. */
    public s_2(l_2 start, Class<r_2> type) {
        super(start.element, Node.class);
    }
}
