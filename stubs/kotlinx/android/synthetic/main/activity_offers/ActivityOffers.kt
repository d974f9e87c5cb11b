/*
 * Stand-in for the views that the Kotlin Android Extensions plugin (removed from Kotlin) generated
 * for layout activity_offers: each property looks its view up by id.
 */
package kotlinx.android.synthetic.main.activity_offers

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melreren.asifali.R

/**
 * Looked up on every access in this stub; the plugin cached views instead.
 */
val Activity.offersRv: RecyclerView get() = findViewById(R.id.offersRv)

val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
