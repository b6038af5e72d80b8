/*
 * Holds named int constants for color entries, read by other code as R$color.name. The class has
 * no state or behaviour beyond these static final values and a no-argument constructor.
 */
package com.google.android.gms.appindexing;

public final class R$color {
    public static final int common_action_bar_splitter = 2131558418;
    public static final int common_signin_btn_dark_text_default = 2131558419;
    public static final int common_signin_btn_dark_text_disabled = 2131558420;
    public static final int common_signin_btn_dark_text_focused = 2131558421;
    public static final int common_signin_btn_dark_text_pressed = 2131558422;
    public static final int common_signin_btn_default_background = 2131558423;
    public static final int common_signin_btn_light_text_default = 2131558424;
    public static final int common_signin_btn_light_text_disabled = 2131558425;
    public static final int common_signin_btn_light_text_focused = 2131558426;
    public static final int common_signin_btn_light_text_pressed = 2131558427;
    /**
     * These two values sit apart from the consecutive run above, so the numbers can't be assumed
     * to follow the field order.
     */
    public static final int common_signin_btn_text_dark = 2131558480;
    public static final int common_signin_btn_text_light = 2131558481;
    
    public R$color() {
        super();
    }
}
