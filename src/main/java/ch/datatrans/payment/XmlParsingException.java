package ch.datatrans.payment;

/**
 * Runtime exception class that encapsulates technical errors involved with parsing XML text.
 * 
 */
final class XmlParsingException extends RuntimeException {

	private static final long serialVersionUID = 20110121L;

	XmlParsingException(final String message) {
		super(message);
	}

	XmlParsingException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
