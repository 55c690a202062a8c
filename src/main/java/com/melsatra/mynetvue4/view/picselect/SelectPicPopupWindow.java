/*
 * Shows a bottom popup offering to take a photo, pick one from the gallery or cancel, then sends
 * the chosen image through a square crop before saving it. The button handler starts the camera or
 * gallery on the host BaseActivity, and that activity must pass its results to onActivityResult
 * here. Camera and gallery results go to startPhotoZoom, which launches UCrop. The UCrop result is
 * decoded by setPic and saved into NVAppConfig.HEAD under IMAGE_FILE_NAME. Only the crop steps
 * return a saved path; the earlier steps return an empty string.
 */
package com.melsatra.mynetvue4.view.picselect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectPicPopupWindow extends PopupWindow{
    /**
     * Request codes for gallery pick, camera capture and the cutting step. onActivityResult
     * dispatches on these together with UCrop.REQUEST_CROP.
     */
    public static final int REQUESTCODE_PICK = 33;
    public static final int REQUESTCODE_TAKE = 34;
    public static final int REQUESTCODE_CUTTING = 35;
    public static final Logger LOG = LoggerFactory.getLogger(SelectPicPopupWindow.class.getSimpleName());

    private View mMenuView;

    private Button takePhotoBtn;

    private Button pickPhotoBtn;

    private Button cancelBtn;

    /**
     * Built from the constructor's id plus ".png". It names the camera output and every result
     * saved by setPic.
     */
    private String IMAGE_FILE_NAME;

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The popup is dismissed before any action. The cancel button matches neither case and
            // only reaches the default branch.
            dismiss();
            switch (v.getId()) {
                case R.id.takePhotoBtn:
                    Intent intent =
                            new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full photo to this file instead of
                    // returning it in the result intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                            .fromFile(new File(NVAppConfig.HEAD, IMAGE_FILE_NAME)));
                    activity.startActivityForResult(intent, REQUESTCODE_TAKE);
                    break;
                case R.id.pickPhotoBtn:
                    Intent intent1 =
                            new Intent(Intent.ACTION_PICK, null);
                    intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    activity.startActivityForResult(intent1,REQUESTCODE_PICK);
                    break;
                default:
                    dismiss();
                    break;
            }
        }

    };
    BaseActivity activity;
    @SuppressLint("InflateParams")
	public SelectPicPopupWindow(Context context,long id) {
        super(context);
        activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_select_pic, null);
        takePhotoBtn = (Button) mMenuView.findViewById(R.id.takePhotoBtn);
        pickPhotoBtn = (Button) mMenuView.findViewById(R.id.pickPhotoBtn);
        cancelBtn = (Button) mMenuView.findViewById(R.id.cancelBtn);
        IMAGE_FILE_NAME = id + ".png";
        cancelBtn.setOnClickListener(itemsOnClick);
        pickPhotoBtn.setOnClickListener(itemsOnClick);
        takePhotoBtn.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A translucent ColorDrawable serves as background, while the popup fills the screen width
        // and wraps its content height.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // Touches above the top of pop_layout fall outside the visible panel, and
                // releasing there dismisses the popup. Returning true consumes every touch on the
                // menu view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * Takes the host activity's result and advances the flow. Pick and take results start the crop
     * and return an empty string. Crop results return the saved file path, or an empty string if
     * nothing was saved.
     */
    public String onActivityResult(int requestCode, int resultCode, Intent data){
        String path = "";
        switch (requestCode) {
            case REQUESTCODE_CUTTING:
                if (data != null) {
                    path = setPic(data);
                }
                break;
            case REQUESTCODE_PICK:
                // Only a successful pick that carries data goes on to the crop; a cancelled pick
                // ends here.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    try {
                        startPhotoZoom(data.getData());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUESTCODE_TAKE:
                if (Activity.RESULT_OK == resultCode)
                    startPhotoZoom(Uri.fromFile(new File(NVAppConfig.HEAD + IMAGE_FILE_NAME)));
                break;
            case UCrop.REQUEST_CROP:
                if(Activity.RESULT_OK == resultCode){
                    Uri resultUri = UCrop.getOutput(data);
                    // UCrop.getOutput gives the cropped image's Uri, which is the same Uri that
                    // startPhotoZoom passed as destination.
                    path = setPic(activity, resultUri);
                }
                else if(UCrop.RESULT_ERROR == resultCode){
                    // On a crop error, the Throwable taken from the result is handed to
                    // ExceptionUtils together with the activity.
                    final Throwable cropError = UCrop.getError(data);
                    ExceptionUtils.handleException(activity, cropError);
                }
                break;
            default:
                break;
        }
        return path;
    }

    /**
     * Opens the UCrop screen for the given image. Its result comes back to the activity with
     * UCrop.REQUEST_CROP.
     */
    public void startPhotoZoom(Uri uri) {
        //uri转fileschemeuri
        Uri resultUri = FileUtils.getFileSchemeUri(activity, uri);

        //初始化uCrop配置
        UCrop.Options options = new UCrop.Options();
        // Shows a circular dimmed mask over the crop area, with no grid or frame lines.
        options.setCircleDimmedLayer(true);
        options.setShowCropGrid(false);
        options.setShowCropFrame(false);

        // The same Uri is source and destination, so the cropped image replaces the source file.
        // The result is square and at most 300 by 300 pixels.
        UCrop.of(resultUri,resultUri)
                //宽高比
                .withAspectRatio(1f,1f)
                //分辨率
                .withMaxResultSize(300,300)
                //uCrop配置
                .withOptions(options)
                .start(activity);
    }

    /**
     * Saves a bitmap carried in the result's "data" extra. Without extras nothing is saved and an
     * empty string is returned.
     */
    private String setPic(Intent picdata) {
        Bundle extras = picdata.getExtras();
        String saveDir = "";
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            new BitmapDrawable(null, photo);
            saveDir = CameraUtils.saveFile(activity, IMAGE_FILE_NAME, photo);
        }
        return saveDir;
    }

    /**
     * Loads the cropped image through the content resolver and saves it via CameraUtils, which
     * re-encodes it as JPEG. A read failure is printed and yields an empty string.
     */
    private String setPic(Context context, Uri uri){
        if (context == null || uri == null) {
            LOG.warn("set pic fail,context is null?{}, uri is null?{}", context == null, uri == null);
            return "";
        }
        String saveDir = "";
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            saveDir = CameraUtils.saveFile(activity, IMAGE_FILE_NAME, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return saveDir;
    }

}
