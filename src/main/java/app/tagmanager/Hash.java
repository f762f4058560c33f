/*
 * Hashes the first argument and returns the digest as a hex string value. An optional second
 * argument names the digest algorithm, and an optional third gives the input format.
 */
package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a value with the given algorithm (MD5 by default) and input format.
 *
 */
public final class Hash extends Function {
  @Override
  protected Value evaluate(EvaluationContext ctx, Value... args) {
    Preconditions.checkArgument(true);
    Preconditions.checkArgument(args.length > 0);

    // Handle undefined
    if (args[0] == UndefinedValue.UNDEFINED) {
      return UndefinedValue.UNDEFINED;
    }

    String value = Conversions.asString(args[0]);

    String algorithm = "MD5";
    // An undefined second or third argument counts as absent, so the default is used.
    if (args.length > 1 && args[1] != UndefinedValue.UNDEFINED) {
      algorithm = Conversions.asString(args[1]);
    }
    String inputFormat = "text";
    if (args.length > 2 && args[2] != UndefinedValue.UNDEFINED) {
      inputFormat = Conversions.asString(args[2]);
    }

    byte[] input;
    if ("text".equals(inputFormat)) {
      // String.getBytes() with no argument uses the platform default charset.
      input = value.getBytes();
    } else if ("base16".equals(inputFormat)) {
      // With "base16" the input is treated as hex and decoded to raw bytes before hashing.
      input = Encoding.decodeHex(value);
    } else {
      throw new RuntimeException(
          new StringBuilder().append("Hash: Unknown input format: ").append(inputFormat).toString());
    }

    try {
      // The name goes straight to MessageDigest, so any algorithm the platform provides, such as
      // "SHA-256", works here.
      MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
      messageDigest.update(input);
      String output = Encoding.encodeHex(messageDigest.digest());
      return new StringValue(output);
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(
          new StringBuilder().append("Hash: Unknown algorithm: ").append(algorithm).toString(), e);
    }
  }
}
