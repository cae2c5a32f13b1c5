/*
 * Plays the media store for the share test, registered under the "media" authority. insert hands
 * out rising ids, and openFile maps each id to its own file in the app cache. Update and delete
 * report one row without changing anything, and query and type return null.
 */
package com.pribemex.dailyyoga.weightloss.loseweight

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/** The device's media store, which Robolectric lacks: keeps each inserted image in a file. */
class MediaStoreProvider : ContentProvider() {
    /**
     * Last id given out. It starts at 0, so the first insert returns an id of 1.
     */
    private var count = 0L

    override fun onCreate() = true
    /**
     * The increment comes before use, so ids are 1, 2, 3 and so on, and are never reused within
     * one provider instance.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, ++count)
    /**
     * The id appended by insert is the URI's last segment, so a write and a later read of the same
     * URI reach the same file. The mode string, such as "w" or "r", is parsed into the matching
     * open flags.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, "media-${uri.lastPathSegment}"), ParcelFileDescriptor.parseMode(mode))
    /**
     * Reports one row affected, so callers that check the count go on.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 1
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) = null
    override fun getType(uri: Uri): String? = null
}
