package com.melreren.asifali;

/**
 * Ids this app sends with its requests, its messages and the server addresses. Each address has
 * a production default and can be set with a system property (asifali.base_url,
 * asifali.image_url, asifali.image_url2).
 */
public class GlobalConstants {
    public static final String app_id_rigion = "1";
    public static final String app_id_new = "1";
    public static final String App_state_id = "1";
    /**
     * The online-cart category, which Home keeps out of the popular row.
     */
    public static final String Sub_Oline = "7";

    /**
     * Read once when the class loads, so setting the property later has no effect. Paths are
     * appended directly, so the value must end with a slash.
     */
    public static final String BASE_URL =
            System.getProperty("asifali.base_url", "http://203.0.113.5/public/api/v1/");
    public static final String BASE_IMAGE_URL =
            System.getProperty("asifali.image_url", "https://directory.example/assets/uploads/");
    /**
     * Root for banner images in the entity form. It has the same default as BASE_IMAGE_URL but is
     * set on its own.
     */
    public static final String BASE_IMAGE_URL2 =
            System.getProperty("asifali.image_url2", "https://directory.example/assets/uploads/");

    public static final String INTERNAL_SERVER_ERROR = "Something went wrong, please try again";
    public static final String NO_INTERNET = "Please check your internet connection";
}
