/*
 * Turns a scanned barcode into a profile lookup. Each decoded barcode reaches sendResult, which
 * passes its text to the view model's people search. The search result, observed from onCreate,
 * arrives in onPeopleFound. That method opens ProfileActivity for exactly one match or shows an
 * error, and closes this screen either way.
 */
package com.mivonex.hemophilia.ui.people

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.ui.people.viewmodel.ScanPeopleViewModel
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ScanPeopleActivity : Hilt_ScanPeopleActivity() {

    private val scanPeopleViewModel: ScanPeopleViewModel by viewModels()

    companion object {

        fun intent(context: Context): Intent = Intent(context, ScanPeopleActivity::class.java)

        private const val TAG = "SCAN_PEOPLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer must be registered here so that search results produced by sendResult have
        // a receiver.
        initViewModel()
    }

    /**
     * Returns the superclass's capture settings unchanged.
     */
    override fun getSettings(): BarcodeCaptureSettings {
        return super.getSettings()
    }

    override fun sendResult(barcode: String, barcodeFormat: String) {
        // Logs the raw barcode text and its format; only the text is used for the search below.
        Log.i(TAG, barcode)
        Log.i(TAG, barcodeFormat)
        scanPeopleViewModel.searchPeople(barcode)
    }

    private fun initViewModel() {
        // Bound to this activity's lifecycle, so results are delivered only while it is active and
        // the observer is dropped when it is destroyed.
        scanPeopleViewModel.searchPeople.observe(this, ::onPeopleFound)
    }

    // Only a single match opens the profile; none or several show an error
    fun onPeopleFound(userList: List<User>) {
        when {
            userList.isNullOrEmpty() || userList.size > 1 -> {
                Toast.makeText(this, R.string.request_profile_not_found_error, Toast.LENGTH_LONG).show()
                // finish() runs in both branches, so one scan ends this screen whether or not a
                // profile opens.
                finish()
            }
            else -> {
                // With exactly one user, e.g. a list of size 1, that user's profile is opened.
                startActivity(ProfileActivity.createProfileIntent(this, userList[0]))
                finish()
            }
        }
    }

}
