/*
 * Holds app-wide state in public static fields that any class can read and overwrite: server
 * address, logged-in manager details, ids, list-expansion indexes, a temporary order-item list and
 * new-order tracking; nothing here synchronizes or resets them.
 */
package com.mivemex.emenuliveorders.utils;

import com.mivemex.emenuliveorders.models.OrderItemsModel;

import java.util.ArrayList;

public class UtilityClass {

    /**
     * This literal is not built from host and port, so changing either of those leaves this URL as
     * it was.
     */
    public static String serverURL = "https://orders-server.example:3014";
    public static String managerName;
    public static String managerEmail;
    public static String managermobile;
    public static String ProfileImage;
    public static String userId;
    public static String subAdminId;
    public static boolean isLogin = false;
    public static String userType;
    public static String kitchenId;
    public static String kitchenAreaId;
    public static String costumer_key = "";
    public static String costumer_scerete= "";
    public static String Oauth_responce = "";
    public static boolean onSelected = true;
    /**
     * Starts at -1, below any list index.
     */
    public static int visibilityPosition = -1;
    public static int sameIndexExpandView= -1;

    public static String port = "3014";
    public static String host = "https://orders-server.example:";

    public static String ProfileTiming;

    /**
     * Null until some caller assigns a list.
     */
    public static ArrayList<OrderItemsModel> tempOrderItemArrayList;

    public static int aa = 1;
    // For Currency
    public static String unit="\u20b9";
    public static boolean layoutVisibility= false;
    public static String lastOrderId = "0";
    public static int newOrderCount = 0;



}
