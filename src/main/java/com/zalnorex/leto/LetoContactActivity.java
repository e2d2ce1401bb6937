package com.zalnorex.leto;

// The contact screen, with the prompt it is given
public class LetoContactActivity extends LetoNotifyActivity {
    {
        titleKey = "prompt_title";
        messageKey = "prompt_message";
    }
}
