// Stand-in for the Baidu novel SDK's image load options (reader.core.imaging, not served by any
// public registry); the app only passes it along.
package reader.core.imaging;

public class LoadOptions {
}
