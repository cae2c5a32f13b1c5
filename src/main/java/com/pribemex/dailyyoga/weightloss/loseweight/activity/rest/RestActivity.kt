/*
 * Shows the rest-day screen for the day passed in the Constants.DAY extra, which defaults to 1.
 * onCreate sets the title and reads that day before it registers the listeners. Finishing the rest
 * passes the day to Utils.setDayComplete, opens MainActivity and closes this screen. Going back
 * pops the screen with the right-slide animation.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.rest

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Constants
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Utils
import kotlinx.android.synthetic.main.activity_rest.*

class RestActivity : AppCompatActivity() {

    // Read in initData. It stays 1 when the intent has no Constants.DAY extra.
    private var mDay: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rest)
        initData()
        handleEvents()
    }

    private fun initData() {
        txtTitle.text = getString(R.string.day_rest)
        mDay = intent.getIntExtra(Constants.DAY, 1)
    }

    private fun handleEvents() {
        btnBack.setOnClickListener {
            onBackPressed()
        }

        btnFinishRest.setOnClickListener {
            // mDay is already set here, because onCreate runs initData before handleEvents
            // registers this listener.
            Utils.setDayComplete(this, mDay)
            startActivity(Intent(this, MainActivity::class.java))
            overridePendingTransition(R.anim.right_in, R.anim.right_out)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super.onBackPressed, so the closing transition uses the right-slide
        // animations instead of the default ones.
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }
}
