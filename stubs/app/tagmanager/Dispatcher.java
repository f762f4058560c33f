// Stand-in for the tag manager runtime (Google's tag manager v4, not served): sends the queued hits.
package app.tagmanager;

public interface Dispatcher {
    void flush();
}
