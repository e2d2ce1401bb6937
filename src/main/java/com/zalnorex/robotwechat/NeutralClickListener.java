package com.zalnorex.robotwechat;

public class NeutralClickListener extends PositiveClickListener {
    NeutralClickListener(RobotWeChatMainActivity activity) {
        super(activity, false);
    }
}
