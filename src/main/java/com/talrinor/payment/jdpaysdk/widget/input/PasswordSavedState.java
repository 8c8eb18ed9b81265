/*
 * Keeps two int flags, showFlag and strictFlag, on top of a view's saved state so they survive a
 * save and restore. writeToParcel writes the parent state, then showFlag, then strictFlag. The
 * private Parcel constructor, which CREATOR calls, reads them back in that same order, so changing
 * the order on only one side swaps the flags.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * CPXPasswordInput的保存状态: 明文标记和严格校验标记.
 */
public class PasswordSavedState extends View.BaseSavedState {

    int showFlag = 0;
    int strictFlag = 0;

    public static final Creator<PasswordSavedState> CREATOR = new Creator<PasswordSavedState>() {
        public PasswordSavedState createFromParcel(Parcel in) {
            return new PasswordSavedState(in);
        }

        public PasswordSavedState[] newArray(int size) {
            return new PasswordSavedState[size];
        }
    };

    private PasswordSavedState(Parcel in) {
        super(in);
        this.showFlag = in.readInt();
        this.strictFlag = in.readInt();
    }

    /**
     * Used when saving: both flags start at 0 here, and code in the same package has to set them,
     * since they are package-private.
     */
    PasswordSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.showFlag);
        out.writeInt(this.strictFlag);
    }
}
