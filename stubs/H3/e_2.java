// Stand-in: org.jsoup.select.Elements under its minified name; the real Elements, each wrapped as F3.l_2.
package H3;

import java.util.ArrayList;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class e_2 extends ArrayList<F3.l_2> {
    public e_2(Elements elements) {
        for (Element element : elements) {
            add(new F3.l_2(element));
        }
    }
}
