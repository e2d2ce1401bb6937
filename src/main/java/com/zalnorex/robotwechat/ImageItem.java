package com.zalnorex.robotwechat;

public class ImageItem {
    long id;
    String path;
}
