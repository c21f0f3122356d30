package velvitro.reader_kotlin.ui.mediaplayer.service

/** The session for free media streamed from its url (FreeUrlStrategy). */
class FreeURLMediaPlayerService : MediaPlayerService()
