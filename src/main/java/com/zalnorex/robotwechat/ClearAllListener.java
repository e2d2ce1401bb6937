package com.zalnorex.robotwechat;

// The clear button does what Select none does
public class ClearAllListener extends NeutralClickListener {
    ClearAllListener(RobotWeChatMainActivity activity) {
        super(activity);
    }
}
