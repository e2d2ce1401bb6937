package com.zalnorex.leto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class LetoUtils {
    public static String buildPackageName(String pattern, long index) {
        return String.format(pattern, index);
    }

    // The clone's number: the digits that end its package name
    public static int getAppIndex(String packageName) {
        int start = packageName.length();
        while (start > 0 && Character.isDigit(packageName.charAt(start - 1))) {
            start--;
        }
        return start == packageName.length() ? 0 : Integer.parseInt(packageName.substring(start));
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        return getPackageInfo(context, packageName, 0);
    }

    public static PackageInfo getSignedPackageInfo(Context context, String packageName) {
        return getPackageInfo(context, packageName, PackageManager.GET_SIGNATURES);
    }

    private static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String signatureToString(Signature signature) {
        return signature.toCharsString();
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context, context.getPackageName()).versionCode;
    }

    public static void showConfirmDialog(Activity activity, int titleId, int messageId,
            DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.leto_confirm, positive)
                .setNegativeButton(R.string.leto_cancel, negative)
                .show();
    }
}
