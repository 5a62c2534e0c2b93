// Stand-in: org.jsoup.Jsoup under its minified name; hands on to the real library.
package w2;

import org.jsoup.Jsoup;

public final class c_2 {
    /** parse(html, baseUri). */
    public static F3.h_2 u(String html, String baseUri) {
        return new F3.h_2(Jsoup.parse(html, baseUri));
    }
}
