// Stand-in for an obfuscated class of the Baidu novel SDK (package and class names as the code
// imports them; not served by any public registry): the book record that NovelExternalApi.openReader
// puts in the reader's "book_info" extra.
package u141d.u141d.u37a.u1d54;

import u141d.u141d.u37a.u5d9.b;

public class o_2 extends b {
    private static final long serialVersionUID = 1L;
}
