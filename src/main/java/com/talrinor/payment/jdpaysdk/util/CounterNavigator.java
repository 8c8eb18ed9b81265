/*
 * Maps a step name to a counter screen and opens it on the CounterActivity behind the given
 * context. Each call first turns the target string into an internal case number, then acts on that
 * number. isPush picks pushFragment, which stacks the screen, or replaceFragment, which swaps it;
 * it also decides which dialog callback a Dialog step gets. Final steps hand a result to the
 * activity or close it, and unknown names do nothing.
 */
package com.talrinor.payment.jdpaysdk.util;

import android.content.Context;

import com.talrinor.payment.jdpaysdk.account.login.ui.LoginFragment;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.AddCardFragment;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CheckMobileFragment;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterPayFragment;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.SmsPayFragment;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayFragment;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.BirthdayPayFragment;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayInfoFragment;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

public class CounterNavigator {
    /**
     * Every branch that acts casts context to CounterActivity, so the caller must pass one. action
     * is used only by the Dialog step, which passes it on to deliverResultToWidget.
     */
    public static void navigate(Context context, String action, String target, boolean isPush, CounterResult result) {
        // -1 stays for names not listed below, and the second switch then returns without doing
        // anything.
        int i = -1;
        if (isPush) {
            // Switching on a null target throws NullPointerException. Example: "InputPayPwd" sets
            // 7, which later shows the password tip and a CounterPayFragment.
            switch (target) {
                case "InputBirthDay":
                    i = 10;
                    break;
                case "JDP_FINISH":
                    i = 14;
                    break;
                case "InputBankCardNum":
                    i = 3;
                    break;
                case "InputBankCardInfo":
                    i = 4;
                    break;
                case "Success":
                    i = 12;
                    break;
                case "InputPhoneNum":
                    i = 5;
                    break;
                case "InputSMS":
                    // InputSMS and InputBigSMS lead to the same SMS screen and differ only in the
                    // bigSms flag set below.
                    i = 0;
                    break;
                case "InputPayPwdTwice":
                    i = 8;
                    break;
                case "InputPCPayPwd":
                    i = 9;
                    break;
                case "InputBigSMS":
                    i = 1;
                    break;
                case "PayInfo":
                    i = 11;
                    break;
                case "InputFourPrimary":
                    i = 6;
                    break;
                case "InputSMSAndPhoneNumber":
                    i = 2;
                    break;
                case "InputPayPwd":
                    i = 7;
                    break;
                case "TOSELECTPAYCHANNEL":
                    i = 17;
                    break;
                case "Dialog":
                    i = 15;
                    break;
                case "TOLOGINPAGE":
                    i = 16;
                    break;
                case "Finish":
                    i = 13;
                    break;
                default:
                    break;
            }
            // Every case returns, so each call performs at most one screen action.
            switch (i) {
                // bigSms is set before updateSmsTip runs and the fragment is created, so both see
                // the value false; case 1 sets it to true instead.
                case 0:
                    ((CounterActivity) context).model.payState.bigSms = false;
                    ((CounterActivity) context).updateSmsTip();
                    ((CounterActivity) context).pushFragment(new SmsPayFragment());
                    return;
                case 1:
                    ((CounterActivity) context).model.payState.bigSms = true;
                    ((CounterActivity) context).updateSmsTip();
                    ((CounterActivity) context).pushFragment(new SmsPayFragment());
                    return;
                // InputBankCardNum opens the add-card screen.
                case 3:
                    ((CounterActivity) context).pushFragment(new AddCardFragment());
                    return;
                // InputBankCardInfo and InputFourPrimary (case 6) both open PayFragment.
                case 4:
                    ((CounterActivity) context).pushFragment(new PayFragment());
                    return;
                // InputPhoneNum opens the mobile-check screen.
                case 5:
                    ((CounterActivity) context).pushFragment(new CheckMobileFragment());
                    return;
                case 6:
                    ((CounterActivity) context).pushFragment(new PayFragment());
                    return;
                // All three password steps (7, 8, 9) refresh the password tip before pushing the
                // same CounterPayFragment.
                case 7:
                    ((CounterActivity) context).updatePasswordTip();
                    ((CounterActivity) context).pushFragment(new CounterPayFragment());
                    return;
                case 8:
                    ((CounterActivity) context).updatePasswordTip();
                    ((CounterActivity) context).pushFragment(new CounterPayFragment());
                    return;
                case 9:
                    ((CounterActivity) context).updatePasswordTip();
                    ((CounterActivity) context).pushFragment(new CounterPayFragment());
                    return;
                case 10:
                    ((CounterActivity) context).pushFragment(new BirthdayPayFragment());
                    return;
                case 11:
                    ((CounterActivity) context).pushFragment(new PayInfoFragment());
                    return;
                // Success, Finish and JDP_FINISH end the flow: with a result the activity
                // processes it, and with null the activity is finished.
                case 12:
                case 13:
                case 14:
                    // CounterCallback passes the CounterResult it received, so its final steps go
                    // to handlePayResultInfo.
                    if (result != null) {
                        ((CounterActivity) context).handlePayResultInfo(result);
                        return;
                    } else {
                        ((CounterActivity) context).finish();
                        return;
                    }
                // The Dialog step reads configInfo from the activity's model rather than from
                // result. Without configInfo, or with empty options, it returns silently.
                case 15:
                    if (!(((CounterActivity) context).model.configInfo == null || ((CounterActivity) context).model.configInfo == null || ListUtils.isEmpty(((CounterActivity) context).model.configInfo.options))) {
                        // A new DialogPresenter is built on the activity for each Dialog step.
                        DialogPresenter dialog = new DialogPresenter((CounterActivity) context);
                        // PushDialogCallback is set before delivery, so the dialog is handed over
                        // with its callback already in place.
                        dialog.setCallback(new PushDialogCallback(context, dialog));
                        ((CounterActivity) context).deliverResultToWidget(action, ((CounterActivity) context).model.configInfo, dialog);
                        return;
                    }
                    return;
                // TOLOGINPAGE stacks the login screen.
                case 16:
                    ((CounterActivity) context).pushFragment(new LoginFragment());
                    return;
                // TOSELECTPAYCHANNEL opens the same PayInfoFragment as PayInfo.
                case 17:
                    ((CounterActivity) context).pushFragment(new PayInfoFragment());
                    return;
                default:
                    return;
            }
        } else {
            // The replace path repeats the name-to-number table of the push path, so a new step
            // name must be added to both.
            switch (target) {
                case "InputBirthDay":
                    i = 10;
                    break;
                case "JDP_FINISH":
                    i = 14;
                    break;
                case "InputBankCardNum":
                    i = 3;
                    break;
                case "InputBankCardInfo":
                    i = 4;
                    break;
                case "Success":
                    i = 12;
                    break;
                case "InputPhoneNum":
                    i = 5;
                    break;
                case "InputSMS":
                    i = 0;
                    break;
                case "InputPayPwdTwice":
                    i = 8;
                    break;
                case "InputPCPayPwd":
                    i = 9;
                    break;
                case "InputBigSMS":
                    i = 1;
                    break;
                case "PayInfo":
                    i = 11;
                    break;
                case "InputFourPrimary":
                    i = 6;
                    break;
                case "InputSMSAndPhoneNumber":
                    i = 2;
                    break;
                case "InputPayPwd":
                    i = 7;
                    break;
                case "TOSELECTPAYCHANNEL":
                    i = 17;
                    break;
                case "Dialog":
                    i = 15;
                    break;
                case "TOLOGINPAGE":
                    i = 16;
                    break;
                case "Finish":
                    i = 13;
                    break;
                default:
                    break;
            }
            // The same actions as the push path, but each screen replaces the current one instead
            // of being stacked on it.
            switch (i) {
                // Example: target "InputSMS" with isPush false clears bigSms, refreshes the tip
                // and replaces the current screen with SmsPayFragment.
                case 0:
                    ((CounterActivity) context).model.payState.bigSms = false;
                    ((CounterActivity) context).updateSmsTip();
                    ((CounterActivity) context).replaceFragment(new SmsPayFragment());
                    return;
                case 1:
                    ((CounterActivity) context).model.payState.bigSms = true;
                    ((CounterActivity) context).updateSmsTip();
                    ((CounterActivity) context).replaceFragment(new SmsPayFragment());
                    return;
                case 3:
                    ((CounterActivity) context).replaceFragment(new AddCardFragment());
                    return;
                case 4:
                    ((CounterActivity) context).replaceFragment(new PayFragment());
                    return;
                case 5:
                    ((CounterActivity) context).replaceFragment(new CheckMobileFragment());
                    return;
                case 6:
                    ((CounterActivity) context).replaceFragment(new PayFragment());
                    return;
                // The password steps again refresh the tip first.
                case 7:
                    ((CounterActivity) context).updatePasswordTip();
                    ((CounterActivity) context).replaceFragment(new CounterPayFragment());
                    return;
                case 8:
                    ((CounterActivity) context).updatePasswordTip();
                    ((CounterActivity) context).replaceFragment(new CounterPayFragment());
                    return;
                case 9:
                    ((CounterActivity) context).updatePasswordTip();
                    ((CounterActivity) context).replaceFragment(new CounterPayFragment());
                    return;
                case 10:
                    ((CounterActivity) context).replaceFragment(new BirthdayPayFragment());
                    return;
                case 11:
                    ((CounterActivity) context).replaceFragment(new PayInfoFragment());
                    return;
                // A null result finishes the activity here as well.
                case 12:
                case 13:
                case 14:
                    if (result != null) {
                        ((CounterActivity) context).handlePayResultInfo(result);
                        return;
                    } else {
                        ((CounterActivity) context).finish();
                        return;
                    }
                case 15:
                    if (!(((CounterActivity) context).model.configInfo == null || ((CounterActivity) context).model.configInfo == null || ListUtils.isEmpty(((CounterActivity) context).model.configInfo.options))) {
                        DialogPresenter dialog2 = new DialogPresenter((CounterActivity) context);
                        // Replace mode pairs the dialog with ReplaceDialogCallback instead of
                        // PushDialogCallback.
                        dialog2.setCallback(new ReplaceDialogCallback(context, dialog2));
                        ((CounterActivity) context).deliverResultToWidget(action, ((CounterActivity) context).model.configInfo, dialog2);
                        return;
                    }
                    return;
                case 16:
                    ((CounterActivity) context).replaceFragment(new LoginFragment());
                    return;
                case 17:
                    ((CounterActivity) context).replaceFragment(new PayInfoFragment());
                    return;
                // Unknown targets reach this default and leave the screen as it is.
                default:
                    return;
            }
        }
    }
}
