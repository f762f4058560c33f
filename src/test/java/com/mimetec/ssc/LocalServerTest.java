/*
 * Base for tests that talk to the server: the JUnit before hook fills the shared field, and the
 * after hook stops whatever instance that field holds.
 */
package com.mimetec.ssc;

import org.junit.After;
import org.junit.Before;

import stubs.server.LocalServer;

/** A test against the local server, started as in a new process (CheckInTest.startedServer) before each test and stopped after it. */
public abstract class LocalServerTest {

    /**
     * Set anew before every test; a subclass that swaps it leaves the swapped instance to be
     * stopped.
     */
    protected LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = CheckInTest.startedServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
