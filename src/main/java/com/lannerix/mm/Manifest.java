/*
 * Declares the JPUSH_MESSAGE custom permission name as a constant string under
 * Manifest.permission.
 */
package com.lannerix.mm;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.lannerix.mm.permission.JPUSH_MESSAGE";
    }
}
