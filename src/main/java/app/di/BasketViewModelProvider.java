/*
 * Assembles the BasketViewModel for Dagger by handing BasketModule.provideBasketController eleven
 * basket dependencies (view, price, discount, tax, coupon, customer, offer, store, product, ticket
 * and receipt) followed by an AuthServiceRequest. The constructor only stores the module and the
 * twelve providers, so no dependency is created when the factory itself is built. Each get() then
 * resolves every provider anew in that fixed order and passes the results positionally. The static
 * proxy performs the same call with values its caller has already resolved, and a null from the
 * module method raises NullPointerException on either path.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import belbetor.BasketCouponDependency;
import belbetor.BasketCustomerDependency;
import belbetor.BasketDiscountDependency;
import belbetor.BasketOfferDependency;
import belbetor.BasketPriceDependency;
import belbetor.BasketProductDependency;
import belbetor.BasketReceiptDependency;
import belbetor.BasketStoreDependency;
import belbetor.BasketTaxDependency;
import belbetor.BasketTicketDependency;
import belbetor.BasketViewDependency;
import auth.AuthServiceRequest;
import app.scan2.BasketViewModel;

public final class BasketViewModelProvider implements Factory<BasketViewModel> {
  private final BasketModule module;

  /**
   * One provider per parameter of provideBasketController; the fields are declared in the same
   * order get() passes them, which keeps the long argument list easy to check against the module.
   */
  private final Provider<BasketViewDependency> basketViewDependencyProvider;

  private final Provider<BasketPriceDependency> basketPriceDependencyProvider;

  private final Provider<BasketDiscountDependency> basketDiscountDependencyProvider;

  private final Provider<BasketTaxDependency> basketTaxDependencyProvider;

  private final Provider<BasketCouponDependency> basketCouponDependencyProvider;

  private final Provider<BasketCustomerDependency> basketCustomerDependencyProvider;

  private final Provider<BasketOfferDependency> basketOfferDependencyProvider;

  private final Provider<BasketStoreDependency> basketStoreDependencyProvider;

  private final Provider<BasketProductDependency> basketProductDependencyProvider;

  private final Provider<BasketTicketDependency> basketTicketDependencyProvider;

  private final Provider<BasketReceiptDependency> basketReceiptDependencyProvider;

  private final Provider<AuthServiceRequest> authServiceRequestProvider;

  /**
   * Only assigns fields, so an unavailable dependency surfaces when get() runs, not when the
   * factory is constructed.
   */
  public BasketViewModelProvider(BasketModule module,
      Provider<BasketViewDependency> basketViewDependencyProvider,
      Provider<BasketPriceDependency> basketPriceDependencyProvider,
      Provider<BasketDiscountDependency> basketDiscountDependencyProvider,
      Provider<BasketTaxDependency> basketTaxDependencyProvider,
      Provider<BasketCouponDependency> basketCouponDependencyProvider,
      Provider<BasketCustomerDependency> basketCustomerDependencyProvider,
      Provider<BasketOfferDependency> basketOfferDependencyProvider,
      Provider<BasketStoreDependency> basketStoreDependencyProvider,
      Provider<BasketProductDependency> basketProductDependencyProvider,
      Provider<BasketTicketDependency> basketTicketDependencyProvider,
      Provider<BasketReceiptDependency> basketReceiptDependencyProvider,
      Provider<AuthServiceRequest> authServiceRequestProvider) {
    this.module = module;
    this.basketViewDependencyProvider = basketViewDependencyProvider;
    this.basketPriceDependencyProvider = basketPriceDependencyProvider;
    this.basketDiscountDependencyProvider = basketDiscountDependencyProvider;
    this.basketTaxDependencyProvider = basketTaxDependencyProvider;
    this.basketCouponDependencyProvider = basketCouponDependencyProvider;
    this.basketCustomerDependencyProvider = basketCustomerDependencyProvider;
    this.basketOfferDependencyProvider = basketOfferDependencyProvider;
    this.basketStoreDependencyProvider = basketStoreDependencyProvider;
    this.basketProductDependencyProvider = basketProductDependencyProvider;
    this.basketTicketDependencyProvider = basketTicketDependencyProvider;
    this.basketReceiptDependencyProvider = basketReceiptDependencyProvider;
    this.authServiceRequestProvider = authServiceRequestProvider;
  }

  @Override
  public BasketViewModel get() {
    // Arguments are positional; because all twelve types differ, a swapped pair fails to compile,
    // but adding a module parameter means adding a field, a constructor parameter and a get()
    // argument here in matching positions. For example, basketTaxDependencyProvider.get() lands
    // fourth because BasketTaxDependency is the module method's fourth parameter.
    return Preconditions.checkNotNullFromProvides(
        module.provideBasketController(
            basketViewDependencyProvider.get(),
            basketPriceDependencyProvider.get(),
            basketDiscountDependencyProvider.get(),
            basketTaxDependencyProvider.get(),
            basketCouponDependencyProvider.get(),
            basketCustomerDependencyProvider.get(),
            basketOfferDependencyProvider.get(),
            basketStoreDependencyProvider.get(),
            basketProductDependencyProvider.get(),
            basketTicketDependencyProvider.get(),
            basketReceiptDependencyProvider.get(),
            authServiceRequestProvider.get()));
  }

  /**
   * Mirrors get() without touching any provider, for callers that already hold all twelve values;
   * the same parameter order applies.
   */
  public static BasketViewModel proxyProvideBasketController(BasketModule instance,
      BasketViewDependency basketViewDependency,
      BasketPriceDependency basketPriceDependency,
      BasketDiscountDependency basketDiscountDependency,
      BasketTaxDependency basketTaxDependency,
      BasketCouponDependency basketCouponDependency,
      BasketCustomerDependency basketCustomerDependency,
      BasketOfferDependency basketOfferDependency,
      BasketStoreDependency basketStoreDependency,
      BasketProductDependency basketProductDependency,
      BasketTicketDependency basketTicketDependency,
      BasketReceiptDependency basketReceiptDependency,
      AuthServiceRequest authServiceRequest) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideBasketController(
            basketViewDependency,
            basketPriceDependency,
            basketDiscountDependency,
            basketTaxDependency,
            basketCouponDependency,
            basketCustomerDependency,
            basketOfferDependency,
            basketStoreDependency,
            basketProductDependency,
            basketTicketDependency,
            basketReceiptDependency,
            authServiceRequest));
  }
}
