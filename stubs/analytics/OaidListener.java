// Stand-in for the OAID listener of ByteDance's AppLog SDK, which the code imports renamed into
// the package analytics (the SDK is not served by any public registry).
package analytics;

public interface OaidListener {

    void onOaidLoaded(Result result);

    class Result {
        public final String id;

        public Result(String id) {
            this.id = id;
        }
    }
}
