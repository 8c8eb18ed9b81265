/*
 * Stand-in for PhotoPicker's com.foamtrace.photopicker.intent.PhotoPickerIntent (not served on
 * Maven Central): the Intent of the stand-in PhotoPickerActivity, carrying its settings as extras.
 */
package com.foamtrace.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.foamtrace.photopicker.SelectModel;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, model.ordinal());
    }

    /**
     * The stub picker never reads this extra; the library's picker shows a camera entry when it is
     * true.
     */
    public void setShowCarema(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setMaxTotal(int total) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_COUNT, total);
    }

    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST, paths);
    }
}
