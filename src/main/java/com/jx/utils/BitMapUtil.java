/*
 * Two bitmap helpers. One re-encodes an image file as JPEG, lowering the quality until the result
 * fits a size limit, then writes it to a new path. The other crops a bitmap's centered square and
 * masks it to a circle.
 */
package com.jx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class BitMapUtil {

	/**
	 * 压缩图片并保存
	 *
	 * @param imgPath     原图路径
	 * @param outPath     保存路径
	 * @param maxSize     最大大小（KB）
	 * @param needsDelete 保存后是否删除原图
	 */
	public static void compressAndGenImage(String imgPath, String outPath, int maxSize, boolean needsDelete) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
		if (bitmap == null) {
			throw new IOException("无法读取图片 " + imgPath);
		}
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
		// Quality steps down by 10 from 100 and stops at 10 even if the image is still too large.
		// Size is compared in whole KB, so 2047 bytes counts as 1 KB against maxSize.
		while (os.toByteArray().length / 1024 > maxSize && quality > 10) {
			os.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
		}
		FileOutputStream fos = new FileOutputStream(outPath);
		try {
			fos.write(os.toByteArray());
			fos.flush();
		} finally {
			fos.close();
		}
		if (needsDelete) {
			new File(imgPath).delete();
		}
	}

	/**
	 * 圆形图片
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// For a 200x100 bitmap, size is 100 and src is (50,0,150,100), the centered square.
		Rect src = new Rect((bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2,
				(bitmap.getWidth() + size) / 2, (bitmap.getHeight() + size) / 2);
		Rect dst = new Rect(0, 0, size, size);
		// The oval is drawn first so that SRC_IN keeps only the bitmap pixels that fall inside it;
		// everything else stays transparent.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawOval(new RectF(dst), paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}
}
