/*
 * Holds app-wide constants and mutable shared state: the image cache folder on external storage,
 * activity request codes, public static values such as coordinates, city name and refresh flags,
 * and relative page paths. Most paths end with the url query suffix carrying the platform and the
 * app's version code.
 */
package com.jx.utils;

import android.net.Uri;
import android.os.Environment;

import com.jx.applocation.AppApplication;

import java.io.File;

public class Constans {

    public final static String IMAGEDIR_NAME = "images/";

    public final static String IMAGECACHEDIR_NAME = "cache/";
    public static final String APP_NAME = "1217/";
    /**
     * Resolves to external storage plus 1217/images/cache/, fixed once when the class loads.
     */
    public static final String IMAGE_CACHE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator
            + APP_NAME + IMAGEDIR_NAME + IMAGECACHEDIR_NAME;
    public static final String INTENT_DATA = "intent_data";
    // 相册
    public static final int REQUEST_CODE_PHOTO_ALBUM = 100;
    // 照相
    public static final int REQUEST_CODE_PHOTO_CAMERA = 50;
    // 照片裁剪
    public static final int REQUEST_CODE_PHOTO_CLIP = 150;

    /**
     * These request codes must differ from each other and from the photo codes 50, 100 and 150 so
     * results can be told apart in onActivityResult.
     */
    public static final int REQUEST_CODE_EVA_COACH = 151;

    public static final int REQUEST_CODE_OPEN_CITY = 152;

    public static final int REQUEST_CODE_USER_INFO = 153;

    public static final String MEI_QIA_SERVIE1 = "https://eco-api.meiqia.com/dist/standalone.html?eid=MEIQIA_EID";

    public static final String MEI_QIA_SERVIE2 = "https://static.meiqia.com/dist/standalone.html?eid=MEIQIA_EID";

    public static Uri uri;

    public static Double LATITUDE = 30.278153d;

    public static Double LONGITUDE = 120.170951d;

    /**
     * Non-final, so it can change at run time; bmxz reads it on each call, while the final paths
     * below are fixed at class load.
     */
    public static String CITY_NAME = "定位中..";

    public static String PROVINCE = "";

    public static String PHONE = "phone";

    public static boolean WX_PAY = false;

    public static boolean H5_RESERVATION_FINISH = false;

    public static boolean WAP_ISLOGIN = false;

    public static boolean SUBJECT_TWO_REFRESH = false;

    public static boolean SUBJECT_THREE_REFRESH = false;

    public static String KEY_MAINACTIVITY_EVENT = "key_mainactivity_event";

    /**
     * Computed once when the class first loads, so AppApplication.getContext() must already return
     * a context then. A version code of 32 gives ?from=android&version=32, making coach
     * /s/goodCoach.html?from=android&version=32. As a method-call result it is no compile-time
     * constant, so the path fields below must stay after it in the file, or they would be built
     * from null.
     */
    public final static String url = "?from=android&version="
            + CommonUtil.getVersionCode(AppApplication.getContext());

    public final static String coach = "/s/goodCoach.html" + url;

    public final static String school = "/free.html" + url;

    public final static String me1217 = "/s/aboutUs.html" + url;

    public final static String address = "/map.html" + url;

    public final static String add_service = "/s/zzfw.html" + url;

    public final static String pass_pq = "/s/bgbp.html" + url;

    /**
     * Built on each call, so the path names the city that location last found.
     */
    public static String bmxz() {
        return "/s/bmtj/" + CITY_NAME + ".html" + url;
    }

    public final static String xclc = "/s/bmsbm.html" + url;

    public final static String xybz = "/s/agreement.html" + url;

    public final static String cjwt = "/s/question.html" + url;

    public final static String my_coach = "/me/coach.html" + url;

    public final static String class_list = "/order/lists.html" + url;

    public final static String MY_RESERVAION = "Exam/appointment" + url;

    /**
     * my_order, YOUBEI and event are relative paths with their own query strings and no version
     * suffix appended.
     */
    public final static String my_order = "jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=myOrderList";

    public final static String pxxy = "/s/agreement.html" + url;

    public final static String YOUBEI = "jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=mybaitiao";

    public final static String event = "jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=myTicket";
}
