/*
 * Builds a region app's home screen. onCreate starts several separate Retrofit requests: a
 * full-screen popup ad, a swiping banner, a single banner image and the category list. Each one
 * fills its own views when it answers. The category answer starts a chain: categorysplitsort
 * orders the categories by type and splits them into lists, getOnlinCartSubcategories loads the
 * sub-categories of the first type 7 category, and setDataToViews binds the lists, starts the
 * shop-now auto-scroll and swaps the spinner for the content. The category answer also starts the
 * notification count, which reaches the toolbar badge through invalidateOptionsMenu and
 * onCreateOptionsMenu.
 */
package com.melreren.asifali.rigionapp

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melreren.asifali.About
import com.melreren.asifali.Adapters.HomeAllCategroriesAdapter
import com.melreren.asifali.Adapters.HomeShopNowAdapter
import com.melreren.asifali.Adapters.ImageSwipeAddAdapter
import com.melreren.asifali.GlobalConstants
import com.melreren.asifali.MediaMainActivity
import com.melreren.asifali.OffersActivity
import com.melreren.asifali.R
import com.melreren.asifali.Rigion.Model.AddBanerModel
import com.melreren.asifali.Rigion.Model.AddImageModel
import com.melreren.asifali.Rigion.Model.AllCategoriesModel
import com.melreren.asifali.Rigion.Model.AllCategoryArrayModel
import com.melreren.asifali.Rigion.Model.SubCR
import com.melreren.asifali.Rigion.Model.SubCategrories
import com.melreren.asifali.entityadminapp.activity.EntitySplashActivity
import com.melreren.asifali.entityadminapp.model.ApplicationModel
import com.melreren.asifali.entityadminapp.model.CategoriesModel
import com.melreren.asifali.entityadminapp.model.base.BaseResponse
import com.melreren.asifali.entityadminapp.model.requestmodel.ApprequestModel
import com.melreren.asifali.entityadminapp.model.requestmodel.CategoriesRequest
import com.melreren.asifali.entityadminapp.network.ApiInterface
import com.melreren.asifali.entityadminapp.network.ApiNetwork
import com.melreren.asifali.rigionapp.Model.AddModel
import com.melreren.asifali.rigionapp.Model.BaseResponse2
import com.melreren.asifali.rigionapp.Model.NotificetionModel
import com.melreren.asifali.rigionapp.Model.requestModel.AddRequest
import com.melreren.asifali.rigionapp.Model.requestModel.SubRegionsRequestModel
import com.melreren.asifali.rigionapp.Utils.Utils
import com.github.demono.AutoScrollViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is also its own drawer listener, so onNavigationItemSelected handles every drawer
 * item and then closes the drawer.
 */
class Home : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Badge number drawn by onCreateOptionsMenu; it stays 0 until get_notificetion_count answers
     * with notifications.
     */
    var notificetion_count = 0
    internal lateinit var nestedView: NestedScrollView
    internal lateinit var shopNowBtn: Button
    internal lateinit var progressBar: ProgressBar
    internal lateinit var searchBar: EditText
    internal lateinit var search : ImageView
    lateinit var ll_search : View
    /**
     * The shop-now auto-scroll only moves while this is 0; the loop keeps posting itself whatever
     * the value.
     */
    var k: Int = 0
    /**
     * Index the shop-now list scrolls to next; it wraps to 0 when it reaches the list size.
     */
    var shopNowPosition: Int = 0
    /**
     * Main-thread handlers used for the delayed start and the repeating shop-now scroll; onDestroy
     * clears both.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val mainHandler2 = Handler(Looper.getMainLooper())
    var bannerAdsList: ArrayList<AddBanerModel> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The content container stays hidden and the spinner visible until setDataToViews runs at
        // the end of the category chain.
        nestedView = findViewById(R.id.ll_Nested)
        shopNowBtn = findViewById(R.id.shopNowBtn)
        ll_search = findViewById(R.id.include)
        // The search row starts hidden; the toolbar search item toggles it.
        ll_search.visibility = View.GONE
        // The button reads element 0 of categoriesModelOnloinList, which is only filled once the
        // category chain has run.
        shopNowBtn.setOnClickListener {
            this.applicationContext.startActivity(
                    Intent(applicationContext, Sub_Oline_catehory_Activity::class.java)
                            .putExtra("id", categoriesModelOnloinList[0].id)
                            .putExtra("name", "Online Cart")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )

        }

        // This id is taken from a different R class than the other views.
        searchBar = findViewById(com.melreren.TaliparambaLive.R.id.searchBar)
        search = findViewById(R.id.searchclick)
        progressBar = findViewById(R.id.progressbar)
        nestedView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        // Text that is only spaces still counts as non-empty and is sent as the search key.
        search.setOnClickListener {
            val searchstring    = searchBar.text.toString()
            if (searchstring.isEmpty()) {
                Toast.makeText(applicationContext, "Enter a serchkey", Toast.LENGTH_SHORT).show()
            } else {
                startActivity(
                        Intent(applicationContext, SerchListActivity::class.java)
                            
                                .putExtra("name", searchstring)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                
                )

            }

        }

        // for navigation bar

        setSupportActionBar(findViewById(R.id.toolbar))
        // The toggle only takes effect once it is added as a drawer listener and synced further
        // down.
        val toggle = ActionBarDrawerToggle(
                this, findViewById<DrawerLayout>(R.id.drawer_layout), findViewById(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close)


        val appUpdateManager = AppUpdateManagerFactory.create(this)
        // An immediate update is started only when one is available and that type is allowed; the
        // result comes back to onActivityResult as request code 10001, where it only reaches
        // super.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,  /*immediate*/
                        this,  /* AppCompatActivity*/
                        10001
                )


            }
        }
        // The four startup requests below run in parallel and their answers can arrive in any
        // order, because each one only touches its own views and fields.
        showAdDialog()


        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        val ll_onlinshop: LinearLayout = findViewById(R.id.ll_onlinshop)
        ll_onlinshop.visibility = View.VISIBLE
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)

        // showAdDialog and callBanner both write category_id and region_id into the shared addreq
        // before each enqueues its request.
        callBanner()
        homeaddsingel()

        // Only this request leads on to setDataToViews, so it alone decides when the spinner gives
        // way to the content.
        getCategorieslistByTyp_Shop()


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sent with its default field values; nothing here sets them.
     */
    var categoriesRequest: CategoriesRequest = CategoriesRequest()
    var categoryArrayModelnew: ArrayList<CategoriesModel> = ArrayList()
    /**
     * Collects the type-ordered categories. categorysplitsort appends to it and nothing here
     * clears it.
     */
    var categoryArraysorted: ArrayList<CategoriesModel> = ArrayList()
    var fullallC: ArrayList<CategoriesModel> = ArrayList()

    /**
     * Starts the main home chain: categories, then sort and split, then online sub-categories,
     * then view binding. It also starts the notification count.
     */
    private fun getCategorieslistByTyp_Shop() {
        ApiNetwork.getClient().create(ApiInterface::class.java)
                .getCategorieslistByTyp(categoriesRequest)
                .enqueue(object : Callback<BaseResponse2> {
                    // An error response or empty data stops the spinner and says so, as a failure
                    // does.
                    override fun onResponse(call: Call<BaseResponse2>, response: Response<BaseResponse2>) {

                        // Takes the categories of the first data element. The run block ends
                        // onResponse with return when the body, its data or that element is
                        // missing.
                        categoryArrayModelnew = response.body()?.data?.getOrNull(0)?.categories ?: run {
                            progressBar.visibility = View.GONE
                            Toast.makeText(applicationContext, GlobalConstants.INTERNAL_SERVER_ERROR, Toast.LENGTH_SHORT).show()
                            return
                        }
                        // fullallC refers to the same list object as categoryArrayModelnew, and
                        // categorysplitsort reads from it.
                        fullallC = categoryArrayModelnew
                        categorysplitsort()
                        // Only sent once the categories have arrived, so a failed category request
                        // also leaves the badge at 0.
                        get_notificetion_count()


                    }

                    override fun onFailure(call: Call<BaseResponse2>, t: Throwable) {
                        progressBar.visibility = View.GONE
                        Toast.makeText(applicationContext, GlobalConstants.NO_INTERNET, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * One request object that getOnlinCartSubcategories fills each time before it sends.
     */
    var subCR = SubCR()
    var oneallC: ArrayList<CategoriesModel> = ArrayList()
    var twoAllc: ArrayList<CategoriesModel> = ArrayList()
    var threeAllct: ArrayList<CategoriesModel> = ArrayList()

    //====================================//==============================//
    // this function split all ategroies to type wise
    // ======================================//=============================//
    private fun categorysplitsort() {
        // Keeps the spinner up while the chain goes on; setDataToViews hides it again.
        progressBar.visibility = View.VISIBLE
        // These locals shadow the fields of the same names, and this method leaves the fields
        // untouched.
        var oneallC: ArrayList<CategoriesModel> = ArrayList()
        var twoAllc: ArrayList<CategoriesModel> = ArrayList()
        var threeAllct: ArrayList<CategoriesModel> = ArrayList()
        var fouralct: ArrayList<CategoriesModel> = ArrayList()
        var fivealct: ArrayList<CategoriesModel> = ArrayList()
        var sixallct: ArrayList<CategoriesModel> = ArrayList()
        var sevenallct: ArrayList<CategoriesModel> = ArrayList()
        var eightallct: ArrayList<CategoriesModel> = ArrayList()
        var nineallct: ArrayList<CategoriesModel> = ArrayList()
        var tenallct: ArrayList<CategoriesModel> = ArrayList()


        // Each pass moves the categories of one type into categoryArraysorted and passes the rest
        // on, in the type order 1, 2, 4, 5, 6, 7, 8, 3. Items with a null type are dropped at the
        // first pass. For example, types [3, 1, null, 7, 9] give the sorted list [1, 7, 3], and
        // the type 9 item ends up only in a leftover list.
        for (i in fullallC.indices) {
            fullallC[i].category_type_id?.let {

                if (it == 1) categoryArraysorted.add(fullallC[i]) else twoAllc.add(fullallC[i])

            }
        }
        for (j in twoAllc.indices) {
            twoAllc[j].category_type_id?.let {

                if (it == 2) categoryArraysorted.add(twoAllc[j]) else threeAllct.add(twoAllc[j])

            }
        }
        for (j in threeAllct.indices) {
            threeAllct[j].category_type_id?.let {

                if (it == 4) categoryArraysorted.add(threeAllct[j]) else fouralct.add(threeAllct[j])

            }
        }
        for (j in fouralct.indices) {
            fouralct[j].category_type_id?.let {

                if (it == 5) categoryArraysorted.add(fouralct[j]) else fivealct.add(fouralct[j])

            }
        }
            for (j in fivealct.indices) {
                fivealct[j].category_type_id?.let {

                    if (it == 6) categoryArraysorted.add(fivealct[j]) else sixallct.add(fivealct[j])

                }
            }
            for (j in sixallct.indices) {
                sixallct[j].category_type_id?.let {

                    if (it == 7) categoryArraysorted.add(sixallct[j]) else sevenallct.add(sixallct[j])

                }
            }
            for (j in sevenallct.indices) {
                sevenallct[j].category_type_id?.let {

                    if (it == 8) categoryArraysorted.add(sevenallct[j]) else eightallct.add(sevenallct[j])

                }
            }
        for (j in eightallct.indices) {
            eightallct[j].category_type_id?.let {

                if (it == 3) categoryArraysorted.add(eightallct[j]) else nineallct.add(eightallct[j])

            }
        }
        // This last pass checks type 6 again on what is left after the type 3 pass; anything it
        // does not move stays in tenallct, which nothing reads.
        for (j in nineallct.indices) {
            nineallct[j].category_type_id?.let {

                if (it == 6) categoryArraysorted.add(nineallct[j]) else tenallct.add(nineallct[j])

            }
        }
        // From here on, categoryArrayModelnew refers to the sorted list, so both lists below and
        // the type 7 scan follow the type order.
        categoryArrayModelnew = categoryArraysorted
        for (ij in categoryArrayModelnew.indices) {
            // popular 0 goes to the all-categories grid. Any other value goes to the popular row,
            // unless its id equals GlobalConstants.Sub_Oline, and then it is left out of both.
            if (categoryArrayModelnew[ij].popular==0){
                categorylistnew.add(categoryArrayModelnew[ij])
            } else if (categoryArrayModelnew[ij].id!=GlobalConstants.Sub_Oline){
                categorylistnewpopu.add(categoryArrayModelnew[ij])
            }

        }
        // Type 7 categories feed the shop-now section. getOnlinCartSubcategories and the shop-now
        // button both read element 0; with none, getOnlinCartSubcategories hides the section.
        for (i_on in categoryArrayModelnew.indices) {
            // Type 7 items also stay in the grid or popular lists above; this list is extra.
            if (categoryArrayModelnew[i_on].category_type_id == 7) {
                categoriesModelOnloinList.add(categoryArrayModelnew[i_on])
            }
        }
        // Hands on to the sub-category request, which ends the chain in setDataToViews.
        getOnlinCartSubcategories()


    }
    /**
     * The last step of the category chain: binds the three lists to their RecyclerViews and
     * reveals the content.
     */
    private  fun setDataToViews(){
        val shopeRV : RecyclerView = findViewById(R.id.shopeNowRv);
        val poscatRV : RecyclerView = findViewById(R.id.popularCatRv);
        val allcatRV : RecyclerView = findViewById(R.id.allCategoriesOneRv);
        poscatRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        shopeRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The all-categories grid has 4 columns; the popular row and the shop-now row scroll
        // sideways.
        allcatRV.layoutManager = GridLayoutManager(this,  4)
        poscatRV.adapter= HomeAllCategroriesAdapter(applicationContext,categorylistnewpopu)
        allcatRV.adapter= HomeAllCategroriesAdapter(applicationContext,categorylistnew)
        shopeRV.adapter= HomeShopNowAdapter(applicationContext,subCategrorieslistOnlin)
        // auto scroll of shop now recycler view
        mainHandler.postDelayed(
                {
                    // The first run goes through mainHandler2, and every later run goes through
                    // mainHandler; onDestroy clears both.
                    mainHandler2.post(
                            object : Runnable {
                                override fun run() {
                                    // With 3 sub-categories the scroll targets go 0, 1, 2, 0, 1,
                                    // and so on, one every 3 s.
                                    if (k == 0) {
                                        val recyclerView = findViewById<RecyclerView>(R.id.shopeNowRv)
                                        recyclerView.smoothScrollToPosition(shopNowPosition)
                                        shopNowPosition++
                                        if (shopNowPosition == subCategrorieslistOnlin.size) {
                                            shopNowPosition = 0
                                        }
                                    }


                                    mainHandler.postDelayed(this, 3000 /*delay*/)
                                }
                            })


                }, 2000


        )
        nestedView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }
    /**
     * Type 7 categories in sorted order. The shop-now button and getOnlinCartSubcategories both
     * use element 0.
     */
    var categoriesModelOnloinList: ArrayList<CategoriesModel> = ArrayList()
    /**
     * Grid list (popular 0); it is bound by reference in setDataToViews.
     */
    var categorylistnew: ArrayList<CategoriesModel> = ArrayList()
    /**
     * Popular row list (popular not 0, Sub_Oline left out).
     */
    var categorylistnewpopu: ArrayList<CategoriesModel> = ArrayList()
    var apprequestModel = ApprequestModel()
    var count_request = SubRegionsRequestModel()
    var about = ApplicationModel()
    /**
     * Runs again after each invalidateOptionsMenu, so the badge is redrawn with the current
     * notificetion_count.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.

        menuInflater.inflate(R.menu.home, menu)
        val notif: MenuItem = menu.findItem(R.id.action_notification)
        // The cast needs the notification item's icon to be a layer list drawable, since
        // Utils.setBadgeCount is given that LayerDrawable.
        val icon: LayerDrawable = (notif.icon) as LayerDrawable

        Utils.setBadgeCount(this, icon, notificetion_count)

        return true
    }


    /**
     * Called from the notification callback; the new count shows only after the menu is rebuilt.
     */
    private fun updateNotificationsBadge(count: Int) {
        notificetion_count = count

        // force the ActionBar to relayout its MenuItems.
        // onCreateOptionsMenu(Menu) will be called again.
        invalidateOptionsMenu()
    }

    /**
     * Returns true for every item, including ids not handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection

        when (item.itemId) {
            R.id.action_location -> {
                val i = Intent(this, LocationActivity::class.java)
                startActivity(i)

            }
            R.id.action_notification -> {
                val i = Intent(this, NotificationnewActivity::class.java)
                startActivity(i)

            }
            R.id.action_serch -> {

                // The search item flips the search row between visible and gone, starting from the
                // GONE set in onCreate.
                if (ll_search.visibility == View.GONE) {

                    ll_search.visibility = View.VISIBLE
                } else ll_search.visibility = View.GONE

            }

        }


        return true

    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.nav_offers -> {
                startActivity(Intent(this, OffersActivity::class.java)
                                .putExtra("name", "Offer")
                )
            }
            // Started through the application context, so the intent needs FLAG_ACTIVITY_NEW_TASK.
            // The id and category type are sent as strings.
            R.id.nav_media -> {
                this.applicationContext.startActivity(
                        Intent(applicationContext, MediaMainActivity::class.java)
                                .putExtra("id", "20")
                                .putExtra("name", "Media")
                                .putExtra("category_type_id", "8")
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            // The share link is fetched fresh on each tap; the chooser only opens once the request
            // answers.
            R.id.nav_share -> shertheAppLink()
            R.id.nav_login -> {
                startActivity(Intent(this, EntitySplashActivity::class.java))
            }
            R.id.nav_about -> {
                startActivity(Intent(this, About::class.java))
            }
        }
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Shared by callBanner (category "1") and showAdDialog (category "3"); each writes its
     * category before it enqueues.
     */
    var addreq = AddRequest()
    var addList: ArrayList<AddModel> = ArrayList()
    var list: ArrayList<NotificetionModel> = ArrayList()
    var addListpoppup: ArrayList<AddModel> = ArrayList()
    /**
     * Fills the auto-scrolling banner pager with the advertisement list of the first data element;
     * a failure or empty data leaves the pager as it is.
     */
    private fun callBanner() {
        addreq.category_id = "1"
        addreq.region_id = GlobalConstants.app_id_rigion

        ApiNetwork.getClient().create(ApiInterface::class.java)
                .getappBannar(addreq)
                .enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

                        if (!response.body()?.data.isNullOrEmpty()) {
                            // The !! calls assume a non-null body and a non-null advertisement
                            // list once data is non-empty.
                            addList = response.body()!!.data[0].advertisement!!
                            val mViewPager: AutoScrollViewPager = findViewById(R.id.mViewPager)
                            mViewPager.adapter = ImageSwipeAddAdapter(this@Home, addList)
                            mViewPager.startAutoScroll()
                        }


                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                    }
                })
    }

    /**
     * Counts the notifications of the first data element for this region and hands that count to
     * the toolbar badge.
     */
    private fun get_notificetion_count(){
        val model = SubRegionsRequestModel()
        model.region_id = GlobalConstants.app_id_rigion

        ApiNetwork.getClient().create(ApiInterface::class.java)
                .getNotificetion(model)
                .enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

                        // Unsuccessful responses and empty data leave the badge count as it was.
                        if (response.isSuccessful) {
                            if (!response.body()?.data.isNullOrEmpty()) {
                                list = response.body()!!.data[0].notifications!!
                                updateNotificationsBadge(list.size)

                            }

                              }




                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                    }
                })
    }
    /**
     * Loads the application record and shows its banner_image, joined to BASE_IMAGE_URL, in the
     * single-ad ImageView. The view is made visible only once there is data.
     */
    private fun homeaddsingel()
    {
        apprequestModel.application_id = GlobalConstants.app_id_new
        ApiNetwork.getClient().create(ApiInterface::class.java)
                .application(apprequestModel)
                .enqueue(object : Callback<BaseResponse2> {
                    override fun onResponse(call: Call<BaseResponse2>, response: Response<BaseResponse2>) {

                        if (!response.body()?.data.isNullOrEmpty()) {
                            // Keeps the record in about, which shertheAppLink also writes.
                            about = response.body()!!.data!![0].application!!
                            Picasso.get().load(GlobalConstants.BASE_IMAGE_URL+about.banner_image).into(findViewById<ImageView>(R.id.singleAddView))
                            findViewById<ImageView>(R.id.singleAddView).visibility = View.VISIBLE

                        }


                    }

                    // A failed request leaves the banner hidden.
                    override fun onFailure(call: Call<BaseResponse2>, t: Throwable) {
                    }
                })
    }
    var addListsingel: ArrayList<AddModel> = ArrayList()
    var addImage: ArrayList<AddImageModel> = ArrayList()
    var allCatgryList: ArrayList<AllCategoriesModel> = ArrayList()
    var oneCatgryList: ArrayList<AllCategoryArrayModel> = ArrayList()
    var twoCatgryList: ArrayList<AllCategoryArrayModel> = ArrayList()
    var threeCatgryList: ArrayList<AllCategoryArrayModel> = ArrayList()
    var popularCatArray: ArrayList<AllCategoryArrayModel> = ArrayList()
    var allCategoryArray: ArrayList<AllCategoryArrayModel> = ArrayList()
    var a: Int = 1

    /**
     * Requests category "3" ads and, when the first data element has at least one, shows the image
     * of the first as a full-screen dialog that closes from its own button.
     */
    private fun showAdDialog() {
        addreq.category_id = "3"
        addreq.region_id = GlobalConstants.app_id_rigion

        ApiNetwork.getClient().create(ApiInterface::class.java)
                .getappBannar(addreq)
                .enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

                        if (!response.body()?.data.isNullOrEmpty()) {
                            addListpoppup = response.body()!!.data[0].advertisement!!
                            // A full-screen, no-title theme with a transparent window background,
                            // so only the ad layout shows.
                            val dialog = Dialog(this@Home, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

                            dialog.setContentView(R.layout.adimage)

                            dialog.window!!.setBackgroundDrawable(
                                    ContextCompat.getDrawable(applicationContext,
                                            android.R.color.transparent))
                            // A non-empty data array with an empty advertisement list shows no
                            // dialog.
                            if (!addListpoppup.isEmpty()) {
                                Picasso.get().load(GlobalConstants.BASE_IMAGE_URL + addListpoppup[0].image).into(dialog.findViewById<ImageView>(R.id.addimage))
                                dialog.findViewById<Button>(R.id.closebtn).setOnClickListener {
                                    dialog.dismiss()
                                }
                                dialog.show()
                            }
                        }


                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                    }
                })
    }

    /**
     * Calls finish before super, so Back closes this screen even if super would not.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()


    }

    // The shop-now scroll posts itself again every 3 s, so it ends with the screen.
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler2.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    /**
     * Fetches the application record and shares its application_link as plain text through a
     * chooser. An empty link shares nothing.
     */
    private fun shertheAppLink() {
        apprequestModel.application_id = GlobalConstants.app_id_new
        ApiNetwork.getClient().create(ApiInterface::class.java)
                .application(apprequestModel)
                .enqueue(object : Callback<BaseResponse2> {
                    override fun onResponse(call: Call<BaseResponse2>, response: Response<BaseResponse2>) {

                        if (!response.body()?.data.isNullOrEmpty()) {
                            about = response.body()!!.data!![0].application!!
                            if (about.application_link != "") {
                                val shareIntent = Intent()
                                shareIntent.action = Intent.ACTION_SEND
                                shareIntent.putExtra(
                                        Intent.EXTRA_TEXT,
                                        "\nLet me recommend you this application\n\n" +  about.application_link)
                                shareIntent.type = "text/plain"
                                startActivity(Intent.createChooser(shareIntent, "send to"))
                            }
                        }


                    }

                    // Same unbounded retry on failure.
                    override fun onFailure(call: Call<BaseResponse2>, t: Throwable) {
                        shertheAppLink()
                    }
                })
    }

    /**
     * Loads the sub-categories of the first type 7 category for the shop-now row; success moves on
     * to setDataToViews.
     */
    private fun getOnlinCartSubcategories() {
        progressBar.visibility = View.VISIBLE
        // With no type 7 category there is no shop-now section, and the rest shows without it.
        // The retry in onFailure re-reads the same element.
        if (categoriesModelOnloinList.isEmpty()) {
            findViewById<View>(R.id.ll_onlinshop).visibility = View.GONE
            setDataToViews()
            return
        }
        // Overwrites the shared subCR fields on every call, including the retries.
        subCR.category_id = categoriesModelOnloinList[0].id
        subCR.rigion_id = GlobalConstants.app_id_rigion

        ApiNetwork.getClient().create(ApiInterface::class.java)
                .getSubCategorieslist(subCR)
                .enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

                        if (!response.body()?.data.isNullOrEmpty()) {
                                // Replaces the list object, which is why the adapter is built
                                // afterwards in setDataToViews instead of sooner.
                                subCategrorieslistOnlin = response.body()!!.data[0].sub_categories!!
                                setDataToViews()
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        getOnlinCartSubcategories()
                    }
                })
    }

    /**
     * Shop-now row data. Its size is also the wrap point of the auto-scroll position.
     */
    var subCategrorieslistOnlin: ArrayList<SubCategrories> = ArrayList()



}
