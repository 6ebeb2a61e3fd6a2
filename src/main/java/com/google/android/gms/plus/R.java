package com.google.android.gms.plus;

public final class R {

    public static final class drawable {
        /** Drawable used in the PlusOneButton with size MEDIUM and when off. */
        public static final int ic_plusone_medium_off_client = 0x7F0800AC;

        /** Drawable used in the PlusOneButton with size SMALL and when off. */
        public static final int ic_plusone_small_off_client = 0x7F0800AD;

        /** Drawable used in the PlusOneButton with size STANDARD and when off. */
        public static final int ic_plusone_standard_off_client = 0x7F0800AE;
        
        /** Drawable used in the PlusOneButton with size TALL and when off. */
        public static final int ic_plusone_tall_off_client = 0x7F0800AF;
    }
}
