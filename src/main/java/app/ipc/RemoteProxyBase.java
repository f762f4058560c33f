/*
 * Base for client-side binder proxies: it keeps the IBinder it was built with and returns it from
 * asBinder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteProxyBase implements IInterface {

    private final IBinder binder;

    protected RemoteProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
