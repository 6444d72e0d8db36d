/*
 * Holds two store page addresses as static strings, which other classes read when they open a
 * store page.
 */
package Ads;

/**
 * Store pages the menu and the exit dialog open.
 */
public class Defaultdata {
    public static String RateUrl = "https://play.google.com/store/apps/details?id=com.gamecity.pandasaviour";
    public static String defaultUrl = "https://play.google.com/store/apps/developer?id=Studio+Nova";
}
