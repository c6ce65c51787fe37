// Stand-in for the Baidu light browser's result task (not served by any public registry; renamed into app.* in this tree): on the view's thread it
// calls the page's callback function named key with the result.
package app.jsbridge;

public class PostJsTask implements Runnable {
    public final JsInterfaceBase base;
    public final String key;
    public final String result;

    public PostJsTask(JsInterfaceBase base, String key, String result) {
        this.base = base;
        this.key = key;
        this.result = result;
    }

    @Override
    public void run() {
        base.evaluate(key + "(" + result + ")");
    }
}
