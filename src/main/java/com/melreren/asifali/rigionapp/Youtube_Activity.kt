/*
 * Plays a YouTube video chosen by the launching intent and shows an optional description, a
 * tappable website row and an auto-scrolling advertisement pager. onCreate reads the "path",
 * "websit" and "disc" extras, sets up the link row and description, builds the page dots, starts
 * the banner request and then initializes the player. The banner request runs asynchronously, and
 * its callback later fills addList and attaches it to the pager. The dots are sized from the
 * banner field, while the pager's pages come from addList.
 */
package com.melreren.asifali.rigionapp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.melreren.asifali.Adapters.ImageSwipeAddAdapter
import com.melreren.asifali.GlobalConstants
import com.melreren.asifali.R
import com.melreren.asifali.Rigion.Model.video_banner_model
import com.melreren.asifali.entityadminapp.model.base.BaseResponse
import com.melreren.asifali.entityadminapp.network.ApiInterface
import com.melreren.asifali.entityadminapp.network.ApiNetwork
import com.melreren.asifali.rigionapp.Model.AddModel
import com.melreren.asifali.rigionapp.Model.requestModel.AddRequest
import com.github.demono.AutoScrollViewPager
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Youtube_Activity : YouTubeBaseActivity() {
    internal lateinit var youTubePlayerView: YouTubePlayerView
    internal lateinit var path: String
    internal lateinit var link: String
    internal var text: TextView? = null
    internal lateinit var disc: String

    internal var banner:List<video_banner_model> = ArrayList()
    internal var cd: CardView? = null
    /**
     * Replaced by the advertisement list from the first data entry of a successful banner
     * response; empty until then.
     */
    var addList :ArrayList<AddModel> = ArrayList()

    private var ll_Link: LinearLayout? = null
    /**
     * Assigned only inside prepareDots, and only when the dots layout was found.
     */
    internal lateinit var dots: Array<TextView?>
    private var mViewPager: AutoScrollViewPager? = null
    private var dotsLayout: LinearLayout? = null
    internal var currentPage: Int = 0
    /**
     * Evaluated once when the activity object is built, from the banner list as it is at that
     * moment.
     */
    internal var NUM_PAGES=banner.size
    internal lateinit var update: Runnable
    internal var handler = Handler()


    internal var onInitializedListener: YouTubePlayer.OnInitializedListener? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_)

        // Each extra must be present as a String, because a missing one yields null and the
        // non-null cast throws.
        path = this.intent?.getSerializableExtra("path") as String
        link = this.intent?.getSerializableExtra("websit") as String
        disc = this.intent?.getSerializableExtra("disc") as String
        dotsLayout = findViewById<LinearLayout>(R.id.dots_layout)
        ll_Link = findViewById<LinearLayout>(R.id.ll_Link)


        // The link row is made visible only for values longer than three characters, so an empty
        // or very short value leaves it as the layout defines it.
        if(link.length>3) {
            ll_Link?.visibility = View.VISIBLE
            ll_Link?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    openLink(link)
                }
            })
        }

        // Descriptions of three characters or fewer leave the layout's own text in place.
        if(disc.length>3) {
            findViewById<TextView>(R.id.discri).setText(disc)
        }


        mViewPager = findViewById(com.melreren.TaliparambaLive.R.id.mViewPager)


        youTubePlayerView = findViewById(R.id.youtube_player)


        // Builds one dot per banner entry and highlights the first one.
        prepareDots(0)
        callBanner()
        // On success, loadVideo receives the path extra as the video to play and starts it. On
        // failure, the result is only logged and the player stays empty.
        youTubePlayerView.initialize( "YOUR_YOUTUBE_API_KEY",
            object :YouTubePlayer.OnInitializedListener{
                public override fun onInitializationSuccess(provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer, b: Boolean) {
                    youTubePlayer.loadVideo(path)

                }
                        public override fun onInitializationFailure(provider: YouTubePlayer.Provider, youTubeInitializationResult: YouTubeInitializationResult) {
                    Log.e("error", youTubeInitializationResult.toString())
                }

            })

    }





    // Opens the link in a browser; bare "www" addresses get an http:// prefix
    private fun openLink(video: String) {
        try
        {
            if (!video.startsWith("https://") && !video.startsWith("http://"))
            {
                val hasWww = video.lowercase().contains("www")
                if(hasWww)
                {
                    val uri = Uri.parse("http://$video")
                    val rintent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(rintent)
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Invalid Url", Toast.LENGTH_SHORT).show()
                }
            }
            else
            {
                val uri = Uri.parse(video)
                val rintent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(rintent)
            }
        }
        catch(e:ActivityNotFoundException) {
            // Only a missing handler activity is caught here; a Uri that parses but points nowhere
            // is left to the browser.
            Toast.makeText(this,
                "No application can handle this request."
                        + " Please install a webbrowser",
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }
    }



    internal fun prepareDots(position:Int) {
        if (dotsLayout != null) {
            // Old dots are cleared first, so repeated calls don't stack rows of dots.
            dotsLayout!!.removeAllViews()
            dots = arrayOfNulls<TextView>(banner.size)

            val length = banner.size
            for (i in 0 until length) {
                dots[i] = TextView(applicationContext)
                dots[i]?.setText(Html.fromHtml("&#8226;"))
                dots[i]?.setTextSize(35f)
                dots[i]?.setTextColor(resources.getColor(R.color.dot_grey))
                dotsLayout!!.addView(dots[i])
            }

            // The current dot turns white only when there are at least two dots. For example,
            // three entries with position 1 give grey, white, grey, while a single dot stays grey.
            if(dots.size>1) {
                dots[position]?.setTextColor(resources.getColor(R.color.dot_white))
            }
        }
    }




    private  fun callBanner()
    {
        // Asks for category "2" within the region set by GlobalConstants.app_id_rigion.
        val request = AddRequest().apply {
            this.category_id  = "2"
            this.region_id  = GlobalConstants.app_id_rigion
        }

        val apiInterface = ApiNetwork.getClient()!!.create(ApiInterface::class.java)
        val call = apiInterface.getappBannar(request)
        // The request is enqueued rather than run inline, so onCreate doesn't wait for it and the
        // callbacks arrive later.
        call.enqueue(object : Callback<BaseResponse?> {
            override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {

                // Only the first data entry is used, and its advertisement list replaces addList;
                // an error status, no data or no list leaves the pager as it is.
                if(response.body()?.data?.getOrNull(0)?.advertisement != null)
                {


                    this@Youtube_Activity.addList=response.body()?.data?.get(0)?.advertisement!!
                    if (mViewPager != null) {
                        // A new adapter is built over the freshly assigned list, and auto-scroll
                        // is then started on it.
                        mViewPager!!.setAdapter(ImageSwipeAddAdapter(this@Youtube_Activity,addList))
                    }

                    if (mViewPager != null) {
                        mViewPager!!.startAutoScroll()
                    }

                }


            }

            // Network and conversion failures are ignored, so the pager keeps any adapter it
            // already had, or none on first load.
            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {

            }
        })
    }


}
