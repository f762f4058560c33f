/*
 * Builds the form parameters, session identifiers and HTTP requests that a payment flow sends,
 * from the merchant settings held on each instance. buildParams assembles a flat HashMap from the
 * request, the config, the selected payment methods and the stored credentials, then turns it into
 * a key-to-list map. sendRequest, buildSignedParams and authorizeAlias wrap that map with a new id
 * from the shared SessionStore, and those methods are synchronized on the instance. The network
 * calls hand a call object to executeRequest, which maps I/O and runtime failures to the library's
 * own exception types. All parameter names and several fixed values come from STRINGS, which the
 * static initializer fills before any instance exists.
 */
package ch.datatrans.payment;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

import http.FormEncoder;
import http.HttpClient;

/**
 * Holds one merchant's request settings; other classes reach its private state through the static
 * accessor methods below.
 */
final class PaymentApi {
	/**
	 * Charset name used to encode request bodies and form parameters; set once by the static
	 * initializer.
	 */
	private static final String CHARSET;
	/**
	 * Key store argument passed to HttpClient.loadKeyStore in test mode; set once by the static
	 * initializer.
	 */
	private static final String KEY_STORE;
	// Decoded string table, filled by the static initializer.
	private static final String[] STRINGS;
	
	/**
	 * Caller's map, stored as given rather than copied, so initKeyStore's insertion is visible to
	 * the caller. It is merged into every parameter set after the core fields, so its entries
	 * replace same-named core values.
	 */
	private Map<String, String> customFields;
	private String merchantId;
	private String transactionRef;
	private boolean testMode;
	private RelayConfig relayConfig;
	/**
	 * Created once per instance with the same test flag; it supplies the id prefix for every
	 * request built here and is reset or updated only through synchronized methods.
	 */
	private SessionStore sessionStore;
	
	PaymentApi(Map<String, String> customFields, String merchantId, String transactionRef, boolean testMode, RelayConfig relayConfig) {
		super();
		this.customFields = customFields;
		this.merchantId = merchantId;
		this.transactionRef = transactionRef;
		this.testMode = testMode;
		this.relayConfig = relayConfig;
		this.sessionStore = new SessionStore(testMode);
	}
	
	/**
	 * Writes the relay merchant id, password and secret under three fixed table keys; in
	 * buildParams this runs after the card parameters, so these values win over earlier ones with
	 * the same key.
	 */
	private void addCredentials(Map<String, String> map) {
		String[] keys = STRINGS;
		map.put(keys[42], this.relayConfig.getMerchantId());
		map.put(keys[17], this.relayConfig.getPassword());
		map.put(keys[41], this.relayConfig.getSecret());
	}
	
	/**
	 * Creates the value list on first use, so a repeated key collects its values in call order
	 * instead of replacing them.
	 */
	private void addToMultiMap(Map<String, List<String>> map, String key, String value) {
		List<String> values = map.get(key);
		if(values == null) {
			List<String> newList = new ArrayList<>();
			map.put(key, newList);
			values = newList;
		}
		values.add(value);
	}
	
	/**
	 * Returns true once any element's type is identical to the given enum constant; a null
	 * collection gives false. A nonzero flowFlag ends the scan after the first element.
	 */
	private boolean containsType(Collection<PaymentMethod> methods, PaymentMethodType type) {
		int flag = PaymentMethodType.flowFlag;
		if(methods != null) {
			Iterator<PaymentMethod> iterator = methods.iterator();
			while(true) {
				if(!iterator.hasNext()) {
					break;
				}
				try {
					if(iterator.next().getType() == type) {
						return true;
					}
				}
				catch(TechnicalException e){ throw e; }
				if(flag != 0) {
					break;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Each later put replaces an earlier one under the same key, so the order of steps decides
	 * precedence. Extras go in first, then transaction, mode, merchant and locale fields, card
	 * fields, credentials and session mode, then custom fields, optional fields, method-specific
	 * fields, profile fields and finally language. The result keeps one list per key plus one
	 * entry per payment method.
	 */
	private Map<String, List<String>> buildParams(PaymentRequest2 p, PaymentConfig pc, Collection<PaymentMethod> collection, String alias, ProfileInfo pac) {
		int flag = PaymentMethodType.flowFlag;
		// Copies the config's extras into a new map, so the puts below leave the config's own map
		// untouched.
		Map<String, String> params = new HashMap<String, String>(pc.getExtras());
		String transactionRef = this.transactionRef;
		// Only a non-null transaction reference adds the numeric id that putTransactionId derives
		// from it.
		if(transactionRef != null) {
			try {
				this.putTransactionId(transactionRef, params);
			}
			catch(TechnicalException e) {
				throw e;
			}
		}
		
		String[] keys = STRINGS;
		String modeKey = keys[15];
		String modeValue = keys[4];
		try {
			// Test mode sends table entry 4 and live mode sends entry 12, the same pair used in
			// authorizeAlias.
			if(!this.testMode) {
				modeValue = keys[12];
			}
			params.put(modeKey, modeValue);
			params.put(keys[10], this.merchantId);
			params.put(keys[40], Locale.getDefault().getLanguage());
			// A flag is added only for a positive amount; an amount of 0 or a negative amount
			// leaves it out.
			if(p.getAmount() > 0) {
				params.put(keys[31], keys[7]);
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		if(alias != null) {
			try {
				params.put(keys[38], alias);
			}
			catch(TechnicalException e) {
				throw e;
			}
		}
		
		boolean isSessionActive;
		try {
			// Transaction fields come first and card fields second, and credentials follow, so
			// credentials replace any card or transaction value that has the same key.
			this.putTransactionParams(p, params);
			this.putCardParams(pc, collection, params);
			this.addCredentials(params);
			params.put(keys[34], keys[33]);
			params.put(keys[11], keys[4]);
			isSessionActive = pc.isSessionActive();
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		try {
			// The session flag takes entry 37 when no session is active and entry 39 when one is;
			// a nonzero flowFlag sets it back to 37.
			if(!isSessionActive) {
				params.put(keys[32], keys[37]);
			}
			else {
				params.put(keys[32], keys[39]);
				if(flag != 0) {
					params.put(keys[32], keys[37]);
				}
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		try {
			// Custom fields replace everything above, but the optional, method-specific, profile
			// and language values put afterwards replace custom fields in turn.
			params.putAll(this.customFields);
			this.putOptionalParams(pc, params);
			this.applyPaymentExtras(collection, pc, params);
			if(pac != null) {
				this.putProfileParams(pac, collection, params);
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		try {
			if(pc.getLanguage() != null) {
				params.put(keys[36], pc.getLanguage());
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		// Flattening happens only after all single-valued puts, because the payment-method loop
		// adds repeated values that a plain String map could not hold.
		Map<String, List<String>> multiMap = this.toMultiMap(params);
		if(collection != null) {
			Iterator<PaymentMethod> iterator = collection.iterator();
			while(iterator.hasNext()) {
				// Each selected method adds its identifier under the same key. With two methods
				// the key maps to a two-element list, unless a nonzero flowFlag returns after the
				// first.
				this.addToMultiMap(multiMap, STRINGS[35], iterator.next().getType().getIdentifier());
				if(flag != 0) {
					return multiMap;
				}
			}
		}
		
		return multiMap;
	}
	
	/**
	 * The static accessors below take the instance as an argument, so code that holds a PaymentApi
	 * can read its private state and call its private helpers.
	 */
	static Map getCustomFields(PaymentApi api) {
		return api.customFields;
	}
	
	static String getMerchantId(PaymentApi api) {
		return api.merchantId;
	}
	
	static SessionStore getSessionStore(PaymentApi api) {
		return api.sessionStore;
	}
	
	static InputStream openStream(PaymentApi api, URL url, String body, String contentType) throws IOException {
		return api.postForStream(url, body, contentType);
	}
	
	/**
	 * Logs the target URL, the transaction reference and the full body before posting. The body is
	 * encoded with the same charset that is named in the Content-Type value, so the declared
	 * charset and the bytes agree.
	 */
	private InputStream postForStream(URL url, String body, String contentType) throws IOException {
		Charset charset;
		String[] keys = STRINGS;
		StringBuilder message = new StringBuilder();
		message.append(keys[24]);
		message.append(url.toString());
		message.append(keys[25]);
		message.append(this.transactionRef);
		message.append(keys[27]);
		message.append(body);
		DebugLog.log(message.toString());
		// On API level 19 and above UTF-8 is used unless flowFlag is nonzero. Below that, and in
		// the flowFlag case, CHARSET is resolved by name, and Charset.forName throws if that name
		// is not supported.
		if(Build.VERSION.SDK_INT >= 19) {
			charset = StandardCharsets.UTF_8;
			if(PaymentMethodType.flowFlag != 0) {
				charset = Charset.forName(CHARSET);
			}
		}
		else {
			charset = Charset.forName(CHARSET);
		}
		
		// Content type is the caller's type, then table entry 26, then the canonical charset name,
		// for example the given type followed by UTF-8.
		StringBuilder type = new StringBuilder();
		type.append(contentType);
		type.append(keys[26]);
		type.append(charset.name());
		return HttpClient.post(url, this.transactionRef, type.toString(), body.getBytes(charset));
	}
	
	/**
	 * Runs one request and maps its failures. Catch order matters because MalformedURLException
	 * and SSLException are both IOExceptions: a bad URL becomes TechnicalException, SSL errors
	 * pass through unchanged, and other I/O errors become TechnicalFailureException.
	 * BusinessException is not caught and reaches the caller.
	 */
	private <T> T executeRequest(ThrowingSupplier<T> supplier, String errorMessage) throws BusinessException, TechnicalException, SSLException {
		try {
			return supplier.get();
		}
		catch(MalformedURLException e) {
			throw new TechnicalException(errorMessage, e);
		}
		catch(SSLException e) {
			throw e;
		}
		catch(IOException e) {
			throw new TechnicalFailureException(errorMessage, e);
		}
		catch(RuntimeException e) {
			e.printStackTrace();
			StringBuilder message = new StringBuilder();
			message.append(errorMessage);
			message.append(" ");
			message.append(e.getMessage());
			throw new TechnicalException(message.toString());
		}
	}
	
	static String readStream(PaymentApi api, InputStream is) throws IOException {
		return api.readResponseText(is);
	}
	
	/**
	 * Reads the whole stream as text and logs the complete response before returning it.
	 */
	private String readResponseText(InputStream is) throws IOException {
		String text = HttpClient.readText(is);
		DebugLog.log(text);
		return text;
	}
	
	/**
	 * Puts each key with a one-element list. The LinkedHashMap keeps the source map's iteration
	 * order, which for a HashMap source is not sorted or insertion order. A nonzero flowFlag stops
	 * after the first entry.
	 */
	private Map<String, List<String>> toMultiMap(Map<String, String> params) {
		int flag = PaymentMethodType.flowFlag;
		LinkedHashMap<String, List<String>> multiMap = new LinkedHashMap<>();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		while(true) {
			if(!iterator.hasNext()) {
				return multiMap;
			}
			Map.Entry<String, String> entry = iterator.next();
			this.addToMultiMap(multiMap, entry.getKey(), entry.getValue());
			if(flag != 0) {
				break;
			}
		}
		
		return multiMap;
	}
	
	/**
	 * Amount is written as a plain decimal string, so 1250 becomes "1250". Currency and reference
	 * are put even when null, while the request extras are added only when non-null.
	 */
	private void putTransactionParams(PaymentRequest2 p, Map<String, String> map) {
		try {
			String[] keys = STRINGS;
			map.put(keys[18], Integer.toString(p.getAmount()));
			map.put(keys[13], p.getCurrency());
			map.put(keys[22], p.getRefno());
			if(p.getExtras() != null) {
				map.put(keys[21], p.getExtras());
			}
		}
		catch(TechnicalException e) { throw e; }
	}
	
	/**
	 * A single alias-type method sends only its alias and returns, skipping the secure-mode
	 * fields. Otherwise nothing is added unless the config is secure.
	 */
	private void putCardParams(PaymentConfig pc, Collection<PaymentMethod> collection, Map<String, String> params) {
		if(collection != null) {
			int size;
			try {
				size = collection.size();
			}
			catch(TechnicalException e) {
				throw e;
			}
			if(size == 1) {
				PaymentMethod method = collection.iterator().next();
				if(method instanceof AliasPaymentMethod) {
					params.put(STRINGS[58], ((AliasPaymentMethod)method).getAlias());
					return;
				}
			}
		}
		
		// In secure mode two fixed fields are always added; the enabled flag follows only when it
		// differs from a newly built default PaymentConfig.
		if(!pc.isSecure()) {
			return;
		}
		
		String[] keys = STRINGS;
		params.put(keys[56], keys[4]);
		params.put(keys[55], keys[57]);
		// A fresh default instance provides the baseline. For example, if the default is enabled
		// and this config is disabled, the flag is written with entry 12; when both match, no flag
		// is sent.
		PaymentConfig defaults = new PaymentConfig();
		try {
			boolean enabled = pc.isEnabled();
			if(enabled != defaults.isEnabled()) {
				String key = keys[54];
				String value = keys[4];
				if(!pc.isEnabled()) {
					value = keys[12];
				}
				
				params.put(key, value);
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
	}
	
	/**
	 * Copies currency, amount and reference from the config, each only when non-null, so null
	 * fields neither send an empty value nor clear an earlier one.
	 */
	private void putOptionalParams(PaymentConfig pc, Map<String, String> params) {
		try {
			if(pc.getCurrency() != null) {
				params.put(STRINGS[28], pc.getCurrency());
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		try {
			if(pc.getAmount() != null) {
				params.put(STRINGS[30], pc.getAmount());
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		try {
			if(pc.getReference() != null) {
				params.put(STRINGS[29], pc.getReference());
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
	}
	
	/**
	 * Always marks the profile field. The two availability and small-screen flags are added only
	 * when the PFCARD type is among the methods, each as entry 7 for true and entry 3 for false.
	 * Both values are logged in every case.
	 */
	private void putProfileParams(ProfileInfo pac, Collection<PaymentMethod> collection, Map<String, String> map) {
		String[] keys = STRINGS;
		try {
			map.put(keys[6], keys[4]);
			boolean contains = this.containsType(collection, PaymentMethodType.PFCARD);
			if(contains) {
				String key = keys[5];
				String value = keys[3];
				if(pac.isAvailable()) {
					value = keys[7];
				}
				
				map.put(key, value);
				key = keys[0];
				value = keys[3];
				if(pac.isSmallScreen()) {
					value = keys[7];
				}
				
				map.put(key, value);
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		StringBuilder message = new StringBuilder();
		message.append(keys[2]);
		message.append(pac.isAvailable());
		message.append(keys[1]);
		message.append(keys[0]);
		message.append(" ");
		message.append(pac.isSmallScreen());
		DebugLog.log(message.toString());
	}
	
	/**
	 * A reference shorter than 32 characters makes substring throw
	 * StringIndexOutOfBoundsException, which is not caught here. For example, a 40-character
	 * reference ending in "000000ff" yields "255".
	 */
	private void putTransactionId(String s, Map<String, String> map) {
		String[] keys = STRINGS;
		try {
			// The part after the first 32 characters is read as a hexadecimal number.
			String id = String.valueOf(Long.parseLong(s.substring(32), 16));
			map.put(keys[60], id);
		}
		catch(NumberFormatException e) {
			DebugLog.logError(keys[59], e);
		}
	}
	
	/**
	 * For each of four payment types, when that type is selected and a theme exists, the theme
	 * validates its fields for that type before anything is sent. For one of these types the
	 * customer options add their parameters to the map.
	 */
	private void applyPaymentExtras(Collection<PaymentMethod> collection, PaymentConfig pc, Map<String, String> map) {
		PaymentRequest th = pc.getTheme();
		try {
			if(this.containsType(collection, PaymentMethodType.SWISSBILLING)) {
				if(th != null) {
					th.validateFields(PaymentMethodType.SWISSBILLING);
				}
				
				pc.getWallet();
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		try {
			if(this.containsType(collection, PaymentMethodType.BYJUNO)) {
				if(th != null) {
					th.validateFields(PaymentMethodType.BYJUNO);
				}
				
				CardOptions customer = pc.getCustomer();
				if(customer != null) {
					customer.addParameters(map);
				}
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		boolean powerPay = false;
		
		try {
			if(this.containsType(collection, PaymentMethodType.SWISSPASS)) {
				if(th != null) {
					th.validateFields(PaymentMethodType.SWISSPASS);
				}
				
				pc.getShipping();
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		try {
			if(this.containsType(collection, PaymentMethodType.POWERPAY)) {
				powerPay = true;
			}
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		if(powerPay && th != null) {
			try {
				th.validateFields(PaymentMethodType.POWERPAY);
			}
			catch(TechnicalException e) {
				throw e;
			}
		}
		
		// The theme fills its parameters last, whatever types are selected, so its values replace
		// same-named entries put earlier in this method.
		if(th != null) {
			try {
				th.fillParameters(map);
			}
			catch(TechnicalException e) {
				throw e;
			}
		}
	}
	
	/**
	 * In test mode this adds a marker to the shared custom fields and loads KEY_STORE; with
	 * flowFlag zero it returns there. Live mode, or a nonzero flowFlag, calls HttpClient.initSsl
	 * instead. The marker is then sent with every later request.
	 */
	void initKeyStore(boolean testMode) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
		try {
			if(testMode) {
				String[] keys = STRINGS;
				this.customFields.put(keys[20], keys[4]);
				HttpClient.loadKeyStore(KEY_STORE);
				if(PaymentMethodType.flowFlag == 0) {
					return;
				}
			}
			
			HttpClient.initSsl();
		}
		catch(NoSuchAlgorithmException e) {
			throw e;
		}
	}
	
	/**
	 * This and the other request methods below each pass a different call object and table error
	 * text to executeRequest, so all of them share the same failure mapping.
	 */
	StringPair postRequest(String url, Map<String, String> map) throws BusinessException, TechnicalException, SSLException {
		return this.executeRequest(new PostRequestCall(this, url, map), STRINGS[44]);
	}
	
	/**
	 * Synchronized like the other session methods so that setting, resetting and reading ids from
	 * the shared store do not interleave.
	 */
	synchronized void setSessionId(String s) {
		this.sessionStore.storeSessionId(s);
	}
	
	KeyValue fetchAliasInfo(NamedValue code) throws BusinessException, TechnicalException, SSLException {
		return this.executeRequest(new AliasInfoCall(this, code), STRINGS[45]);
	}
	
	Token registerPaymentMethod(PaymentRequest2 p, String endpoint, PaymentMethodType type) throws BusinessException, TechnicalException, SSLException {
		return this.executeRequest(new ContextLookup(this, endpoint, p, type), STRINGS[43]);
	}
	
	OperationResult requestSessionToken(String a, String b, boolean c) throws BusinessException, TechnicalException, SSLException {
		return this.executeRequest(new SessionTokenCall(this, c, a, b), STRINGS[49]);
	}
	
	/**
	 * Builds a flat parameter set from a copy of the extras: merchant ids, amount, currency, card
	 * expiry encoded by CardEncoder, password, secret and mode. Custom fields override these, and
	 * one fixed field is set afterwards so custom fields cannot change it. It pairs the result
	 * with a new session id in a PaymentCallback encoded with CHARSET.
	 */
	synchronized PaymentCallback authorizeAlias(PaymentRequest2 p, AliasPaymentMethodCreditCard apm, String merchantId, Map<String, String> extras) {
		String newId = this.sessionStore.newId();
		HashMap<String, String> params = new HashMap<String, String>(extras);
		String key = STRINGS[14];
		try {
			params.put(key, merchantId);
			params.put(STRINGS[10], this.merchantId);
			params.put(STRINGS[18], Integer.toString(p.getAmount()));
			params.put(STRINGS[13], p.getCurrency());
			params.put(STRINGS[16], CardEncoder.encodeExpiryMonth(apm.getExpiryMonth()));
			params.put(STRINGS[19], CardEncoder.encodeExpiryYear(apm.getExpiryYear()));
			params.put(STRINGS[17], this.relayConfig.getPassword());
			params.put(STRINGS[9], this.relayConfig.getSecret());
			String modeKey = STRINGS[15];
			String modeValue = STRINGS[4];
			if(!this.testMode) {
				modeValue = STRINGS[12];
			}
			
			params.put(modeKey, modeValue);
			params.putAll(this.customFields);
			params.put(STRINGS[11], STRINGS[4]);
			Map<String, List<String>> multiMap = this.toMultiMap(params);
			return new PaymentCallback(newId, multiMap, CHARSET);
		}
		catch(TechnicalException e) {
			throw e;
		}
	}
	
	/**
	 * Draws a session id, telling the store whether an alias is used, then builds the parameters
	 * and wraps both in a PaymentCallback. The encoded body and then a key-by-key dump are logged.
	 * A nonzero flowFlag returns after the first dump entry without logging the dump.
	 */
	synchronized PaymentCallback sendRequest(PaymentRequest2 p, PaymentConfig config, Collection<PaymentMethod> methods, String alias, ProfileInfo pac) {
		int flag = PaymentMethodType.flowFlag;
		String newId;
		try {
			newId = this.sessionStore.newId(alias != null);
		}
		catch(TechnicalException e) {
			throw e;
		}
		
		Map<String, List<String>> params = this.buildParams(p, config, methods, alias, pac);
		PaymentCallback callback = new PaymentCallback(newId, params, CHARSET);
		StringBuilder message = new StringBuilder();
		message.append(STRINGS[48]);
		message.append(new String(callback.getBody()));
		DebugLog.log(message.toString());
		StringBuilder dump = new StringBuilder();
		Iterator<Map.Entry<String, List<String>>> iterator = params.entrySet().iterator();
		while(true) {
			if(!iterator.hasNext()) {
				break;
			}
			Map.Entry<String, List<String>> entry = iterator.next();
			try {
				dump.append(entry.getKey());
				dump.append(STRINGS[47]);
				dump.append(entry.getValue());
				dump.append("\n");
			}
			catch(TechnicalException e) {
				throw e;
			}
			
			if(flag == 0) {
				continue;
			}
			
			return callback;
		}
		
		StringBuilder summary = new StringBuilder();
		summary.append(STRINGS[46]);
		summary.append(dump.toString());
		DebugLog.log(summary.toString());
		return callback;
	}
	
	/**
	 * Each of these request methods only picks a call object and an error text; the request itself
	 * runs inside the call object.
	 */
	AliasResponse verifyCard(PaymentMethodCreditCard p, Map<String, String> extras) throws BusinessException, TechnicalException, SSLException {
		return this.executeRequest(new CardAliasRequest(this, p, extras), STRINGS[8]);
	}
	
	StringPair startPayment(PaymentRequest2 p, PaymentMethodType type, PaymentConfig config) throws BusinessException, TechnicalException, SSLException {
		return this.executeRequest(new ResponseLoader(this, p, type, config), STRINGS[23]);
	}
	
	RegisterResponse initTransaction(String a, String b, Map<String, String> c) throws BusinessException, TechnicalException, SSLException {
		return this.executeRequest(new Encoding(this, a, b, c), STRINGS[50]);
	}
	
	/**
	 * Form-encodes the same parameters as sendRequest, without profile data, and returns the new
	 * session id directly followed by the encoded string. An encoding CHARSET does not support is
	 * reported as TechnicalException.
	 */
	synchronized String buildSignedParams(PaymentRequest2 p, PaymentConfig config, Collection<PaymentMethod> methods, String alias) {
		int flag = PaymentMethodType.flowFlag;
		Map<String, List<String>> params = this.buildParams(p, config, methods, alias, null);
		String encoded;
		try {
			encoded = FormEncoder.encode(params, CHARSET);
		}
		catch(UnsupportedEncodingException e) {
			throw new TechnicalException(STRINGS[53], e);
		}
		
		StringBuilder message = new StringBuilder();
		message.append(STRINGS[52]);
		message.append(encoded);
		DebugLog.log(message.toString());
		StringBuilder dump = new StringBuilder();
		Iterator<Map.Entry<String, List<String>>> iterator = params.entrySet().iterator();
		while(true) {
			if(!iterator.hasNext()) {
				message = new StringBuilder();
				message.append(STRINGS[46]);
				message.append(dump.toString());
				DebugLog.log(message.toString());
				break;
			}
			Map.Entry<String, List<String>> entry = iterator.next();
			dump.append(entry.getKey());
			dump.append(STRINGS[47]);
			dump.append(entry.getValue());
			dump.append("\n");
			if(flag != 0) {
				break;
			}
		}
		
		StringBuilder result = new StringBuilder();
		// The id is drawn after encoding and logging, so a failed encoding does not take an id
		// from the store.
		result.append(this.sessionStore.newId(alias != null));
		result.append(encoded);
		return result.toString();
	}
	
	JSONObject getJsonResponse(String s, String s1) throws BusinessException, TechnicalException, SSLException {
		return this.executeRequest(new AliasLookupRequest(this, s, s1), STRINGS[51]);
	}
	
	synchronized void resetSession() {
		this.sessionStore.reset();
	}
	
	/**
	 * Starts the AsyncRequest and returns at once, so no result or exception from it reaches this
	 * caller.
	 */
	void sendAsync(PaymentRequest2 p, String url, Map<String, String> map) {
		new AsyncRequest(this, p, url, map).start();
	}
	
	/**
	 * Not synchronized, unlike the session methods; the new id applies to parameter sets built
	 * after this call.
	 */
	void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	
	// Decodes the obfuscated string table with a rotating XOR key.
	static {
		// A state machine fills the table. Starting at state 60 it yields the key store value,
		// then the charset, then state 62 moves to -1. The default branch stores entry 0, states 0
		// to 58 store entries 1 to 59, and state 59 stores entry 60 and leaves the loop, 61
		// entries in all.
		String[] values = new String[61];
		int state = 60;
		int index = 0;
		String encoded = "";
		String keyStore = null;
		String charset = null;
		decode: while(true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int position = 0;
			// Decoding is entered immediately only for inputs of length 0 or 1; longer inputs
			// first pass through the bottom of the loop, which sets the flag and returns here.
			boolean decoding = length <= 1;
			while(true) {
				if(decoding) {
					int counter = position;
					while(true) {
						char current = chars[position];
						// Each character is XORed with one of five key values chosen by its
						// running position modulo 5, so the key pattern repeats every five
						// characters.
						int mod = counter % 5;
						int key;
						if(mod == 0) {
							key = 112;
						}
						else if(mod == 1) {
							key = 26;
						}
						else if(mod == 2) {
							key = 86;
						}
						else if(mod == 3) {
							key = 26;
						}
						else {
							key = 3;
						}
						chars[position] = ((char)(current ^ key));
						++counter;
						if(length != 0) {
							break;
						}
						position = length;
					}
					position = counter;
					decoding = false;
					continue;
				}
				
				// Once every character is processed, the result is interned and the current state
				// decides where it is stored and which state follows.
				if(length <= position) {
					String decoded = new String(chars).intern();
					switch(state) {
						case 0: {
							values[index] = decoded;
							index = 2;
							encoded = "";
							state = 1;
							break;
						}
						case 1: {
							values[index] = decoded;
							state = 2;
							encoded = "";
							index = 3;
							break;
						}
						case 2: {
							values[index] = decoded;
							encoded = "";
							state = 3;
							index = 4;
							break;
						}
						case 3: {
							values[index] = decoded;
							encoded = "";
							state = 4;
							index = 5;
							break;
						}
						case 4: {
							values[index] = decoded;
							encoded = "";
							index = 6;
							state = 5;
							break;
						}
						case 5: {
							values[index] = decoded;
							encoded = "";
							index = 7;
							state = 6;
							break;
						}
						case 6: {
							values[index] = decoded;
							encoded = "";
							index = 8;
							state = 7;
							break;
						}
						case 7: {
							values[index] = decoded;
							encoded = "";
							index = 9;
							state = 8;
							break;
						}
						case 8: {
							values[index] = decoded;
							encoded = "";
							index = 10;
							state = 9;
							break;
						}
						case 9: {
							values[index] = decoded;
							encoded = "";
							index = 11;
							state = 10;
							break;
						}
						case 10: {
							values[index] = decoded;
							encoded = "";
							index = 12;
							state = 11;
							break;
						}
						case 11: {
							values[index] = decoded;
							encoded = "";
							state = 12;
							index = 13;
							break;
						}
						case 12: {
							values[index] = decoded;
							encoded = "";
							state = 13;
							index = 14;
							break;
						}
						case 13: {
							values[index] = decoded;
							encoded = "";
							state = 14;
							index = 15;
							break;
						}
						case 14: {
							values[index] = decoded;
							encoded = "";
							state = 15;
							index = 16;
							break;
						}
						case 15: {
							values[index] = decoded;
							encoded = "";
							state = 16;
							index = 17;
							break;
						}
						case 16: {
							values[index] = decoded;
							encoded = "";
							state = 17;
							index = 18;
							break;
						}
						case 17: {
							values[index] = decoded;
							index = 19;
							encoded = "";
							state = 18;
							break;
						}
						case 18: {
							values[index] = decoded;
							index = 20;
							state = 19;
							encoded = "";
							break;
						}
						case 19: {
							values[index] = decoded;
							index = 21;
							state = 20;
							encoded = "";
							break;
						}
						case 20: {
							values[index] = decoded;
							index = 22;
							state = 21;
							encoded = "";
							break;
						}
						case 21: {
							values[index] = decoded;
							index = 23;
							state = 22;
							encoded = "";
							break;
						}
						case 22: {
							values[index] = decoded;
							index = 24;
							state = 23;
							encoded = "";
							break;
						}
						case 23: {
							values[index] = decoded;
							index = 25;
							state = 24;
							encoded = "";
							break;
						}
						case 24: {
							values[index] = decoded;
							state = 25;
							encoded = "";
							index = 26;
							break;
						}
						case 25: {
							values[index] = decoded;
							index = 27;
							encoded = "";
							state = 26;
							break;
						}
						case 26: {
							values[index] = decoded;
							index = 28;
							state = 27;
							encoded = "";
							break;
						}
						case 27: {
							values[index] = decoded;
							index = 29;
							state = 28;
							encoded = "";
							break;
						}
						case 28: {
							values[index] = decoded;
							index = 30;
							state = 29;
							encoded = "";
							break;
						}
						case 29: {
							values[index] = decoded;
							index = 31;
							state = 30;
							encoded = "";
							break;
						}
						case 30: {
							values[index] = decoded;
							index = 32;
							state = 31;
							encoded = "";
							break;
						}
						case 31: {
							values[index] = decoded;
							index = 33;
							state = 32;
							encoded = "";
							break;
						}
						case 32: {
							values[index] = decoded;
							index = 34;
							state = 33;
							encoded = "";
							break;
						}
						case 33: {
							values[index] = decoded;
							index = 35;
							state = 34;
							encoded = "";
							break;
						}
						case 34: {
							values[index] = decoded;
							index = 36;
							state = 35;
							encoded = "";
							break;
						}
						case 35: {
							values[index] = decoded;
							index = 37;
							state = 36;
							encoded = "";
							break;
						}
						case 36: {
							values[index] = decoded;
							index = 38;
							state = 37;
							encoded = "";
							break;
						}
						case 37: {
							values[index] = decoded;
							index = 39;
							state = 38;
							encoded = "";
							break;
						}
						case 38: {
							values[index] = decoded;
							index = 40;
							state = 39;
							encoded = "";
							break;
						}
						case 39: {
							values[index] = decoded;
							index = 41;
							state = 40;
							encoded = "";
							break;
						}
						case 40: {
							values[index] = decoded;
							index = 42;
							state = 41;
							encoded = "";
							break;
						}
						case 41: {
							values[index] = decoded;
							index = 43;
							state = 42;
							encoded = "";
							break;
						}
						case 42: {
							values[index] = decoded;
							index = 44;
							state = 43;
							encoded = "";
							break;
						}
						case 43: {
							values[index] = decoded;
							index = 45;
							state = 44;
							encoded = "";
							break;
						}
						case 44: {
							values[index] = decoded;
							index = 46;
							state = 45;
							encoded = "";
							break;
						}
						case 45: {
							values[index] = decoded;
							index = 47;
							state = 46;
							encoded = "";
							break;
						}
						case 46: {
							values[index] = decoded;
							index = 48;
							state = 47;
							encoded = "";
							break;
						}
						case 47: {
							values[index] = decoded;
							index = 49;
							state = 48;
							encoded = "";
							break;
						}
						case 48: {
							values[index] = decoded;
							index = 50;
							state = 49;
							encoded = "";
							break;
						}
						case 49: {
							values[index] = decoded;
							index = 51;
							state = 50;
							encoded = "";
							break;
						}
						case 50: {
							values[index] = decoded;
							index = 52;
							state = 51;
							encoded = "";
							break;
						}
						case 51: {
							values[index] = decoded;
							index = 53;
							state = 52;
							encoded = "";
							break;
						}
						case 52: {
							values[index] = decoded;
							index = 54;
							state = 53;
							encoded = "";
							break;
						}
						case 53: {
							values[index] = decoded;
							index = 55;
							state = 54;
							encoded = "";
							break;
						}
						case 54: {
							values[index] = decoded;
							index = 56;
							state = 55;
							encoded = "";
							break;
						}
						case 55: {
							values[index] = decoded;
							index = 57;
							state = 56;
							encoded = "";
							break;
						}
						case 56: {
							values[index] = decoded;
							index = 58;
							state = 57;
							encoded = "";
							break;
						}
						case 57: {
							values[index] = decoded;
							index = 59;
							state = 58;
							encoded = "";
							break;
						}
						case 58: {
							values[index] = decoded;
							state = 59;
							encoded = "";
							index = 60;
							break;
						}
						case 59: {
							values[index] = decoded;
							break decode;
						}
						case 60: {
							keyStore = decoded;
							encoded = "";
							state = 61;
							break;
						}
						case 61: {
							charset = decoded;
							state = 62;
							encoded = "";
							break;
						}
						case 62: {
							state = -1;
							encoded = "";
							break;
						}
						default: {
							values[index] = decoded;
							encoded = "";
							index = 1;
							state = 0;
							break;
						}
					}
					break;
				}
				
				decoding = true;
			}
		}
		
		// Static finals are assigned only after the loop ends, so every method can rely on the
		// table being complete.
		KEY_STORE = keyStore;
		CHARSET = charset;
		STRINGS = values;
	}
}
