// Stand-in: org.jsoup.nodes.Node under its minified name; F3.r_2.class selects all nodes in F3.s_2.
package F3;

public abstract class r_2 {
}
