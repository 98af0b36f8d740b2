/*
 * Holds the custom C2D message permission name as a string constant.
 */
package com.drarenia.radio;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.radcomwebhost.welrirel.permission.C2D_MESSAGE";
    }
}
