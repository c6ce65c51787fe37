// Stand-in for an obfuscated base class of the Baidu novel SDK (package and class names as the
// code imports them; not served by any public registry): the book record its reader gets in the
// "book_info" extra. Field a holds the book id; the reader stand-in fills no other field.
package u141d.u141d.u37a.u5d9;

import java.io.Serializable;

public class b implements Serializable {
    private static final long serialVersionUID = 1L;

    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;
    public String l;
    public String m;
    public String n;
    public String o;
    public String p;
    public String q;
    public String r;
    public String s;
    public String t;
    public String u;
    public String v;
    public String w;
    public String x;
    public String y;
    public String z;
}
