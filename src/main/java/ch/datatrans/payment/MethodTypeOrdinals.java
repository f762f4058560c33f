/*
 * Maps each PaymentMethodType ordinal to a small case number: REKA 1, PFCARD 2, ELV 3, PAYPAL 4.
 * Every other type stays 0.
 */
package ch.datatrans.payment;

class MethodTypeOrdinals {
	
	static final int[] ordinals = new int[PaymentMethodType.values().length];
	
	static {
		try {
			ordinals[PaymentMethodType.REKA.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[PaymentMethodType.PFCARD.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[PaymentMethodType.ELV.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[PaymentMethodType.PAYPAL.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
