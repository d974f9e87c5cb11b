/*
 * Supplies RetrofitInterface clients for the main API, a second API and the image host, each built
 * by RetrofitAPI from its base address.
 */
package retro

object ApiUtil {

    // each address can be set with a system property
    private val BASE_URL = System.getProperty("asifali.retro.base_url", "https://directory.example/api/")
    /**
     * Retrofit rejects a base URL without a trailing slash, so any override must keep it.
     */
    private val BASE_URL2 = System.getProperty("asifali.retro.base_url2", "http://203.0.113.5/public/api/v1/")
    private val imurl = System.getProperty("asifali.retro.image_url", "https://directory.example/assets/uploads/")
    private val weburl ="https://directory.example/frontend/mini_web/"

    /**
     * This is a getter, so every read builds a new Retrofit and service proxy instead of reusing
     * one.
     */
    val serviceClass: RetrofitInterface
        get() = RetrofitAPI.getRetrofit(BASE_URL).create(RetrofitInterface::class.java)

    val serviceClass2: RetrofitInterface
        get() = RetrofitAPI.getRetrofit(BASE_URL2).create(RetrofitInterface::class.java)

    val serviceClassImage: RetrofitInterface
        get() = RetrofitAPI.getRetrofit(imurl).create(RetrofitInterface::class.java)

}
