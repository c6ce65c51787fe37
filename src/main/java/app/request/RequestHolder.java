/*
 * Holds one shared RequestBuilder2, built with a null request, for default dispatching.
 */
package app.request;

public abstract class RequestHolder {

    public static final RequestBuilder2 defaultDispatcher = new RequestBuilder2(null);

}
