// Stand-in for the Monkey runtime's language support (the engine is not rebuilt): only the members
// the game calls, written from its callers.
package com.renverex.idigidragon_a;

import java.util.regex.Pattern;

class bb_std_lang{
    static final float D2R=(float)(Math.PI/180.0);

    /** Splits on a literal separator and keeps empty fields, trailing ones included. */
    static String[] split(String t_str,String t_sep){
        return t_str.split(Pattern.quote(t_sep),-1);
    }
    static int arrayLength(Object[] t_arr){
        return t_arr.length;
    }
    static void debugLog(String t_str){
        System.out.println(t_str);
    }
    /** Ends the program through the host: an empty message is a quiet quit with exit code 0. */
    static void error(String t_err){
        throw new RuntimeException(t_err);
    }
    /** The tail of the string from t_from; a negative start counts from the end. */
    static String slice(String t_str,int t_from){
        if(t_from<0){
            t_from=Math.max(0,t_str.length()+t_from);
        }
        return t_str.substring(Math.min(t_from,t_str.length()));
    }
}
