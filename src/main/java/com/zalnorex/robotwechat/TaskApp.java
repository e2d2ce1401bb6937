package com.zalnorex.robotwechat;

public class TaskApp {
    long id;
    long rowId;
    String name;
    String packageName;
    String versionName;
    long versionCode;
    boolean installed;
    String signature;
    String accountName;
    long launchTimestamp;
    boolean selected;
}
