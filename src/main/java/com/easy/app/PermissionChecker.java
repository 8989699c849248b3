/*
 * Decides whether each requested Android permission is held by running the test() of a checker
 * object tied to that permission. The two hasPermission overloads return true outright below API
 * 21. Otherwise they pass each permission to hasSinglePermission and stop at the first false.
 * hasSinglePermission maps the permission string to one of the static helpers, each of which
 * builds a fresh checker and returns its verdict. Any exception thrown while checking counts as
 * not granted. Permissions the switch skips or does not list count as granted.
 */
package com.easy.app;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.util.List;

final public class PermissionChecker implements PermissionChecker2 {

    /**
     * 相机权限
     */
    private static boolean checkCamera(Context context) throws IOException {
        // Every helper follows this pattern of a new checker per call and its test() result; the
        // declared IOException is caught in hasSinglePermission rather than passed on.
        return new CameraChecker(context).test();
    }

    /**
     * 粗略定位
     */
    private static boolean checkCoarseLocation(Context context) throws IOException {
        return new CoarseLocationChecker(context).test();
    }

    /**
     * 精准定位
     */
    private static boolean checkFineLocation(Context context) throws IOException {
        return new FineLocationChecker(context).test();
    }

    /**
     * 日历读取
     */
    private static boolean checkReadCalendar(Context context) throws IOException {
        return new CalendarReadChecker(context).test();
    }

    /**
     * 读取电话记录
     */
    private static boolean checkReadCallLog(Context context) throws IOException {
        return new CallLogReadChecker(context).test();
    }

    /**
     * 通讯录读取
     */
    private static boolean checkReadContacts(Context context) throws IOException {
        return new ContactsReadChecker(context).test();
    }

    /**
     * 状态读取
     */
    private static boolean checkReadPhoneState(Context context) throws IOException {
        return new PhoneStateChecker(context).test();
    }

    /**
     * 短信读取
     */
    private static boolean checkReadSms(Context context) throws IOException {
        return new SmsReadChecker(context).test();
    }

    /**
     * 存储卡读取
     */
    private static boolean checkReadExternalStorage() throws IOException {
        // Both external-storage checkers are built without a Context.
        return new ExternalStorageReadChecker().test();
    }

    /**
     * 录音
     */
    private static boolean checkRecordAudio(Context context) throws IOException {
        return new AudioRecordChecker(context).test();
    }

    /**
     * 活动识别
     */
    private static boolean checkActivityRecognition(Context context) throws IOException {
        return new ActivityRecognitionChecker(context).test();
    }

    /**
     * 传感器
     */
    private static boolean checkBodySensors(Context context) throws IOException {
        return new BodySensorsChecker(context).test();
    }

    /**
     * SIP
     */
    private static boolean checkUseSip(Context context) throws IOException {
        return new SipChecker(context).test();
    }

    /**
     * 日历写入
     */
    private static boolean checkWriteCalendar(Context context) throws IOException {
        return new WriteCalendarChecker(context).test();
    }

    /**
     * 写入电话记录
     */
    private static boolean checkWriteCallLog(Context context) throws IOException {
        return new WriteCallLogChecker(context).test();
    }

    /**
     * 通讯录写入
     */
    private static boolean checkWriteContacts(Context context) throws IOException {
        // Unlike the other helpers, this checker receives the ContentResolver taken from the
        // context rather than the context itself.
        ContentResolver resolver = context.getContentResolver();
        return new WriteContactsChecker(resolver).test();
    }

    /**
     * 存储卡写入
     */
    private static boolean checkWriteExternalStorage() throws IOException {
        return new WriteExternalStorageChecker().test();
    }

    /**
     * Returns the verdict for one permission string. Example: CAMERA returns checkCamera's test()
     * result, while CALL_PHONE or a permission string not in the switch falls through to the final
     * return true without any check.
     */
    private boolean hasSinglePermission(Context context, String permission) {
        try {
            // A null permission makes this String switch throw NullPointerException, which the
            // catch below turns into false.
            switch (permission) {
                case Manifest.permission.WRITE_CALENDAR:
                    return checkWriteCalendar(context);
                case Manifest.permission.READ_CALENDAR:
                    return checkReadCalendar(context);
                case Manifest.permission.CAMERA:
                    return checkCamera(context);
                case Manifest.permission.READ_CONTACTS:
                    return checkReadContacts(context);
                case Manifest.permission.WRITE_CONTACTS:
                    return checkWriteContacts(context);
                case Manifest.permission.GET_ACCOUNTS:
                    // GET_ACCOUNTS, CALL_PHONE, ADD_VOICEMAIL, PROCESS_OUTGOING_CALLS, SEND_SMS,
                    // RECEIVE_SMS, RECEIVE_WAP_PUSH and RECEIVE_MMS have no checker; their break
                    // leads to the return true after the try.
                    break;
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    return checkCoarseLocation(context);
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    return checkFineLocation(context);
                case Manifest.permission.RECORD_AUDIO:
                    return checkRecordAudio(context);
                case Manifest.permission.READ_PHONE_STATE:
                    return checkReadPhoneState(context);
                case Manifest.permission.CALL_PHONE:
                    break;
                case Manifest.permission.READ_CALL_LOG:
                    return checkReadCallLog(context);
                case Manifest.permission.WRITE_CALL_LOG:
                    return checkWriteCallLog(context);
                case Manifest.permission.ADD_VOICEMAIL:
                    break;
                case Manifest.permission.USE_SIP:
                    return checkUseSip(context);
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                    break;
                case Manifest.permission.BODY_SENSORS:
                    return checkBodySensors(context);
                case Manifest.permission.ACTIVITY_RECOGNITION:
                    return checkActivityRecognition(context);
                case Manifest.permission.SEND_SMS:
                    break;
                case Manifest.permission.RECEIVE_SMS:
                    break;
                case Manifest.permission.READ_SMS:
                    return checkReadSms(context);
                case Manifest.permission.RECEIVE_WAP_PUSH:
                    break;
                case Manifest.permission.RECEIVE_MMS:
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    return checkReadExternalStorage();
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    return checkWriteExternalStorage();
            }
        } catch (Throwable ignored) {
            // The catch takes Throwable, not just IOException, so runtime failures inside a
            // checker also report the permission as missing.
            return false;
        }
        // This line is reached only by the cases that break and by strings that match no case.
        return true;
    }

    /**
     * To check whether you have the appropriate permissions
     */
    @Override
    public boolean hasPermission(Context context, String... permissions) {
        // Below API 21 every request reports granted, and no checker is run.
        if (Build.VERSION.SDK_INT < 21) {
            return true;
        }
        // Stops at the first permission reported missing, and an empty array yields true. Example:
        // with {CAMERA, READ_SMS} and a failing camera check, the method returns false before
        // READ_SMS is tested.
        for (String permission : permissions) {
            if (!hasSinglePermission(context, permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * To check whether you have the appropriate permissions
     */
    @Override
    public boolean hasPermission(Context context, List<String> permissions) {
        // This overload uses the same API 21 cut-off as the varargs overload.
        if (Build.VERSION.SDK_INT < 21) {
            return true;
        }
        // Same first-failure rule as the varargs overload; an empty list returns true.
        for (String permission : permissions) {
            if (!hasSinglePermission(context, permission)) {
                return false;
            }
        }

        return true;
    }
}
