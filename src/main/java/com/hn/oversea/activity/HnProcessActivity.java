/*
 * Shows the picture named by the path extra, decoded at a size sampled down toward the screen and
 * passed through HnUtil.reviewPicRotate, and offers confirm or cancel. Confirm hands the bitmap to
 * PersonProcessImage and broadcasts its returned Uri to the media scanner. It then decodes the
 * file named by pathPicture and uploads it. A successful upload returns RESULT_OK with the
 * pathProcess and success_path extras and finishes through HnAppManager. An upload error finishes
 * without a result, and cancel finishes directly.
 */
package com.hn.oversea.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.andview.refreshview.utils.LogUtils;
import com.hn.library.http.HnUploadHandler;
import com.hn.library.http.UploadFileResponseModel;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnPhotoUtils;
import com.hn.oversea.widget.PersonProcessImage;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

public class HnProcessActivity extends BaseActivity {

	/**
	 * Sampled decode of the picture; between the two decodes it holds the null result of the
	 * bounds-only pass.
	 */
	private Bitmap bmp;
	private Bitmap alteredBitmap;
	private Canvas canvas;
	private Paint paint;
	private Matrix matrix = new Matrix();
	/**
	 * Mutable ARGB_8888 copy of the rotated bitmap; it stays null if rotation returned null, and
	 * confirm then falls back to bmp.
	 */
	private Bitmap mbmp;

	private ImageView imageShow;
	private Button mEnsureBtn;
	private Button mCancelBtn;
	PersonProcessImage personProcess = null;

	@Override
	public int getContentViewId() {
		return R.layout.activity_process;
	}

	@Override
	public void onCreateNew(Bundle savedInstanceState) {

		imageShow = (ImageView) findViewById(R.id.imageView1);
		mEnsureBtn = (Button) findViewById(R.id.ensure_btn);
		mCancelBtn = (Button) findViewById(R.id.cancel_btn);

		// If the extra is missing, ShowPhotoByImageView shows a toast and finishes.
		String path = getIntent().getStringExtra("path");
		ShowPhotoByImageView(path);
		SetClickTouchListener();



	}





	@Override
	public void getInitData() {

	}

	private void SetClickTouchListener() {
		mEnsureBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// mbmp is null when rotation produced no bitmap, so the sampled bmp is used
					// instead.
					if (mbmp == null) {
						mbmp = bmp;
					}
					personProcess = new PersonProcessImage(bmp);
					// loadBitmap can throw IOException, which is caught below and shown as an
					// upload-failed toast.
					Uri uri = personProcess.loadBitmap(mbmp);
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					intent.setData(uri);
					sendBroadcast(intent);



					Intent intentPut = new Intent();
					HnLogUtils.d("--图片路径-->" + personProcess.pathPicture);
					intentPut.putExtra("pathProcess", personProcess.pathPicture);
					// An empty pathPicture skips the upload, so the activity stays open and no
					// result is set.
					if (!HnUtil.isEmpty(personProcess.pathPicture)) {
						Bitmap addbmp = BitmapFactory.decodeFile(personProcess.pathPicture);
						// showDoing is paired with done(), which both upload callbacks call first.
						showDoing("tag", null);
						executeLoadImage(addbmp, intentPut);
					}
				} catch (IOException e) {
					e.printStackTrace();
					HnToast.showToastShort(HnUiUtils.getString(R.string.upload_failed));
				}


			}
		});
		mCancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void ShowPhotoByImageView(String path) {
		if (path == null) {
			HnToast.showToastShort(HnUiUtils.getString(R.string.load_image_failed));
			finish();
			return;
		}

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;


		// 得到的图片更分辨率一致
		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight without allocating pixels, so the
		// sampling can be chosen from the image size.
		bmpFactoryOptions.inJustDecodeBounds = true;

		bmp = BitmapFactory.decodeFile(path, bmpFactoryOptions);

		// Example: a 4000x3000 image on a 1080x1920 screen gives widthRatio ceil(3.70)=4 and
		// heightRatio ceil(1.56)=2. Both exceed 1 and width wins, so inSampleSize is 4*2=8 and the
		// image decodes at 500x375. If either ratio is 1, the image decodes at full size.
		int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight / (float) height);
		int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth / (float) width);

		if (heightRatio > 1 && widthRatio > 1) {
			if (heightRatio > widthRatio) {
				bmpFactoryOptions.inSampleSize = heightRatio * 2;
			} else {
				bmpFactoryOptions.inSampleSize = widthRatio * 2;
			}
		}

		bmpFactoryOptions.inJustDecodeBounds = false;


		File file = new File(path);
		file.getName();

		LogUtils.d("---图片的路径-->" + path + "--图片名称--->" + file.getName());

		bmp = BitmapFactory.decodeFile(path, bmpFactoryOptions);

		// Rotation receives the file path along with the decoded pixels; its result, not bmp, is
		// what gets displayed and copied.
		Bitmap bitmap = HnUtil.reviewPicRotate(bmp, file.getPath());




		if (bitmap != null) {
			mbmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			imageShow.setImageBitmap(bitmap);
			// A blank bitmap of the same size and config gets the displayed image drawn onto it
			// with an identity matrix and the green bold paint.
			alteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
					bitmap.getConfig());
			canvas = new Canvas(alteredBitmap);
			paint = new Paint();
			paint.setColor(Color.GREEN);
			paint.setStrokeWidth(5);
			paint.setTextSize(30);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			matrix = new Matrix();
			canvas.drawBitmap(bitmap, matrix, paint);
		}

	}

	/**
	 * 上传图片
	 * @param bitmap
	 */
	private void executeLoadImage(Bitmap bitmap,final Intent intentPut) {
		File fileImg = HnPhotoUtils.bitmapToFile(bitmap, "imgpath" + System.currentTimeMillis() + ".jpg");
		final String path = fileImg.getAbsolutePath();
		Logger.d("--图片绝对路径---" + fileImg.getAbsolutePath() + "--文件大小--" + fileImg.length());
		HnHttpUtils.uploadFile(path, new HnUploadHandler<UploadFileResponseModel>(UploadFileResponseModel.class) {
			@Override
			public void hnProgress(long bytesWritten, long totalSize) {
				Logger.d("---上传进度-->" + bytesWritten + ",--图片大小-->" + totalSize);
			}

			@Override
			public void hnErr(int errCode, String msg) {
				// On failure no result is set, so the caller sees the activity finish without
				// RESULT_OK.
				done();
				HnToast.showToastShort(HnUiUtils.getString(R.string.upload_failed));
				HnAppManager.getInstance().finishActivity(HnProcessActivity.class);
			}

			@Override
			public void hnSuccess(String response) {
				done();
				HnToast.showToastShort(HnUiUtils.getString(R.string.appli_upload_succeed));
				String url = model.getUrl();
				// intentPut already carries pathProcess; success_path adds the server's returned
				// URL before the activity is finished.
				setResult(RESULT_OK,intentPut);
				intentPut.putExtra("success_path",url);
				HnAppManager.getInstance().finishActivity(HnProcessActivity.class);
			}
		});
	}







}
