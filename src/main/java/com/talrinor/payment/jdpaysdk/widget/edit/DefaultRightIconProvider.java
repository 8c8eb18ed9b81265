/*
 * Default right-icon logic for CPEdit. getIcon picks the clear icon, the tip icon or none from the
 * field's enabled, focused, text and tipable state, caching the drawables on the edit. onIconClick
 * acts on whichever icon getIcon currently returns.
 */
package com.talrinor.payment.jdpaysdk.widget.edit;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.dialog.TipDialog;

class DefaultRightIconProvider implements RightIconProvider {

    final CPEdit edit;

    DefaultRightIconProvider(final CPEdit edit) {
        this.edit = edit;
    }

    /**
     * Cases: disabled or unfocused gives null; text present gives the clear icon; empty and
     * tipable gives the tip icon; empty and not tipable gives null.
     */
    @Override
    public Drawable getIcon() {
        if (!edit.isEnabled() || !edit.isFocused()) {
            return null;
        }
        else {
            if (!TextUtils.isEmpty(edit.getText().toString())) {
                if (edit.clearIcon == null) {
                    edit.clearIcon = edit.getResources().getDrawable(DrawableRes.common_ic_del_normal);
                }
                return edit.clearIcon;
            }
            else {
                if (edit.tipable) {
                    if (edit.tipIcon == null) {
                        edit.tipIcon = edit.getResources().getDrawable(DrawableRes.tip_info_icon);
                    }
                    return edit.tipIcon;
                }
            }
        }

        return null;
    }

    @Override
    public void onIconClick() {
        // The comparison is by reference against the drawables cached on the edit.
        if (getIcon() == edit.clearIcon) {
            edit.setText("");
        }
        else {
            if (edit.tipContent != null) {
                Drawable icon = getIcon();
                if (icon == edit.tipIcon) {
                    // The tracking event is chosen by the tip's title resource: cardholder and
                    // mobile tips log distinct ids, and other titles log nothing.
                    if (StringRes.tip_cardholder == edit.tipContent.titleRes) {
                        Tracker.track("dialog050");
                    }
                    else if (StringRes.tip_mobile == edit.tipContent.titleRes) {
                        Tracker.track("dialog060");
                    }
                    TipDialog tipDialog = new TipDialog(edit.getContext(), edit.tipContent);
                    tipDialog.setDialogTitle(edit.buryName);
                    tipDialog.show();
                }
            }
        }

        // Afterwards focus is requested and the icon is re-read, so clearing the text swaps the
        // clear icon for the tip icon or none.
        edit.requestFocus();
        edit.setCompoundDrawablesWithIntrinsicBounds(null, null, getIcon(), null);
    }

}
