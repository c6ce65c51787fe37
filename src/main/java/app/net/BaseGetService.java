package app.net;

import android.content.Context;

/**
 * A GET service of the config server: subclasses fill params and build the URL with UrlBuilder;
 * execute() runs it.
 */
public abstract class BaseGetService<T> extends BaseRequest<T> {
    protected Context context;

    public BaseGetService(Context context) {
        this.context = context;
    }
}
