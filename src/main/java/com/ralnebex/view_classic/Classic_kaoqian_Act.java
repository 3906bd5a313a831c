package com.ralnebex.view_classic;

import com.ralnebex.mainview.MainActivity;

/** 考前密训: the pre-exam tab on its own screen. */
public class Classic_kaoqian_Act extends MainActivity {
}
