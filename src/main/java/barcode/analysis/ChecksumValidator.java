/*
 * Computes and checks check digits for strings of ASCII digits under the rules named by
 * CheckDigitRule. Most generators parse the data into an int array with spare trailing slots, fill
 * those slots from weightedSum, and turn the array back into a string. verify first enforces the
 * minimum length from requiredDataLength; most rules then regenerate the check digits from the
 * data part and compare the result with the whole code. MOD10_3, MOD10_4 and MOD97_1 can only be
 * verified, and generate throws UnsupportedOperationException for them.
 */
package barcode.analysis;

import com.mimetec.barcodeprocessor.api.model.processor.CheckDigitRule;

import java.math.BigInteger;

import logging.Logger;
import logging.LoggerFactory;

/*
 * CheckDigit based on modulo 10 with Weights 3,1,3,1,...
 * 
 * Weights 2,1,2,1,... (Luhn)
 * 
 * 2 of 5 mod10 weights 1 or 2  depends on position
 * 
 * modul97: if the mod 97 of all digits but the last two gives as remainder the number 
 * represented by the last two digits, then the entire code is valid.
 * 
 * 
 * This validator checks both at the check method and generates 
 * check-codes  
 * 
 */
public class ChecksumValidator {
	
	private static final Logger logger = LoggerFactory.getLogger("ChecksumValidator");

	/**
	 * Cyclic weights applied from the left, used only by verifyMod10Rule3: indices 0, 1 and 2 get
	 * 3, 1 and 7, and index 3 starts over at 3.
	 */
	private static final int[] weights =           {3, 1, 7};

	private static boolean verifyMod10Rule4(String data) {
		if (data.length() < 28){
			return false;
		}
		// Characters from index 27 up to the second-to-last are skipped: for a 30-character code,
		// the first 27 characters plus the last one are verified as MOD10_1.
		String code = data.substring(0, 27) + data.substring(data.length() - 1);
		return verifyMod10Rule1(code);
	}
	
	
	private static boolean verifyMod11Rule1(String data) {
		String dat = data.substring(0, data.length() - 1);
		return generateMod11Rule1(dat).equals(data);
	}
	
	public static boolean verifyMod11Rule2(String data) {
		String dat = data.substring(0, data.length() - 1);
		return generateMod11Rule2(dat).equals(data);
	}
	
	private static boolean verifyMod7Rule1(String data) {
		String dat = data.substring(0, data.length() - 1);
		return data.equals(generateMod7Rule1(dat));
	}
	
	private static boolean verifyMod7Rule2(String data) {
		String dat = data.substring(0, data.length() - 1);
		return data.equals(generateMod7Rule2(dat));
	}
	
	private static final BigInteger modulus = BigInteger.valueOf(97);
	
	/**
	 * The last two characters are the check number; e.g. "10003" splits into 100 and 03, and 100
	 * mod 97 = 3, so the code is valid. The minimum length of 3 keeps the data part non-empty.
	 */
	private static boolean verifyMod97(String data) {
		String dat = data.substring(0, data.length() - 2);
		String ch = data.substring(data.length() - 2);

		BigInteger checkNumber;
		try{
			checkNumber = new BigInteger(ch);
			if (new BigInteger(dat).mod(modulus).compareTo(checkNumber) == 0)
				return true;
			return false;
		}catch (NumberFormatException cause) {
			throw new IllegalArgumentException("Cannot parse check number " + ch, cause);
		}
	}


	/**
	 * Generates CheckDigit with specified method for the specified data.
	 * 
	 * @param data - data vor CheckDigit. Meaning of data depends on method 
	 * @param method - one of the known methods
	 * @return CheckDigit string
	 */
	public static String generate(String data, CheckDigitRule method){
		if (method == null)
			throw new IllegalArgumentException("Null method argument");
		switch(method){
			case MOD10_1:
				return generateMod10Rule1(data);
			case MOD10_2:
				return generate2of5Check(data);
			case LUHN:
				return generateLuhn(data);
			case GC_1:
				return generateGc1(data);
			case GC_2:
				return generateGc2(data);
			case GC_3:
				return generateGc3(data);
			case MOD7_1:
				return generateMod7Rule1(data);
			case MOD7_2:
				return generateMod7Rule2(data);
			case MOD11_1:
				return generateMod11Rule1(data);
			case MOD11_2:
				return generateMod11Rule2(data);
		}
		throw new UnsupportedOperationException("Unsupported method: " + method);
	}
		
	public static String generateForCode(String data, String method){
		return generate(data, CheckDigitRule.fromCode(method));
	}
	
	private static String generateGc1(String data) {
		//Check1 - Gewichtung 2-1-2 ab dem letzten Feld - modulo 7
		//Check2 - Gewichtung 3-1-3-... ab dem letzen Feld - modulo 10
		checkArgument(data, -1);
		final int Len = data.length();
		int[] digs = parseDigits(data, Len + 2);
		// The first check sums only indices 3 to Len-1, so the first three digits never affect it,
		// and it is a plain remainder rather than a complement. The second check spans index Len
		// too, so the first check must be filled in before it.
		digs[Len]     = weightedSum(digs, 3, Len-1 , 2, 1, true) % 7;
		digs[Len + 1] = (10 - weightedSum(digs, 0, Len, 3, 1, false) % 10) % 10;
		return toDigitString(digs);
	}
	
	private static String generateGc2(String data) {
		checkArgument(data, 40);
		//Check1 - Gewichtung 3-1-3-... ab dem letzen Feld - modulo 10
		//Check2 - Quersumme der Stellen 32..36 plus Stellen 16, 17 plus 7, als zwei Ziffern
		//Check3 - Gewichtung 3-1-3-... ab dem letzen Feld - modulo 10
		final int Len = 40;
		// The input must already be 40 digits long. Indices 19, 37, 38 and 39 are overwritten, so
		// whatever the caller put there is ignored.
		int[] digs = parseDigits(data, Len);
		digs[19] = (10 - weightedSum(digs, 0, 18, 3, 1, false) % 10) % 10;

		// WQ runs from 7 to 70 (five 9s, plus two 9s, plus 7), so its tens and ones each fit in
		// one digit.
		int WQ = weightedSum(digs, 40 - 8, 40 - 4, 1, 1, true);
		WQ = WQ + digs[40 - 24] + digs[40 - 23] + 17 - 10;
		digs[40 - 3] = WQ / 10;
		digs[40 - 2] = WQ % 10;

		// This must come after indices 37 and 38 are set, because they lie inside this range.
		digs[39] = (10 - weightedSum(digs, 20, 38, 3, 1, false) % 10) % 10;
		return toDigitString(digs);
	}
	
	private static String generateGc3(String data) {
		checkArgument(data, 19);
		final int Len = 19;
		int[] digs = parseDigits(data, Len + 1);
		digs[Len] = (10 - weightedSum(digs, 0, Len - 1, 3, 1, false) % 10) % 10;
		return toDigitString(digs);
	}
	
	// Weights 2-1-2-... with digit sum reduction, modulo 10
	private static String generateLuhn(String data) {
		checkArgument(data, -1);
		final int Len = data.length();
		int[] digs = parseDigits(data, Len + 1);
		// Example: for "12", 2*2 + 1 = 5, so the check digit is 5 and the result is "125".
		digs[Len] = (10 - weightedSum(digs, 0, Len - 1, 2, 1, true) % 10) % 10;
		return toDigitString(digs);
	}
	
	private static String generateMod10Rule1(String data) {
		checkArgument(data, -1);
		final int Len = data.length();
		int[] digs = parseDigits(data, Len + 1);
		// The rightmost data digit gets weight 3: for "12", 2*3 + 1 = 7, so the check is 3, giving
		// "123". The outer % 10 turns a complement of 10 into 0.
		digs[Len] = (10 - weightedSum(digs, 0, Len - 1, 3, 1, false) % 10) % 10;
		return toDigitString(digs);
	}
	
	private static String generate2of5Check(String data){
		if (data == null || data.length() == 0)
			return data;
		
		try{
			int b = data.length();

			int wq = 0;
			for (int i = 0; i < data.length(); i++)
				wq += Integer.valueOf(String.valueOf(data.charAt(i)))* ( (i + b) % 2 == 0 ? 1 : 2 ); //Weight as pos+length mod 2
			return data + Integer.toString((10 - wq % 10) % 10, 10); //Weight 2-1-2-1 modulo 10			
		}catch(Exception ex){
			logger.error("Problem in calc_2of5_wrong_CheckDigit", ex);
			return data;
		}
	}
	
	private static String computeMod11(String data, CheckDigitRule method){
		final int Len = data.length();
		int[] digs = parseDigits(data, Len + 1);
		boolean rule1 = CheckDigitRule.MOD11_1.equals(method);
		if (!rule1 && !CheckDigitRule.MOD11_2.equals(method)){
			throw new UnsupportedOperationException("Unsupported method MOD11: " + method);
		}
		// Rule 1 gives the rightmost data digit weight 1 and rule 2 gives it weight 2; the weight
		// rises by one for each step to the left.
		int weight = rule1 ? 0 : 1; 
		int sum = 0;
		for(int i = digs.length - 2; i >= 0 ; i--){
			sum = sum + (digs[i]) * (weight + 1);
			weight = weight + 1;
		}
		sum = sum % 11;
		sum = 11 - sum; //I want: r=11-r 
		sum = sum % 11;
		// For MOD11_2 and "12", 2*2 + 1*3 = 7, giving 4. A remainder of 1 would give 10, which
		// becomes 0.
		sum = sum == 10 ? 0 : sum;
		digs[Len] = sum;
		return toDigitString(digs);
	}
	
	private static String generateMod11Rule1(String data){
		return computeMod11(data, CheckDigitRule.MOD11_1);
	}
	
	private static String generateMod11Rule2(String data){
		return computeMod11(data, CheckDigitRule.MOD11_2);
	}
	
	private static String generateMod7Rule1(String data){
		checkArgument(data, -1);
		final int Len = data.length();
		int[] digs = parseDigits(data, Len + 1);

		// The Luhn-style sum is taken mod 7 directly, without a complement: "12" sums to 5, giving
		// "125".
		digs[Len] = weightedSum(digs, 0, Len-1, 2, 1, true) % 7;
		return toDigitString(digs);
	}
	
	private static String generateMod7Rule2(String data){
		checkArgument(data, -1);
		final int Len = data.length();
		int[] digs = parseDigits(data, Len + 1);

		// For "12", the digit sum is 3 and its complement is 7, so the check digit is 7 % 7 = 0.
		digs[Len] = (10 - weightedSum(digs, 0, Len - 1, 1, 1, false) % 10) % 10 % 7;
		return toDigitString(digs);
	}
	
	/**
	 * A non-positive expectedLen skips the length test, so only null is rejected.
	 */
	private static void checkArgument(String data, int expectedLen){
		if (data == null)
			throw new IllegalArgumentException("Null checksum argument");
		if (expectedLen > 0 && data.length() != expectedLen)
			throw new IllegalArgumentException("Bad length of checksum argument: " + data.length() + "!=" + expectedLen);
	}
	
	
	/**
	 * Minimum code length, check digits included, that verify demands before dispatching, so the
	 * verifiers' substring calls never get a negative index. GC_2 and MOD10_4 demand more inside
	 * their verifiers: exactly 40 and at least 28.
	 */
	public static int requiredDataLength(CheckDigitRule method){
		if (method == null)
			throw new IllegalArgumentException("Null method argument");
		switch(method){
			case MOD10_1:
				return 2;
			case MOD10_2:
				return 2;
			case MOD10_3:
				return 2;
			case MOD10_4:
				return 0;
				
			case MOD7_1:
				return 2;
			case MOD7_2:
				return 2;
			case LUHN:
				return 2;
				
			case GC_1:
				return 3;
			case GC_2:
				return 1; //Only one part from a whole
			case GC_3:
				return 2;
				
			case MOD11_1:
				return 2;
			case MOD11_2:
				return 2;
				
			case MOD97_1:
				return 3;
		}
		throw new UnsupportedOperationException("Unsupported method: " + method);
	}
	
	/**
	 * Indices with the same parity as to get weightEven, so the rightmost position always gets
	 * weightEven whatever its index. With reduce, a product above 9 is replaced by its digit sum,
	 * e.g. 16 becomes 7.
	 */
	private static int weightedSum(int digits[], int from, int to, int weightEven, int weightOdd, boolean reduce){
		int parity = to % 2;
		int sum = 0;
		for(int i = to; i >= from; i--){
			int weight = (i % 2) == parity ? weightEven : weightOdd;
			int digitWeight = digits[i] * weight;
			if (reduce){
				while(digitWeight > 9){
					digitWeight = digitWeight / 10 + digitWeight % 10;
				}
			}
			sum += digitWeight;
		}
		return sum;
	}

	/**
	 * Every slot holds 0 to 9, so each one becomes exactly one character.
	 */
	private static String toDigitString(int digits[]) {
		if (digits == null)
			return null;
		if (digits.length == 0)
			return "";
		StringBuffer sb = new StringBuffer(digits.length);
		for(int i = 0; i < digits.length; i++){
			sb.append(digits[i]);
		}
		return sb.toString();
	}

	private static int[] parseDigits(String data, int expectedLen) {
		// Slots past the data length stay 0 and hold the check digits later.
		int[] digs = new int[Math.max(data.length(), expectedLen)];
		for(int i = 0; i < data.length(); i++){
			int c = data.charAt(i);
			if (c < '0' || c > '9'){
				throw new IllegalArgumentException("Non-digit character found: \"" + data + "\"");
			}
			c -= '0';
			digs[i] = c;
		}
		return digs;
	}

	
	/*
	 * Receiving like
	 * data:	"07000110760977"
	 * method:  MOD10_1
	 *  	
	 */
	public static boolean verify(String code, CheckDigitRule method){
		if (method == null)
			throw new IllegalArgumentException("Null method argument");
		if (code == null)
			throw new IllegalArgumentException("Null data argument");
		int weightMin = requiredDataLength(method);
		if (code.length() < weightMin)
			throw new IllegalArgumentException("Not enough data for choosen method. Data length = " + code.length() + ", expected at least length = " + weightMin); 
		switch(method){
		case MOD10_1:
			return verifyMod10Rule1(code);
		case MOD10_2:
			return verifyMod10Rule2(code);
		case MOD10_3:
			return verifyMod10Rule3(code);
		case MOD10_4:
			return verifyMod10Rule4(code);
			
		case MOD7_1:
			return verifyMod7Rule1(code);
		case MOD7_2:
			return verifyMod7Rule2(code);
		case LUHN:
			return verifyLuhn(code);
			
		case GC_1:
			return verifyGc1(code);
		case GC_2:
			return verifyGc2(code);
		case GC_3:
			return verifyGc3(code);
			
		case MOD11_1:
			return verifyMod11Rule1(code);
		case MOD11_2:
			return verifyMod11Rule2(code);
		
		case MOD97_1:
			return verifyMod97(code);
		}
		throw new UnsupportedOperationException("Unsupported method: " + method);
	}
	
	private static boolean verifyGc1(String data) {
		return data.equals(generateGc1(data.substring(0, data.length() - 2)));
	}

	private static boolean verifyGc2(String data) {
		// code - all digits, check digits are recomputed in place
		checkArgument(data, 40);
		// The whole code is passed, because generateGc2 recomputes its check positions in place.
		return data.equals(generateGc2(data));
	}

	private static boolean verifyGc3(String data) {
		checkArgument(data, 20);
		return data.equals(generateGc3(data.substring(0, data.length() - 1)));
	}
	
	private static boolean verifyLuhn(String data) {
		return data.equals(generateLuhn(data.substring(0, data.length() - 1)));
	}

	private static boolean verifyMod10Rule1(String data) {
		return data.equals(generateMod10Rule1(data.substring(0, data.length() - 1)));
	}

	private static boolean verifyMod10Rule2(String data) {
		return data.equals(generate2of5Check(data.substring(0, data.length() - 1)));
	}

	private static boolean verifyMod10Rule3(String data) {
		int s = 0;
		int[] digs = parseDigits(data, 0);
		
		// Example: for "125", 1*3 + 2*1 = 5, so the check is 5, which matches the last digit.
		for(int i = 0; i < digs.length - 1; i++){
			int weight = weights[i % weights.length];
			s += digs[i] * weight;
		}
		int ch = (10 - (s % 10)) % 10;
		return ch == digs[digs.length-1];
	}
	
}
