// Stand-in for the Baidu novel SDK's browser host type (not served by any public registry; renamed into app.* in this tree).
package app.host;

public interface BrowserHost {
}
