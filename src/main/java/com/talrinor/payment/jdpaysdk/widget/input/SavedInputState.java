/*
 * A Parcelable view state that adds a password-visibility flag and an int mode to the base view
 * state.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * SavedInputState.
 */
public class SavedInputState extends View.BaseSavedState {

    boolean passwordShown;
    int     mode         = 0;

    /**
     * Parcelable needs this static CREATOR to rebuild the state from a parcel.
     */
    public static final Creator<SavedInputState> CREATOR = new Creator<SavedInputState>() {
        public SavedInputState createFromParcel(Parcel in) {
            return new SavedInputState(in);
        }

        public SavedInputState[] newArray(int size) {
            return new SavedInputState[size];
        }
    };

    private SavedInputState(Parcel in) {
        super(in);
        // Fields are read in the order writeToParcel writes them: the flag as an int, where
        // nonzero means true, then mode.
        this.passwordShown = in.readInt() != 0;
        this.mode = in.readInt();
    }

    SavedInputState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.passwordShown ? 1 : 0);
        out.writeInt(this.mode);
    }
}
