/*
 * Holds five named int identifier constants. Because they are static final with constant
 * initializers, their values are inlined into any class compiled against them.
 */
package com.google.android.gms.appindexing;

public final class R$id {
    public static final int adjust_height = 2131623967;
    public static final int adjust_width = 2131623968;
    public static final int none = 2131623954;
    public static final int normal = 2131623950;
    public static final int wrap_content = 2131623974;
    
    public R$id() {
        super();
    }
}
