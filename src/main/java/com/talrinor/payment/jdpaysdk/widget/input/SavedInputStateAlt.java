/*
 * A Parcelable view state that carries the same fields as SavedInputState, a password-visibility
 * flag and an int mode, on top of the base view state.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * SavedInputStateAlt.
 */
public class SavedInputStateAlt extends View.BaseSavedState {

    boolean passwordShown;
    int     mode         = 0;

    public static final Creator<SavedInputStateAlt> CREATOR = new Creator<SavedInputStateAlt>() {
        public SavedInputStateAlt createFromParcel(Parcel in) {
            return new SavedInputStateAlt(in);
        }

        public SavedInputStateAlt[] newArray(int size) {
            return new SavedInputStateAlt[size];
        }
    };

    private SavedInputStateAlt(Parcel in) {
        super(in);
        // Field order must match writeToParcel: the flag is an int where any nonzero value reads
        // as true, then mode, which is written as 0 if it was never set.
        this.passwordShown = in.readInt() != 0;
        this.mode = in.readInt();
    }

    SavedInputStateAlt(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.passwordShown ? 1 : 0);
        out.writeInt(this.mode);
    }
}
