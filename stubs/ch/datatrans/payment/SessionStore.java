package ch.datatrans.payment;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

/**
 * Stand-in for the payment SDK's session store (not in the tree): request ids and the session id. The SDK's own
 * server addresses are hidden strings that are not decoded here, so no server address is known: asking for one
 * fails as a malformed URL, which the SDK reports as a technical error.
 */
class SessionStore {
    private String sessionId;
    private long counter;

    SessionStore(boolean testing) {
    }

    URL getUrl() throws MalformedURLException {
        throw new MalformedURLException("no payment server address");
    }

    URL getAliasUrl() throws MalformedURLException {
        return getUrl();
    }

    URL getTokenUrl() throws MalformedURLException {
        return getUrl();
    }

    /** A new request id: 32 hex digits, then a running number in hex. */
    synchronized String newId() {
        return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(++counter);
    }

    synchronized String newId(boolean alias) {
        return newId();
    }

    synchronized void storeSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    synchronized void reset() {
        sessionId = null;
        counter = 0;
    }
}
