/*
 * Encodes bytes to Base64 text and decodes it back, using the A-Z, a-z, 0-9, '+', '/' alphabet
 * with '=' padding. The static initializer fills decodeTable and encodeTable once, and both
 * directions read them. decode drops spaces, tabs, CR and LF, needs a multiple of four remaining
 * characters and returns null on any malformed input; encode writes four characters per three
 * bytes and pads the last group.
 */
package com.pellaro.utils;

public final class Base64Codec {

	/**
	 * Indexed by character code below 128; characters outside the alphabet keep -1, which
	 * isBase64Char treats as invalid.
	 */
	private static final byte[] decodeTable = new byte[128];

	private static final char[] encodeTable = new char[64];

	static {
		int i;
		for (i = 0; i < 128; ++i)
			decodeTable[i] = -1;

		// Values follow alphabet order: 'A'..'Z' get 0..25, 'a'..'z' get 26..51 and '0'..'9' get
		// 52..61; the sums below work out to 25 + 25 + 9 + 3 = 62 for '+' and 63 for '/'.
		for (i = 'Z'; i >= 'A'; --i) {
			decodeTable[i] = (byte) (i - 'A');

		}
		
		for (i = 'z'; i >= 'a'; --i) {
			decodeTable[i] = (byte) (i - 'a' + 'Z' - 'A' + 1);
		}
		
		for (i = '9'; i >= '0'; --i) {
			decodeTable[i] = (byte) (i - '0' + 'z' - 'a' + 'Z' - 'A'
					+ 2);
		}
		
		decodeTable['+'] = 'z' - 'a' + 'Z' - 'A' + '9' - '0' + 2+ 1;
		decodeTable['/'] = 'z' - 'a' + 'Z' - 'A' + '9' - '0' + 2
				+ 2;

		for (i = 0; i <= 'Z' - 'A'; ++i) {
			encodeTable[i] = (char) ('A' + i);
		}
		
		for (i = 0; i <= 'z' - 'a'; ++i) {
			encodeTable[i + 'Z' - 'A' + 1] = (char) ('a' + i);
		}
		
		for (i = 0; i <= '9' - '0'; ++i) {
			encodeTable[i + 'z' - 'a' + 'Z' - 'A' + 2] = (char) ('0' + i);
		}

		encodeTable['z' - 'a' + 'Z' - 'A' + '9' - '0' + 2+ 1] = '+';
		encodeTable['z' - 'a' + 'Z' - 'A' + '9' - '0' + 2
				+ 2] = '/';
	}


	/**
	 * Moves non-whitespace characters to the front of the array in place and returns their count;
	 * anything past that count is stale and must be ignored. Null gives 0.
	 */
	private static int stripWhitespace(char data[]) {
		int newSize;
		if (data == null)
			return 0;
		
		newSize = 0;
		
		for (char temp : data) {
			if (!isWhitespace(temp)) {
				data[newSize++] = temp;
			}
		}
		
		return newSize;

	}


	public static String decode(String data) {
		if (data == null) {
			return null;
		}
		
		char[] base64Data = data.toCharArray();
		int len = stripWhitespace(base64Data);

		if (len % 4 != 0) {
			return null;
		}
		
		int numberQuadruple = len / 4;
		if (numberQuadruple == 0)
			return "";

		byte decodedData[] = new byte[numberQuadruple * 3];
		int i = 0;
		int encodedIndex = 0;
		int dataIndex = 0;

		byte b1, b2, b3, b4;
		char d1, d2, d3, d4;

		// Every quadruple but the last is handled here because only the last may hold '='; a '='
		// in an earlier group maps to -1 and makes the method return null.
		for (i = 0; i < numberQuadruple - 1; i++) {
			if (!isBase64Char((d1 = base64Data[dataIndex++]))
					|| !isBase64Char((d2 = base64Data[dataIndex++]))
					|| !isBase64Char((d3 = base64Data[dataIndex++]))
					|| !isBase64Char((d4 = base64Data[dataIndex++]))) {
				return null;
			}
			
			b1 = decodeTable[d1];
			b2 = decodeTable[d2];
			b3 = decodeTable[d3];
			b4 = decodeTable[d4];

			// Four 6-bit values pack into three bytes: b1 with the top 2 bits of b2, the low 4
			// bits of b2 with the top 4 of b3, and the low 2 bits of b3 with b4; the byte cast
			// drops any higher bits.
			decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
			decodedData[encodedIndex++] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
			decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
		}

		if (!isBase64Char((d1 = base64Data[dataIndex++]))
				|| !isBase64Char((d2 = base64Data[dataIndex++]))) {
			return null;
		}
		
		b1 = decodeTable[d1];
		b2 = decodeTable[d2];

		d3 = base64Data[dataIndex++];
		d4 = base64Data[dataIndex++];
		if (!isBase64Char(d3) || !isBase64Char(d4)) {
			// Two pads leave a single byte, e.g. "TQ==": 'T' is 19 and 'Q' is 16, so 19 << 2 | 16
			// >> 4 = 77.
			if (isPadChar(d3) && isPadChar(d4)) {
				if ((b2 & 0xf) != 0) // last 4 bits should be zero
					return null;
				// After the loop, encodedIndex equals i * 3, so the trimmed array keeps the full
				// groups plus the tail bytes written here.
				byte[] tmp = new byte[i * 3 + 1];
				
				System.arraycopy(decodedData, 0, tmp, 0, i * 3);
				tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
				return new String(tmp);
				
			} else if (isBase64Char(d3) && isPadChar(d4)) {
				b3 = decodeTable[d3];
				if ((b3 & 0x3) != 0)
					return null;
				
				byte[] tmp = new byte[i * 3 + 2];
				
				System.arraycopy(decodedData, 0, tmp, 0, i * 3);
				tmp[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
				tmp[encodedIndex] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
				
				return new String(tmp);
			} else {
				return null;
				
			}
		} else {
			b3 = decodeTable[d3];
			b4 = decodeTable[d4];
			
			decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
			decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
			decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
			
			return new String(decodedData);
		}
	}


	private static boolean isWhitespace(char c) {
		return c == ' ' || c == '\r' || c == '\n' || c == '\t';
	}


	private static boolean isPadChar(char c) {
		return c == '=';
	}


	private static boolean isBase64Char(char c) {
		// Codes of 128 and above are rejected before they can index the 128-entry table.
		return (c >= 128 ? false : decodeTable[c] != -1);
	}


	public static String encode(byte[] data) {
		char[] out;
		if (data == null) {
			return null;
		}
		
		int len = data.length * 8;
		if (len == 0)
			return "";
		
		// len counts bits, so the remainder is 0, 8 or 16. For example, 4 bytes give 32 bits,
		// which is one full group plus 8 bits, so the output has 8 characters.
		int i = len % 24;
		int dataLength = len / 24;
		int encodedDataLength = (i != 0 ? (dataLength + 1) * 4
				: dataLength * 4);
		
		out = new char[encodedDataLength];

		int dataIndex = 0, encodedIndex = 0;
		int fewerBits = i;

		for (int group = 0; group < dataLength; group++) {
			byte first, second, third, secondLow4, firstLow2, secondHigh4, firstHigh6;

			first = data[dataIndex++];
			second = data[dataIndex++];
			third = data[dataIndex++];
			
			secondLow4 = (byte) (second & 0x0f);
			firstLow2 = (byte) (first & 0x03);
			// Shifting a negative byte sign-extends it, and the XOR clears the copied sign bits.
			// For example, 0x80 >> 2 is -32, and (byte) (-32 ^ 0xc0) is 32.
			firstHigh6 = (first & 0x80) == 0 ? (byte) (first >> 2) : (byte) ((first >> 2) ^ 0xc0);
			
			secondHigh4 = (second & 0x80) == 0 ? (byte) (second >> 4) : (byte) ((second >> 4) ^ 0xf0);
			byte thirdHigh2 = (third & 0x80) == 0 ? (byte) (third >> 6)
					: (byte) ((third >> 6) ^ 0xfc);

			out[encodedIndex++] = encodeTable[firstHigh6];
			out[encodedIndex++] = encodeTable[secondHigh4 | (firstLow2 << 4)];
			out[encodedIndex++] = encodeTable[thirdHigh2 | (secondLow4 << 2)];
			
			out[encodedIndex++] = encodeTable[third & 0x3f];
		}

		// One leftover byte gives two characters and two '=', and two leftover bytes give three
		// characters and one '='; the bits missing from the last index are zero.
		if (fewerBits == 8) {
			byte first, firstLow2, firstHigh6;
			first = data[dataIndex];
			firstLow2 = (byte) (first & 0x03);
			firstHigh6 = (first & 0x80) == 0 ? (byte) (first >> 2) : (byte) ((first >> 2) ^ 0xc0);
			
			out[encodedIndex++] = encodeTable[firstHigh6];
			out[encodedIndex++] = encodeTable[firstLow2 << 4];
			out[encodedIndex++] = '=';
			out[encodedIndex++] = '=';
		}else if(fewerBits == 16){
			byte first, second, secondLow4, firstLow2, secondHigh4, firstHigh6;
			first = data[dataIndex];
			second = data[dataIndex+1];
			
			secondLow4 = (byte) (second & 0x0f);
			firstLow2 = (byte) (first & 0x03);
			firstHigh6 = (first & 0x80) == 0 ? (byte) (first >> 2) : (byte) ((first >> 2) ^ 0xc0);
			
			secondHigh4 = (second & 0x80) == 0 ? (byte) (second >> 4) : (byte) ((second >> 4) ^ 0xf0);

			out[encodedIndex++] = encodeTable[firstHigh6];
			out[encodedIndex++] = encodeTable[secondHigh4 | (firstLow2 << 4)];
			out[encodedIndex++] = encodeTable[secondLow4 << 2];
			out[encodedIndex++] = '=';
		}

		return new String(out);


	}
}
