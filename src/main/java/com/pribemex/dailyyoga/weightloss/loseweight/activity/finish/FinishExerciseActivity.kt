/*
 * Shows the end-of-day summary for one day number taken from the intent and records that day as
 * complete. The day's exercises come from AllDayExercise.hard and are listed through
 * FinishExerciseAdapter, next to an exercise count and a total in minutes. The share button draws
 * the whole scrollable summary into a bitmap and saves it to the device image store. The resulting
 * URI is then offered through a system share chooser. Back always opens MainActivity and closes
 * this screen rather than returning to the previous one.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.finish

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.activity.finish.adapter.FinishExerciseAdapter
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity
import com.pribemex.dailyyoga.weightloss.loseweight.utils.AllDayExercise
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Constants
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Utils

import java.io.ByteArrayOutputStream

class FinishExerciseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finish_exercise)
        initData()
        handleEvents()
    }

    private fun initData() {
        val day = intent.getIntExtra(Constants.DAY, 1)
        // Keys are the day number as a string, so day 3 looks up "3". A missing key throws at the
        // non-null assertion.
        val dayExercise = AllDayExercise.hard[day.toString()]!!
        val adapter = FinishExerciseAdapter(dayExercise)

        // The day is recorded as complete each time this activity is created, before any view is
        // filled.
        Utils.setDayComplete(this@FinishExerciseActivity, day)

        findViewById<RecyclerView>(R.id.rvFinishExercise).adapter = adapter

        // The count shown is the number of entries in times, the list parallel to the exercise
        // ids.
        findViewById<TextView>(R.id.txtTotalExercises).text =
            dayExercise.times?.size.toString()

        // TOTAL_TIME is treated as seconds and divided with integer division: 150 gives 2 mins,
        // while 30 gives 0 and is raised to 1.
        val totalTime = (intent.getIntExtra(Constants.TOTAL_TIME, 0) / 60).coerceAtLeast(1)

        findViewById<TextView>(R.id.txtTotaltime).text = "$totalTime mins"
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.btnShare).setOnClickListener {
            val viewToShare = findViewById<NestedScrollView>(R.id.screenshortlayout)

            // The size comes from the scroll view's single child, so the bitmap covers all of the
            // content, not only the visible part. Height is passed before width.
            val bitmap = getBitmapFromView(
                viewToShare,
                viewToShare.getChildAt(0).height,
                viewToShare.getChildAt(0).width
            )

            if (bitmap != null) {
                try {
                    val share = Intent(Intent.ACTION_SEND)
                    val imageUriToShare = getImageUri(this, bitmap)
                    share.type = "image/png"
                    share.putExtra(Intent.EXTRA_STREAM, imageUriToShare)
                    share.putExtra(Intent.EXTRA_TEXT, "")
                    share.putExtra(Intent.EXTRA_SUBJECT, "")
                    // Assigning flags replaces any earlier flags with read permission, and
                    // addFlags then adds write permission.
                    share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    this@FinishExerciseActivity.startActivity(
                        Intent.createChooser(
                            share, ""
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this@FinishExerciseActivity, R.string.share_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onBackPressed() {
        // A new MainActivity is started before this one finishes, so back always leads to the home
        // screen.
        startActivity(Intent(this, MainActivity::class.java))
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
        finish()
    }

    private fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // The bitmap is stored in the shared image collection under the title "Title", and the
        // returned string is parsed into the URI that is shared.
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    private fun getBitmapFromView(view: View, totalHeight: Int, totalWidth: Int): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        // The view's own background is painted first so that transparent areas match the screen.
        // Without a background, a fixed colour fills the bitmap instead.
        val bgDrawable = view.background
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.parseColor("#ececec"))
        }
        // The view then draws itself and its children on top of the background, into the full-size
        // bitmap.
        view.draw(canvas)
        return returnedBitmap
    }
}
