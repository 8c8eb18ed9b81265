/*
 * Builds a full-width popup from pop_select_picture whose three rows launch the camera, launch the
 * gallery picker, or just close it; results come back to the passed activity's onActivityResult
 * under the two request codes. The camera row first creates the cache directory and a time-stamped
 * .jpg target and stores its Uri in the static Constans.uri, so the caller reads that field when
 * the camera result arrives, and the next capture overwrites it.
 */
package com.jx.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jx.activity.R;

import java.io.File;

/**
 * 选择图片弹窗：拍照（Constans.REQUEST_CODE_PHOTO_CAMERA，图片在 Constans.uri）、
 * 相册（Constans.REQUEST_CODE_PHOTO_ALBUM，图片在返回的 Intent 中）
 */
public class SelectPicturePopupWindowUtils {

	/**
	 * 弹窗公共设置：点外部关闭
	 */
	public static PopupWindow initPop(Activity activity, PopupWindow popupWindow) {
		// Outside-touch dismissal needs a background drawable on the popup, so a transparent one
		// is set.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		return popupWindow;
	}

	public static PopupWindow showSelectPicturePopupWindow(final Activity activity) {
		View view = LayoutInflater.from(activity).inflate(R.layout.pop_select_picture, null);
		final PopupWindow popupWindow = initPop(activity, new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true));
		view.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each row dismisses the popup before starting its activity.
				popupWindow.dismiss();
				File dir = new File(Constans.IMAGE_CACHE_PATH);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// The file name is the current millisecond count, so each capture gets a new file
				// and the camera writes the photo there.
				Constans.uri = Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Constans.uri);
				activity.startActivityForResult(intent, Constans.REQUEST_CODE_PHOTO_CAMERA);
			}
		});
		view.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				activity.startActivityForResult(intent, Constans.REQUEST_CODE_PHOTO_ALBUM);
			}
		});
		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		return popupWindow;
	}
}
