/*
 * Holds one carousel entry as plain mutable data: four scalar fields plus a nested Param holding a
 * single id. Every field is private and is read and written only through its getter and setter,
 * and toString builds a one-line debug dump of all of them.
 */
package com.smart.app.jijia.novel.entity;

//轮播数据
public class FocusImageData {
    /**
     * Three open-type codes numbered 1, 2 and 3; nothing in this class checks that t or any other
     * field holds one of them.
     */
    public static final int OPNE_TYPE_XIMALAYA_MAIN = 1;
    public static final int OPEN_TYPE_XIMALAYA_ALBUM = 2;
    public static final int OPEN_TYPE_XIMALAYA_TRACK = 3;
    private int i;

    /**
     * A fresh object starts with s at 0 and t at 1, so readers see those values when nothing sets
     * them.
     */
    private int s = 0;
    private int t = 1;
    private String m;
    private Param p;

    public int getI() {
        return i;
    }

    public String getM() {
        return m;
    }

    public Param getP() {
        return p;
    }

    public int getS() {
        return s;
    }

    public int getT() {
        return t;
    }

    public void setI(int i) {
        this.i = i;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setP(Param p) {
        this.p = p;
    }

    public void setS(int s) {
        this.s = s;
    }

    public void setT(int t) {
        this.t = t;
    }

    /**
     * Its id starts as an empty string rather than null, so getId returns a non-null value until
     * setId(null) is called.
     */
    public static class Param {
        private String id = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "p{" +
                    "id='" + id + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "FocusImageData{" +
                "i=" + i +
                ", s=" + s +
                ", t=" + t +
                ", m='" + m + '\'' +
                ", param=" + (p == null ? "p = null" : p.toString()) +
                '}';
    }
}
