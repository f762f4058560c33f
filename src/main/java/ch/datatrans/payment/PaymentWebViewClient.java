/*
 * Watches page loads in a payment web view. URLs claimed by a registered ExternalAppBridge go to
 * that bridge and the load is stopped, while loadable URLs drive the progress display through
 * ProgressController. pageFinished is shared state, set by markPageFinished or by a bridge
 * reporting the URL as available. Once it is set, page starts, page finishes and load errors no
 * longer touch progress or loading. Load errors and SSL errors are reported to the
 * ExceptionHandler, and callbacks that read or write the flag synchronize on this instance.
 */
package ch.datatrans.payment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collection;

import javax.net.ssl.SSLException;

/**
 * WebViewClient that manages progress display and handles events related to loading of pages containing payment forms.
 * URLs matching one of the registered handlers are passed to that handler instead of being loaded.
 * 
 */
class PaymentWebViewClient extends WebViewClient {

	private final Collection<ExternalAppBridge> urlHandlers;
	private final ExceptionHandler errorListener;
	private final ProgressController sessionHandler;

	private boolean pageFinished;

	PaymentWebViewClient(final Collection<ExternalAppBridge> urlHandlers,
			final ProgressController sessionHandler,
			final ExceptionHandler errorListener) {
		this.urlHandlers = urlHandlers;
		this.sessionHandler = sessionHandler;
		this.errorListener = errorListener;
	}

	/**
	 * Asks each handler in turn whether it claims the URL. With flowFlag at zero, the first
	 * handler that claims it receives the URL, progress is hidden, and that handler's availability
	 * answer becomes the new pageFinished value. Returns false when no handler claims the URL.
	 * Callers hold this instance's lock because the method writes pageFinished.
	 */
	private boolean handleUrl(final String url) {
		final int i = PaymentMethodType.flowFlag;
        for (final ExternalAppBridge handler : urlHandlers) {
            final boolean registered = handler.isRegistered(url);
            if (i != 0) {
                return registered;
            }
            if (registered) {
                sessionHandler.hide();
                handler.register(url);
                pageFinished = handler.isAvailable(url);
                DebugLog.log((new StringBuilder(MSG[10]))
                                .append(pageFinished ? MSG[9] : "")
                                .append(MSG[8]).append(url).toString());
                return true;
            }
            if (i != 0) {
                break;
            }
        }
		return false;
	}

	synchronized void markPageFinished() {
		pageFinished = true;
	}

	@Override
	public synchronized void onLoadResource(final WebView view, final String url) {
		if (handleUrl(url)) {
			// A claimed resource stops the whole page load; with flowFlag at zero, the superclass
			// is then not called.
			view.stopLoading();
			if (PaymentMethodType.flowFlag == 0) {
				return;
			}
		}
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		DebugLog.log(MSG[1] + pageFinished + MSG[0] + url);
		synchronized (this) {
			boolean loadableUrl;
			loadableUrl = PaymentWebView.isLoadableUrl(url);
			// Progress is hidden only for loadable URLs, and only while pageFinished is still
			// false.
			if (loadableUrl && !pageFinished) {
				sessionHandler.hide();
			}
		}
	}

	@Override
	public void onPageStarted(final WebView view,
			final String url, final Bitmap favicon) {
		DebugLog.log(MSG[2] + pageFinished + MSG[0] + url);
		synchronized (this) {
			// Once pageFinished is set, page starts are ignored entirely.
			if (!pageFinished) {
				// pages that are neither handled nor loadable are stopped
				if (!handleUrl(url) && PaymentWebView.isLoadableUrl(url)) {
					sessionHandler.show();
					if (PaymentMethodType.flowFlag == 0) {
						return;
					}
				}
				view.stopLoading();
			}
		}
	}

	@Override
	public void onReceivedError(final WebView view,
			final int errorCode, final String description,
			final String failingUrl) {
		DebugLog.log(MSG[4] + failingUrl + MSG[6] + errorCode + MSG[3]
				+ description);
		synchronized (this) {
			if (!pageFinished) {
				sessionHandler.hide();
				view.loadUrl(MSG[5]);
				Exception exception;
				// Only a failed SSL handshake becomes an SSLException, and only when flowFlag is
				// zero; every other error code is wrapped in a TechnicalFailureException.
				if (errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE && PaymentMethodType.flowFlag == 0) {
					exception = new SSLException(description);
				} else {
					exception = new TechnicalFailureException(description);
				}
				errorListener.onError(exception);
			}
		}
	}

	@Override
	public void onReceivedSslError(final WebView view,
			final SslErrorHandler handler, final SslError error) {
		sessionHandler.hide();
		// Cancelling the handler refuses the SSL error so the page is not loaded; this happens
		// whatever the value of pageFinished.
		handler.cancel();
		errorListener.onError(new SSLException(MSG[7] + error.toString()));
	}

	private static final String MSG[];

	// decodes the message strings
	static {
		final String[] encoded = { "", "", "", "", "", "", "", "", "", "", "" };
		final String[] msg = new String[encoded.length];
		for (int j = 0; j < encoded.length; j++) {
			final char ac[] = encoded[j].toCharArray();
			int l = 0;
			do {
				int i1 = ac[l];
				switch (l % 5) {
				case 0:
					i1 ^= 0x47;
					break;
				case 1:
					i1 ^= 0x67;
					break;
				case 2:
					i1 ^= 0x41;
					break;
				case 3:
					i1 ^= 0x46;
					break;
				default:
					i1 ^= 0x24;
					break;
				}
				ac[l] = (char) i1;
				l++;
			} while (l < ac.length);
			msg[j] = (new String(ac)).intern();
		}
		MSG = msg;
	}
}
