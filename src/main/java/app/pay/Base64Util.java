/*
 * Decodes a standard Base64 string into bytes and returns null when the text has characters
 * outside the alphabet or '=' anywhere but the end. Each group of four characters becomes three
 * bytes, and trailing padding bytes are dropped.
 */
package app.pay;

import java.util.ArrayList;

public abstract class Base64Util {
	/** Mapping table from 6-bit nibbles to Base64 characters. */
	private static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	public static byte[] decode(String string) {
		PayLogger.verbose("uppay", "Base64Util.decode() +++ \n");
		PayLogger.verbose("uppay", "===>string is:" + string + " length:"
				+ string.length() + "\n");
		ArrayList<Integer> byteArray = new ArrayList<Integer>();
		String tmpString = string;
		// String.matches must match the whole input, so only alphabet characters followed by at
		// most two '=' pass.
		String regex = "^[A-Za-z0-9+/]*[=]{0,2}";
		int index = tmpString.indexOf("=");
		// Padding counts the characters from the first '=' to the end, e.g. "QQ==" gives 2, so the
		// last two decoded bytes are discarded later.
		int padding = index == -1 ? 0 : tmpString.length() - index;
		if (tmpString.matches(regex)) {
			while (index != -1) {
				// '=' becomes 'A', which decodes to zero bits, so a padded group can be decoded
				// like any other.
				tmpString = tmpString.replaceAll("=", "A");
				index = tmpString.indexOf("=");
			}
		} else {
			return null;
		}

		char[] chars = tmpString.toCharArray();
		PayLogger.verbose("uppay", "===>tmpString is:" + tmpString
				+ " length:" + tmpString.length() + "\n");
		for (int charIndex = 0; charIndex < chars.length; charIndex += 4) {
			int fourChar = ((String.valueOf(ALPHABET).indexOf(chars[charIndex]) & 0x3f) << 18)
					| ((String.valueOf(ALPHABET).indexOf(chars[charIndex + 1]) & 0x3f) << 12)
					| ((String.valueOf(ALPHABET).indexOf(chars[charIndex + 2]) & 0x3f) << 6)
					| (String.valueOf(ALPHABET).indexOf(chars[charIndex + 3]) & 0x3f);
			int byteBit = 0xff << 16;
			int index2 = 16;
			while (index2 >= 0) {
				int byteInt = (fourChar & byteBit) >>> index2;
				// 最高位为1时转换为对应的有符号字节值
				if (Integer.highestOneBit(byteInt) == 128) {
					// Worked numbers: 0x80 gives ((~0x80 << 24) >>> 24) = 127, plus 1 is 128,
					// negated is -128; 0xFF gives -1.
					byteInt = -(((~byteInt << 24) >>> 24) + 1);
				}
				// Caps the output at three bytes per group minus padding, e.g. 4 characters with
				// padding 2 keep 1 byte.
				if (byteArray.size() < chars.length / 4 * 3 - padding) {
					byteArray.add(byteInt);
				}
				// Moves the mask down one byte per pass: 0xFF0000, then 0xFF00, then 0xFF.
				byteBit = byteBit / 256;
				index2 -= 8;
			}
		}
		byte[] byteReturn = new byte[byteArray.size()];
		int j = 0;

		while (j < byteArray.size()) {
			byteReturn[j] = byteArray.get(j).byteValue();
			j++;
		}
		PayLogger.verbose("uppay", "Base64Util.decode() --- \n");
		return byteReturn;
	}
}
