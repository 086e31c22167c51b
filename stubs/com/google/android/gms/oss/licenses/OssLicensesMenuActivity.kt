// Stand-in for OssLicensesMenuActivity (com.google.android.gms:play-services-oss-licenses), which no
// registry here serves. The real activity lists the app's open-source libraries from the metadata
// that the licences plugin writes to res/raw; this one lists the names of that resource
// (third_party_license_metadata, one "offset:length name" a line) when the build has it, and an
// empty list otherwise.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, libraryNames())
        setContentView(list)
    }

    /** The library names of the metadata resource, in its order. */
    private fun libraryNames(): List<String> {
        val id = resources.getIdentifier("third_party_license_metadata", "raw", packageName)
        if (id == 0) return emptyList()
        return resources.openRawResource(id).bufferedReader().use { it.readLines() }
            .map { it.substringAfter(' ') }
            .filter { it.isNotBlank() }
    }
}
