/*
 * Converts image data to and from Base64: one method decodes text into bytes, and the other reads
 * a stored file and encodes it.
 */
package com.syravan.base.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

/**
 * 图片的 Base64 编解码
 */
public class Encodes {

	public static byte[] decodeBase64(String input) {
		// The MIME decoder accepts line breaks in the input and skips characters outside the
		// Base64 alphabet.
		return Base64.getMimeDecoder().decode(input);
	}

	/** 读取已存图片文件并转为 Base64；文件读不到时为 null */
	public static String getImgStr(String imgFile) {
		try {
			// Reads the whole file into memory and encodes it without line breaks.
			return Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(imgFile)));
		} catch (IOException e) {
			return null;
		}
	}
}
