package com.peldaren.core;

/**
 * Holds the endpoint roots and the preference file name, plus key names used with PrefsUtil; the
 * fields are mutable statics.
 */
public class AppConstants {

    public static String baseUrl = "http://apps.example/and_lib_exitapp/Api_exitapp/";
    public static String photoApiUrl = "https://api.flickr.com/services/rest/";
    public static String prefsName = "exitmanager";
    public static String dbNullFlag = "isdatabsenull";
    public static String groupId = "groupid";
    public static String appResponseData = "appresponsedata";
    public static String deviceId = "deviceid";
    public static String emailId = "emailid";
    public static String appName = "appname";

}
