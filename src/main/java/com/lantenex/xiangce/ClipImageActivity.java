/*
 * Lets the user crop an image given by a Uri and returns the saved crop to the calling activity.
 * start launches the screen for a result. onCreate loads the image into a ClipImageLayout and
 * binds the clip and cancel buttons. On clip, the cropped bitmap is written as a JPEG file, and
 * its absolute path is returned under "image" with RESULT_OK. Cancel, or a write error, closes the
 * screen without setting a result.
 */
package com.lantenex.xiangce;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class ClipImageActivity extends Activity implements View.OnClickListener
{
	private ClipImageLayout clipLayout = null;

	/**
	 * 启动当前Activity的快捷方法
	 * 
	 * @param activity
	 * @param path
	 *            传递进来的图片path
	 * @param requestCode
	 */
	public static void start(Activity activity, Uri path, int requestCode)
	{
		// The Uri travels as a Parcelable extra under "path", which onCreate reads back; the
		// result arrives in the caller's onActivityResult with requestCode.
		Intent intent = new Intent(activity, ClipImageActivity.class);
		intent.putExtra("path", path);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.id_action_clip:
			Bitmap bitmap = clipLayout.getClippedBitmap();
			// The folder is created on first use so that the file below can be opened.
			File picDir = new File(Environment.getExternalStorageDirectory(),"1217");
			if (!picDir.exists())
			{
				picDir.mkdirs();
			}
			// Named by the current time in milliseconds, so each crop gets its own file, e.g.
			// 1700000000000.jpg.
			String filename = System.currentTimeMillis()
					+ ".jpg";
			File mCurrentPhotoFile = new File(picDir, filename);

			try
			{
				FileOutputStream fos = new FileOutputStream(mCurrentPhotoFile);
				// JPEG quality 50 trades picture detail for a smaller file.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
				fos.flush();
				fos.close();
			} catch (Exception e)
			{
				e.printStackTrace();
				// Leaves without calling setResult, so the caller sees the default cancelled
				// result and no path.
				finish();
				break;
			}
			Intent intent = new Intent();
			intent.putExtra("image", mCurrentPhotoFile.getAbsolutePath());
			setResult(RESULT_OK, intent);
		// No break above: after setting the result, the clip case falls through here, so both
		// buttons finish the activity.
		case R.id.id_action_cancel:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clip_activity_main);

		clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
		// 获取传递过来的path,并设置给ClipImageLayout
		Uri imagePath = getIntent().getParcelableExtra("path");
		clipLayout.setImageBitmap(imagePath);

		findViewById(R.id.id_action_clip).setOnClickListener(this);
		findViewById(R.id.id_action_cancel).setOnClickListener(this);
	}

}
