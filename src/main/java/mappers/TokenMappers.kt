package mappers

import app.response2.OAuthToken
import interests.ParamsConfig
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.main.model.network.response.ParamsResponse

fun OAuthToken.toRefreshToken(): RefreshToken =
    RefreshToken(tokenType, accessToken, expiresIn, refreshToken, idToken.orEmpty())

fun ParamsResponse.toSettingsDomain(): ParamsConfig = ParamsConfig()
