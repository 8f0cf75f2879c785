/*
 * Each field copies the matching R.id value one to one. A view id used through R2 needs its own
 * line here.
 */
package com.box.wifihomelib;

/**
 * ButterKnife的资源id常量，与R相同
 */
public final class R2 {
    public static final class id {
        public static final int tool_bar = R.id.tool_bar;
        public static final int recycler_view = R.id.recycler_view;
        public static final int card_view = R.id.card_view;
        public static final int rcv = R.id.rcv;
        public static final int tv_protect = R.id.tv_protect;
    }
}
