/*
 * API base address; its trailing slash lets relative endpoint paths resolve.
 */
package com.ralrelio.reminder.Network;

public class Urls {

    public static final String BASE_URL ="https://api.example/";

}
