/*
 * Supplies a StringPair by sending an encoded request for one payment method type to the session
 * store's URL and parsing the reply. The owning PaymentApi provides the URL, custom fields, stream
 * opening and reading. CardEncoder builds the request body and parses the status response.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.net.URL;

class ResponseLoader implements ThrowingSupplier<StringPair> {
	
	final PaymentRequest2 request;
	final PaymentMethodType methodType;
	final PaymentConfig settings;
	final PaymentApi owner;
	private static final String requestOption;

	static {
		char[] toCharArray = "".toCharArray();
		// XOR-decodes the string with a five-value rotating key
		for (int i = 0; i < toCharArray.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 20;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 110;
					break;
				case 3:
					key = 29;
					break;
				default:
					key = 74;
					break;
			}
			toCharArray[i] = (char) (toCharArray[i] ^ key);
		}
		requestOption = new String(toCharArray).intern();
	}

	ResponseLoader(PaymentApi controller, PaymentRequest2 request, PaymentMethodType methodType, PaymentConfig settings) {
		this.owner = controller;
		this.request = request;
		this.methodType = methodType;
		this.settings = settings;
	}

	@Override
	public StringPair get() throws BusinessException, IOException {
		// The URL is resolved and the body encoded before the stream is opened with requestOption,
		// then read and parsed. An IOException or BusinessException from any step propagates to
		// the caller.
		URL resource = PaymentApi.getSessionStore(this.owner).getUrl();
		String content = CardEncoder.encodeRequest(PaymentApi.getCustomFields(this.owner), this.request, this.methodType, this.settings);
		return CardEncoder.parseStatusResponse(PaymentApi.readStream(this.owner, PaymentApi.openStream(this.owner, resource, content, requestOption)));
	}
}
