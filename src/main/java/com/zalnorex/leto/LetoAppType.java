package com.zalnorex.leto;

public enum LetoAppType {
    // The clone apps are numbered 01 to 99
    WECHAT(R.string.leto_wechat, "com.tencent.mm%02d");

    public final int nameResId;
    public final String packagePattern;

    LetoAppType(int nameResId, String packagePattern) {
        this.nameResId = nameResId;
        this.packagePattern = packagePattern;
    }
}
