package mappers

import app.catalog.Footer
import app.response2.FooterItem
import app.response2.OAuthToken
import interests.ParamsConfig
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.main.model.network.response.ParamsResponse

fun OAuthToken.toRefreshToken(): RefreshToken =
    RefreshToken(tokenType, accessToken, expiresIn, refreshToken, idToken.orEmpty())

fun ParamsResponse.toSettingsDomain(): ParamsConfig = ParamsConfig()

/** The stored footer link of the library: its key names it. */
fun FooterItem.toCountDto(): Footer = Footer(name = key, link = url.orEmpty())
