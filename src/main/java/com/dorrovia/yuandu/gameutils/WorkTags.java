/*
 * String tag constants, with related WORK_* values grouped in nested holder classes.
 */
package com.dorrovia.yuandu.gameutils;

public class WorkTags
{
    /**
     * None of these fields are final, so any code can reassign them at runtime.
     */
    public static String workStart = "WORK_START";
    public static String adsDailyBu="ads_dailybu";
    public  static final  class WorkStatusTags
    {
        public static String appThree = "WORK_APPTHREE";
        public static String zero ="WORK_ZERO";
        public static String  cend ="WORK_CEND";
    }
    public  static  final class CendSTags
    {
        public static String cendS ="WORK_CEND_S";
    }
    public  static  final  class CendCtTags
    {
       public  static String cendCt="WORK_CEND_CT";
    }
    public  static  final class CendStTags
    {
       public  static String cendSt="WORK_CEND_ST";
    }
}
