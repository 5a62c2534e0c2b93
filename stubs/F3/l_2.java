// Stand-in: org.jsoup.nodes.Element under its minified name; wraps the real Element.
package F3;

import org.jsoup.nodes.Element;

public class l_2 extends r_2 {
    public final Element element;
    /** tag. */
    public final Tag j;

    public l_2(Element element) {
        this.element = element;
        this.j = new Tag(element.tag().normalName());
    }

    /** text. */
    public String M() {
        return element.text();
    }

    /** nextElementSibling. */
    public l_2 H() {
        Element next = element.nextElementSibling();
        return next == null ? null : new l_2(next);
    }

    /** select. */
    public H3.e_2 K(String cssQuery) {
        return new H3.e_2(element.select(cssQuery));
    }

    /** org.jsoup.parser.Tag, read only for its name (field g). */
    public static final class Tag {
        public final String g;

        Tag(String name) {
            this.g = name;
        }
    }
}
