/*
 * isFirstAccess is true only on the call that finds no "first_access" row; it stores "1", so later
 * calls return false. shouldAllowBack always returns false.
 */
package com.gartavio.utils;

import com.gartavio.sqlite.DBConfig;

public class util {

    public static Boolean shouldAllowBack() {
        return false;
    }

    public static Boolean isFirstAccess(DBConfig cf) {
        String first_access = cf.get(new String[]{"first_access"});
        if (first_access == null) {
            cf.add(new String[]{"first_access", "1"});
            return true;
        }
        return false;
    }
}
