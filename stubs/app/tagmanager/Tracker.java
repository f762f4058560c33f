// Stand-in for the tag manager runtime (Google's tag manager v4, not served): sends pixels (URL hits).
package app.tagmanager;

public interface Tracker {
    void sendPixel(String url);

    void sendUniquePixel(String url, String uniqueId);
}
