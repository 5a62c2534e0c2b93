// Stand-in: org.jsoup.nodes.Document under its minified name; wraps the real Document.
package F3;

import org.jsoup.nodes.Document;

public final class h_2 extends l_2 {
    public h_2(Document document) {
        super(document);
    }

    /** body. */
    public l_2 N() {
        return new l_2(((Document) element).body());
    }
}
