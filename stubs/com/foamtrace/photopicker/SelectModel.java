/*
 * Stand-in for PhotoPicker's com.foamtrace.photopicker.SelectModel (a GitHub library, not served
 * on Maven Central): single or multiple choice in PhotoPickerActivity.
 */
package com.foamtrace.photopicker;

public enum SelectModel {
    SINGLE, MULTI
}
