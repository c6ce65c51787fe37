/*
 * Prepares a load request by attaching a provider-created instance to it. A LoadConfig is built
 * from the request's source, then the shared statistics provider creates the instance with the
 * application context and that config. With no provider set, the request's instance is cleared to
 * null.
 */
package app.request;

import android.content.Context;

import app.config.LoadConfig;
import app.env.AppEnv;
import app.factory.ProviderFactories;
import app.loader.LoadHandle;
import app.loader.LoadRequest;
import app.provider.Provider;
import app.stats.NovelStatistics;

public class RequestBuilder2 {

    public RequestBuilder2(BaseRequest request) {
    }

    public void dispatch(Dispatchable target) {
        if (target != null) {
            // A null target is ignored, but a non-null target must be a LoadHandle, and the
            // provider, when present, must be a ProviderFactories.Default; otherwise the casts
            // throw ClassCastException.
            LoadHandle requestWithBack = (LoadHandle) target;
            LoadConfig config = new LoadConfig(requestWithBack.request.source);
            LoadRequest request = requestWithBack.request;
            Context context = AppEnv.getContext();
            // Read the shared provider once; without one no instance is created
            Provider provider = NovelStatistics.provider;
            request.instance = provider == null ? null : ((ProviderFactories.Default) provider).create(context, config);
        }
    }
}
