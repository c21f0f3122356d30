package velvitro.reader_kotlin.ui.mediaplayer.views

import android.os.Bundle
import app.ui.binding.AudioPlayerBinding
import app.ui.dialog.BaseActivity
import es.velvitro.pichincha.R

/**
 * The audiobook and video player. OpenResourceManager starts it with the loan's extras
 * (record_id, checkout_id, title, author, cover, chapter, progress ...).
 */
class MediaPlayerActivity : BaseActivity() {

    private lateinit var binding: AudioPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AudioPlayerBinding.bind(layoutInflater.inflate(R.layout.audio_player, null))
        setContentView(binding.root)
        binding.spinnerTitle.text = intent.getStringExtra("title")
        binding.closeButton.setOnClickListener { finish() }
    }
}
