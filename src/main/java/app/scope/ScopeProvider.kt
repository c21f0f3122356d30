package app.scope

import wx.a_2

interface ScopeProvider {
    val scope: a_2
}
