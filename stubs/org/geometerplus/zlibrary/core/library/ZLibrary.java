// Stand-in for the core library object of the Baidu novel SDK's reader
// (org.geometerplus.zlibrary.core.library, not served by any public registry). There is no
// reading engine, so no library object is ever made and Instance() answers null.
package org.geometerplus.zlibrary.core.library;

public abstract class ZLibrary {
    private static ZLibrary ourImplementation;

    public static ZLibrary Instance() {
        return ourImplementation;
    }

    protected ZLibrary() {
        ourImplementation = this;
    }
}
