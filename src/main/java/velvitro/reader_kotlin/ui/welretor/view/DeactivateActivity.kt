/*
 * Hosts the device list in a bare RecyclerView built in code, with no layout file. Its adapter
 * belongs to DeactivateViewModel, which also handles the clicks, and loadDevices runs on every
 * onCreate, including after a configuration change.
 */
package velvitro.reader_kotlin.ui.welretor.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.welretor.viewmodel.DeactivateViewModel

/** The patron's devices, each with its state and a button to deactivate it. */
class DeactivateActivity : AppCompatActivity() {

    private val viewModel: DeactivateViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@DeactivateActivity)
            adapter = viewModel.adapter
        })
        viewModel.loadDevices()
    }
}
