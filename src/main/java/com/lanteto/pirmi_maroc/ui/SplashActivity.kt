package com.lanteto.pirmi_maroc.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lanteto.pirmi_maroc.R
import app.database.DatabaseHelper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : AppCompatActivity() {

	// define needed objects
	private lateinit var databaseHelper: DatabaseHelper

	// copy database in another thread
	private suspend fun createDatabase(): Boolean {
		return withContext(Dispatchers.IO){
			databaseHelper.copyDatabase()
		}
	}

	// start main activity
	private fun openMainActivity() {
		val intent = Intent(this, MainActivity::class.java)
		startActivity(intent)
		// Finishing removes the splash from the back stack, so back from MainActivity does not
		// return here.
		finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// init database helper
		databaseHelper = DatabaseHelper(this)

		// check for pre-packaged database existence
		if (databaseHelper.isDatabaseCreated()){
			openMainActivity()
		}else{
			// The copy runs on IO while the main thread stays free; if it fails, only a toast is
			// shown and this activity stays open.
			lifecycleScope.launch {
				val created = createDatabase()
				if (created){
					openMainActivity()
				}else{
					Toast.makeText(this@SplashActivity, getString(R.string.splash_msg_error_copying_db), Toast.LENGTH_SHORT).show()
				}
			}
		}

	}

}
