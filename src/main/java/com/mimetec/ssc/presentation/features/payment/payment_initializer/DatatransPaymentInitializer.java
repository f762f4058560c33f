/*
 * Declares the single operation a payment initializer supplies: building a payment from a
 * WebViewHost and extra string values. The interface is Serializable, so implementations can go
 * through Java serialization.
 */
package com.mimetec.ssc.presentation.features.payment.payment_initializer;

import ch.datatrans.payment.WebViewHost;
import ch.datatrans.payment.o_2;

import java.io.Serializable;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public interface DatatransPaymentInitializer extends Serializable {

  o_2 createPayment(WebViewHost webViewHost, Map<String, String> extraValues) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException;
}
