/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions, the RxJava 1 line; not served on Maven
 * Central): a small working replacement on the platform's permission check. request(...) emits
 * one Boolean, true when every permission is granted:
 *  - all already granted (ContextCompat.checkSelfPermission): true at once;
 *  - before Android 6, or when the context is not an Activity: the platform's answer, at once;
 *  - else the permissions are asked for through a headless fragment added to the Activity, and the
 *    answer is emitted when the platform delivers the result (granted only if every result is
 *    granted and the platform's check agrees).
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (allGranted(permissions) || Build.VERSION.SDK_INT < 23
                        || !(context instanceof Activity)) {
                    subscriber.onNext(allGranted(permissions));
                    subscriber.onCompleted();
                    return;
                }
                PermissionFragment fragment = new PermissionFragment();
                fragment.permissions = permissions;
                fragment.owner = RxPermissions.this;
                fragment.subscriber = subscriber;
                FragmentManager manager = ((Activity) context).getFragmentManager();
                manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            }
        });
    }

    boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless fragment that asks the platform and hands its result to the subscriber. */
    public static class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        String[] permissions;
        RxPermissions owner;
        Subscriber<? super Boolean> subscriber;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // re-created by the platform after the request was lost: nobody waits for it
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            if (requestCode != REQUEST_CODE || subscriber == null) {
                return;
            }
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            granted &= owner.allGranted(permissions);
            Subscriber<? super Boolean> s = subscriber;
            subscriber = null;
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (!s.isUnsubscribed()) {
                s.onNext(granted);
                s.onCompleted();
            }
        }
    }
}
