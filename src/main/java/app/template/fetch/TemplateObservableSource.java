/*
 * Adapts the terminal API into an ObservableLoader that loads a CouponResponse for each
 * TemplateRequest, handing the config source to the base loader.
 */
package app.template.fetch;

import app.api.dto.CouponResponse;
import app.config.source.ConfigSourceProvider;
import app.rx.loader.ObservableLoader;
import template.TemplateRequest;
import retail.TerminalApi;
import io.reactivex.Observable;

public class TemplateObservableSource extends ObservableLoader<CouponResponse, TemplateRequest> {

    private final TerminalApi templateLoader;

    public TemplateObservableSource(ConfigSourceProvider configSourceProvider, TerminalApi templateLoader) {
        super(configSourceProvider);
        this.templateLoader = templateLoader;
    }

    @Override
    public Observable<CouponResponse> createObservable(TemplateRequest request) {
        // Each call starts a new fetch and converts its result into the Observable the base loader
        // consumes.
        return templateLoader.fetchConfig(request).toObservable();
    }

}
