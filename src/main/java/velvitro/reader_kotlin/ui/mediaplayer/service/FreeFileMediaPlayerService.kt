package velvitro.reader_kotlin.ui.mediaplayer.service

/** The session for free media kept on the device (FreeFileStrategy). */
class FreeFileMediaPlayerService : MediaPlayerService()
