/*
 * Renders text as a QR code bitmap with ZXing and can draw a logo in its centre.
 */
package com.lorletec.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

	/**
	 * 生成二维码图片，logo 不为 null 时画在中间（边长为二维码的 1/5）
	 *
	 * @return 内容为空或编码失败时返回 null
	 */
	public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm) {
		if (content == null || "".equals(content)) {
			return null;
		}
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			// UTF-8 lets non-ASCII content encode correctly, and a margin of 1 keeps the quiet
			// border one module wide.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			int[] pixels = new int[widthPix * heightPix];
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					// Pixels are stored row by row at index y * widthPix + x; set modules become
					// opaque black and the rest opaque white.
					pixels[y * widthPix + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
			if (logoBm != null) {
				int logoW = widthPix / 5, logoH = heightPix / 5;
				Bitmap logo = Bitmap.createScaledBitmap(logoBm, logoW, logoH, true);
				// The logo is centred: a 500 by 500 code gets a 100 by 100 logo drawn at 200, 200.
				new Canvas(bitmap).drawBitmap(logo, (widthPix - logoW) / 2f, (heightPix - logoH) / 2f, null);
			}
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}
}
