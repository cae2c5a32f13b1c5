/*
 * Sets up one shared text-to-speech engine when the app process starts and offers a static call to
 * speak through it. onCreate hands engine construction to a new thread, and the init listener sets
 * US English once the engine reports success. speakSound does nothing until that thread has
 * assigned the companion field, so calls made earlier are dropped.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity

import android.app.Application
import android.speech.tts.TextToSpeech

import java.util.Locale

class MyApplication : Application() {
    companion object {
        var textToSpeech: TextToSpeech? = null
        fun speakSound(text: String?) {
            if (textToSpeech != null) {
                textToSpeech!!.setSpeechRate(1F)
                // QUEUE_ADD appends to speech already queued instead of cutting it off.
                textToSpeech!!.speak(text, TextToSpeech.QUEUE_ADD, null)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initTextToSpeech()
    }

    private fun initTextToSpeech() {
        val thread = Thread(TextInit())
        thread.start()
    }

    inner class TextInit : Runnable {
        override fun run() {
            textToSpeech =
                TextToSpeech(applicationContext, TextToSpeech.OnInitListener { status ->
                    try {

                        if (status == TextToSpeech.SUCCESS) {
                            if (textToSpeech != null) {
                                textToSpeech?.language = Locale.US
                            }
                        }
                    } catch (_: Exception) {
                    }
                })
        }
    }
}
