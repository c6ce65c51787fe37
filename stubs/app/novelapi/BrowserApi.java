// Stand-in for the Baidu novel SDK's browser interface (not served by any public registry; renamed into app.* in this tree).
package app.novelapi;

public interface BrowserApi {
    void sendMessage(String msgName, String msgValue);

    String getCurrentPageUrl();
}
