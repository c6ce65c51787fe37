/*
 * Network listener that receives a result event and a context object on completion.
 */
package app.callback;

public interface ResultCallback extends NetworkListener {
    void onComplete(ResultEvent event, Object context);
}
