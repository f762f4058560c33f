/*
 * Turns a request into an RxJava Observable by handing it to the terminal client's fetchPayment
 * and converting the reactive result with toObservable. The ObservableLoader base is built from
 * the ConfigSourceProvider, and this class adds only the request step.
 */
package app.loader;

import app.api.dto.SetLicenseAgreementStatusResponseDO;
import app.api.dto.SetLicenseAgreementStatusRequest;

import app.config.source.ConfigSourceProvider;

import app.rx.loader.ObservableLoader;

import retail.TerminalApi;

import io.reactivex.Observable;

/**
 * This class is responsible to make {@code fetchPayment} request.
 */

public class ObservableRequestHandler extends ObservableLoader<SetLicenseAgreementStatusResponseDO, SetLicenseAgreementStatusRequest> {

    /**
     * Set once in the constructor and used for every request this loader creates.
     */
    private final TerminalApi client;

    public ObservableRequestHandler(ConfigSourceProvider configSourceProvider, TerminalApi client) {
        super(configSourceProvider);
        this.client = client;
    }

    @Override
    public Observable<SetLicenseAgreementStatusResponseDO> createObservable(SetLicenseAgreementStatusRequest request) {
        return client.fetchPayment(request)
                .toObservable();
    }
}
