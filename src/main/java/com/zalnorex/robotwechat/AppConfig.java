package com.zalnorex.robotwechat;

import com.zalnorex.leto.LetoAppConfig;

public class AppConfig extends LetoAppConfig {
}
