package app.tagmanager;

import info.InfoSource;

/**
 * Single-method supplier of an InfoSource.Info value.
 */
public interface InfoProvider {
    InfoSource.Info getInfo();

}
